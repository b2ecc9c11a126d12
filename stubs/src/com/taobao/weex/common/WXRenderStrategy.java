// Stand-in for the Weex SDK (com.taobao.weex.common.WXRenderStrategy), which no package registry serves.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC
}
