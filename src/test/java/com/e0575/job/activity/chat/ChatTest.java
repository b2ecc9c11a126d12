package com.e0575.job.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.e0575.job.ScreenTest;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.AppDataManager;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.chat.ChatMessageHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Screens with two registered users: "me", signed in and connected through the app's
 * ChatMessageHelper, and a partner, the recruiter 王经理, on a plain WebSocket speaking the IM
 * frames.
 */
public abstract class ChatTest extends ScreenTest {

    protected UserData me;
    protected UserData partner;
    private WebSocket partnerSocket;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /** The frames the partner received: the data with its type. */
    protected final BlockingQueue<JSONObject> partnerFrames = new LinkedBlockingQueue<>();

    @Before
    public void signIn() throws Exception {
        // Screens other tests left open are still on EventBus: this test starts with a fresh one.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        AppDataManager.needUpdate().blockingFirst();
        AppConfig.fetchGlobal().blockingFirst();
        partner = register("13800000002", "secret1");
        // The partner is a recruiter with a name.
        ApiClient.getInstance().request("hr", "register", RequestParams.of("userRealName", "王经理", "workPosition", "人事",
                "companyFullName", "绍兴某某科技")).blockingFirst();
        me = register("13800000001", "secret1");
        partnerSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(AppConfig.getGlobalApi().getWsDefaultUrl())
                .build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                partnerFrames.add(JSON.parseObject(JSON.parseObject(text).getString("data"))
                        .fluentPut("type", JSON.parseObject(text).getString("type")));
            }
        });
        partnerSocket.send(frame("login", new JSONObject()));
        ChatMessageHelper.start();
    }

    @After
    public void closeScreens() {
        partnerSocket.cancel();
        // Screens left open would stay on EventBus and in ActivityStack for the next test.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /** Starts the screen with this intent (null: the plain one); it is closed after the test. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Signs "me" in as the given user type (1 recruiter, 2 job seeker). */
    protected void as(int userType) {
        me.setUserType(userType);
        ResumeHelper.saveUser(me, 0);
    }

    /** The partner says something to me; returns the server's answer to the partner (its echo, or a refusal). */
    protected JSONObject partnerSays(String text) throws Exception {
        return says(partner, text);
    }

    /** Another user says something to me through the partner's connection; returns the server's answer. */
    protected JSONObject says(UserData from, String text) throws Exception {
        String customId = "p" + System.nanoTime();
        partnerSocket.send(frame("privateChatSay", new JSONObject().fluentPut("toUserId", me.getUserId())
                .fluentPut("customId", customId).fluentPut("contentType", "text").fluentPut("userLoginKey", from.getUserLoginKey())
                .fluentPut("contentDetail", new JSONObject().fluentPut("text", text))));
        JSONObject echo;
        do {
            echo = partnerFrames.poll(5, TimeUnit.SECONDS);
        } while (!customId.equals(echo.getString("customId")));
        return echo;
    }

    /** The partner has read my messages. */
    protected void partnerReads() {
        partnerSocket.send(frame("privateChatRead", new JSONObject().fluentPut("toUserId", me.getUserId())));
    }

    /** The next frame of this type the partner receives (within 5 s). */
    protected JSONObject partnerReceives(String type) throws Exception {
        JSONObject frame;
        do {
            frame = partnerFrames.poll(5, TimeUnit.SECONDS);
        } while (!type.equals(frame.getString("type")));
        return frame;
    }

    /** The shown TextView under the view whose text is this, or null. */
    protected static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the list row that shows this text. */
    protected static void tapRow(View root, String text) {
        View row = find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private String frame(String type, JSONObject data) {
        data.putIfAbsent("userLoginKey", partner.getUserLoginKey());
        return new JSONObject().fluentPut("type", type).fluentPut("data", data.toJSONString()).toJSONString();
    }
}
