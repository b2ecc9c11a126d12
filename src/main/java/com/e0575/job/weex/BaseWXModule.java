/*
 * Base class for the app's Weex modules. Each event overload wraps its one to three strings in a
 * WeexBean and posts it through EventBusUtil, so subclasses can raise app-wide events.
 */
package com.e0575.job.weex;

import com.e0575.job.bean.weex.WeexBean;
import com.e0575.job.util.EventBusUtil;
import com.taobao.weex.common.WXModule;

public class BaseWXModule extends WXModule {
    public void event(String type) {
        EventBusUtil.post(new WeexBean(type));
    }

    public void event(String type, String data) {
        EventBusUtil.post(new WeexBean(type, data));
    }

    public void event(String type, String data, String done) {
        EventBusUtil.post(new WeexBean(type, data, done));
    }
}
