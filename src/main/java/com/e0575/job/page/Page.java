package com.e0575.job.page;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.e0575.job.base.BaseActivity;
import com.e0575.job.mvp.base.BasePresenter;

/**
 * One tab of the main screen: a view with its presenter, shown by MainPagerAdapter. The presenter
 * exists before the view is created; the page counts as initialised once its presenter is.
 */
public abstract class Page implements View.OnClickListener {
    private final BaseActivity activity;
    protected BasePresenter presenter;
    private View view;
    private boolean needsRefresh;

    /**
     * createViewNow builds the view at once, so initData can run before the pager shows the page.
     */
    public Page(BaseActivity activity, boolean createViewNow) {
        this.activity = activity;
        presenter = createPresenter();
        if (createViewNow) {
            getView();
        }
    }

    protected abstract BasePresenter createPresenter();

    protected abstract View createView(LayoutInflater inflater);

    public View getView() {
        if (view == null) {
            view = createView(LayoutInflater.from(activity));
        }
        return view;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public boolean isInited() {
        return presenter.isInited();
    }

    public abstract void initData();

    public boolean needsRefresh() {
        return needsRefresh;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    public void refreshData() {
    }

    public void scrollToTop() {
        presenter.scrollToTop();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
    }
}
