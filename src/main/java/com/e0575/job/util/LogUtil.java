/*
 * Writes the app's messages to logcat under the tag job, at info or debug level, and lifecycle
 * messages at verbose level under job-lifecycle.
 */
package com.e0575.job.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "job";

    public static void log(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logLifecycle(String msg) {
        Log.v(TAG + "-lifecycle", String.valueOf(msg));
    }
}
