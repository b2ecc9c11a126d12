/*
 * Weex module that runs a share through the ShareUtil singleton and turns each outcome into a
 * status map for the page. Success maps to "1", an error to "0" with the error text appended, and
 * a cancel to "2". onStart sends nothing to the page.
 */
package com.e0575.job.weex.module;

import com.alibaba.fastjson.JSONObject;
import com.e0575.job.net.RequestParams;
import com.e0575.job.util.ShareUtil;
import com.e0575.job.weex.BaseWXModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class ShareModule extends BaseWXModule {
    @JSMethod(uiThread = true)
    public void execute(JSONObject params, final JSCallback callback) {
        if (mWXSDKInstance.getContext() != null) {
            ShareUtil.getInstance().share(mWXSDKInstance.getContext(), params, new ShareUtil.ShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    super.onStart(share_media);
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    super.onResult(share_media);
                    resultShare("1", "分享成功", callback);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    super.onError(share_media, throwable);
                    // The throwable's localized message is joined after the comma, so a throwable
                    // with no message adds the text "null".
                    resultShare("0", "分享失败," + throwable.getLocalizedMessage(), callback);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    super.onCancel(share_media);
                    resultShare("2", "用户主动取消分享", callback);
                }
            });
        }
    }

    /**
     * Builds the map with RequestParams.createMap from the key and value arguments in order. A
     * null callback is skipped, and an exception from invoke is only printed.
     */
    public void resultShare(String code, String message, JSCallback callback) {
        HashMap<String, Object> result = RequestParams.createMap("status", code, "descr", message);
        if (callback != null) {
            try {
                callback.invoke(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
