package com.e0575.job.activity.other;

import android.os.Looper;

import com.e0575.job.fragment.start.StartFragment;
import com.e0575.job.util.AppConfig;
import com.tencent.tinker.lib.tinker.Tinker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1/J2: the app starts from its manifest, fetches its configuration and shows the guide on a first run. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppConfig.baseUrl = backend.url();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
        ReflectionHelpers.setStaticField(Tinker.class, "sInstance", null);
        ReflectionHelpers.setStaticField(Tinker.class, "sInstalled", false);
    }

    @Test
    public void firstRunShowsTheGuide() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (int i = 0; i < 50 && !(activity.getCurrentFragment() instanceof StartFragment); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.getCurrentFragment() instanceof StartFragment);
    }
}
