/*
 * Shows toasts with UserManager's application context, so UserManager.init must have run first;
 * show(message) uses LENGTH_SHORT.
 */
package com.e0575.job.util;

import android.widget.Toast;

public class ToastUtil {

    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void show(String message, int duration) {
        Toast.makeText(UserManager.getAppContext(), message, duration).show();
    }
}
