/*
 * Weex module that gives pages the stored auth key, user id and user name through synchronous
 * calls off the UI thread. Its logout runs on the UI thread through RouteUtil, and only when a
 * context exists.
 */
package com.e0575.job.weex.module;

import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.RouteUtil;
import com.e0575.job.util.UserManager;
import com.e0575.job.weex.BaseWXModule;
import com.taobao.weex.annotation.JSMethod;

public class UserModule extends BaseWXModule {
    @JSMethod(uiThread = false)
    public String getKey() {
        return ResumeHelper.getAuthKey();
    }

    @JSMethod(uiThread = false)
    public String getId() {
        return UserManager.getUserData().getUserId();
    }

    @JSMethod(uiThread = false)
    public String getName() {
        return UserManager.getUserData().getUserName();
    }

    @JSMethod(uiThread = true)
    public void logout() {
        if (mWXSDKInstance.getContext() != null) {
            RouteUtil.logout(mWXSDKInstance.getContext());
        }
    }
}
