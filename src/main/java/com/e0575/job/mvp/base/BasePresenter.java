/*
 * Keeps a pager adapter and the index of the selected page, and forwards page-level calls to the
 * fragment at that index. init() only sets the initialised flag; subclasses override it to add
 * their fragments and call super.
 */
package com.e0575.job.mvp.base;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.e0575.job.adapter.base.FragmentPagerAdapter;
import com.e0575.job.base.BaseFragment;

/**
 * Presenter of a page that shows its content as fragments in a pager. The adapter exists from the
 * start and stays empty until init() fills it.
 */
public abstract class BasePresenter {
    protected final FragmentPagerAdapter adapter;
    /**
     * Set by onPageSelected; it starts at 0.
     */
    protected int currentPosition;
    private boolean inited;

    protected BasePresenter(FragmentManager fragmentManager) {
        adapter = new FragmentPagerAdapter(fragmentManager);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void init() {
        inited = true;
    }

    public boolean isInited() {
        return inited;
    }

    public void onPageSelected(int position) {
        currentPosition = position;
    }

    public void setPageVisible(boolean visible) {
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.setPageVisible(visible);
        }
    }

    public void scrollToTop() {
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.scrollToTop();
        }
    }

    /**
     * Every fragment receives the result, not only the selected one.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getFragment(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    protected BaseFragment getCurrentFragment() {
        // Returns null while the index is past the end, e.g. before init(), when the count is 0.
        return currentPosition < adapter.getCount() ? adapter.getFragment(currentPosition) : null;
    }
}
