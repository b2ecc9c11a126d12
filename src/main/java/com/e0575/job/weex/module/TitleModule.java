/*
 * Weex module whose setTitle sets no title; it only shows the given string as a toast.
 */
package com.e0575.job.weex.module;

import com.e0575.job.util.ToastUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

public class TitleModule extends WXModule {
    @JSMethod(uiThread = true)
    public void setTitle(String jsonOptions) {
        ToastUtil.show(jsonOptions);
    }
}
