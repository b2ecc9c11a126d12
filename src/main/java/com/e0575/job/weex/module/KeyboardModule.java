/*
 * Weex module whose close method hides the soft keyboard, but only when the page is hosted in a
 * WXPageActivity; any other context leaves the keyboard as it is.
 */
package com.e0575.job.weex.module;

import com.e0575.job.activity.other.WXPageActivity;
import com.e0575.job.util.KeyboardUtils;
import com.e0575.job.weex.BaseWXModule;
import com.taobao.weex.annotation.JSMethod;

public class KeyboardModule extends BaseWXModule {
    @JSMethod(uiThread = true)
    public void close() {
        if (mWXSDKInstance.getContext() != null && mWXSDKInstance.getContext() instanceof WXPageActivity) {
            WXPageActivity activity = (WXPageActivity) mWXSDKInstance.getContext();
            KeyboardUtils.hideKeyboard(activity);
        }
    }
}
