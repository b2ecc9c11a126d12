/*
 * Drives ChatImUserSetActivity, the chat settings screen, reached from an open chat or started
 * directly with createIntent, against the backend and ChatTest's two users. Switch effects are
 * checked on the server through info(), which reads privatechatinfo about the partner as the
 * signed-in me, and a block is also checked by the refusal of the partner's next message. Each
 * test first waits for the profile to appear, since it loads on another thread, and only then
 * taps.
 */
package com.e0575.job.activity.chat;

import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.e0575.job.R;
import com.e0575.job.activity.webview.X5WebViewActivity;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.JsonUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat settings pin the chat to the top of the list and block the partner; they show the
 * partner's profile (opening the partner's page), report and share rows; an unknown partner
 * closes them.
 */
public class ChatImUserSetActivityTest extends ChatTest {

    @Test
    public void pinAndBlockThePartner() throws Exception {
        partnerSays("你好");
        ChatActivity chat = open(ChatActivity.class, ChatActivity.newIntent(RuntimeEnvironment.getApplication(), partner.getUserId(), ""));
        // The chat starts its settings for a result, with request code 223.
        chat.findViewById(R.id.iv_gengduo).performClick();
        ShadowActivity.IntentForResult next = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(223, next.requestCode);
        ChatImUserSetActivity settings = open(ChatImUserSetActivity.class, next.intent);
        // Waits for the partner's name so the switches are tapped on a loaded screen.
        waitFor(() -> "王经理".equals(((TextView) settings.findViewById(R.id.tv_name)).getText().toString()));

        settings.findViewById(R.id.sc_top).performClick();
        // Read back from the server, not from the switch, so it proves the change was stored.
        waitFor(() -> JsonUtil.getInt(info(), "isChatTopUser") == 1);
        settings.findViewById(R.id.sc_black).performClick();
        waitFor(() -> JsonUtil.getInt(info(), "isBlackUser") == 1);
        // Blocked: the partner's next message is refused.
        assertEquals("privateChatFail", partnerSays("在吗").getString("type"));
    }

    @Test
    public void aSwitchTheServerDidNotChangeGoesBack() throws Exception {
        ChatImUserSetActivity settings = open(ChatImUserSetActivity.class,
                ChatImUserSetActivity.createIntent(RuntimeEnvironment.getApplication(), partner.getUserId()));
        waitFor(() -> "王经理".equals(((TextView) settings.findViewById(R.id.tv_name)).getText().toString()));
        // Nothing listens on port 1, so each switch's request fails.
        AppConfig.baseUrl = "http://127.0.0.1:1/";
        SwitchCompat top = settings.findViewById(R.id.sc_top);
        SwitchCompat black = settings.findViewById(R.id.sc_black);
        // Each switch moves as it is tapped.
        top.performClick();
        assertTrue(top.isChecked());
        // Runs the looper between the two taps, so the first tap's work is under way before the
        // second.
        shadowOf(Looper.getMainLooper()).idle();
        black.performClick();
        assertTrue(black.isChecked());
        // Both requests fail, and the switches move back to off.
        waitFor(() -> !top.isChecked() && !black.isChecked());
    }

    @Test
    public void theProfileReportAndShareRowsShow() throws Exception {
        ChatImUserSetActivity settings = open(ChatImUserSetActivity.class,
                ChatImUserSetActivity.createIntent(RuntimeEnvironment.getApplication(), partner.getUserId()));
        // The description joins the company name and the position registered for the partner in
        // ChatTest.
        waitFor(() -> "绍兴某某科技 · 人事".equals(((TextView) settings.findViewById(R.id.tv_descr)).getText().toString()));
        assertEquals("分享公司", ((TextView) settings.findViewById(R.id.tv_share)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_share).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_report).getVisibility());
        settings.findViewById(R.id.ll_user).performClick();
        String home = shadowOf(settings).getNextStartedActivity().getStringExtra(X5WebViewActivity.EXTRA_URL);
        // Reads the whole page (the \A delimiter yields it as one token) and checks it carries the
        // company name as its title.
        assertTrue(home, new Scanner(new URL(home).openStream(), "utf-8").useDelimiter("\\A").next()
                .contains("<title>绍兴某某科技</title>"));
    }

    @Test
    public void anUnknownPartnerClosesTheSettings() throws Exception {
        ChatImUserSetActivity settings = open(ChatImUserSetActivity.class,
                ChatImUserSetActivity.createIntent(RuntimeEnvironment.getApplication(), "999"));
        waitFor(settings::isFinishing);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    private String info() {
        // Called while me is signed in, so the flags it returns are my settings about the partner.
        return ApiClient.getInstance().request("user", "privatechatinfo", RequestParams.of("userId", partner.getUserId()))
                .blockingFirst().data;
    }
}
