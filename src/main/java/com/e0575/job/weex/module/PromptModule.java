/*
 * Weex module that shows toasts, one-button alerts and two-button confirms for a page, reading
 * their text from a JSON object with the keys below. Every method first requires a non-null
 * context, and the two dialog methods also require an Activity. When descr is missing or empty,
 * the requested UI is not shown; DialogUtil instead shows a message naming the missing key. Button
 * clicks go back through the JSCallback: the alert returns its button label, and the confirm
 * returns a status map.
 */
package com.e0575.job.weex.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.e0575.job.util.DialogUtil;
import com.e0575.job.util.ToastUtil;
import com.e0575.job.weex.BaseWXModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.utils.WXLogUtils;

import java.util.HashMap;
import java.util.Map;

public class PromptModule extends BaseWXModule {
    /**
     * Keys looked up in the JSON params a page passes in.
     */
    public static final String RESULT = "result";
    public static final String DATA = "data";
    public static final String DESCR = "descr";
    public static final String DURATION = "duration";
    public static final String BUTTONTEXT = "buttonText";
    public static final String AGREEBUTTONTEXT = "agreeButtonText";
    public static final String CANCELBUTTONTEXT = "cancelButtonText";

    public static final String DEFAULT = "default";
    /**
     * Default labels for the alert and confirm buttons.
     */
    public static final String OK = "确认";
    public static final String CANCEL = "取消";

    private Dialog activeDialog;
    private Toast toast;

    /**
     * Shows descr as a toast. Duration is only compared against 3: a value of 4 gives a long
     * toast, while 3, 0 or a missing key give a short one.
     */
    @JSMethod(uiThread = true)
    public void showToast(JSONObject params) {
        if (mWXSDKInstance.getContext() != null) {
            String message = "";
            int duration = 0;
            if (params != null) {
                try {
                    message = params.getString(DESCR);
                    if (params.containsKey(DURATION)) {
                        duration = params.getIntValue(DURATION);
                    }
                } catch (Exception e) {
                    WXLogUtils.e("[WXModalUIModule] alert param parse error ", e);
                }
            }
            if (TextUtils.isEmpty(message)) {
                DialogUtil.showMessage(mWXSDKInstance.getContext(), DESCR + "没有填写");
                WXLogUtils.e("[WXModalUIModule] toast param parse is null ");
            } else {
                // Toasts answer nothing to the page; this method takes no callback.
                ToastUtil.show(message, duration > 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Shows a one-button alert, and the callback gets the button's label string when it is
     * clicked.
     */
    @JSMethod(uiThread = true)
    public void showAlert(JSONObject params, final JSCallback callback) {
        if (mWXSDKInstance.getContext() != null) {
            if (mWXSDKInstance.getContext() instanceof Activity) {
                String message = "";
                String buttonLabel = OK;

                if (params != null) {
                    try {
                        message = params.getString(DESCR);
                        // fastjson's getString returns null for an absent buttonText, which
                        // overwrites the OK default; the empty check below puts the default back.
                        buttonLabel = params.getString(BUTTONTEXT);
                    } catch (Exception e) {
                        WXLogUtils.e("[WXModalUIModule] alert param parse error ", e);
                    }
                }

                if (TextUtils.isEmpty(message)) {
                    DialogUtil.showMessage(mWXSDKInstance.getContext(), DESCR + "没有填写");
                } else

                {

                    if (TextUtils.isEmpty(buttonLabel)) {
                        buttonLabel = OK;
                    }
                    // Copied into a final local so the anonymous listener can capture the label
                    // that was actually shown.
                    final String clickedLabel = buttonLabel;
                    DialogUtil.showAlert(mWXSDKInstance.getContext(), message, buttonLabel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.invoke(clickedLabel);
                            }
                        }
                    });

                }
            } else {
                // With a non-Activity context the call only logs, and the callback is never
                // invoked, so the page gets no answer.
                WXLogUtils.e("[WXModalUIModule] when call alert mWXSDKInstance.getContext() must instanceof Activity");
            }
        }
    }

    /**
     * Shows a two-button dialog titled with a fixed prompt. The agree button answers {status: "1"}
     * and the cancel button answers {status: "0"}, each as a one-entry map.
     */
    @JSMethod(uiThread = true)
    public void showConfirm(JSONObject params, final JSCallback callback) {
        if (mWXSDKInstance.getContext() != null) {
            if (mWXSDKInstance.getContext() instanceof Activity) {
                String message = "";
                String okLabel = OK;
                String cancelLabel = CANCEL;
                if (params != null) {
                    try {
                        // If descr is absent, getString yields null and the empty check below
                        // shows the missing-key message instead of the dialog.
                        message = params.getString(DESCR);
                        okLabel = params.getString(AGREEBUTTONTEXT);
                        cancelLabel = params.getString(CANCELBUTTONTEXT);
                    } catch (Exception e) {
                        WXLogUtils.e("[WXModalUIModule] confirm param parse error ", e);
                    }
                }
                // Unlike the labels, an empty message always stops the dialog here.
                if (TextUtils.isEmpty(message)) {
                    DialogUtil.showMessage(mWXSDKInstance.getContext(), DESCR + "没有填写");
                } else

                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mWXSDKInstance.getContext());
                    builder.setMessage(message);
                    DialogUtil.showConfirm(mWXSDKInstance.getContext(), "提示", message, okLabel, cancelLabel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                Map<String, String> response = new HashMap<>();
                                response.put("status", "1");
                                callback.invoke(response);
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (callback != null) {
                                        Map<String, String> response = new HashMap<>();
                                        response.put("status", "0");
                                        callback.invoke(response);
                                    }
                                }
                            }

                    );
                }
            } else {
                WXLogUtils.e("[WXModalUIModule] when call confirm mWXSDKInstance.getContext() must instanceof Activity");
            }
        }
    }
}
