// Stand-in for the Weex SDK (com.taobao.weex.common.WXModule), which no package registry serves: the
// base of the modules a page calls; the engine sets the instance the module serves.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
