package com.e0575.job.activity.other;

import com.e0575.job.ScreenTest;
import com.e0575.job.fragment.start.StartFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J1/J2: the app starts from its manifest, fetches its configuration and shows the guide on a first run. */
public class StartActivityTest extends ScreenTest {

    @Test
    public void firstRunShowsTheGuide() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> activity.getCurrentFragment() instanceof StartFragment);
    }
}
