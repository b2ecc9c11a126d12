package com.e0575.job.fragment.other;

import android.content.Intent;
import android.webkit.WebView;

import com.e0575.job.ScreenTest;
import com.e0575.job.activity.main.MainActivity;
import com.e0575.job.activity.webview.X5WebViewActivity;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.util.AppConfig2;
import com.e0575.job.util.ResumeHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J20: the job seeker's first tab is the jobs page of the settings, loaded with the user's
 * identity; its links to jobs open the in-app browser.
 */
public class WebviewFragmentTest extends ScreenTest {

    @Test
    public void jobsTabCarriesTheUserAndOpensLinksInTheBrowser() throws Exception {
        AppConfig2.fetchGlobal().blockingFirst();
        UserData user = register("13900000020", "secret20");
        user.setUserType(2);
        ResumeHelper.saveUser(user, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WebviewFragment));
        WebviewFragment tab = (WebviewFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WebviewFragment).findFirst().get();
        WebView web = (WebView) tab.mWvMain.getView();
        assertEquals(AppConfig2.getJobPageUrl(), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith("user:" + user.getUserLoginKey()));

        String job = "e0575job://openWebPage?url=" + java.net.URLEncoder.encode(backend.url() + "job.php?id=7", "utf-8");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, job);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(job, opened.getStringExtra(X5WebViewActivity.EXTRA_URL));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, backend.url() + "company.php?id=3&target=blank");
        assertEquals(backend.url() + "company.php?id=3&", shadowOf(activity).getNextStartedActivity().getStringExtra(X5WebViewActivity.EXTRA_URL));
    }
}
