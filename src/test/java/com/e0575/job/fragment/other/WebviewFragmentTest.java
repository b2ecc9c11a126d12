/*
 * Registers users against the ScreenTest backend, saves one as user type 2 and starts
 * MainActivity, whose WebviewFragment tab is found by polling the fragment manager. The first test
 * checks the loaded URL and the user agent, then hands links straight to the WebView's client to
 * see which activity each one starts. The second test has a recruiter register a company and add a
 * job. It then fetches the tab's URL over HTTP with the tab's own user agent and checks that the
 * page lists that job.
 */
package com.e0575.job.fragment.other;

import android.content.Intent;
import android.webkit.WebView;

import com.e0575.job.ScreenTest;
import com.e0575.job.activity.main.MainActivity;
import com.e0575.job.activity.webview.X5WebViewActivity;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ResumeHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The job seeker's first tab is the jobs page of the settings, loaded with the user's
 * identity; its links to jobs open the in-app browser; the page lists the jobs recruiters published.
 */
public class WebviewFragmentTest extends ScreenTest {

    @Test
    public void jobsTabCarriesTheUserAndOpensLinksInTheBrowser() throws Exception {
        AppConfig.fetchGlobal().blockingFirst();
        UserData user = register("13900000020", "secret20");
        // The type is set to 2 before the user is saved, so MainActivity is built for a job
        // seeker.
        user.setUserType(2);
        ResumeHelper.saveUser(user, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = jobsTab(activity);
        assertEquals(AppConfig.getJobPageUrl(), shadowOf(web).getLastLoadedUrl());
        // The user agent ends in "user:" plus the login key, which is how the page is tied to this
        // user.
        assertTrue(web.getSettings().getUserAgentString().endsWith("user:" + user.getUserLoginKey()));

        // The target is URL-encoded into the scheme link's url parameter. The browser activity
        // receives the whole scheme link unchanged as its extra.
        String job = "e0575job://openWebPage?url=" + java.net.URLEncoder.encode(backend.url() + "job.php?id=7", "utf-8");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, job);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(job, opened.getStringExtra(X5WebViewActivity.EXTRA_URL));
        // For a backend link with target=blank, the browser gets the URL with "target=blank" cut
        // off but the "&" before it kept.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, backend.url() + "company.php?id=3&target=blank");
        assertEquals(backend.url() + "company.php?id=3&", shadowOf(activity).getNextStartedActivity().getStringExtra(X5WebViewActivity.EXTRA_URL));
        // A link out of the safe domains loads without the user's identity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page.html");
        assertTrue(!web.getSettings().getUserAgentString().contains("user:"));
    }

    @Test
    public void jobsTabListsAJobARecruiterPublished() throws Exception {
        AppConfig.fetchGlobal().blockingFirst();
        register("13900000021", "secret21");
        // The hr registration comes before the job add, giving the job the company name that later
        // shows in the listing.
        ApiClient.getInstance().request("hr", "register", RequestParams.of("userRealName", "赵敏", "workPosition", "人事",
                "companyFullName", "绍兴上虞新材料有限公司")).blockingFirst();
        assertEquals("success", ApiClient.getInstance().request("job", "add", RequestParams.of("workPostion", "Java开发",
                "industry", "1", "workExperience", "3", "degree", "5", "wageRange", "3", "content", "负责后台服务开发",
                "city", "3301", "address", "上虞区人民路1号")).blockingFirst().status);
        // A separate account views the page as the job seeker, not the recruiter who published the
        // job.
        UserData seeker = register("13900000022", "secret22");
        seeker.setUserType(2);
        ResumeHelper.saveUser(seeker, 0);

        WebView web = jobsTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Fetched outside the WebView but with its user agent, so the server sees the same
        // identity the tab sends.
        String page = new OkHttpClient().newCall(new Request.Builder().url(shadowOf(web).getLastLoadedUrl())
                .header("User-Agent", web.getSettings().getUserAgentString()).build()).execute().body().string();
        assertTrue(page, page.contains("<title>职位</title>"));
        // Wage range "3" appears as "5000-8000", city "3301" as "杭州市", and the job's id is 1,
        // being the only job added.
        assertTrue(page, page.contains("a=job&amp;id=1&amp;target=blank\">Java开发</a> 5000-8000 · 杭州市 上虞区人民路1号 · 绍兴上虞新材料有限公司"));
    }

    /**
     * Polls until the fragment manager holds a WebviewFragment, takes the first one, and returns
     * the platform WebView behind its mWvMain field.
     */
    private static WebView jobsTab(MainActivity activity) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WebviewFragment));
        WebviewFragment tab = (WebviewFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WebviewFragment).findFirst().get();
        return (WebView) tab.mWvMain.getView();
    }
}
