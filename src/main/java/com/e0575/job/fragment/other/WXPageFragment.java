/*
 * Renders a Weex page from the fragment's URL argument into a FrameLayout. renderPage destroys any
 * earlier Weex instance, creates a new one with this fragment as its render listener, and renders
 * the bundle asynchronously. initData and refresh both go through renderPage. When Weex supplies
 * its root view, that view replaces the container's content. Lifecycle callbacks are passed on to
 * the live instance, and a "keyboard.close" event hides the keyboard.
 */
package com.e0575.job.fragment.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.e0575.job.R;
import com.e0575.job.base.BaseFragment;
import com.e0575.job.bean.weex.WeexBean;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.AppDataManager;
import com.e0575.job.util.KeyboardUtils;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.PayManager;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXPageFragment extends BaseFragment implements IWXRenderListener {

    public static final String ARG_URL = "URL";
    @BindView(R.id.wx)
    FrameLayout wx;

    public static WXPageFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        WXPageFragment fragment = new WXPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    WXSDKInstance wxInstance;

    private void renderPage() {
        // Destroying first means a refresh leaves only one instance tied to this listener.
        destroyInstance();
        wxInstance = new WXSDKInstance(getActivity());
        wxInstance.registerRenderListener(this);
        String url = getArguments().getString(ARG_URL);
        // An empty or missing URL falls back to a test bundle under AppConfig.baseUrl.
        if (TextUtils.isEmpty(url))
            url = AppConfig.baseUrl + "app/weex/test/main.js";
        // In debug mode a URL ending in ".js" gets "?debugTime=<ms>" added. Any other URL is
        // treated as already having a query and gets "&debugTime=<ms>".
        if (AppDataManager.isDebugMode()) {
            // 追加时间戳，避免加载缓存的页面
            if (url.endsWith(".js"))
                url = url + "?debugTime=" + System.currentTimeMillis();
            else
                url = url + "&debugTime=" + System.currentTimeMillis();
        }
        LogUtil.debug("WXPageFragment onCreate bundleUrl " + url);
        // Results come back through this fragment's IWXRenderListener callbacks below.
        wxInstance.renderByUrl("WXSample", url, null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    public void refresh() {
        renderPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wx;
    }


    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        renderPage();
    }

    protected void destroyInstance() {
        if (wxInstance != null) {
            // After destroy, the listener is unregistered and the field is nulled, so the
            // lifecycle forwarding below skips the old instance.
            wxInstance.destroy();
            wxInstance.registerRenderListener(null);
            wxInstance = null;
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        LogUtil.debug("WXPageFragment onViewCreated");
        // Clearing first keeps only the latest instance's root view in the container.
        wx.removeAllViews();
        wx.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width,
                                int height) {
        LogUtil.debug("WXPageFragment onRenderSuccess");
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width,
                                 int height) {
        LogUtil.debug("WXPageFragment onRefreshSuccess");
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        LogUtil.debug("WXPageFragment onException" + "   errCode  " + errCode + " msg " + msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks let these callbacks run before anything has been rendered.
        if (wxInstance != null)
            wxInstance.onActivityResume();
        // PayManager is resumed on every resume, whether or not a Weex instance exists.
        PayManager.getInstance().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wxInstance != null)
            wxInstance.onActivityPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (wxInstance != null)
            wxInstance.onActivityStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wxInstance != null)
            wxInstance.onActivityDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeexBean weexBean) {
        // EventBus delivers this on the main thread. Tags other than "keyboard.close" are ignored.
        switch (weexBean.TAG) {
            case "keyboard.close":
                KeyboardUtils.hideKeyboard(getActivity());
                break;
            default:
                break;
        }
    }
}
