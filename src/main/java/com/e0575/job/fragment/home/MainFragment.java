/*
 * Hosts the home screen, made of a custom view pager paired with a bottom tab bar. Selecting a tab
 * gets that page from the adapter, initializes or refreshes it, and then moves the pager without
 * animation. Reselecting a tab scrolls the current page to the top. Activity results go to every
 * page. initData marks the stored position on the bar and then runs the same selection path
 * directly, with 0 as the previous position.
 */
package com.e0575.job.fragment.home;

import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;

import butterknife.BindView;

import com.e0575.job.R;
import com.e0575.job.adapter.pager.MainPagerAdapter;
import com.e0575.job.base.BaseFragment;
import com.e0575.job.page.Page;
import com.e0575.job.thirdparty.bottombar.BottomBar;
import com.e0575.job.view.CustomViewPager;

public class MainFragment extends BaseFragment implements BottomBar.OnTabSelectedListener {
    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    @BindView(R.id.main_bg)
    CoordinatorLayout mainBg;
    private MainPagerAdapter adapter;
    private Page currentPage;
    /**
     * Starts at 0, so the first tab is shown on start. This class only reads it and never writes
     * it.
     */
    private int currentPosition;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected void initData() {
        mBottomBar.setCurrentItem(currentPosition);
        // Called directly so the starting page goes through the same init-or-refresh path as a tab
        // tap.
        onTabSelected(currentPosition, 0);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTabSelected(int position, int prePosition) {
        // A page is initialized on its first visit. Later visits refresh it only when flagged.
        // The flag is cleared before refreshData(), so if that sets it again, the request is kept.
        currentPage = adapter.getPage(position);
        if (!currentPage.isInited()) {
            currentPage.initData();
        } else if (currentPage.needsRefresh()) {
            currentPage.setNeedsRefresh(false);
            currentPage.refreshData();
        }
        if (mViewPager != null) {
            // Passing false skips the swipe animation, so the pager jumps straight to the tapped
            // tab.
            mViewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {
        // currentPage stays null until onTabSelected has run once.
        if (currentPage != null) {
            currentPage.scrollToTop();
        }
    }

    /**
     * 底部Fragment分发事件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every page receives every result, so each page has to check requestCode itself.
        for (Page page : adapter.getPages()) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }


}
