/*
 * Base activity that sets portrait orientation, system bar styling, push start-up and EventBus
 * registration in onCreate, and undoes the stack entry, the EventBus registration and the share
 * SDK state in onDestroy. Fragments are swapped in the R.id.frameLayout container, and
 * getCurrentFragment reads either that container or a remembered fragment, depending on the back
 * stack. finish hides the keyboard before closing and gives subclasses an onPostFinish hook, and
 * the finishWith helpers return up to three strings under data1 to data3. Incoming private chat
 * push messages switch MainActivity's bottom tab according to the user type.
 */
package com.e0575.job.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.e0575.job.R;
import com.e0575.job.activity.chat.ChatMapActivity;
import com.e0575.job.activity.main.MainActivity;
import com.e0575.job.activity.other.ImageViewPagerActivity;
import com.e0575.job.activity.other.StartActivity;
import com.e0575.job.bean.Result;
import com.e0575.job.bean.chat.MessageClient;
import com.e0575.job.bean.chat.MessageEvent;
import com.e0575.job.net.LifecycleBinder;
import com.e0575.job.thirdparty.zxing.activity.QRCodeActivity;
import com.e0575.job.util.ActivityUtil;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.UserManager;
import com.e0575.job.util.activity.ActivityStack;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends RxAppCompatActivity implements PushMessageHandler, LifecycleBinder {

    /**
     * Fragment that getCurrentFragment returns while the back stack is empty; it stays null until
     * setCurrentFragment is called.
     */
    private BaseFragment currentFragment;
    /**
     * applyImmersionBar reads this when it is called, so a change does not affect bars already set
     * up until applyImmersionBar runs again.
     */
    private boolean keyboardEnabled = false;
    private boolean fullScreenEnabled;
    public boolean submitting = false;

    /**
     * With back-stack entries, the fragment now in R.id.frameLayout is returned, since addFragment
     * may have replaced the remembered one; it is cast, so it must be a BaseFragment. With no
     * entries, the remembered field is returned, which may be null.
     */
    public BaseFragment getCurrentFragment() {
        if (getSupportFm().getBackStackEntryCount() != 0) {
            return (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        } else {
            return currentFragment;
        }
    }

    public void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    public void replaceFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
    }

    /**
     * getCurrentFragment must not return null here, because isAdded is called on its result
     * directly.
     */
    public void reloadCurrentFragment() {
        // Puts the instance that getCurrentFragment returns in the container. One already there is
        // detached and attached again instead (a replace with itself does nothing), so its view is
        // rebuilt.
        if (getCurrentFragment().isAdded()) {
            getSupportFragmentManager().beginTransaction().detach(getCurrentFragment()).attach(getCurrentFragment()).commit();
        } else {
            replaceFragment(getCurrentFragment());
        }
    }

    /**
     * Pushes the fragment onto the back stack, so Back restores the previous content and
     * getCurrentFragment switches to reading the container.
     */
    public void addFragment(BaseFragment fragment) {
        addFragmentToBackStack(R.id.frameLayout, fragment);
    }

    /**
     * The replace is recorded with no back-stack name, and commit is asynchronous, so the
     * container changes only after this returns.
     */
    private void addFragmentToBackStack(int containerId, BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(containerId, fragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.logLifecycle(toString() + " onStart");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The matching removeActivity is in onDestroy.
        ActivityStack.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // EventBus.register throws when the class has no @Subscribe method; the empty onEvent
        // below guarantees there is one. onDestroy unregisters, which stops EventBus from holding
        // this activity after destruction.
        EventBus.getDefault().register(this);
        // Bar styling runs only on Android 6.0 (API 23) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // These four activities get ImmersionBar defaults and the start screen hides the
            // navigation bar. All other activities get a white status bar with dark text that fits
            // system windows.
            if (this instanceof MainActivity || this instanceof QRCodeActivity
                    || this instanceof ImageViewPagerActivity || this instanceof ChatMapActivity) {
                ImmersionBar.with(this).init();
            } else if (this instanceof StartActivity) {
                setBarHide(BarHide.FLAG_HIDE_NAVIGATION_BAR);
            } else {
                applyImmersionBar(true);
            }
        }
        // Reports the app start to the push SDK for every activity created.
        PushAgent.getInstance(this).onAppStart();
        LogUtil.logLifecycle(toString() + " onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logLifecycle(toString() + " onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.logLifecycle(toString() + " onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.logLifecycle(toString() + " onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.logLifecycle(toString() + " onRestart");
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The share SDK is released here, after super.onDestroy, and receives activity results in
        // onActivityResult.
        UMShareAPI.get(this).release();
        LogUtil.logLifecycle(toString() + " onDestroy");
    }

    /**
     * The soft keyboard is hidden only when the focused view is an EditText; any other focused
     * view leaves it as it is. After the activity finishes, ActivityUtil.onFinish runs, and
     * subclasses get onPostFinish last.
     */
    @Override
    public void finish() {
        //先隐藏键盘
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            if (view instanceof EditText) {
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        super.finish();
        ActivityUtil.onFinish(getActivity());
        onPostFinish();
    }

    /**
     * Empty hook that runs at the end of finish, after ActivityUtil.onFinish.
     */
    protected void onPostFinish() {

    }

    public FragmentManager getSupportFm() {
        return getSupportFragmentManager();
    }

    /**
     * On Android 8.0 (API 26) and later, when ColorUtils.shouldFixOrientation reports true for
     * this activity, ColorUtils.fixOrientation runs and screenType is ignored. Otherwise
     * screenType is requested directly.
     */
    public void setScreenOrientation(int screenType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ColorUtils.shouldFixOrientation(this)) {
            ColorUtils.fixOrientation(this);
        } else {
            this.setRequestedOrientation(screenType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the share SDK, after the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Satisfies LifecycleBinder through RxLifecycle's bindToLifecycle, which ends a stream at the
     * lifecycle event opposite to the one in which it was subscribed, for example onDestroy for
     * onCreate.
     */
    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindLifecycleSubject();
    }

    public <T> LifecycleTransformer<T> bindLifecycleSubject() {
        return bindToLifecycle();
    }

    /**
     * Subclasses may override this to handle Result events, which are delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Result result) {
    }

    public void setKeyboardEnabled(boolean enabled) {
        this.keyboardEnabled = enabled;
    }

    public void initImmersionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImmersionBar.with(this).init();
        }
    }

    /**
     * Hides the given bars, on API 23 and later only; onCreate uses it for StartActivity.
     */
    public void setBarHide(BarHide barHide) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImmersionBar.with(this).hideBar(barHide).init();
        }
    }


    /**
     * fitSystem goes to ImmersionBar's fitsSystemWindows, and the current keyboardEnabled value
     * decides whether ImmersionBar adjusts the layout for the soft keyboard.
     */
    public void applyImmersionBar(boolean fitSystem) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(false)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(fitSystem)
                    .keyboardEnable(keyboardEnabled)
                    .init();
        }
    }

    /**
     * Sets RESULT_OK with the string under key data1 and closes. The two- and three-value versions
     * below add data2 and data3, so callers read the results under those keys.
     */
    public void finishWithData(String param1) {
        Intent intent = new Intent();
        intent.putExtra("data1", param1);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void finishWithTwoData(String param1, String param2) {
        Intent intent = new Intent();
        intent.putExtra("data1", param1);
        intent.putExtra("data2", param2);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void finishWithThreeData(String param1, String param2, String param3) {
        Intent intent = new Intent();
        intent.putExtra("data1", param1);
        intent.putExtra("data2", param2);
        intent.putExtra("data3", param3);
        setResult(RESULT_OK, intent);
        finish();
    }

    //设置字体大小
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Runs on every getResources call. Any font scale other than 1.0, for example 1.3 from the
        // system font size setting, is replaced by a default Configuration written into these
        // Resources, so text ignores the user's font size. setToDefaults resets the other
        // configuration fields as well, not only fontScale.
        if (configuration.fontScale != 1.0f) {
            configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * The view with resId must exist in the current layout and be a TextView; it is made visible
     * even if it was hidden.
     */
    public void setTextViewContent(int resId, String content) {
        TextView textView = findViewById(resId);
        textView.setText(content);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Only privateChatSay messages are acted on, and only when messageClientType is not 0 and this
     * activity is MainActivity.
     */
    @Override
    public void onMessageReceived(int messageClientType, String json) {
        LogUtil.log("type " + messageClientType + " onReceived msg " + json);
        try {
            MessageClient messageClient = JsonUtil.fromJson(json, MessageClient.class);
            // A null type makes the string switch throw, and a parse failure throws too; both end
            // in the catch below and are only printed.
            switch (messageClient.type) {
                case "privateChatSay":
                    MessageEvent messageEvent = JsonUtil.fromJson(messageClient.data, MessageEvent.class);
                    if (messageClientType != 0) {
                        LogUtil.log(getActivity() != null &&
                                getActivity() instanceof MainActivity);
                        if (getActivity() != null &&
                                getActivity() instanceof MainActivity) {
                            int currentPosition;
                            // Maps the user type to a tab: type 1 gives tab 1, type 2 gives tab 2,
                            // anything else gives tab 0. onTabSelected(position, 0) then loads
                            // that tab.
                            if (UserManager.getUserType() == 1) {
                                currentPosition = 1;
                            } else if (UserManager.getUserType() == 2) {
                                currentPosition = 2;
                            } else {
                                currentPosition = 0;
                            }
                            LogUtil.log("currentPosition " + currentPosition
                                    + " UserManager.getUserType() "
                                    + UserManager.getUserType());
                            ((MainActivity) getActivity()).mBottomBar.setCurrentItem(currentPosition);
                            ((MainActivity) getActivity()).onTabSelected(currentPosition, 0);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
