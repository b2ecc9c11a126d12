/*
 * Weex module that starts payments for a page. requestWechat checks that WeChat is installed and
 * answers code 0 with a message if it is not. Otherwise it hands the callback and params to the
 * PayManager singleton, which must answer the page later. requestAli calls PayManager.pay with the
 * value 2 and converts the JSON string it returns into a WXResponse for the page.
 */
package com.e0575.job.weex.module;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.e0575.job.bean.webview.WXResponse;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.PayManager;
import com.e0575.job.util.ShareUtil;
import com.e0575.job.weex.BaseWXModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PayModule extends BaseWXModule {
    @JSMethod(uiThread = true)
    public void requestWechat(JSONObject params, final JSCallback callback) {
        if (mWXSDKInstance.getContext() != null) {
            if (!UMShareAPI.get(mWXSDKInstance.getContext()).isInstall((Activity) mWXSDKInstance.getContext(), SHARE_MEDIA.WEIXIN)) {
                callback.invoke(new WXResponse(0, "没有安装" + ShareUtil.getPlatformName(SHARE_MEDIA.WEIXIN)));
            } else {
                // The callback is stored before wechatPay is called, so it is in place when the
                // result arrives; nothing in this method invokes it after a payment.
                PayManager.getInstance().setCallback(callback);
                PayManager.getInstance().wechatPay(mWXSDKInstance.getContext(), params);
            }
        }
    }

    @JSMethod(uiThread = true)
    public void requestAli(JSONObject params, final JSCallback callback) {
        if (mWXSDKInstance.getContext() != null) {
            PayManager.getInstance().pay(mWXSDKInstance.getContext(), 2, params, new PayManager.PayCallback() {
                @Override
                public void onResult(int code, String message) {
                    // A message that cannot be parsed is only printed, and the page then gets no
                    // answer.
                    try {
                        WXResponse response = JsonUtil.fromJson(message, WXResponse.class);
                        if (callback != null) {
                            callback.invoke(response);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
