/*
 * Acts as the data-binding mapper that has no layouts of its own. Its layout and name tables are
 * empty, so every binder lookup returns null and every layout key maps to 0. Binding-resource id 0
 * is named "_all". Lookups are also delegated to the base-adapters library mapper through
 * collectDependencies.
 */
package com.e0575.job;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Empty map from layout id to an internal index, so get(id) is 0 for every id and the tag
     * checks below never throw.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(0);

    private static class LayoutIdLookup {

        /**
         * Empty map from layout key to id; getLayoutId falls back to 0 on every miss.
         */
        static final HashMap<String, Integer> nameIds;

        static {
            nameIds = new HashMap<String, Integer>(0);
        }
    }

    private static class KeyNameLookup {

        static final SparseArray<String> idNames;

        static {
            idNames = new SparseArray<String>(2);
            // Id 0 is the only named entry; convertBrIdToString returns null for any other id.
            idNames.put(0, "_all");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int id) {
        if (layoutIdMap.get(id) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int id) {
        // A null or empty view array returns null before view[0] is read.
        if (view == null || view.length == 0) {
            return null;
        }
        if (layoutIdMap.get(id) > 0) {
            if (view[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String key) {
        // A null key is answered with 0 without touching the map.
        Integer tmpVal = key == null ? null :
                LayoutIdLookup.nameIds.get(key);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return KeyNameLookup.idNames.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Lists the data-binding library's own mapper so that binders and names this class lacks
        // can be looked up there.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
