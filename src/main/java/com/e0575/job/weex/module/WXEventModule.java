/*
 * Weex module that opens a URL as another Weex page by sending a VIEW intent with the
 * WXPageActivity category to the instance's context.
 */
package com.e0575.job.weex.module;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.e0575.job.activity.other.WXPageActivity;
import com.e0575.job.util.LogUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

public class WXEventModule extends WXModule {
    @JSMethod(uiThread = true)
    public void openURL(String url) {
        LogUtil.debug("openURL " + url);
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            StringBuilder ssb = new StringBuilder();
            if (!TextUtils.equals("http", scheme) && !TextUtils.equals("https", scheme) && !TextUtils.equals("file", scheme)) {
                ssb.append("http:");
                ssb.append(url);
            } else {
                ssb.append(url);
            }
            uri = Uri.parse(ssb.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(WXPageActivity.WEEX_ACTION);
            mWXSDKInstance.getContext().startActivity(intent);
        }
    }
}
