package com.e0575.job.app;

import com.e0575.job.util.UserManager;
import com.tencent.tinker.lib.tinker.Tinker;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The application from the manifest: BaseTinkerApplication hands over to App through Tinker.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @After
    public void resetTinker() {
        // Tinker keeps itself in statics, which outlive this test's application.
        ReflectionHelpers.setStaticField(Tinker.class, "sInstance", null);
        ReflectionHelpers.setStaticField(Tinker.class, "sInstalled", false);
        // So does the push SDK, with the application it was first given.
        ReflectionHelpers.setStaticField(PushAgent.class, "singleton", null);
        ReflectionHelpers.setStaticField(MessageSharedPrefs.class, "c", null);
    }

    @Test
    public void theManifestApplicationRunsAppThroughTinker() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseTinkerApplication);
        assertTrue(Tinker.isTinkerInstalled());
        assertSame(RuntimeEnvironment.getApplication(), UserManager.getAppContext());
    }
}
