/*
 * Shows a Weex page inside a native screen with a top bar. onCreate binds the views, stores the
 * intent's data URI and calls renderPage. renderPage tears down any earlier WXSDKInstance, creates
 * a new one, picks the bundle URL and starts an asynchronous render. The instance reports back
 * through the IWXRenderListener callbacks, and onViewCreated places the rendered view in the wx
 * container. Activity lifecycle events are passed on to the current instance, and in debug mode
 * the right2 button runs renderPage again to reload.
 */
package com.e0575.job.activity.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.weex.WeexBean;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.AppDataManager;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.PayManager;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 用于展示 weex 页面的界面
 */

public class WXPageActivity extends BaseActivity implements IWXRenderListener {
    /**
     * Intent extra key. renderPage reads it only when the launching intent carries no data URI.
     */
    public static final String EXTRA_URL = "URL";
    public static final String WEEX_ACTION = "com.e0575.job.WEEX";

    /**
     * Data URI of the launching intent, read once in onCreate. When it is present it takes
     * priority over EXTRA_URL.
     */
    private Uri dataUri;

    /**
     * Current Weex engine. renderPage replaces it and destroyInstance sets it to null, so the
     * lifecycle methods check it for null before forwarding.
     */
    WXSDKInstance wxInstance;

    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right2)
    TextView right2;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.px1)
    View px1;
    @BindView(R.id.ll_top_bar)
    LinearLayout ll_top_bar;
    @BindView(R.id.wx)
    FrameLayout wx;

    /**
     * Sets no data URI, so renderPage uses this URL. If the URL is empty, renderPage falls back to
     * the test bundle instead.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, WXPageActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wx_page);
        ButterKnife.bind(this);

        right.setVisibility(View.GONE);
        // right2 becomes a refresh control only in debug mode. Its click calls reload, which
        // renders the page again.
        if (AppDataManager.isDebugMode()) {
            right2.setVisibility(View.VISIBLE);
            right2.setText("刷新");
        }


        dataUri = getIntent().getData();

        renderPage();
    }


    /**
     * 创建引擎，渲染 Weex 页面
     */
    private void renderPage() {
        // Destroying the previous instance first keeps a reload from right2 from leaving the old
        // engine running next to the new one.
        destroyInstance();

        wxInstance = new WXSDKInstance(this);
        wxInstance.registerRenderListener(this);

        String bundleUrl;

        // Fallback order: data URI, then the EXTRA_URL extra, then the test bundle under
        // AppConfig.baseUrl.
        if (dataUri == null) {
            Intent intent = getIntent();
            bundleUrl = intent.getStringExtra(EXTRA_URL);
            if (TextUtils.isEmpty(bundleUrl)) {
                bundleUrl = AppConfig.baseUrl + "app/weex/test/main.js";
            }
        } else {
            bundleUrl = dataUri.toString();
        }

        // Debug-only cache buster with a timestamp T. "…/main.js" becomes "…/main.js?debugTime=T".
        // "…/page?id=3" becomes "…/page?id=3&debugTime=T", and "…/page" becomes
        // "…/page?debugTime=T".
        if (AppDataManager.isDebugMode()) {
            if (bundleUrl.endsWith(".js")) {
                bundleUrl += "?debugTime=" + System.currentTimeMillis();
            } else {
                bundleUrl += (bundleUrl.contains("?") ? "&" : "?") + "debugTime=" + System.currentTimeMillis();
            }
        }

        LogUtil.log("WXPageActivity onCreate bundleUrl " + bundleUrl);

        // APPEND_ASYNC returns at once. The view and the render result arrive later through
        // onViewCreated, onRenderSuccess or onException.
        wxInstance.renderByUrl("WXSample", bundleUrl, null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    private void reload() {
        renderPage();
    }

    protected void destroyInstance() {
        if (wxInstance != null) {
            // The instance is destroyed before the listener is cleared and the field set to null.
            // After this, renderPage or the lifecycle methods see no live instance.
            wxInstance.destroy();
            wxInstance.registerRenderListener(null);
            wxInstance = null;
        }
    }


    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        LogUtil.log("onViewCreated");

        // Clearing the container first leaves only the newest rendered view in it, for example
        // after a reload.
        wx.removeAllViews();
        wx.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        LogUtil.log("onRenderSuccess");
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        LogUtil.log("onRefreshSuccess");
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        LogUtil.log("onException   errCode  " + errCode + " msg " + msg);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (wxInstance != null) {
            wxInstance.onActivityResume();
        }

        // PayManager is notified on every resume, whether or not a Weex instance exists.
        PayManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wxInstance != null) {
            wxInstance.onActivityPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (wxInstance != null) {
            wxInstance.onActivityStop();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxInstance != null) {
            wxInstance.onActivityDestroy();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeexBean data) {
        switch (data.TAG) {
            default:
                break;
        }
    }

    public void setPageTitle(String pageTitle) {
        title.setText(pageTitle);
    }

    public void setTopBarVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        ll_top_bar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @OnClick({R.id.left, R.id.right2, R.id.right, R.id.title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // left closes the screen and right2 reloads the page. title sends a global event to
            // the page's script.
            case R.id.left:
                finish();
                break;
            case R.id.right:
                break;
            case R.id.right2:
                reload();
                break;
            case R.id.title:
                Map<String, Object> event_data = new HashMap<>();
                event_data.put("name", "bai");

                // 推送事件到前台
                wxInstance.fireGlobalEventCallback("event_name", event_data);

                break;

        }
    }

}
