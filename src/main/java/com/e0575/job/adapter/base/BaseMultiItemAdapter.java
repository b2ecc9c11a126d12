/*
 * Gives each list item a view type and each view type a layout, so one list can show several row
 * layouts. The subclass's getItemType picks the type, and a null item gets DEFAULT_VIEW_TYPE.
 * addItemType registers layouts by index, and holders are then inflated from the layout looked up
 * for the requested type. addItemType must run before the first holder is created, because
 * layoutIds stays null until then.
 */
package com.e0575.job.adapter.base;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @说明: 多布局的适配器
 */
@SuppressWarnings("unused")
public abstract class BaseMultiItemAdapter<T>
    extends BaseRecyclerViewAdapter<T> {

  protected abstract int getItemType(T t);

  private final static int DEFAULT_VIEW_TYPE = -0xff;

  private SparseIntArray layoutIds;

  public BaseMultiItemAdapter(List data) {
    super(data);
  }

  @Override
  protected StyBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override
  protected int getDefItemViewType(int position) {
    T item = mData.get(position);
    if (item != null) {
      return getItemType(item);
    }
    return DEFAULT_VIEW_TYPE;
  }

  protected StyBaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    return createBaseViewHolder(parent, getLayoutId2(viewType));
  }

  private int getLayoutId2(int viewType) {
    // SparseIntArray.get returns 0 for a type with no layout, and DEFAULT_VIEW_TYPE is one of
    // these because addItemType only registers keys from 0 upward.
    return layoutIds.get(viewType);
  }

  private void putLayoutId(int viewType, @LayoutRes int layoutResId) {
    if (layoutIds == null) {
      layoutIds = new SparseIntArray();
    }
    layoutIds.put(viewType, layoutResId);
  }

  protected BaseMultiItemAdapter addItemType(@LayoutRes final int... res) {
    for (int i = 0; i < res.length; i++) {
      // The argument index is the view type, so addItemType(a, b) maps type 0 to a and type 1 to
      // b, and getItemType must return these indices.
      putLayoutId(i, res[i]);
    }
    return this;
  }

}
