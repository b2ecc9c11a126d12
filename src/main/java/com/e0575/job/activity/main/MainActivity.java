/*
 * Hosts the main screen: a non-swipeable pager whose pages depend on the user type, driven by a
 * bottom tab bar, with unread badges and a double-back exit. onCreate binds the views, builds
 * pages and tabs in initTabs, shows the starting tab, then starts the presenter, may offer an
 * update and routes a pending launch link. Selecting a tab loads, refreshes or re-badges that
 * page. EventBus subscribers on the main thread keep the chat unread count and the message tab
 * badge current, and activity results go to every page.
 */
package com.e0575.job.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.e0575.job.BuildConfig;
import com.e0575.job.R;
import com.e0575.job.activity.chat.ChatActivity;
import com.e0575.job.activity.chat.ChatImUserSetActivity;
import com.e0575.job.adapter.pager.MainPagerAdapter;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.chat.MessageEvent;
import com.e0575.job.bean.event.EventBean;
import com.e0575.job.bean.globalApp.UpDateApp;
import com.e0575.job.fragment.dialog.UpdataDialog;
import com.e0575.job.mvp.presenter.MainPresenter;
import com.e0575.job.mvp.view.PageSwitchListener;
import com.e0575.job.page.MessagePage;
import com.e0575.job.page.Page;
import com.e0575.job.page.WebViewPage;
import com.e0575.job.thirdparty.bottombar.BottomBar;
import com.e0575.job.thirdparty.bottombar.BottomBarTab;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.AppDataManager;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.ThemeUtils;
import com.e0575.job.util.ToastUtil;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.RouteUtil;
import com.e0575.job.util.UserManager;
import com.e0575.job.util.activity.ActivityStack;
import com.e0575.job.util.chat.ChatMessageHelper;
import com.e0575.job.util.chat.ChatUserManager;
import com.e0575.job.view.CustomViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements PageSwitchListener, BottomBar.OnTabSelectedListener {

    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.bottomBar)
    public BottomBar mBottomBar;
    @BindView(R.id.status)
    View status;

    private MainPagerAdapter pagerAdapter;
    private MainPresenter presenter;
    /**
     * Index of the first tab shown; it is never assigned in this class, so it stays 0.
     */
    private int currentTab;

    /**
     * Starts at 0, so the first back press always falls outside the 2 s window.
     */
    private long lastBackPressTime;//第一次按返回键的时间
    private Page currentPage;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        presenter = new MainPresenter(this);
        initTabs();
        // Must follow initTabs, because selecting the tab looks up the page at currentTab in the
        // adapter built there.
        selectDefaultTab();
        presenter.start();
        // The configuration's newest version is offered when it is newer than this build.
        UpDateApp newest = AppDataManager.getAppData().newestVersion;
        if (newest != null && newest.android != null && newest.android.internalNum > BuildConfig.VERSION_CODE) {
            UpdataDialog.show(this, newest.android);
        }
        // The link the app was opened with (kept by StartActivity) opens over the tabs, once.
        if (UserManager.launchUri != null) {
            RouteUtil.route(this, UserManager.launchUri.toString());
            UserManager.launchUri = null;
        }
    }

    private void selectDefaultTab() {
        mBottomBar.setCurrentItem(currentTab);
        // Called directly, so the starting page runs initData without waiting for a tap.
        onTabSelected(currentTab, 0);
        presenter.onTabsReady();
    }

    /**
     * Page order and tab order must match, because a tab position indexes the adapter. Type 1
     * gives talent, messages, mine; type 2 gives jobs, companies, messages, mine; any other type
     * gives only messages and mine. The last tab argument is the page count at the moment the tab
     * is added: for type 2, both first tabs get 2 and the last two get 4.
     */
    private void initTabs() {

        ArrayList<Page> pages = new ArrayList<>();
        if (UserManager.getUserType() == 1) {
            pages.add(new WebViewPage(this, AppConfig.getTalentPageUrl(), "牛人"));
            mBottomBar.addTab(new BottomBarTab(getActivity(), R.drawable.main_super_select,R.drawable.main_super_unselect, "牛人", pages.size()));
        } else if (UserManager.getUserType() == 2) {
            pages.add(new WebViewPage(this, AppConfig.getJobPageUrl(), "职位"));
            pages.add(new WebViewPage(this, AppConfig.getCompanyPageUrl(), "公司"));
            mBottomBar.addTab(new BottomBarTab(getActivity(), R.drawable.main_job_select,R.drawable.main_job_unselect, "职位", pages.size()));
            mBottomBar.addTab(new BottomBarTab(getActivity(), R.drawable.main_company_select,R.drawable.main_company_unselect, "公司", pages.size()));
        }
        pages.add(new MessagePage(this));
        pages.add(new WebViewPage(this, AppConfig.getMinePageUrl(), "我的"));
        pagerAdapter = new MainPagerAdapter(pages);
        mViewPager.setAdapter(pagerAdapter);

        mViewPager.setScrollable(false);
        mViewPager.setOffscreenPageLimit(0);
        mBottomBar.addTab(new BottomBarTab(getActivity(), R.drawable.main_msg_select,R.drawable.main_msg_unselect, "消息", pages.size()));
        mBottomBar.addTab(new BottomBarTab(getActivity(), R.drawable.main_my_select,R.drawable.main_my_unselect, "我的", pages.size()));
        mBottomBar.setOnTabSelectedListener(this);

        // On API 23 and above, the status view is sized to the status bar height and given the
        // theme's background; below that it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            status.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = status.getLayoutParams();
            params.height = ColorUtils.getStatusBarHeight(getActivity());
            status.setBackgroundResource(ThemeUtils.getStatusBarBackground());
            status.setLayoutParams(params);
        } else {
            status.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onTabSelected(int position, int prePosition) {
        currentPage = pagerAdapter.getPage(position);

        // The first visit calls initData. Later visits refresh only when the page is flagged,
        // clearing the flag first; otherwise a message page just refreshes its badge.
        if (!currentPage.isInited()) {
            // onInitData
            currentPage.initData();
        } else if (currentPage.needsRefresh()) {
            // need refresh
            currentPage.setNeedsRefresh(false);
            currentPage.refreshData();
        } else {
            if (currentPage != null && currentPage instanceof MessagePage) {
                ((MessagePage) currentPage).refreshBadge(true);
            }
        }

        if (mViewPager != null) {
            // false switches pages without the scroll animation.
            mViewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
        if (currentPage != null) {
            currentPage.scrollToTop();
        }
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    public void exitApp() {
        // 判断2次点击事件时间
        if ((System.currentTimeMillis() - lastBackPressTime) > 2 * 1000) {
            ToastUtil.show("再按一次 退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Marks the user logged out and releases the log library before finishing every
            // activity in the stack. A logger failure is printed and does not stop the exit.
            UserManager.setLoggedIn(false);
            try {
                me.pqpo.librarylog4a.Log4a.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ActivityStack.getInstance().finishAll();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every page gets every result and must filter by request code itself.
        for (Page page : pagerAdapter.getPages()) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 更新IM总的消息数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // 更新未读消息数量
        switch (event.action) {
            // Each message page refreshes its badge, told whether it is the visible page, and the
            // tab at the same index shows the total unread count. This relies on tab and page
            // indexes matching.
            case "unmessage":
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Page page = pagerAdapter.getPage(i);
                    if (page != null && page instanceof MessagePage) {
                        ((MessagePage) page).refreshBadge(currentPage instanceof MessagePage);
                        mBottomBar.getTab(i).setBadge(UserManager.getNoticeResult().getAllTotalNum());
                    }
                }
                break;
        }
    }

    /**
     * IM获取在线新的消息，需要加入到IM消息列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The chat count goes up by one unless the sender is a system user, or the top activity is
        // a chat or chat-settings screen for that same sender. The event then goes only to the
        // first message page.
        if (event != null) {
            // 小助手-系统消息不计入未读数量，当前会话窗口也不计入未读数量
            if (!ChatMessageHelper.isSystemUserId(event.fromUserId) && !((ActivityStack.getInstance().getTopActivity() instanceof ChatActivity
                    || ActivityStack.getInstance().getTopActivity() instanceof ChatImUserSetActivity)
                    && TextUtils.equals(event.fromUserId, ChatUserManager.getInstance().getChattingUserId()))) {
                UserManager.getNoticeResult().addChatTotalNum(1);
            }
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                Page page = pagerAdapter.getPage(i);
                if (page != null && page instanceof MessagePage) {
                    ((MessagePage) page).onMessageEvent(event);
                    break;
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.debug("onNewIntent");
        // Replaces the stored intent so later getIntent calls return the new one.
        setIntent(intent);
    }
}
