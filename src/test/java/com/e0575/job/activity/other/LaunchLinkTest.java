package com.e0575.job.activity.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.e0575.job.ScreenTest;
import com.e0575.job.activity.main.MainActivity;
import com.e0575.job.activity.webview.X5WebViewActivity;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.SpUtil;
import com.e0575.job.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A SCHEME:// link opens the app, which starts as usual and then opens the link's screen. */
public class LaunchLinkTest extends ScreenTest {

    @Test
    public void linkOpensItsScreenAfterTheStart() throws Exception {
        UserData user = register("13900000039", "secret39");
        user.setUserType(1);
        // Saving the user and site and setting "first" to false give the stored state under which
        // the start screen below goes on to MainActivity.
        ResumeHelper.saveUser(user, 0);
        ResumeHelper.saveSite("{\"id\":\"1\",\"name\":\"绍兴人才网\"}");
        SpUtil.putBoolean(RuntimeEnvironment.getApplication(), "first", false);
        // Uri.encode percent-encodes the target URL, so its own ':', '/', '?' and '=' travel as
        // one url parameter inside the outer link.
        String link = "e0575job://openWebPage?url=" + Uri.encode(backend.url() + "job.php?id=7");
        Intent opened = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager proves the manifest's intent filter matches a VIEW
        // intent in the BROWSABLE category for this scheme.
        assertEquals(StartActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0).activityInfo.name);

        StartActivity start = Robolectric.buildActivity(StartActivity.class, opened).setup().get();
        // the start screen fetches the settings and may show the launch ad for its seconds
        waitFor(() -> {
            // Each poll moves the paused main looper 500 ms forward in virtual time, so delayed
            // posts fire without real waiting. peek leaves the intent queued for the next line to
            // take.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(start).peekNextStartedActivity() != null;
        });
        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link, page.getStringExtra(X5WebViewActivity.EXTRA_URL));
        assertNull(UserManager.launchUri);
    }
}
