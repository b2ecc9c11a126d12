package com.e0575.job.util;

import android.app.Activity;

import com.e0575.job.util.activity.ActivityStack;

public class ActivityUtil {

    /**
     * Called from BaseActivity.finish(): the finishing screen leaves ActivityStack at once, so
     * the screen under it counts as the top one (for pushes and unread counts) before the
     * finished one is destroyed.
     */
    public static void onFinish(Activity activity) {
        ActivityStack.getInstance().removeActivity(activity);
    }
}
