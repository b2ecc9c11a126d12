/*
 * Extends BaseQuickAdapter with shared list behaviour: holders are StyBaseViewHolder, load more
 * uses its own footer layout, and the empty view starts as a loading layout that onEmpty turns
 * into a "no data" message. Item and child click and long-click listeners all report to one
 * OnItemClickListener, with positions given as the layout position minus the header count. Methods
 * that reach the RecyclerView through checkNotNull throw until the adapter is bound to one. The
 * picture flag is read lazily and read again on every setNewData. The listener given to onLoad is
 * kept so that setEnableLoad can attach load more again later.
 */
package com.e0575.job.adapter.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.e0575.job.R;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.NotificationUtil;
import com.e0575.job.util.ListUtil;

import java.util.Collection;
import java.util.List;

/**
 * 说明: 统一配置的RecyclerView的适配器
 */
@SuppressWarnings("unused")
public abstract class BaseRecyclerViewAdapter<T>
    extends BaseQuickAdapter<T, StyBaseViewHolder> {

  private boolean itemTouchListenerAdded;

  /**
   * Boxed so that null means the setting has not been read yet; isShowPic fills it on first use.
   */
  private Boolean showPic;

  /**
   * 是否展示图片
   */
  public boolean isShowPic() {
    if (showPic == null) {
      showPic = NotificationUtil.isShowPicture();
    }
    return showPic;
  }

  /**
   * A no-op listener; onItemLongClick returns false so a long press is not consumed.
   */
  public static class EmptyItemClickListener
      implements OnItemClickListener {
    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, int position) {
      return false;
    }
  }

  public BaseRecyclerViewAdapter(int layoutId, List<T> data) {
    super(layoutId, data);
  }

  public BaseRecyclerViewAdapter(List<T> data) {
    super(data);
  }

  public BaseRecyclerViewAdapter() {
    super(null);
  }

  private boolean isThreadShaFa = false;

  @Override
  protected StyBaseViewHolder createBaseViewHolder(View view) {
    return new StyBaseViewHolder(view);
  }

  /**
   * 设置空布局界面
   */
  public void onEmptyView(ViewGroup viewGroup) {
    // Inflating with the parent but without attaching gives the view the parent's layout params
    // while the adapter decides where it goes.
    setEmptyView(LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.item_layout_loading, viewGroup, false));
  }

  public void onEmptyView() {
    checkNotNull();
    // Same as the overload above but uses the bound RecyclerView as parent, so it throws if none
    // is bound yet.
    setEmptyView(LayoutInflater.from(getRecyclerView().getContext())
        .inflate(R.layout.item_layout_loading, getRecyclerView(), false));
  }

  public void onLoadPost(RequestLoadMoreListener listener) {
    // Fails fast when the adapter is not bound yet, then does the same as onLoad.
    checkNotNull();
    onLoad(listener);
  }

  private int endColor;

  private void checkNotNull() {
    if (getRecyclerView() == null) {
      throw new RuntimeException("please bind recyclerView first!");
    }
  }

  public void setItemViewCacheSize(int size) {
    checkNotNull();
    getRecyclerView().setItemViewCacheSize(size);
  }


  public void setPoolCount(int layoutId, int max) {
    checkNotNull();
    // A new pool replaces any pool set before, so earlier limits for other view types are lost;
    // the first argument is used as the pool's view-type key and must equal the type the adapter
    // reports.
    RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
    pool.setMaxRecycledViews(layoutId, max);
    getRecyclerView().setRecycledViewPool(pool);
  }

  /**
   * Footer for load more; the three ids pick the views shown for the loading, failed and ended
   * states inside its layout.
   */
  private class LoadingMoreView
      extends LoadMoreView {

    @Override
    public int getLayoutId() {
      return R.layout.item_recycler_loading_more_new;
    }

    @Override
    protected int getLoadingViewId() {
      return R.id.progressBar;
    }

    @Override
    protected int getLoadFailViewId() {
      return R.id.error;
    }

    @Override
    protected int getLoadEndViewId() {
      return R.id.end;
    }

    @Override
    public void convert(BaseViewHolder holder) {
      super.convert(holder);
    }
  }

  public void onLoad(RequestLoadMoreListener listener
  ) {
    // Kept so that setEnableLoad can attach load more again after it was turned off.
    this.listener = listener;
    setLoadMoreView(new LoadingMoreView());
    setOnLoadMoreListener(listener);
  }

  public void onLoad(int preNum, RequestLoadMoreListener listener) {
    // Sets how close to the end of the list the user must scroll before load more fires, then sets
    // up load more as usual.
    setPreLoadNumber(preNum);
    onLoad(listener);
  }

  private RequestLoadMoreListener listener;

  public void setEnableLoad() {
    // Does nothing until onLoad has stored a listener at least once.
    if (listener != null) {
      onLoad(listener);
    }
  }

  public void onEnd() {
    loadMoreEnd();
  }


  public void setData(List<T> data, boolean canLoad) {
    setNewData(data);
    // With canLoad false load more is turned off; otherwise the current load is marked done so the
    // next page can be requested.
    if (!canLoad) {
      setEnableLoadMore(false);
    } else {
      loadMoreComplete();
    }
  }


  @Override
  public void setNewData(List<T> data) {
    super.setNewData(data);
    // Read again on every new data set, so a changed picture setting shows up on the next refresh.
    showPic = NotificationUtil.isShowPicture();
  }

  public void setData(List<T> data) {
    // The one-argument form always turns load more off.
    setData(data, false);
  }

  public boolean isEmpty() {
    return ListUtil.isEmpty(mData);
  }

  private int type = 0;

  @Override
  public void setEnableLoadMore(boolean enable) {
    // Passes the call on only when the state really changes.
    if (enable != isLoadMoreEnable()) {
      super.setEnableLoadMore(enable);
    }
  }

  @Override
  public void addData(@NonNull Collection<? extends T> newData) {
    super.addData(newData);
    // Appending a page marks that load as finished so scrolling can trigger the next one.
    loadMoreComplete();
  }

  @Override
  public void addData(int position, @NonNull Collection<? extends T> newData) {
    // Unlike the append above, inserting at a position does not mark load more complete.
    super.addData(position, newData);
  }

  protected void checkEmptyAndShow() {
    if (isEmpty()) {
      onEmpty();
    }
  }

  @Override
  public void remove(int position) {
    super.remove(position);
    // Removing the last item switches the list to the empty message.
    checkEmptyAndShow();
  }

  public void remove(int position, int count) {
    for (int i = 0; i < count; i++) {
      // The same index is removed count times because later items shift down; position 2 with
      // count 3 removes the original items 2, 3 and 4, and the call throws if too few items
      // remain.
      mData.remove(position);
    }
    // Adapter positions include the headers, so the data index is offset by the header count.
    notifyItemRangeRemoved(getHeaderLayoutCount() + position, count);
    checkEmptyAndShow();
  }

  protected T getEntityByViewHolder(RecyclerView.ViewHolder holder) {
    // With one header, layout position 3 maps to data index 2.
    int position = getRealLayoutPosition(holder);
    return mData.get(position);
  }

  protected int getRealLayoutPosition(RecyclerView.ViewHolder holder) {
    return holder.getLayoutPosition() - getHeaderLayoutCount();
  }

  public void updateSingleItem(int index) {
    notifyItemChanged(getHeaderLayoutCount() + index);
  }

  public void updateSingleItem(T t) {
    // indexOf matches by equals; when no match is found the whole list is refreshed instead.
    int index = getData().indexOf(t);
    if (index > -1) {
      updateSingleItem(index);
    } else {
      notifyDataSetChanged();
    }
  }

  /**
   * 检查是否能加载更多数据
   */
  public void checkFullPage() {
    disableLoadMoreIfNotFullPage();
  }

  /**
   * Clears the data and turns the loading empty view into a message: the progress bar is hidden
   * and the default text is shown; setNewData(null) also reads the picture flag again.
   */
  public void onEmpty() {
    loadMoreComplete();
    setNewData(null);
    View emptyView = getEmptyView();
    if (emptyView != null) {
      emptyView.setVisibility(View.VISIBLE);
      ((TextView) emptyView.findViewById(R.id.textView)).setText("没有数据哦");
      emptyView.findViewById(R.id.progressBar).setVisibility(View.GONE);
    }
  }

  public void onEmpty(String message) {
    loadMoreComplete();
    setNewData(null);
    View emptyView = getEmptyView();
    if (emptyView != null) {
      emptyView.setVisibility(View.VISIBLE);
      TextView tv = emptyView.findViewById(R.id.textView);
      emptyView.findViewById(R.id.progressBar).setVisibility(View.GONE);
      // A null or empty message falls back to the same default text as onEmpty().
      if (!TextUtils.isEmpty(message)) {
        tv.setText(message);
      } else {
        tv.setText("没有数据哦");
      }
    }
  }

  public void setLoadVis(boolean isVis) {
    View emptyView = getEmptyView();
    if (emptyView != null) {
      // ll_load is looked up inside the empty view, so nothing happens before an empty view is
      // set.
      emptyView.findViewById(R.id.ll_load).setVisibility(isVis ? View.VISIBLE : View.GONE);
    }
  }

  public String getDebugString(String str) {
    return "";
  }

  public void setEmpty(String status) {
    View emptyView = getEmptyView();
    if (emptyView != null) {
      // Writes to textView2, a different view from the textView that onEmpty fills.
      TextView view = emptyView.findViewById(R.id.textView2);
      view.setText(status);
    }
  }

  public void setLoadColor(int color) {
    endColor = color;
  }

  public void setBackColor(Context context, int color) {
    View emptyView = getEmptyView();
    if (emptyView != null && context != null) {
      // Skipped when context is null, since ColorUtils.getColor needs it to resolve the color.
      emptyView.findViewById(R.id.fl_background).setBackgroundColor(ColorUtils.getColor(context, color));
    }
  }

  public void setType(int type) {
    this.type = type;
  }

  public void onError() {
    // Shows the footer's failed state.
    loadMoreFail();
  }

  private OnItemClickListener mOnItemClickListener;

  /**
   * Empty, header, loading and footer rows get no listeners, so only data rows report clicks.
   */
  private boolean isEnabled(int itemViewType) {
    switch (itemViewType) {
      case EMPTY_VIEW:
      case HEADER_VIEW:
      case LOADING_VIEW:
      case FOOTER_VIEW:
        return false;
      default:
        return true;
    }
  }

  public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
    this.mOnItemClickListener = onItemClickListener;
  }

  /**
   * Each listed child gets a click and a long-click listener; allLong gives the whole row both as
   * well.
   */
  protected void setListeners(final StyBaseViewHolder holder, boolean allLong, int... elseId) {
    if (elseId != null && elseId.length != 0) {
      for (int id : elseId) {
        setChildListener(holder, id, false);
        setLongClickListener(holder, false, id);
      }
    }
    if (allLong) {
      setListener(holder, true);
    }
  }

  /**
   * Listed children get clicks only; clickAll gives the whole row both click and long click.
   */
  protected void setListeners2(final StyBaseViewHolder holder, boolean clickAll, int... elseId) {
    if (elseId != null && elseId.length != 0) {
      for (int id : elseId) {
        setChildListener(holder, id, false);
      }
    }
    if (clickAll) {
      setListener(holder, true);
    }
  }

  protected void setClickListeners(final StyBaseViewHolder holder, boolean allClick,
                                   int... elseId) {
    if (elseId != null && elseId.length != 0) {
      for (int id : elseId) {
        setChildListener(holder, id, false);
      }
    }
    if (allClick) {
      // Whole-row click only; setListener(holder) passes false, so no long click.
      setListener(holder);
    }
  }

  protected void setLongClickListeners(final StyBaseViewHolder holder, boolean allClick,
                                       int... elseId) {
    if (elseId != null && elseId.length != 0) {
      for (int id : elseId) {
        setLongClickListener(holder, false, id);
      }
    }
    if (allClick) {
      // With isAll true the id is ignored, so 0 is only a placeholder.
      setLongClickListener(holder, true, 0);
    }
  }

  private void setLongClickListener(final StyBaseViewHolder holder, boolean isAll, int id) {
    // Special rows such as headers and footers are skipped, same as in setListener.
    if (!isEnabled(holder.getItemViewType())) {
      return;
    }
    View view;
    if (isAll) {
      view = holder.itemView;
    } else {
      view = holder.getView(id);
    }
    View.OnLongClickListener listener = new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (mOnItemClickListener != null) {
          // The position is worked out when the event fires, so it is still right after items
          // above it are inserted or removed.
          int position = holder.getLayoutPosition() - getHeaderLayoutCount();
          // The listener's result decides whether the long press is consumed; with no listener set
          // it is not.
          return mOnItemClickListener.onItemLongClick(v, position);
        }
        return false;
      }
    };
    view.setOnLongClickListener(listener);
  }

  protected void setListener(final StyBaseViewHolder holder) {
    setListener(holder, false);
  }

  /**
   * mOnItemClickListener is read at click time, so setOnItemClickListener can be called after rows
   * are bound.
   */
  private void setClick(View view, final RecyclerView.ViewHolder holder) {
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mOnItemClickListener != null) {
              int position = holder.getLayoutPosition() - getHeaderLayoutCount();
              mOnItemClickListener.onItemClick(v, position);
            }
          }
        });
  }

  private void setLongClick(View view, final RecyclerView.ViewHolder holder) {
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (mOnItemClickListener != null) {
          int position = holder.getLayoutPosition() - getHeaderLayoutCount();
          return mOnItemClickListener.onItemLongClick(v, position);
        }
        return false;
      }
    });
  }

  protected void setListener(final StyBaseViewHolder holder, boolean longAll) {
    if (!isEnabled(holder.getItemViewType())) {
      return;
    }
    setClick(holder.itemView, holder);
    if (longAll) {
      setLongClick(holder.itemView, holder);
    }
  }

  /**
   * Each id gets a click listener only, never a long click.
   */
  protected void setChildListener(final StyBaseViewHolder holder, int... viewIds) {
    for (int viewId : viewIds) {
      setChildListener(holder, viewId, false);
    }
  }

  protected void setChildListener(final StyBaseViewHolder holder, int viewId, boolean isLong) {
    if (!isEnabled(holder.getItemViewType())) {
      return;
    }
    View view = holder.getView(viewId);
    setClick(view, holder);
    if (isLong) {
      setLongClick(view, holder);
    }
  }

  public void addUniqueOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
    checkNotNull();
    // Only the first listener is added; later calls are ignored even with a different listener.
    if (!itemTouchListenerAdded) {
      getRecyclerView().addOnItemTouchListener(listener);
    }
    itemTouchListenerAdded = true;
  }

  /**
   * 获取position
   */
  public int getAdapterNowPosition(StyBaseViewHolder holder) {
    return holder.getLayoutPosition() - getHeaderLayoutCount();
  }

  public void setThreadShaFa(boolean threadShaFa) {
    isThreadShaFa = threadShaFa;
  }

  /**
   * Positions passed to both methods are data indices with the headers already subtracted.
   */
  public interface OnItemClickListener {
    /**
     * 默认身体的点击事件
     */
    void onItemClick(View v, int position);

    /**
     * 长按监听
     */
    boolean onItemLongClick(View view, int position);
  }
}
