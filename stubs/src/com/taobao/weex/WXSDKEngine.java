// Stand-in for the Weex SDK (com.taobao.weex.WXSDKEngine), which no package registry serves: a
// plain stand-in that lets the code run. It keeps the registered module classes; there is no
// JavaScript engine to call them.
package com.taobao.weex;

import com.taobao.weex.common.WXModule;

import java.util.LinkedHashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> modules = new LinkedHashMap<>();

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        modules.put(moduleName, moduleClass);
        return true;
    }
}
