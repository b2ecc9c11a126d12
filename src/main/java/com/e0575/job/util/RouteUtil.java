package com.e0575.job.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.e0575.job.activity.user.LoginActivity;
import com.e0575.job.activity.webview.X5WebViewActivity;
import com.e0575.job.util.activity.ActivityStack;

/**
 * Turns the links the server and pages hand out into the app's screens: http and https pages
 * and SCHEME://openWebPage?url=<encoded page> links open in the in-app browser (which reads the
 * page from the link itself); anything else opens nothing.
 */
public class RouteUtil {

    /**
     * The intent for the link, or null when no screen takes it.
     */
    public static Intent getIntent(Context context, String url) {
        if (TextUtils.isEmpty(url))
            return null;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
            return X5WebViewActivity.createIntent(context, url);
        if (AppConfig.SCHEME.equalsIgnoreCase(scheme) && "openWebPage".equals(uri.getHost())
                && !TextUtils.isEmpty(uri.getQueryParameter("url")))
            return X5WebViewActivity.createIntent(context, url);
        return null;
    }

    /**
     * Opens the link's screen, if there is one.
     */
    public static void route(Context context, String url) {
        Intent intent = getIntent(context, url);
        if (intent != null)
            context.startActivity(intent);
    }

    /**
     * Forgets the signed-in user, closes every screen and opens the login screen.
     */
    public static void logout(Context context) {
        ResumeHelper.logout();
        ActivityStack.getInstance().finishAll();
        Intent intent = LoginActivity.newIntent(context.getApplicationContext());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.getApplicationContext().startActivity(intent);
    }
}
