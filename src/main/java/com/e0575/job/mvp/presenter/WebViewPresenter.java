/*
 * Shows one web page as the single fragment of a pager; loadUrl must come before init().
 */
package com.e0575.job.mvp.presenter;

import com.e0575.job.fragment.other.WebviewFragment;
import com.e0575.job.mvp.base.BasePresenter;
import com.e0575.job.mvp.view.PageActionListener;

/**
 * A web tab: one WebviewFragment for the url given before init().
 */
public class WebViewPresenter extends BasePresenter {
    private String url;

    public WebViewPresenter(PageActionListener listener) {
        super(listener.getActivity().getSupportFragmentManager());
    }

    /**
     * Only stores the url; init() reads it.
     */
    public void loadUrl(String url) {
        this.url = url;
    }

    @Override
    public void init() {
        super.init();
        // Added with an empty title.
        adapter.addFragment(WebviewFragment.newInstance(url), "", true);
    }
}
