// Stand-in for the Weex SDK (com.taobao.weex.utils.WXLogUtils), which no package registry serves:
// writes to the Android log.
package com.taobao.weex.utils;

import android.util.Log;

public class WXLogUtils {
    private static final String TAG = "weex";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
