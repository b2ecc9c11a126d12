/*
 * End-to-end IM tests against an in-process Backend. setUp starts the server, points AppConfig at
 * it, registers two users, saves A as the current user, connects B through a raw OkHttp WebSocket,
 * and only then starts ChatMessageHelper for A. A's side is observed through EventBus events
 * collected in aEvents, and B's side through frames collected in bFrames. Both queues are filled
 * on socket threads, so every check polls with a timeout; a poll that times out returns null and
 * fails the test at its first use.
 */
package com.e0575.job.util.chat;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.e0575.job.bean.Result;
import com.e0575.job.bean.chat.MessageEvent;
import com.e0575.job.bean.chat.MessageEventResult;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;
import com.e0575.job.service.IMConnectReceiver;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.AppDataManager;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The IM connection: user A runs the app's ChatMessageHelper, user B a plain WebSocket speaking
 * the same frames, both through stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMessageHelperTest {

    private Backend backend;
    private UserData a;
    private UserData b;
    private WebSocket bSocket;
    /** What reached A's EventBus, and the frames B received. */
    private final BlockingQueue<Object> aEvents = new LinkedBlockingQueue<>();
    /**
     * Each entry is a frame's data object, with the frame's type copied into it so that read
     * receipts can be told apart from messages.
     */
    private final BlockingQueue<JSONObject> bFrames = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        // UserManager is initialised with the Robolectric application before any user is
        // registered or saved.
        UserManager.init(RuntimeEnvironment.getApplication());
        backend = new Backend().start();
        // Points ApiClient at the local server; url() ends with a slash.
        AppConfig.baseUrl = backend.url();
        AppDataManager.needUpdate().blockingFirst();
        b = register("13800000002");
        a = register("13800000001");
        // A becomes the logged-in user whose identity ChatMessageHelper.start uses; B stays a raw
        // socket only.
        ResumeHelper.saveUser(a, 0);
        // Registered before any traffic, so no event sent to A is missed.
        EventBus.getDefault().register(this);
        bSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(AppConfig.getGlobalApi().getWsDefaultUrl()).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        // The frame's data field is itself a JSON string, so the text is parsed
                        // once for data and again for type.
                        bFrames.add(JSON.parseObject(JSON.parseObject(text).getString("data")).fluentPut("type",
                                JSON.parseObject(text).getString("type")));
                    }
                });
        // Like every frame B sends, the login frame carries B's login key, added by frame().
        bSocket.send(frame("login", new JSONObject()));
        // B's first message, to A who is not connected yet: its echo shows B is connected.
        bSocket.send(say("b0", "早"));
        // This echo to B proves B's socket is logged in before A's helper starts, and it also puts
        // b0 into the conversation history.
        assertEquals("b0", bFrames.poll(5, TimeUnit.SECONDS).getString("customId"));
        ChatMessageHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        // The subscriber is removed before the sockets close, so the next test's instance does not
        // share events with this one.
        EventBus.getDefault().unregister(this);
        bSocket.cancel();
        backend.shutdown();
    }

    /**
     * EventBus picks the overload by event type; both feed one queue, so the tests cast whatever
     * they poll to the type they expect next.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        aEvents.add(event);
    }

    @Subscribe
    public void onEvent(MessageEventResult event) {
        aEvents.add(event);
    }

    @Test
    public void messagesGoBothWaysAndTheReaderTellsTheSender() throws Exception {
        // One send must produce two things: a frame at B from A, and an echo event at A with the
        // same customId and issucces 1.
        ChatMessageHelper.sendTextMessage(b.getUserId(), "你好");
        JSONObject received = bFrames.poll(5, TimeUnit.SECONDS);
        assertEquals(a.getUserId(), received.getString("fromUserId"));
        assertEquals("你好", received.getJSONObject("contentDetail").getString("text"));
        MessageEvent echo = (MessageEvent) aEvents.poll(5, TimeUnit.SECONDS);
        assertEquals(received.getString("customId"), echo.customId);
        assertEquals(1, echo.issucces);

        // B's own echo comes first and is taken off bFrames, so the next bFrames poll sees only
        // the read receipt.
        bSocket.send(say("b1", "在的"));
        assertEquals("b1", bFrames.poll(5, TimeUnit.SECONDS).getString("customId"));
        MessageEvent incoming = (MessageEvent) aEvents.poll(5, TimeUnit.SECONDS);
        assertEquals(b.getUserId(), incoming.fromUserId);
        assertEquals("在的", incoming.contentDetail.text);

        // Marking B's message read must send B a privateChatRead frame naming that message's
        // customId, b1, from A.
        ChatMessageHelper.markRead(incoming, b.getUserId());
        JSONObject read = bFrames.poll(5, TimeUnit.SECONDS);
        assertEquals("privateChatRead", read.getString("type"));
        assertEquals("b1", read.getString("customId"));
        assertEquals(a.getUserId(), read.getString("fromUserId"));

        // The chat screen's history: oldest first, B's messages now read.
        Result history = ApiClient.getInstance().request("privatechat", "messagelist", RequestParams.of("loginUserId",
                a.getUserId(), "userId", b.getUserId(), "pageMessageId", "")).blockingFirst();
        JSONArray list = JSON.parseObject(history.data).getJSONArray("list");
        // The three messages are b0 from setUp, A's text and b1, so A's text is at index 1 and b1,
        // now read, is at index 2.
        assertEquals(3, list.size());
        assertEquals("你好", list.getJSONObject(1).getJSONObject("contentDetail").getString("text"));
        assertEquals(1, list.getJSONObject(2).getIntValue("readTime"));
    }

    @Test
    public void afterADropTheConnectivityBroadcastConnectsAgain() throws Exception {
        ChatMessageHelper.sendTextMessage(b.getUserId(), "1");
        // The frame and the echo of this first send are drained, so the later polls see only
        // messages that arrive after the reconnect.
        bFrames.poll(5, TimeUnit.SECONDS);
        aEvents.poll(5, TimeUnit.SECONDS);

        // Old log lines are cleared so lost() reports only the drop made below.
        ShadowLog.clear();
        backend.dropChat(a.getUserId());
        long end = System.currentTimeMillis() + 5000;
        // Waits for the helper to log the lost connection, checking every 20 ms for at most 5
        // seconds.
        while (!lost() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(lost());

        // The connectivity broadcast is delivered by calling the receiver directly, with no real
        // network change.
        new IMConnectReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A is connected again: B's messages reach it without A sending anything first.
        MessageEvent back = null;
        // The reconnect happens asynchronously, so B keeps sending new messages, each with a new
        // customId, and waits 100 ms for each: up to 50 tries, about 5 seconds. Messages sent
        // before A is back may be lost; the first one to arrive ends the loop.
        for (int i = 0; back == null && i < 50; i++) {
            bSocket.send(say("b" + i, "3"));
            back = (MessageEvent) aEvents.poll(100, TimeUnit.MILLISECONDS);
        }
        // If nothing arrived, back is still null and this line fails the test.
        assertEquals("3", back.contentDetail.text);
    }

    private static boolean lost() {
        // The helper's log lines are read through ShadowLog under the tag "job"; one that starts
        // with the connection-lost text is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("job")) {
            if (item.msg.startsWith("IM: connection lost")) {
                return true;
            }
        }
        return false;
    }

    /**
     * A text message from B to A under the given customId, in the same frame shape the helper
     * uses.
     */
    private String say(String customId, String text) {
        return frame("privateChatSay", new JSONObject().fluentPut("toUserId", a.getUserId()).fluentPut("customId", customId)
                .fluentPut("contentType", "text").fluentPut("contentDetail", new JSONObject().fluentPut("text", text)));
    }

    private String frame(String type, JSONObject data) {
        // The data object passed in is changed: B's login key is added before it is serialised.
        data.put("userLoginKey", b.getUserLoginKey());
        // data is nested as a string rather than an object, which is why onMessage parses it
        // twice.
        return new JSONObject().fluentPut("type", type).fluentPut("data", data.toJSONString()).toJSONString();
    }

    private UserData register(String phone) {
        // Registration takes two calls: sendYzm makes the backend store a code, and insert must
        // quote that code, read here with lastCode instead of by SMS.
        ApiClient.getInstance().request("user", "register", RequestParams.of("step", "sendYzm", "phone", phone)).blockingFirst();
        Result result = ApiClient.getInstance().request("user", "register", RequestParams.of("step", "insert", "phone", phone,
                "password", "secret1", "yzm", backend.lastCode(phone))).blockingFirst();
        return JsonUtil.fromJson(result.data, UserData.class);
    }
}
