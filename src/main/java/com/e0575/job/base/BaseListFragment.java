/*
 * Base for fragments that show a paged server list in a RecyclerView with pull-to-refresh and
 * load-more. initView wires the layout manager, adapter, divider and load-more listener, and fills
 * the list from CacheUtil when a cache key is set. startRefresh and the load-more listener both go
 * through loadPage. loadPage adds either a server cursor or the page number to the subclass's
 * request params, parses the list field into T, and replaces or appends adapter data. The page
 * counter, the cursor and the loading flag are shared between these calls, and loading blocks a
 * second refresh until the first completes.
 */
package com.e0575.job.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.bean.Result;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.net.ApiClient;
import com.e0575.job.thirdparty.cache.CacheUtil;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.ListUtil;
import com.e0575.job.view.recycleview.BaseSwipeRefreshLayout;
import com.e0575.job.view.recycleview.DividerItemDecoration;
import com.e0575.job.view.recycleview.NoChangeItemAnimator;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;

public abstract class BaseListFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * A refresh replaces the list and starts at page 1; a load-more appends to it.
     */
    public static final int LOAD_TYPE_REFRESH = 0;
    public static final int LOAD_TYPE_MORE = 1;

    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    protected BaseSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * When set before initView, the list starts from cached items, and each refresh result is
     * saved under this key.
     */
    private String cacheKey;
    private Class<T> entityClass;
    protected LinearLayoutManager layoutManager;
    protected BaseRecyclerViewAdapter<T> adapter;
    /**
     * Next page number: startRefresh sets it to 1, and each successful page with items adds one.
     */
    protected int page;
    /**
     * Set by startRefresh and cleared in finishRefresh; only startRefresh checks it, so load-more
     * requests are not blocked by it.
     */
    private boolean loading;
    /**
     * Read only in initView, and only when no cacheKey is set.
     */
    private boolean showEmptyView = true;
    /**
     * Read only in initView, so a change after that has no effect; bindLoadMore adds the listener
     * regardless.
     */
    private boolean loadMoreEnabled = true;
    private boolean useBackColor = false;
    protected DividerItemDecoration itemDecoration;
    protected int loadType;
    /**
     * Applied to the empty view in initView only if setBackColor2 was called and the value is not
     * 0.
     */
    public int backColor;
    //下一页的分页参数
    protected String nextPageParam;
    /**
     * When true, pages are requested by the server cursor and page numbers are ignored; when
     * false, pages are requested by number.
     */
    protected boolean usePageParam = true;

    /**
     * Resolves T from this subclass through JsonUtil on first use, then reuses the cached class.
     */
    private Class<T> getEntityClass() {
        if (entityClass != null) {
            return entityClass;
        }
        entityClass = JsonUtil.getGenericClass(getClass());
        return entityClass;
    }

    protected void setItemAnimator() {
        getRecyclerView().setItemAnimator(new NoChangeItemAnimator());
    }

    /**
     * Must assign adapter, because initView binds getAdapter() right after calling this.
     */
    protected abstract void createAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    protected BaseSwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    protected BaseRecyclerViewAdapter<T> getAdapter() {
        return adapter;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initLayoutManager();
        mRecyclerView.setLayoutManager(layoutManager);
        createAdapter();
        setItemAnimator();
        addDefaultDecoration();
        getAdapter().bindToRecyclerView(mRecyclerView);
        // Cached rows are shown immediately; without a cache key, the empty view is shown until
        // the first load instead.
        if (!TextUtils.isEmpty(cacheKey)) {
            loadFromCache();
        } else {
            if (showEmptyView) {
                getAdapter().onEmptyView();
                if (useBackColor && backColor != 0) {
                    getAdapter().setBackColor(getActivity(), backColor);
                }
            }
        }
        //bindLoadMore
        if (loadMoreEnabled) {
            // Requests the current page value, which the last successful page has already
            // advanced.
            getAdapter().onLoadPost(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadPage(LOAD_TYPE_MORE, page);
                }
            });
        }
    }

    public void initLayoutManager() {
        layoutManager = new LinearLayoutManager(getContext());
    }

    protected void setRefreshEnabled(boolean refreshEnabled) {
        mSwipeRefreshLayout.setEnabled(refreshEnabled);
    }

    protected void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * An empty or missing cache leaves the adapter unchanged.
     */
    protected void loadFromCache() {
        List<T> list = CacheUtil.getList(cacheKey, getEntityClass());
        if (!ListUtil.isEmpty(list)) {
            getAdapter().setData(list);
        }
    }

    //add custom DividerDecoration
    protected void addDividerDecoration(int height) {
        // Removing the previous divider first means repeated calls keep only one divider from this
        // field.
        if (itemDecoration != null) {
            mRecyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new DividerItemDecoration(getActivity(), height, 0);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public void setBackColor2(int backColor) {
        useBackColor = true;
        this.backColor = backColor;
    }

    /**
     * A divider already stored in itemDecoration before initView is used in place of the default
     * one.
     */
    protected void addDefaultDecoration() {
        if (itemDecoration == null) {
            itemDecoration = new DividerItemDecoration(getContext());
        }
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Within the first 25 rows this smooth-scrolls, unless the first and last visible positions
     * are both already 0. Further down, it jumps to row 10 first so the smooth scroll covers only
     * ten rows: from row 300 it snaps to 10 and glides to 0. It does nothing before setup or when
     * the adapter is empty.
     */
    @Override
    public void scrollToTop() {
        if (layoutManager == null || mRecyclerView == null ||
                getAdapter() == null || getAdapter().isEmpty()) {
            return;
        }
        if (layoutManager.findFirstVisibleItemPosition() < 25) {
            if (layoutManager.findFirstVisibleItemPosition() != 0 ||
                    layoutManager.findLastVisibleItemPosition() != 0) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        } else {
            mRecyclerView.scrollToPosition(10);
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Ignores positions outside 0 to getItemCount()-1. Targets within 25 rows of the first visible
     * row scroll smoothly and farther ones jump: with row 3 on top, row 20 glides and row 40
     * jumps.
     */
    public void scrollToPosition(int position) {
        if (layoutManager == null || mRecyclerView == null) {
            return;
        }
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        if (Math.abs(layoutManager.findFirstVisibleItemPosition() - position) < 25) {
            mRecyclerView.smoothScrollToPosition(position);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    public void setUsePageParam(boolean usePageParam) {
        this.usePageParam = usePageParam;
    }

    protected void setNextPageParam(String nextPageParam) {
        this.nextPageParam = nextPageParam;
    }

    /**
     * In cursor mode the page number is ignored and the stored cursor is returned, which is null
     * on a first page. Otherwise the number is returned as text, for example 3 gives "3".
     */
    protected String resolvePageParam(String pageParam) {
        if (usePageParam) {
            return nextPageParam;
        }
        return String.valueOf(pageParam);
    }

    /**
     * loadPage puts pageParam into the returned map, so the map must accept additions.
     */
    protected abstract HashMap<String, String> getRequestParams();

    // 是否调用 page 接口
    protected boolean isPageParamSupported() {
        // Returning false sends no pageParam at all.
        return true;
    }

    /**
     * Stores loadType, builds the request and runs it bound to this fragment's lifecycle. The
     * ResultObserver handles the Result, and the EmptyObserver runs the completion or error UI.
     * Inside, page and loadType refer to this call's arguments, while the counter is advanced
     * through BaseListFragment.this.page.
     */
    public void loadPage(final int loadType, final int page) {
        this.loadType = loadType;
        HashMap<String, String> params = getRequestParams();
        if (isPageParamSupported()) {
            String pageParam = resolvePageParam(String.valueOf(page));
            // A null or empty cursor, as on a refresh in cursor mode, sends no pageParam.
            if (!TextUtils.isEmpty(pageParam)) {
                params.put("pageParam", pageParam);
            }
        }
        ApiClient.getInstance().request(params)
                .compose(bindLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .doOnNext(new ResultObserver(getActivity()) {
                    @Override
                    public void handleResult(@NonNull Result o) throws Exception {
                        onResult(o);
                    }

                    @Override
                    public void onError(Object o) throws Exception {
                        Result result = (Result) o;
                        super.onError(result);
                        handleError(result);
                    }

                    // The subclass hook onResult sees every result first. "forbid" shows the error
                    // state, and statuses other than forbid and success change nothing.
                    public void onResult(@NonNull Result result) throws Exception {
                        BaseListFragment.this.onResult(result);
                        if (TextUtils.equals("forbid", result.status)) {
                            showError();
                        } else if (TextUtils.equals("success", result.status)) {
                            String dataString = JsonUtil.getString(result.data, "list");
                            // A missing or empty list field shows the empty state, whichever page
                            // is being loaded.
                            if (TextUtils.isEmpty(dataString)) {
                                showEmpty();
                            } else {
                                List<T> list = parseList(loadType, dataString);
                                // An empty page means no data on a first load and the end of the
                                // list on later ones. Cursor mode tells them apart by whether a
                                // cursor was held (it is cleared before each refresh); page mode
                                // tells them apart by whether page is 1.
                                if (list == null || list.size() == 0) {
                                    if (usePageParam) {
                                        if (TextUtils.isEmpty(nextPageParam)) {
                                            showEmpty();
                                        } else {
                                            showLoadEnd();
                                        }
                                    } else {
                                        if (page == 1) {
                                            showEmpty();
                                        } else {
                                            showLoadEnd();
                                        }
                                    }
                                } else {
                                    setOrAddData(loadType, result, list);
                                    if (usePageParam) {
                                        String nextPageParam = JsonUtil.getString(result.data, "nextPageParam");
                                        // With no further cursor the list is marked ended, once
                                        // this page's items are in (adding them resets the mark).
                                        setNextPageParam(nextPageParam);
                                        if (TextUtils.isEmpty(nextPageParam)) {
                                            showLoadEnd();
                                        }
                                    }
                                    // Advances only after a page with items, so an empty or failed
                                    // load asks for the same page next time.
                                    BaseListFragment.this.page++;
                                }
                            }
                        }
                    }

                    public void handleError(Result result) throws Exception {
                        showError();
                    }
                }).subscribe(new EmptyObserver<Result>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A stream error shows the adapter's error state, provided the adapter exists.
                if (getAdapter() != null) {
                    getAdapter().onError();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Clears loading, which allows the next startRefresh. checkFullPage only follows a
                // refresh that has a next page.
                finishRefresh();
                if (loadType == LOAD_TYPE_REFRESH && getAdapter() != null && !(usePageParam && TextUtils.isEmpty(nextPageParam))) {
                    getAdapter().checkFullPage();
                }
                onRequestComplete();
            }
        });
    }

    /**
     * A refresh replaces the data, saves it to the cache and calls onDataLoaded. A load-more only
     * appends, so the cache holds just the latest first page.
     */
    protected void setOrAddData(int loadType, Result result, List<T> list) {
        if (loadType == LOAD_TYPE_REFRESH) {
            getAdapter().setData(list);
            saveToCache(list);
            onDataLoaded(result, list);
        } else {
            getAdapter().addData(list);
        }
    }

    protected void finishRefresh() {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setRefreshing(false);
        }
        loading = false;
    }

    protected void showEmpty() {
        getAdapter().onEmpty();
    }

    /**
     * A null or empty message falls back to the adapter's default empty text.
     */
    protected void showEmptyMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            getAdapter().onEmpty();
        } else {
            getAdapter().onEmpty(message);
        }

    }

    protected void showLoadEnd() {
        getAdapter().onEnd();
    }

    protected void showError() {
        if (getAdapter() != null) {
            getAdapter().onError();
        }
    }

    /**
     * Can be overridden when the list field needs other parsing; loadType lets the parsing differ
     * between refresh and load-more.
     */
    protected List<T> parseList(int loadType, String dataString) {
        return JsonUtil.parseList(dataString, getEntityClass());
    }

    protected void onPreRequest() {

    }

    /**
     * Called with every result that reaches onResult, before its status is checked.
     */
    protected void onResult(Result result) {

    }

    /**
     * Called only after a refresh page with items, never after a load-more.
     */
    protected void onDataLoaded(Result result, List<T> list) {

    }

    protected void onRequestFinished() {

    }

    /**
     * Called when a request completes, after finishRefresh.
     */
    protected void onRequestComplete() {

    }

    protected void onPositionChanged(int position) {

    }

    //cache
    protected void saveToCache(List<T> list) {
        if (!TextUtils.isEmpty(cacheKey)) {
            CacheUtil.putList(cacheKey, list);
        }
    }

    @Override
    public void reloadData() {
        // Pull-to-refresh reaches this through onRefresh. Dropping the cursor makes the refresh
        // fetch the first page, and the list is scrolled to the top.
        super.reloadData();
        if (usePageParam) {
            nextPageParam = null;
        }
        startRefresh(true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadMorePage(page);
    }

    /**
     * Sets the counter and loads that page as a load-more, so its items are appended; onLoadMore
     * passes the current counter.
     */
    public void loadMorePage(int startPageNo) {
        page = startPageNo;
        loadPage(LOAD_TYPE_MORE, page);
    }

    public void onKeywordChanged(String keyword) {

    }

    /**
     * Returns at once while a refresh is running. The spinner appears only when the list already
     * has items, so an empty list gets no spinner.
     */
    public void startRefresh(boolean scrollToTop) {
        if (loading) {
            return;
        }
        loading = true;
        if (mSwipeRefreshLayout != null && getAdapter() != null &&
                !getAdapter().isEmpty()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        if (scrollToTop) {
            scrollToTop();
        }
        page = 1;
        loadPage(LOAD_TYPE_REFRESH, page);
    }

    @Override
    protected void onFragmentVisible() {
        if (usePageParam) {
            // As in reloadData, the refresh starts from the first page again.
            nextPageParam = null;
        }
        startRefresh(false);
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setShowEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
    }

    @Override
    public void onRefresh() {
        // 下拉
        reloadData();
    }

    /**
     * Adds the same load-more listener as initView, for fragments that had load-more disabled when
     * initView ran.
     */
    public void bindLoadMore() {
        getAdapter().onLoadPost(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPage(LOAD_TYPE_MORE, page);
            }
        });
    }
}
