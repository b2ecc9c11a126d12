/*
 * Starts a payment through the WeChat or Alipay SDK and routes the outcome to a callback. pay()
 * turns the params into a fastjson object and picks the SDK by type. Alipay runs its blocking
 * payV2 on a new thread and posts the outcome to the main thread, while the WeChat path reports
 * here only when sendReq fails. deliver() is the single exit: it prefers the per-call callback,
 * then the stored one, and otherwise parks the result until onResume() finds a callback. The
 * stored callback and the parked result are state shared through the singleton, and release()
 * clears both.
 */
package com.e0575.job.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.e0575.job.bean.webview.WXResponse;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Pays an order through Alipay or WeChat. Requests carry what the server signed: Alipay's order
 * string as "orderInfo"; WeChat's appid, partnerid, prepayid, package, noncestr, timestamp and
 * sign. Results reach a PayCallback as a code (0 paid, -1 failed, -2 cancelled) and a WXResponse
 * JSON (status "1" paid, "0" failed, "2" cancelled).
 */
public class PayManager {
    /** pay(): type 1 is WeChat; 0 (web pages) and 2 (Weex pages) are Alipay. */
    public static final int TYPE_WECHAT = 1;

    private static PayManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PayCallback callback;
    /**
     * A result parked by deliver() while no callback was set; a non-null pendingMessage marks that
     * one is waiting, and pendingCode belongs to it.
     */
    private int pendingCode;
    private String pendingMessage;

    /**
     * Synchronized so two threads cannot both see null and create two instances, which would split
     * the callback and parked-result state.
     */
    public static synchronized PayManager getInstance() {
        if (instance == null)
            instance = new PayManager();
        return instance;
    }

    public interface PayCallback {
        void onResult(int code, String message);
    }

    /**
     * The callback for WeChat results. A result that came while none was set is handed over on
     * onResume.
     */
    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    /**
     * The code is dropped here; the page gets only the JSON message, parsed back into a
     * WXResponse.
     */
    public void setCallback(final JSCallback jsCallback) {
        setCallback(new PayCallback() {
            @Override
            public void onResult(int code, String message) {
                jsCallback.invoke(JSON.parseObject(message, WXResponse.class));
            }
        });
    }

    public void onResume() {
        // pendingMessage is cleared before the call, so a callback that re-enters cannot receive
        // the same result twice.
        if (pendingMessage != null && callback != null) {
            String message = pendingMessage;
            pendingMessage = null;
            callback.onResult(pendingCode, message);
        }
    }

    public void release() {
        // pendingCode is left as it is, but it is ignored while pendingMessage is null.
        callback = null;
        pendingMessage = null;
    }

    public void wechatPay(Context context, Object params) {
        pay(context, TYPE_WECHAT, params, null);
    }

    /**
     * params is an org.json or fastjson JSONObject (or its text). A null callback means the one
     * set with setCallback.
     */
    public void pay(Context context, int type, Object params, PayCallback payCallback) {
        // Going through text lets either JSONObject kind, or plain JSON text, be parsed the same
        // way.
        JSONObject request = JSON.parseObject(String.valueOf(params));
        // Any type other than TYPE_WECHAT, not just 0 and 2, goes to Alipay.
        if (type == TYPE_WECHAT)
            payByWechat(context, request, payCallback);
        else
            payByAli(context, request, payCallback);
    }

    private void payByWechat(Context context, JSONObject request, PayCallback payCallback) {
        String appId = request.getString("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = request.getString("partnerid");
        req.prepayId = request.getString("prepayid");
        req.packageValue = request.getString("package");
        req.nonceStr = request.getString("noncestr");
        req.timeStamp = request.getString("timestamp");
        req.sign = request.getString("sign");
        // A false return means the request never reached WeChat, so failure is reported at once; a
        // true return reports nothing from this class.
        if (!api.sendReq(req))
            deliver(payCallback, -1, new WXResponse(0, "支付失败"));
    }

    private void payByAli(Context context, JSONObject request, final PayCallback payCallback) {
        final String orderInfo = request.getString("orderInfo");
        // PayTask needs an Activity, so a plain Context fails early, as does a missing or empty
        // order string.
        if (TextUtils.isEmpty(orderInfo) || !(context instanceof Activity)) {
            deliver(payCallback, -1, new WXResponse(0, "支付失败"));
            return;
        }
        final PayTask task = new PayTask((Activity) context);
        // payV2 blocks until the Alipay flow ends, so it must run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = task.payV2(orderInfo, true);
                // A null result map gives a null status, which falls through to failure below.
                final String status = result == null ? null : result.get("resultStatus");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only "9000" counts as paid and "6001" as cancelled; every other status,
                        // including null, is a failure.
                        if ("9000".equals(status))
                            deliver(payCallback, 0, new WXResponse(1, "支付成功"));
                        else if ("6001".equals(status))
                            deliver(payCallback, -2, new WXResponse(2, "用户取消支付"));
                        else
                            deliver(payCallback, -1, new WXResponse(0, "支付失败"));
                    }
                });
            }
        }).start();
    }

    private void deliver(PayCallback payCallback, int code, WXResponse response) {
        String message = JSON.toJSONString(response);
        // A per-call callback wins over the one set with setCallback.
        PayCallback target = payCallback != null ? payCallback : callback;
        if (target != null) {
            target.onResult(code, message);
        } else {
            // Only the latest parked result is kept; a second undelivered result overwrites the
            // first.
            pendingCode = code;
            pendingMessage = message;
        }
    }
}
