/*
 * Weex module whose performClick only writes a debug log line.
 */
package com.e0575.job.weex.module;

import com.e0575.job.util.LogUtil;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;

public class RenderModule extends WXModule {
    @WXModuleAnno
    public void performClick() {
        LogUtil.debug("Render");
    }
}
