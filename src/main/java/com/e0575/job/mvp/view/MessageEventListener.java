package com.e0575.job.mvp.view;

import com.e0575.job.base.BaseActivity;

/**
 * The message tab as its presenter sees it.
 */
public interface MessageEventListener {
    BaseActivity getActivity();

    /**
     * Called once the tabs exist, so the page can build its indicator.
     */
    void updateBadges();
}
