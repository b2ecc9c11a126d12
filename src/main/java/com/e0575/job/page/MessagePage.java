/*
 * Message tab page: a ViewPager whose adapter and page selection MessagePresenter handles, a
 * MagicIndicator title bar with badge counts per tab, a new-message badge and a QR scan button.
 * createView builds and wires the views; initData starts the presenter and marks the page visible;
 * updateBadges and refreshBadge read their counts from UserManager's NoticeResult. createView must
 * run before the other methods, since they use the views it stores, and refreshBadge does its tab
 * work only after updateBadges has created the navigator. Message events are handed on to the
 * presenter.
 */
package com.e0575.job.page;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.e0575.job.R;
import com.e0575.job.activity.chat.ChatNewMessageActivity;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.base.BaseFragment;
import com.e0575.job.bean.chat.MessageEvent;
import com.e0575.job.bean.message.NoticeResult;
import com.e0575.job.mvp.base.BasePresenter;
import com.e0575.job.mvp.presenter.MessagePresenter;
import com.e0575.job.mvp.view.MessageEventListener;
import com.e0575.job.thirdparty.magicIndicator.MagicIndicatorHelper;
import com.e0575.job.thirdparty.magicIndicator.titles.BadgeTitleView;
import com.e0575.job.thirdparty.zxing.activity.QRCodeActivity;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.NumberFormatUtil;
import com.e0575.job.util.PermissionUtil;
import com.e0575.job.util.ToastUtil;
import com.e0575.job.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MessagePage extends Page implements View.OnClickListener, MessageEventListener {
    private TextView badgeView;
    /**
     * Badge counts per tab, in tab order; updateBadges rebuilds the list and hands it to the
     * navigator.
     */
    private List<Integer> noticeNumbers;
    /**
     * Null until updateBadges runs; refreshBadge skips its tab work while it is null.
     */
    private CommonNavigator navigator;
    private ViewPager viewPager;
    private MagicIndicator indicator;

    public MessagePage(BaseActivity activity) {
        super(activity, true);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter goes through this method, so a subclass can supply its own MessagePresenter;
     * the casts elsewhere in this class rely on that type.
     */
    protected MessagePresenter newPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.page_message, null);
        FrameLayout fl_badge = (FrameLayout) root.findViewById(R.id.fl_new);
        ImageView zxingView = (ImageView) root.findViewById(R.id.iv_zxing);
        viewPager = (ViewPager) root.findViewById(R.id.pager);
        // Every page's pager needs an id of its own: the fragments it holds are placed by id.
        viewPager.setId(View.generateViewId());
        indicator = (MagicIndicator) root.findViewById(R.id.indicator);
        badgeView = (TextView) root.findViewById(R.id.badge_new);
        viewPager.setAdapter(((MessagePresenter) presenter).getAdapter());
        // Passes every page selection to the presenter.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((MessagePresenter) presenter).onPageSelected(position);
            }
        });
        zxingView.setOnClickListener(this);
        fl_badge.setOnClickListener(this);
        return root;
    }

    @Override
    public void initData() {
        ((MessagePresenter) presenter).init();
        ((MessagePresenter) presenter).setPageVisible(true);
        // A second listener, added in initData, that also marks the adapter's fragment at position
        // 1 visible when that tab is selected; other positions change nothing here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    BaseFragment fragment = ((MessagePresenter) presenter).getAdapter().getFragment(position);
                    if (fragment != null) {
                        fragment.setPageVisible(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void updateBadges() {
        // Tab 0 always gets 0 and tab 1 gets the collected plus read counts, so 2 collected and 3
        // read give [0, 5]. The navigator is rebuilt from these numbers and the adapter's titles,
        // and the pager goes back to tab 0.
        NoticeResult result = UserManager.getNoticeResult();
        getNoticeNumbers().clear();
        getNoticeNumbers().add(0, 0);
        getNoticeNumbers().add(1, result.getCollectTotalNum() + result.getReadTotalNum());
        navigator = MagicIndicatorHelper.createNavigator(getActivity(), indicator, viewPager,
                ((MessagePresenter) presenter).getAdapter().getTitles(), getNoticeNumbers());
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_zxing:
                // Asks for the camera permission and opens the QR scanner only when it is granted;
                // a refusal shows a toast.
                PermissionUtil.request(getActivity(), new PermissionUtil.PermissionCallback() {

                    @Override
                    public void onResult(boolean result) {
                        if (!result) {
                            ToastUtil.show(getActivity().getString(R.string.permission_camera));
                        } else {
                            startActivity(new Intent(getActivity(), QRCodeActivity.class));
                        }
                    }
                }, Manifest.permission.CAMERA);
                break;
            case R.id.fl_new:
                startActivity(ChatNewMessageActivity.newIntent(getActivity()));
                // Zeroes the shared notice count after opening the new-message screen; badgeView
                // keeps its text until refreshBadge runs again.
                UserManager.getNoticeResult().setNoticeTotalNum(0);
                break;
        }
    }

    /**
     * The top badge hides when the notice count is 0 and otherwise shows the count as formatted by
     * NumberFormatUtil.
     */
    public void refreshBadge(boolean visible) {
        NoticeResult result = UserManager.getNoticeResult();
        if (result.getNoticeTotalNum() == 0) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setText(NumberFormatUtil.formatCount(result.getNoticeTotalNum()));
            badgeView.setVisibility(View.VISIBLE);
        }

        if (((MessagePresenter) presenter).getAdapter() != null && navigator != null) {
            for (int i = 0; i < ((MessagePresenter) presenter).getAdapter().getCount(); i++) {
                BaseFragment fragment = ((MessagePresenter) presenter).getAdapter().getFragment(i);
                if (fragment != null) {
                    // A fragment is marked visible only when visible is true and tab 1 is current,
                    // so with visible true on tab 0 every fragment is marked hidden. Each fragment
                    // then refreshes its own badges.
                    if (!visible || viewPager.getCurrentItem() != 1) {
                        fragment.setPageVisible(false);
                    } else {
                        fragment.setPageVisible(true);
                    }
                    fragment.refreshBadges(false);
                }
            }

            // Tab 1 gets a 6dp by 6dp dot badge with auto-cancel off while collected plus read is
            // non-zero, and the badge is removed at zero. The cast expects a BadgeTitleView at
            // index 1.
            BadgeTitleView title = (BadgeTitleView) navigator.getPagerTitleView(1);
            if (result.getCollectTotalNum() + result.getReadTotalNum() != 0) {
                TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.badge_message_top, null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ColorUtils.dp2px(6), ColorUtils.dp2px(6));
                title.setBadgeView(textView, params);
                title.setAutoCancelBadge(false);
            } else {
                title.setBadgeView(null, null);
            }
        }
    }

    /**
     * Created on first use, so callers never get null.
     */
    public List<Integer> getNoticeNumbers() {
        if (noticeNumbers == null) {
            noticeNumbers = new ArrayList<Integer>();
        }
        return noticeNumbers;
    }

    public void onMessageEvent(MessageEvent event) {
        ((MessagePresenter) presenter).handleMessageEvent(event);
    }
}
