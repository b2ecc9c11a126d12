/*
 * Runs MainActivity under Robolectric with a plain Application against a local Backend stub that
 * is started fresh for each test. setUp signs up a phone number in two requests, sending a code
 * and then inserting with the code the stub recorded. It then saves the user as type 2, so every
 * test starts signed in, and tearDown shuts the stub down. Tests read tabs, the web view, toasts
 * and dialogs through recursive view walks. waitFor pumps the main looper until server answers
 * arriving on other threads have reached the views.
 */
package com.e0575.job.activity.main;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.e0575.job.BuildConfig;
import com.e0575.job.R;
import com.e0575.job.activity.chat.ChatNewMessageActivity;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.fragment.dialog.UpdataDialog;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.AppDataManager;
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
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen of a signed-in user against stubs/server: tabs by user type, the web tab, the
 * unread badges, the double back to leave, a tapped push, the notices and the interested-in-me
 * list of the message tab, the offered update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainScreenTest {

    /**
     * Every test registers the same number, which works because each test gets a new backend.
     */
    private static final String PHONE = "13800000009";
    private Backend backend;
    private UserData user;

    @Before
    public void setUp() throws Exception {
        // UserManager gets the application context before anything is saved.
        UserManager.init(RuntimeEnvironment.getApplication());
        backend = new Backend().start();
        // baseUrl must point at the stub before fetchGlobal and every later request.
        AppConfig.baseUrl = backend.url();
        AppConfig.fetchGlobal().blockingFirst();
        ApiClient.getInstance().request("user", "register", RequestParams.of("step", "sendYzm", "phone", PHONE)).blockingFirst();
        // lastCode reads the code the stub issued in the sendYzm step, so the insert request has
        // to come second.
        user = JsonUtil.fromJson(ApiClient.getInstance().request("user", "register", RequestParams.of("step", "insert",
                "phone", PHONE, "password", "secret1", "yzm", backend.lastCode(PHONE))).blockingFirst().data, UserData.class);
        // Type 2 gives the four-tab layout; the first test later saves type 1 for the three-tab
        // one.
        user.setUserType(2);
        ResumeHelper.saveUser(user, 0);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void tabsFollowTheUserTypeAndMessagesShowTheUnreadCount() {
        backend.notices.addNotice(user.getUserId(), notice("面试邀请", "3"));
        backend.notices.addNotice(user.getUserId(), notice("新职位", "2"));
        MainActivity seeker = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("[职位, 公司, 消息, 我的]", tabTitles(seeker).toString());
        // The badge is expected to read "2" for the two notices; waitFor is needed because the
        // count comes from the server asynchronously.
        waitFor(() -> texts(seeker.mBottomBar.getTab(2)).contains("2"));
        // The first tab is a web page of the jobs list.
        assertEquals(AppConfig.getJobPageUrl(), shadowOf(webView(seeker.getWindow().getDecorView())).getLastLoadedUrl());

        // The type is saved before a new MainActivity is built, and that activity is expected to
        // show the three-tab layout.
        user.setUserType(1);
        UserManager.saveUserData(user);
        MainActivity recruiter = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("[牛人, 消息, 我的]", tabTitles(recruiter).toString());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the toast and leaves the activity running.
        activity.onBackPressed();
        assertEquals("再按一次 退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Leaving with the second press also signs the user out.
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void aTappedChatPushOpensTheMessageTab() {
        // The push's data is a JSON string nested inside the payload, not a nested object.
        String push = new JSONObject().fluentPut("type", "privateChatSay").fluentPut("descr", "")
                .fluentPut("data", new JSONObject().fluentPut("fromUserId", "1001").fluentPut("contentType", "text")
                        .toJSONString()).toJSONString();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("PUSH_MSG_DATA", push))
                .setup().get();
        // Idling lets the activity handle the push, after which tab 2 is the current one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.mBottomBar.getCurrentItemPosition());
    }

    @Test
    public void noticesOpenFromTheMessageTabAndFilterByType() {
        backend.notices.addNotice(user.getUserId(), notice("面试邀请", "3"));
        backend.notices.addNotice(user.getUserId(), notice("新职位", "2"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mBottomBar.getTab(2).performClick();
        main.findViewById(R.id.fl_new).performClick();
        // The notices screen is built from the intent MainActivity started when fl_new was
        // clicked.
        ChatNewMessageActivity notices = Robolectric.buildActivity(ChatNewMessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(notices.findViewById(R.id.recyclerView)).containsAll(listOf("面试邀请", "新职位")));

        notices.findViewById(R.id.title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing "职位推荐" is expected to keep the type "2" notice and drop the type "3" one.
        View sheet = notices.getSupportFragmentManager().findFragmentByTag("BottomListDialog").getView();
        find(sheet, "职位推荐").performClick();
        waitFor(() -> !texts(notices.findViewById(R.id.recyclerView)).contains("面试邀请"));
        assertTrue(texts(notices.findViewById(R.id.recyclerView)).contains("新职位"));
        assertEquals("职位推荐", ((TextView) notices.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theMessageTabListsRecruitersInterestedInTheSeeker() {
        backend.notices.addCollect(user.getUserId(), new JSONObject().fluentPut("hrName", "王经理")
                .fluentPut("companyName", "绍兴某某科技"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mBottomBar.getTab(2).performClick();
        waitFor(() -> texts(main.getWindow().getDecorView()).containsAll(listOf("王经理", "绍兴某某科技")));
    }

    @Test
    public void aNewerVersionInTheConfigurationIsOfferedAndTheSameIsNot() {
        // needUpdate is run to completion first, so the app data holding the newest version is
        // loaded before the activity starts.
        AppDataManager.needUpdate().blockingFirst();
        MainActivity offered = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(offered.getSupportFragmentManager().findFragmentByTag(UpdataDialog.TAG) instanceof UpdataDialog);

        // Setting the newest internal number equal to the app's own version code means nothing is
        // newer, so no dialog is shown.
        AppDataManager.getAppData().newestVersion.android.internalNum = BuildConfig.VERSION_CODE;
        MainActivity current = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(current.getSupportFragmentManager().findFragmentByTag(UpdataDialog.TAG));
    }

    private static JSONObject notice(String title, String type) {
        // The time field is fixed and no assertion reads it.
        return new JSONObject().fluentPut("title", title).fluentPut("type", type).fluentPut("time", 1700000000);
    }

    private static List<String> tabTitles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.mBottomBar.getTabCount(); i++) {
            // The first visible text of each tab is taken as its title.
            titles.add(texts(activity.mBottomBar.getTab(i)).get(0));
        }
        return titles;
    }

    private static List<String> listOf(String... items) {
        List<String> list = new ArrayList<>();
        for (String item : items) {
            list.add(item);
        }
        return list;
    }

    /** The texts of the visible TextViews under the view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view and everything under it are skipped, so hidden badges or texts never
        // count.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The instanceof test in the loop condition makes the loop skip any view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // Unlike texts, this search ignores visibility and returns the first match depth-first, or
        // null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main thread until the server's answers have made the condition true. */
    private static void waitFor(Callable<Boolean> condition) {
        // The deadline is 10 seconds; each pass idles the main looper, then sleeps 20 ms so
        // network threads can answer.
        long until = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < until);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Any exception from the condition or the sleep fails the test; the timeout assertion
            // is an Error, not an Exception, so it passes through unwrapped.
            throw new AssertionError(e);
        }
    }
}
