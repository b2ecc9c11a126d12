/*
 * Weex module that lets a page drive its host screen's top bar and open other pages. The title and
 * bar methods act only when the instance's context is a WXPageActivity, and otherwise do nothing.
 * openPage reads a url from its JSON argument and asks RouteUtil for an in-app intent first. With
 * no route, it falls back to an X5 web view for http or https links.
 */
package com.e0575.job.weex.module;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.e0575.job.activity.other.WXPageActivity;
import com.e0575.job.activity.webview.X5WebViewActivity;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.RouteUtil;
import com.e0575.job.weex.BaseWXModule;
import com.taobao.weex.annotation.JSMethod;

public class BarModule extends BaseWXModule {
    @JSMethod(uiThread = true)
    public void setTitle(String jsonOptions) {
        if (mWXSDKInstance.getContext() != null && mWXSDKInstance.getContext() instanceof WXPageActivity) {
            WXPageActivity activity = (WXPageActivity) mWXSDKInstance.getContext();
            // The raw JSON string goes to the activity as it is; no title is extracted here.
            activity.setPageTitle(jsonOptions);
        }
    }

    @JSMethod(uiThread = true)
    public void show() {
        if (mWXSDKInstance.getContext() != null && mWXSDKInstance.getContext() instanceof WXPageActivity) {
            WXPageActivity activity = (WXPageActivity) mWXSDKInstance.getContext();
            activity.setTopBarVisible(true);
        }
    }

    @JSMethod(uiThread = true)
    public void hide() {
        if (mWXSDKInstance.getContext() != null && mWXSDKInstance.getContext() instanceof WXPageActivity) {
            WXPageActivity activity = (WXPageActivity) mWXSDKInstance.getContext();
            activity.setTopBarVisible(false);
        }
    }

    @JSMethod(uiThread = true)
    public void openPage(String jsonOptions) {
        LogUtil.debug("openPage " + jsonOptions);
        if (!TextUtils.isEmpty(jsonOptions)) {
            String url = JsonUtil.getString(jsonOptions, "url");
            if (!TextUtils.isEmpty(url)) {
                Intent intent = RouteUtil.getIntent(mWXSDKInstance.getContext(), url);
                if (intent != null) {
                    mWXSDKInstance.getContext().startActivity(intent);
                } else {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    if (TextUtils.equals("http", scheme) || TextUtils.equals("https", scheme)) {
                        Intent i = X5WebViewActivity.createIntent(mWXSDKInstance.getContext(), url);
                        mWXSDKInstance.getContext().startActivity(i);
                    }
                }
            }
        }
    }
}
