/*
 * Tests the message tab with ChatTest's fixtures. as(1) is used for the recruiter test and as(2)
 * for the others, while partnerSays and says send live messages. open builds activities, and the
 * backend's notices store seeds notices, collects and views. Each test builds MainActivity,
 * switches tabs and polls with waitFor until server answers and live messages reach the views.
 * Unread counts are checked both on the tab badge and in UserManager's notice result.
 */
package com.e0575.job.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.e0575.job.R;
import com.e0575.job.activity.chat.ChatActivity;
import com.e0575.job.activity.chat.ChatNewMessageActivity;
import com.e0575.job.activity.chat.ChatTest;
import com.e0575.job.activity.webview.X5WebViewActivity;
import com.e0575.job.thirdparty.magicIndicator.titles.BadgeTitleView;
import com.e0575.job.thirdparty.zxing.activity.QRCodeActivity;
import com.e0575.job.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message tab's conversations, kept up to date by live messages, open the chat; a
 * recruiter's lists of who is interested and who viewed; paging to the lists' ends, the dots.
 */
public class MessageTabTest extends ChatTest {

    @Test
    public void aConversationShowsLiveMessagesAndOpensTheChat() throws Exception {
        as(2);
        partnerSays("你好");
        MainActivity activity = open(MainActivity.class, null);
        View root = activity.getWindow().getDecorView();
        activity.mBottomBar.getTab(2).performClick();
        // The row must show the partner's name and message, and the tab badge must read "1",
        // before the test goes on.
        waitFor(() -> find(root, "王经理") != null && find(root, "你好") != null
                && find(activity.mBottomBar.getTab(2), "1") != null);

        partnerSays("在吗");
        // A message sent while the screen is open updates the row's text and raises the badge to
        // "2" without reopening anything.
        waitFor(() -> find(root, "在吗") != null && find(activity.mBottomBar.getTab(2), "2") != null);

        tapRow(root, "在吗");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The partner's user id travels in the extra named "0".
        assertEquals(partner.getUserId(), chat.getStringExtra("0"));
        // The conversation's unread messages are off the tab's count.
        waitFor(() -> find(activity.mBottomBar.getTab(2), "2") == null);
    }

    @Test
    public void aRecruiterSeesWhoIsInterestedAndWhoViewed() throws Exception {
        as(1);
        backend.notices.addCollect(me.getUserId(), new JSONObject().fluentPut("userName", "李同学").fluentPut("jobWorkPostion", "会计"));
        backend.notices.addView(me.getUserId(), new JSONObject().fluentPut("userName", "张同学")
                .fluentPut("resumeDetailPageUrl", "https://m.example.com/resume/7"));
        MainActivity activity = open(MainActivity.class, null);
        View root = activity.getWindow().getDecorView();
        // The recruiter's message tab is at index 1, not 2 as for the other tests.
        activity.mBottomBar.getTab(1).performClick();
        waitFor(() -> find(root, "互动") != null);
        find(root, "互动").performClick();
        waitFor(() -> find(root, "李同学") != null);
        // Opening the interested list clears the collect total in the stored notice result.
        assertEquals(0, UserManager.getNoticeResult().getCollectTotalNum());

        find(root, "看过我").performClick();
        waitFor(() -> find(root, "张同学") != null);
        assertEquals(0, UserManager.getNoticeResult().getReadTotalNum());
        View row = find(root, "张同学");
        // Climbs from the name's text view to the row with id ll_top, which carries the click.
        while (row.getId() != R.id.ll_top) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertEquals("https://m.example.com/resume/7", shadowOf(activity).getNextStartedActivity()
                .getStringExtra(X5WebViewActivity.EXTRA_URL));
    }

    @Test
    public void messagesInTheOpenChatAreNotCountedUnread() throws Exception {
        as(2);
        open(MainActivity.class, null);
        // Messages shown in the chat that is open are expected to leave the chat total at 0.
        ChatActivity chat = open(ChatActivity.class, ChatActivity.newIntent(RuntimeEnvironment.getApplication(), partner.getUserId(), ""));
        partnerSays("在吗");
        waitFor(() -> find(chat.getWindow().getDecorView(), "在吗") != null);
        assertEquals(0, UserManager.getNoticeResult().getChatTotalNum());
    }

    @Test
    public void theScanButtonNeedsTheCamera() throws Exception {
        as(2);
        MainActivity activity = open(MainActivity.class, null);
        activity.mBottomBar.getTab(2).performClick();
        activity.findViewById(R.id.iv_zxing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The permission fragment's callback is called directly with request code 1 and a denied
        // camera result.
        activity.getFragmentManager().findFragmentByTag("PermissionUtil").onRequestPermissionsResult(1,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请在设置中允许使用相机", ShadowToast.getTextOfLatestToast());
        // Clearing the started activities makes the next getNextStartedActivity see only the start
        // made after the grant.
        shadowOf(activity).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.iv_zxing).performClick();
        assertEquals(QRCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingPastTheLastPageOfChatsAndOfNoticesAddsNoRowTwice() throws Exception {
        as(2);
        for (int i = 10; i < 22; i++) {
            // Each of 12 new users (numbers 13900000010 to 13900000021) says one message, giving
            // 12 conversations beside the 25 notices.
            says(registerOnly("139000000" + i, "secret1"), "你好");
        }
        for (int i = 0; i < 25; i++) {
            backend.notices.addNotice(me.getUserId(), new JSONObject().fluentPut("title", "通知" + i).fluentPut("type", "2"));
        }
        MainActivity main = open(MainActivity.class, null);
        main.mBottomBar.getTab(2).performClick();
        waitFor(() -> find(main.getWindow().getDecorView(), "你好") != null);
        // The counts passed here are exactly what was seeded, so any page loaded twice would show
        // up as extra rows.
        scrollPastTheEnd(main.findViewById(R.id.recyclerView), 12);
        ChatNewMessageActivity notices = open(ChatNewMessageActivity.class, null);
        // "通知24" is the last notice added.
        waitFor(() -> find(notices.getWindow().getDecorView(), "通知24") != null);
        scrollPastTheEnd(notices.findViewById(R.id.recyclerView), 25);
    }

    @Test
    public void aNewCollectShowsTheInterestedDot() throws Exception {
        as(2);
        // The controller is kept so the test can drive the activity's lifecycle later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View root = main.get().getWindow().getDecorView();
        main.get().mBottomBar.getTab(2).performClick();
        waitFor(() -> find(root, "互动") != null);
        find(root, "互动").performClick();
        waitFor(() -> find(root, "对我感兴趣") != null);
        View title = find(root, "对我感兴趣");
        while (!(title instanceof BadgeTitleView)) {
            title = (View) title.getParent();
        }
        BadgeTitleView interested = (BadgeTitleView) title;
        // One child means the title has no dot yet.
        assertEquals(1, interested.getChildCount());

        // a recruiter takes an interest; the counts are fetched again when the app comes back
        backend.notices.addCollect(me.getUserId(), new JSONObject().fluentPut("hrName", "王经理"));
        // Pausing and resuming triggers the count fetch that picks up the new collect.
        main.pause().resume();
        // the title and its dot
        waitFor(() -> interested.getChildCount() == 2);
        // The activity is taken down at the end of the test.
        main.pause().stop().destroy();
    }

    /** Scrolls to the list's end as a finger would, again and again, time passing; it ends holding these rows. */
    private static void scrollPastTheEnd(RecyclerView list, int rows) throws Exception {
        // Ten rounds, each scrolling to the last row, advancing the looper clock 100 ms and
        // sleeping 50 ms so page requests can answer.
        for (int i = 0; i < 10; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The adapter's data list must hold exactly the expected rows, with no duplicates from
        // repeated page loads.
        assertEquals(rows, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
