package com.e0575.job.util;

import android.graphics.Color;

import com.e0575.job.R;

/**
 * The app's theme colour (res/values/colors.xml colorPrimary).
 */
public class ThemeUtils {

    /**
     * The colour resource of the theme colour.
     */
    public static int getThemeColor() {
        return R.color.colorPrimary;
    }

    /**
     * The background resource of the status bar strip on the main screen.
     */
    public static int getStatusBarBackground() {
        return R.color.colorPrimary;
    }

    /**
     * The colour resources of the pull-to-refresh spinner.
     */
    public static int[] getRefreshColors() {
        return new int[]{R.color.colorPrimary};
    }

    /**
     * color with its alpha set to alpha (0..1).
     */
    public static int withAlpha(float alpha, int color) {
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }
}
