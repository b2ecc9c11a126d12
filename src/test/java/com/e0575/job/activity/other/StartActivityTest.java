package com.e0575.job.activity.other;

import com.e0575.job.ScreenTest;
import com.e0575.job.fragment.start.StartFragment;
import com.e0575.job.util.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The app starts from its manifest, fetches its configuration and shows the guide on a first run. */
public class StartActivityTest extends ScreenTest {

    @Test
    public void firstRunShowsTheGuide() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> activity.getCurrentFragment() instanceof StartFragment);
    }

    @Test
    public void aConfigurationFetchThatFailsIsTriedAgain() throws Exception {
        // Offline: the configuration is fetched three times in all, then the screen waits.
        AppConfig.baseUrl = "http://127.0.0.1:1/";
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> ShadowLog.getLogsForTag("job").stream().filter(log -> "getGlobal".equals(log.msg)).count() == 3);
    }
}
