/*
 * Page that shows a title and a ViewPager from WebViewPresenter and loads the URL it was given.
 * The constructor only stores the url and title. createView builds the views, then initData sets
 * the title, loads the URL, starts the presenter and marks the page visible, in that order.
 * Company users get an extra right-hand button that opens LabActivity, and the left icon opens
 * PublishJobActivity.
 */
package com.e0575.job.page;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.e0575.job.R;
import com.e0575.job.activity.company.PublishJobActivity;
import com.e0575.job.activity.other.LabActivity;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.mvp.base.BasePresenter;
import com.e0575.job.mvp.presenter.WebViewPresenter;
import com.e0575.job.mvp.view.PageActionListener;
import com.e0575.job.util.AppDataManager;

public class WebViewPage extends Page implements View.OnClickListener, PageActionListener {

    private String url;
    private String title;
    private ViewPager viewPager;
    private TextView titleView;

    public WebViewPage(BaseActivity activity, String url, String title) {
        super(activity, true);
        this.url = url;
        this.title = title;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected WebViewPresenter newPresenter() {
        return new WebViewPresenter(this);
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.page_webview, null);
        ImageView leftView = (ImageView) root.findViewById(R.id.left);
        TextView rightView = (TextView) root.findViewById(R.id.right2);
        titleView = (TextView) root.findViewById(R.id.title);
        // For other users the right button stays hidden, though its listener is still attached.
        if (AppDataManager.isCompanyUser()) {
            rightView.setText("传送");
            rightView.setVisibility(View.VISIBLE);
        }
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        viewPager = (ViewPager) root.findViewById(R.id.pager);
        // Every page's pager needs an id of its own: the fragments it holds are placed by id.
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(((WebViewPresenter) presenter).getAdapter());
        // Passes each page selection to the presenter.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((WebViewPresenter) presenter).onPageSelected(position);
            }
        });
        return root;
    }

    @Override
    public void initData() {
        // The URL goes to the presenter before init is called.
        titleView.setText(title);
        ((WebViewPresenter) presenter).loadUrl(url);
        ((WebViewPresenter) presenter).init();
        ((WebViewPresenter) presenter).setPageVisible(true);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right2:
                // Checks the company-user state again, so a tap does nothing for other users.
                if (AppDataManager.isCompanyUser()) {
                    startActivity(LabActivity.createIntent(getActivity()));
                }
                break;
            case R.id.left:
                startActivity(PublishJobActivity.newIntent(getActivity()));
                break;

        }
    }

}
