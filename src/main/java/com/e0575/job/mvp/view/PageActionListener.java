package com.e0575.job.mvp.view;

import com.e0575.job.base.BaseActivity;

/**
 * A web tab as its presenter sees it.
 */
public interface PageActionListener {
    BaseActivity getActivity();
}
