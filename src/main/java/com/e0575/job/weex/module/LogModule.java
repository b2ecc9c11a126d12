/*
 * Weex module that passes a page's log text to LogUtil.log on the UI thread.
 */
package com.e0575.job.weex.module;

import com.e0575.job.util.LogUtil;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;

public class LogModule extends WXModule {
    @WXModuleAnno(runOnUIThread = true)
    public void log(String title) {
        LogUtil.log(title);
    }
}
