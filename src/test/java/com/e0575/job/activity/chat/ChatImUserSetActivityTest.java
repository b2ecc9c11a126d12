package com.e0575.job.activity.chat;

import android.widget.TextView;

import com.e0575.job.R;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;
import com.e0575.job.util.JsonUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J25: the chat settings pin the chat to the top of the list and block the partner; an unknown partner closes them. */
public class ChatImUserSetActivityTest extends ChatTest {

    @Test
    public void pinAndBlockThePartner() throws Exception {
        partnerSays("你好");
        ChatActivity chat = open(ChatActivity.class, ChatActivity.newIntent(RuntimeEnvironment.getApplication(), partner.getUserId(), ""));
        chat.findViewById(R.id.iv_gengduo).performClick();
        ShadowActivity.IntentForResult next = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(223, next.requestCode);
        ChatImUserSetActivity settings = open(ChatImUserSetActivity.class, next.intent);
        waitFor(() -> "王经理".equals(((TextView) settings.findViewById(R.id.tv_name)).getText().toString()));

        settings.findViewById(R.id.sc_top).performClick();
        waitFor(() -> JsonUtil.getInt(info(), "isChatTopUser") == 1);
        settings.findViewById(R.id.sc_black).performClick();
        waitFor(() -> JsonUtil.getInt(info(), "isBlackUser") == 1);
        // Blocked: the partner's next message is refused.
        assertEquals("privateChatFail", partnerSays("在吗").getString("type"));
    }

    @Test
    public void anUnknownPartnerClosesTheSettings() throws Exception {
        ChatImUserSetActivity settings = open(ChatImUserSetActivity.class,
                ChatImUserSetActivity.createIntent(RuntimeEnvironment.getApplication(), "999"));
        waitFor(settings::isFinishing);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    private String info() {
        return ApiClient.getInstance().request("user", "privatechatinfo", RequestParams.of("userId", partner.getUserId()))
                .blockingFirst().data;
    }
}
