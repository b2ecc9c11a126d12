/*
 * Shows two tabs of message lists, chosen by user type, under a MagicIndicator tab strip whose
 * titles can carry a dot badge. initData builds or clears the pager adapter, adds the two child
 * fragments, seeds one badge count per tab, builds the navigator, and zeroes a tab's unread total
 * in UserManager's notice result when that tab is selected. refreshBadges reads those totals and
 * puts a badge on each title or takes it off. refresh, activity results and parent events go only
 * to the child fragment that is currently shown.
 */
package com.e0575.job.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.e0575.job.R;
import com.e0575.job.adapter.base.FragmentPagerAdapter;
import com.e0575.job.base.BaseFragment;
import com.e0575.job.bean.message.NoticeResult;
import com.e0575.job.thirdparty.magicIndicator.MagicIndicatorHelper;
import com.e0575.job.thirdparty.magicIndicator.titles.BadgeTitleView;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ChatInteractiveFragment extends BaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    private FragmentPagerAdapter pagerAdapter;
    private BaseFragment currentFragment;
    private List<Integer> badgeCounts;
    private CommonNavigator commonNavigator;

    public static ChatInteractiveFragment newInstance() {
        Bundle args = new Bundle();
        ChatInteractiveFragment fragment = new ChatInteractiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_interactive;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        // On a repeat call the existing adapter is cleared and reused, instead of a second adapter
        // being built on the same child fragment manager.
        if (pagerAdapter != null) {
            pagerAdapter.clear();
        } else {
            pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager());
        }

        // User type 1 gets lists from MessageFragmentFactory.newInstance and user type 2 gets
        // lists from newResumeList, with index 0 and 1 for the two tabs. Any other type adds no
        // fragments.
        if (UserManager.getUserType() == 1) {
            pagerAdapter.addFragment(MessageFragmentFactory.newInstance(0), "对我感兴趣", false);
            BaseFragment viewedListFragment = MessageFragmentFactory.newInstance(1);
            // Only the second tab's fragment is set to lazy load. The first is added with its
            // default setting.
            viewedListFragment.setLazyLoad(true);
            pagerAdapter.addFragment(viewedListFragment, "看过我", false);
        } else if (UserManager.getUserType() == 2) {
            pagerAdapter.addFragment(MessageFragmentFactory.newResumeList(0), "对我感兴趣", false);
            BaseFragment viewedListFragment = MessageFragmentFactory.newResumeList(1);
            viewedListFragment.setLazyLoad(true);
            pagerAdapter.addFragment(viewedListFragment, "看过我", false);
        }

        mViewPager.setAdapter(pagerAdapter);

        // Exactly two zero entries, one per tab, go into the shared list before it is handed to
        // the navigator.
        getBadgeCounts().clear();
        getBadgeCounts().add(0);
        getBadgeCounts().add(0);
        commonNavigator = MagicIndicatorHelper.createNavigator(getActivity(), indicator, mViewPager,
                pagerAdapter.getTitles(), getBadgeCounts());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentFragment = pagerAdapter.getFragment(position);
                // The newly selected child is marked visible to the user.
                currentFragment.setUserVisibleHint(true);

                // Selecting a tab zeroes only that tab's total, through the two-argument setter.
                // The check skips the write when the total is already 0.
                if (position == 0) {
                    if (UserManager.getNoticeResult().getCollectTotalNum() != 0) {
                        UserManager.getNoticeResult().setCollectTotalNum(0, true);
                    }
                } else if (position == 1) {
                    if (UserManager.getNoticeResult().getReadTotalNum() != 0) {
                        UserManager.getNoticeResult().setReadTotalNum(0, true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // currentFragment and the first tab's total are also set here directly, without waiting
        // for the page listener to run.
        mViewPager.setCurrentItem(0);
        currentFragment = pagerAdapter.getFragment(0);

        if (UserManager.getNoticeResult().getCollectTotalNum() != 0) {
            UserManager.getNoticeResult().setCollectTotalNum(0, true);
        }
    }

    @Override
    public void refreshBadges(boolean isClickFresh) {
        // Returns early when initData has not yet built the adapter and navigator.
        if (pagerAdapter == null || commonNavigator == null) {
            return;
        }
        int badgeCount = 0;
        NoticeResult myInfoStatusResult = UserManager.getNoticeResult();

        // The bound of 2 matches the two tabs. The cast below requires createNavigator to
        // create BadgeTitleView titles.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                // With isClickFresh, the tab being shown has its total reset through the
                // one-argument setter and loses its badge, while the other tab keeps its stored
                // total. For example, on tab 1 with totals 3 and 5, tab 0 keeps its badge and tab
                // 1 drops its badge and its total becomes 0.
                if (isClickFresh && mViewPager.getCurrentItem() == 0) {
                    myInfoStatusResult.setCollectTotalNum(0);
                    badgeCount = 0;
                } else {
                    badgeCount = myInfoStatusResult.getCollectTotalNum();
                }
            } else if (i == 1) {
                if (isClickFresh && mViewPager.getCurrentItem() == 1) {
                    myInfoStatusResult.setReadTotalNum(0);
                    badgeCount = 0;
                } else {
                    badgeCount = myInfoStatusResult.getReadTotalNum();
                }
            }
            BadgeTitleView title = (BadgeTitleView) commonNavigator.getPagerTitleView(i);

            if (badgeCount != 0) {
                // The badge is a fixed 6dp-square view inflated again on each refresh. It shows
                // only that the total is nonzero, not the number.
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.badge_message_top, null);
                title.setBadgeView(tv, new FrameLayout.LayoutParams(ColorUtils.dp2px(6.0F), ColorUtils.dp2px(6.0F)));
                title.setAutoCancelBadge(true);
            } else {
                title.setBadgeView(null, null);
            }
        }
    }

    /**
     * Creates the list on first use so it exists even before initData runs. Later calls return the
     * same instance.
     */
    public List<Integer> getBadgeCounts() {
        if (badgeCounts == null) {
            badgeCounts = new ArrayList<>();
        }
        return badgeCounts;
    }

    @Override
    public void refresh() {
        super.refresh();
        // currentFragment is null until initData has run, so nothing is forwarded before then.
        if (currentFragment != null) {
            currentFragment.refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onParentEvent() {
        if (currentFragment != null) {
            currentFragment.onParentEvent();
        }
    }
}
