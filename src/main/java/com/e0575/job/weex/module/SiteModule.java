/*
 * Weex module that returns ResumeHelper's site id to a page synchronously, off the UI thread.
 */
package com.e0575.job.weex.module;

import com.e0575.job.util.ResumeHelper;
import com.e0575.job.weex.BaseWXModule;
import com.taobao.weex.annotation.JSMethod;

public class SiteModule extends BaseWXModule {
    @JSMethod(uiThread = false)
    public String getId() {
        return ResumeHelper.getSiteId();
    }
}
