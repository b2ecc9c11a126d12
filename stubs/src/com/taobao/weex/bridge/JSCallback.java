// Stand-in for the Weex SDK (com.taobao.weex.bridge.JSCallback), which no package registry serves:
// the page's callback a module answers through.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
