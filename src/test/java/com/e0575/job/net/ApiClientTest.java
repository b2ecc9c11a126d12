/*
 * Starts the stub backend for each test and points AppConfig at it. Requests then go through send,
 * which applies the app's schedulers, passes each Result to a ResultObserver in doOnNext and ends
 * in an EmptyObserver. The ResultObserver records successes in handled and, after its parent
 * handler, refusals in refused. The EmptyObserver records the error and completion. send pumps the
 * main looper until completion or ten seconds, so each test reads the lists only after its request
 * has ended.
 */
package com.e0575.job.net;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.e0575.job.bean.Result;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Requests through ApiClient, ResultObserver and EmptyObserver against stubs/server, the way the
 * account screens chain them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {

    /**
     * One phone number shared by the send-code, register and login steps of the first test.
     */
    private static final String PHONE = "13800000001";
    private Backend backend;
    private Activity activity;
    /** What reached ResultObserver's handler and hook, and whether EmptyObserver saw the end. */
    private final List<Result> handled = new ArrayList<>();
    private final List<Result> refused = new ArrayList<>();
    private boolean ended;
    private Throwable error;

    @Before
    public void setUp() throws Exception {
        UserManager.init(RuntimeEnvironment.getApplication());
        backend = new Backend().start();
        com.e0575.job.util.AppConfig.baseUrl = backend.url();
        // This activity is handed to every ResultObserver; the expired-login test reads the login
        // screen's start intent from it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void registrationNeedsTheSentCodeAndLoginChecksThePassword() {
        // Step "sendYzm" asks the backend to issue a code for PHONE; the answer carries 60 in
        // surplusShowLeftTime.
        send(ApiClient.getInstance().request("user", "register", RequestParams.of("step", "sendYzm", "phone", PHONE)));
        assertEquals(1, handled.size());
        assertEquals(60, JsonUtil.getInt(handled.get(0).data, "surplusShowLeftTime"));

        // Picks whichever of "0000" and "1111" differs from the code the backend issued, so this
        // attempt is wrong for any issued code.
        String wrong = backend.lastCode(PHONE).equals("0000") ? "1111" : "0000";
        // This overload takes c and a as entries of the parameters instead of as the two leading
        // arguments.
        send(ApiClient.getInstance().request(RequestParams.of("c", "user", "a", "register", "step", "insert",
                "phone", PHONE, "password", "secret1", "yzm", wrong)));
        assertEquals(1, refused.size());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        send(ApiClient.getInstance().request(RequestParams.of("c", "user", "a", "register", "step", "insert",
                "phone", PHONE, "password", "secret1", "yzm", backend.lastCode(PHONE))));
        assertEquals(2, handled.size());
        UserData user = JsonUtil.fromJson(handled.get(1).data, UserData.class);
        // The registration returns a non-empty login key, and the later successful login must
        // return that same key.
        assertFalse(user.getUserLoginKey().isEmpty());

        send(ApiClient.getInstance().request("user", "login", RequestParams.of("userAccount", PHONE, "userPassword", "secret2")));
        assertEquals(2, refused.size());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        send(ApiClient.getInstance().request("user", "login", RequestParams.of("userAccount", PHONE, "userPassword", "secret1")));
        assertEquals(3, handled.size());
        assertEquals(user.getUserLoginKey(), JsonUtil.fromJson(handled.get(2).data, UserData.class).getUserLoginKey());
        // ended is reset by each send, so this only shows that the last login request completed.
        assertTrue(ended);
    }

    @Test
    public void anExpiredLoginSignsTheUserOutAndOpensTheLoginScreen() {
        // A saved user whose login key the backend rejects makes the next request fail with the
        // login-required message.
        UserData stale = new UserData();
        stale.setUserLoginKey("expired");
        ResumeHelper.saveUser(stale, 0);
        send(ApiClient.getInstance().request("privatechat", "quickreplylist"));
        assertEquals(1, refused.size());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.isLoggedIn());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.e0575.job.activity.user.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void aBrokenConnectionEndsTheRequestWithoutAResult() throws Exception {
        // Shutting the backend down first makes the request fail at the connection, so neither
        // ResultObserver callback receives a Result.
        backend.shutdown();
        send(ApiClient.getInstance().request("site", "list"));
        assertNotNull(error);
        assertTrue(ended);
        assertTrue(handled.isEmpty() && refused.isEmpty());
    }

    /** Runs a request as the screens do and waits for its end on the main thread. */
    private void send(Observable<Result> request) {
        // Reset on every call so the completion of an earlier request cannot end this wait.
        ended = false;
        request.compose(RxSchedulers.<Result>applySchedulers())
                .doOnNext(new ResultObserver<Result>(activity) {
                    @Override
                    public void handleResult(Result result) {
                        handled.add(result);
                    }

                    @Override
                    public void onError(Object o) throws Exception {
                        // The parent handler runs before the refusal is recorded; o is cast to
                        // Result, the type this stream carries.
                        super.onError(o);
                        refused.add((Result) o);
                    }
                })
                .subscribe(new EmptyObserver<Result>() {
                    @Override
                    public void onError(Throwable e) {
                        error = e;
                        // Only onComplete sets ended, yet the broken-connection test expects ended
                        // after an error, so it relies on the parent onError going on to
                        // onComplete.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        ended = true;
                    }
                });
        // Idles the main looper and yields for up to 10000 ms so callbacks posted there can run;
        // the assertion then fails the test if the request never ended.
        long until = System.currentTimeMillis() + 10000;
        while (!ended && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("request did not end", ended);
    }
}
