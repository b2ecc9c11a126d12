/*
 * Shows a cached launch-screen ad with a countdown skip button, or goes straight to MainActivity
 * when no ad qualifies. initView adjusts the skip button's margin and calls showSplash, which
 * reads the app's ad data; showAd picks a bean through findShowableAd, starts the countdown and
 * loads the cached image. Each exit (timer finish, skip tap, ad tap with a route, empty image URL,
 * no ad) ends in goToMain, whose adFinished flag lets it launch MainActivity and finish the host
 * only once. The timer is paused and resumed along with the fragment.
 */
package com.e0575.job.fragment.start;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.activity.main.MainActivity;
import com.e0575.job.util.AppConfig;
import com.e0575.job.base.BaseFragment;
import com.e0575.job.bean.globalApp.AdvInfo;
import com.e0575.job.util.AdClickUtil;
import com.e0575.job.util.ApkIntentUtil;
import com.e0575.job.util.AppDataManager;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.ImageLoader;
import com.e0575.job.util.RouteUtil;
import com.e0575.job.util.TimeUtils;
import com.e0575.job.view.timer.AdCountDownTimer;
import com.flyco.roundview.RoundTextView;

public class StartAdvFragment extends BaseFragment {

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_next)
    RoundTextView tvNext;
    /**
     * The ad chosen by showAd; it stays null when no ad was shown, and onClick reads its pageUrl
     * and id.
     */
    private AdvInfo.LaunchScreenBean launchScreenBean;
    /**
     * Set on the first goToMain call, so later calls from the timer, skip button or ad click do
     * nothing.
     */
    private boolean adFinished;
    private AdCountDownTimer countDownTimer;

    public static StartAdvFragment newInstance() {
        Bundle args = new Bundle();
        StartAdvFragment fragment = new StartAdvFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Continues the countdown halted in onPause; the timer is null when no ad is showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (countDownTimer != null) {
            countDownTimer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.pause();
        }
    }

    @Override
    protected void initView() {
        // On API 23 and later the skip button sits below the status bar: its top margin is 10dp
        // plus the status bar height, and its right margin is 14dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) tvNext.getLayoutParams());
            lp.setMargins(0, ColorUtils.dp2px(10)
                    + ColorUtils.getStatusBarHeight(getActivity()), ColorUtils.dp2px(14), 0);
        }
        showSplash();
    }

    @Override
    protected void initData() {

    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start_adv;
    }

    private void showSplash() {
        AdvInfo data = AppDataManager.getAppData().adv;
        if (data == null || data.launchScreen == null || data.launchScreen.size() == 0) {
            goToMain();
        } else {
            showAd(data);
        }
    }

    /**
     * Returns the first non-null bean whose showDates contains today's date and whose image is
     * already cached in "splashCache". An ad listed for today but not cached is skipped. Returns
     * null when none qualify.
     */
    public AdvInfo.LaunchScreenBean findShowableAd(AdvInfo data) {
        if (data.launchScreen != null) {
            for (int i = 0; i < data.launchScreen.size(); i++) {
                AdvInfo.LaunchScreenBean bean = data.launchScreen.get(i);
                if (bean != null) {
                    boolean showToday = false;
                    if (bean.showDates != null) {
                        for (int j = 0; j < bean.showDates.size(); j++) {
                            if (TextUtils.equals(bean.showDates.get(j), TimeUtils.getCurrentDate())) {//当前日期在展示日期列表中
                                showToday = true;
                                break;
                            }
                        }
                    }
                    if (showToday && AppDataManager.isCached("splashCache", bean.imageUrl)) {//已经获取到图片，显示到界面
                        return bean;
                    }
                }
            }
        }
        return null;
    }

    private void showAd(AdvInfo data) {
        AdvInfo.LaunchScreenBean screenBean = findShowableAd(data);
        if (screenBean == null) {
            goToMain();
        } else {
            launchScreenBean = screenBean;
            String picUrl = launchScreenBean.imageUrl;
            // Display length in seconds, where zero or a negative value falls back to 5;
            // showTimeLength 3 gives a 3000 ms countdown ticking every 80 ms.
            int time = launchScreenBean.showTimeLength > 0 ? launchScreenBean.showTimeLength : 5;
            countDownTimer = new AdCountDownTimer(time * 1000, 80) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (tvNext != null) {
                        tvNext.setText(new StringBuilder().append("跳过 ").append(millisUntilFinished / 1000 + 1));
                    }
                }

                @Override
                public void onFinish() {
                    goToMain();
                }
            };
            countDownTimer.start();
            // Reads the image from the splashCache directory under the app dir, using the file
            // name that getCacheFileName derives from the URL.
            String imgUri = "file://" + AppConfig.appDir + "/splashCache/" + ApkIntentUtil.getCacheFileName(picUrl, true);
            ImageLoader.load(imgUri, ivAd);

            // An empty image URL hides the skip button and ends the ad at once through dismissAd.
            if (TextUtils.isEmpty(launchScreenBean.imageUrl)) {
                tvNext.setVisibility(View.GONE);
                dismissAd();
            } else {
                tvNext.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Cancels the countdown, starts MainActivity and finishes the host, filling the inherited
     * activity field from getActivity() when it is null.
     */
    private void goToMain() {
        if (!adFinished) {
            adFinished = true;
            cancelCountDown();
            if (activity == null) {
                activity = getActivity();
            }
            startActivity(MainActivity.newIntent(getActivity()));
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Cancels the ticks, then calls onFinish directly so the ad ends through goToMain without
     * waiting; does nothing when no countdown exists.
     */
    private void dismissAd() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @OnClick({R.id.iv_ad, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                // When the pageUrl resolves to an intent, dismissAd first launches MainActivity
                // and finishes the host, and the route's activity is started after it. The click
                // is reported by id whether or not a route was found.
                Intent intent = RouteUtil.getIntent(getActivity(), launchScreenBean.pageUrl);
                if (intent != null) {
                    dismissAd();
                    startActivity(intent);
                }
                //广告点击上报
                AdClickUtil.report(launchScreenBean.id);
                break;
            case R.id.tv_next:
                dismissAd();
                break;
        }
    }
}
