/*
 * Base for activities built around one RecyclerView. initRecyclerView sets a LinearLayoutManager,
 * calls initListViews, installs an item animator, binds the adapter and then calls loadData.
 */
package com.e0575.job.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.view.recycleview.NoChangeItemAnimator;

public abstract class BaseListActivity extends BaseActivity {
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected BaseRecyclerViewAdapter adapter;

    protected BaseRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    /**
     * initListViews must assign adapter, because getAdapter is bound right after it. loadData runs
     * last, once the list is ready to show results.
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        initLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        initListViews();
        initItemAnimator();
        getAdapter().bindToRecyclerView(recyclerView);
        loadData();
    }

    protected void initItemAnimator() {
        recyclerView.setItemAnimator(new NoChangeItemAnimator());
    }

    public void initLayoutManager() {
        layoutManager = new LinearLayoutManager(getActivity());
    }

    protected abstract void loadData();

    protected abstract void initListViews();
}
