/*
 * Binds each Baidu map search result (PoiInfo) into one item_select_location row, showing its name
 * over its address. The adapter starts with no data list.
 */
package com.e0575.job.adapter.company;

import android.support.annotation.NonNull;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseViewHolder;
import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.base.StyBaseViewHolder;

/**
 * 文件描述：地址检索
 */
public class SelectLocationAdapter extends BaseRecyclerViewAdapter {


    public SelectLocationAdapter() {
        super(R.layout.item_select_location, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        // Both casts assume every item is a PoiInfo and every holder a StyBaseViewHolder; any
        // other type throws ClassCastException.
        bindPoi((StyBaseViewHolder) holder, (PoiInfo) item);
    }

    protected void bindPoi(@NonNull StyBaseViewHolder holder, PoiInfo item) {

        holder.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_descr, item.getAddress());

        setListener(holder);
    }
}
