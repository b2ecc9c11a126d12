/*
 * Calls RouteUtil.getIntent on the application context with a plain https link, a SCHEME
 * openWebPage link carrying a url parameter, and several links it must refuse. Both accepted kinds
 * yield an X5WebViewActivity intent whose EXTRA_URL is the link exactly as passed, so the wrapped
 * link is not unwrapped here. openWebPage without url, other SCHEME hosts, tel links and the empty
 * string all give null.
 */
package com.e0575.job.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.e0575.job.activity.webview.X5WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Links from the server (ads, chat cards, help and rule pages) and from pages open the app's
 * screens: web pages and SCHEME://openWebPage links the in-app browser; other links nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteUtilTest {

    @Test
    public void linksOpenTheInAppBrowserOrNothing() {
        Context context = RuntimeEnvironment.getApplication();
        Intent page = RouteUtil.getIntent(context, "https://jobs.example/job.php?id=7");
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://jobs.example/job.php?id=7", page.getStringExtra(X5WebViewActivity.EXTRA_URL));

        String link = AppConfig.SCHEME + "://openWebPage?url=https%3A%2F%2Fjobs.example%2Fjob.php%3Fid%3D7";
        Intent wrapped = RouteUtil.getIntent(context, link);
        assertEquals(X5WebViewActivity.class.getName(), wrapped.getComponent().getClassName());
        assertEquals(link, wrapped.getStringExtra(X5WebViewActivity.EXTRA_URL));

        // openWebPage needs its url parameter; without it no intent is made.
        assertNull(RouteUtil.getIntent(context, AppConfig.SCHEME + "://openWebPage"));
        assertNull(RouteUtil.getIntent(context, AppConfig.SCHEME + "://somethingElse?url=x"));
        assertNull(RouteUtil.getIntent(context, "tel:0575123456"));
        assertNull(RouteUtil.getIntent(context, ""));
    }
}
