/*
 * Checks that a push handed to UmengNotificationService becomes a notification whose tap starts
 * MainActivity with the push's custom payload. A second test checks that the vendor-channel
 * activity does the same and then finishes. CUSTOM is the payload both routes must pass through
 * unchanged as PUSH_MSG_DATA; BODY wraps it with the notification text in the form onMessage reads
 * from the body extra. The first test waits until the push SDK reports the app's service class
 * before delivering the message.
 */
package com.e0575.job.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.e0575.job.ScreenTest;
import com.e0575.job.activity.main.MainActivity;
import com.e0575.job.activity.other.MipushTestActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push SDK keeps the app's push service; a push that comes while the app is away is notified; its tap opens the main screen with it. */
public class PushTest extends ScreenTest {
    /**
     * The data field is a JSON string nested inside the JSON, so the payload is compared at the
     * end as one exact string.
     */
    private static final String CUSTOM = new JSONObject().fluentPut("type", "privateChatSay")
            .fluentPut("data", new JSONObject().fluentPut("fromUserId", "1002").toJSONString()).toJSONString();
    private static final String BODY = new JSONObject().fluentPut("msg_id", "uu1").fluentPut("display_type", "notification")
            .fluentPut("body", new JSONObject()
            .fluentPut("custom", CUSTOM).fluentPut("text", "你有一条新消息")).toJSONString();

    @Test
    public void pushIsNotifiedAndItsTapOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app has handed its push service to the push SDK, which keeps it (on a thread of its own).
        waitFor(() -> UmengNotificationService.class.getName().equals(PushAgent.getInstance(app).getPushIntentServiceClass()));
        // The message goes to onMessage directly, inside the body extra of a plain Intent.
        new UmengNotificationService().onMessage(app, new Intent().putExtra("body", BODY));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted must carry the text from BODY as its content text.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("你有一条新消息", notification.extras.getString(Notification.EXTRA_TEXT));
        // The content PendingIntent is not sent; its saved Intent is passed to
        // NotificationClickReceiver, and that receiver must start MainActivity.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        new NotificationClickReceiver().onReceive(app, tapped);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(CUSTOM, main.getStringExtra("PUSH_MSG_DATA"));
    }

    @Test
    public void vendorChannelTapOpensTheMainScreen() {
        // The activity is built with the same BODY in its launch intent, and onMessage is handed
        // that intent.
        MipushTestActivity activity = Robolectric.buildActivity(MipushTestActivity.class,
                new Intent().putExtra("body", BODY)).setup().get();
        activity.onMessage(activity.getIntent());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(CUSTOM, main.getStringExtra("PUSH_MSG_DATA"));
        assertTrue(activity.isFinishing());
    }
}
