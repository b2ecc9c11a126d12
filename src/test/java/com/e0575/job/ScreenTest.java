package com.e0575.job;

import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.e0575.job.bean.Result;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.ResumeHelper;
import com.tencent.tinker.lib.tinker.Tinker;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.PushAgent;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: the app from its manifest (BaseTinkerApplication, Tinker, App) with
 * stubs/server in-process as its backend, and a way to wait for its answers on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected Backend backend;

    @Before
    public void startServer() throws Exception {
        backend = new Backend().start();
        AppConfig.baseUrl = backend.url();
        // ButterKnife ignores taps until the main looper has run once after the last one; a test
        // that ended on a tap would leave them ignored for the next.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopServer() throws Exception {
        backend.shutdown();
        // Tinker keeps itself in statics, which outlive each test's application.
        ReflectionHelpers.setStaticField(Tinker.class, "sInstance", null);
        ReflectionHelpers.setStaticField(Tinker.class, "sInstalled", false);
        // So does the push SDK, with the application it was first given.
        ReflectionHelpers.setStaticField(PushAgent.class, "singleton", null);
        ReflectionHelpers.setStaticField(MessageSharedPrefs.class, "c", null);
        // FileProvider keeps each authority's folders, which are this test's application's.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads); fails after 5 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.call());
    }

    /** Taps a view and lets the main looper run, as the next tap on a device would find it. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a phone through the server's own steps and signs in as that user, as LoginActivity does. */
    protected UserData register(String phone, String password) {
        UserData user = registerOnly(phone, password);
        ResumeHelper.saveUser(user, 0);
        return user;
    }

    /** Registers a phone through the server's own steps, signing nobody in. */
    protected UserData registerOnly(String phone, String password) {
        ApiClient api = ApiClient.getInstance();
        api.request(RequestParams.of("c", "user", "a", "register", "step", "sendYzm", "phone", phone)).blockingFirst();
        Result result = api.request(RequestParams.of("c", "user", "a", "register", "step", "insert", "phone", phone,
                "password", password, "yzm", backend.lastCode(phone))).blockingFirst();
        return JsonUtil.fromJson(result.data, UserData.class);
    }
}
