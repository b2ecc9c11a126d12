/*
 * Registers a phone user on a local Backend through ApiClient and saves that user with
 * ResumeHelper. It then posts two résumé steps and logs in again to check that the login data
 * carries the stored résumé. Registration takes two calls, sendYzm then insert, and insert passes
 * the value backend.lastCode returns for the phone as yzm. Basic info must come before education:
 * eduadd sent before mainadd gets a message instead of success. UserManager.init and
 * AppConfig.baseUrl must be set before the first request, and tearDown stops the Backend the test
 * started.
 */
package com.e0575.job.net;

import android.app.Application;

import com.e0575.job.bean.Result;
import com.e0575.job.bean.user.Resume;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The résumé wizard's steps are kept with the signed-in user, so that a later log-in returns the
 * parts LoginActivity and StartActivity route by.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResumeStepsTest {

    /**
     * One number serves as the register phone, the lastCode key and the login account, so every
     * call acts on the same user.
     */
    private static final String PHONE = "13800000002";
    private Backend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void stepsSavedComeBackWithTheNextLogin() throws Exception {
        // The order matters: UserManager gets the application context, and AppConfig.baseUrl
        // points at the started Backend before the first send.
        UserManager.init(RuntimeEnvironment.getApplication());
        backend = new Backend().start();
        AppConfig.baseUrl = backend.url();
        send("user", "register", "step", "sendYzm", "phone", PHONE);
        // The insert reply's data is parsed into UserData and passed to ResumeHelper.saveUser with
        // 1, before any resume request is made.
        ResumeHelper.saveUser(JsonUtil.fromJson(send("user", "register", "step", "insert", "phone", PHONE,
                "password", "secret1", "yzm", backend.lastCode(PHONE)).data, UserData.class), 1);

        String[] education = {"school", "绍兴文理学院", "degree", "5", "professional", "软件工程",
                "startDate", "2012-9", "endDate", "2016-6"};
        // This request goes through ApiClient rather than send, because send would fail on a
        // non-success status; only the message is checked here.
        assertEquals("请先填写基本信息", ApiClient.getInstance().request("resume", "eduadd", RequestParams.of(education))
                .blockingFirst().message);
        assertEquals("success", send("resume", "mainadd", "userRealName", "李明", "userSex", "1",
                "userHeadPortraitUrl", backend.url() + "files/avatar1.png", "birthDate", "1994-5",
                "workStartDate", "2016-7").status);
        // The same education fields now succeed, because mainadd has stored the basic info.
        assertEquals("success", ApiClient.getInstance().request("resume", "eduadd", RequestParams.of(education))
                .blockingFirst().status);

        // A fresh login returns the résumé as saved: userType 2, the mainadd real name as
        // userName, one education entry, and null work entries since no work step was sent.
        UserData user = JsonUtil.fromJson(send("user", "login", "userAccount", PHONE, "userPassword", "secret1").data,
                UserData.class);
        assertEquals(2, user.getUserType());
        assertEquals("李明", user.getUserName());
        Resume resume = user.getResume();
        assertEquals("1994-5", resume.getBirthDate());
        assertEquals(1, resume.getEduInfos().size());
        assertEquals("绍兴文理学院", resume.getEduInfos().get(0).getSchool());
        assertNull(resume.getWorkInfos());
    }

    /**
     * Sends controller c and action a with params read as alternating keys and values, and blocks
     * for the first Result. It fails with the server message unless the status is success, and
     * returns the Result so callers can read its data.
     */
    private static Result send(String c, String a, String... params) {
        Result result = ApiClient.getInstance().request(c, a, RequestParams.of(params)).blockingFirst();
        assertEquals(result.message, "success", result.status);
        return result;
    }
}
