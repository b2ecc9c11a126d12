/*
 * Drives ChatActivity and the screens it opens (the place picker, the map and the image viewer)
 * against the in-process backend, with the partner played by ChatTest's plain WebSocket. Each test
 * opens a screen with open(), acts on its views, then checks both sides: the adapter's message
 * list on screen and the frames the partner's socket gets through partnerReceives. Answers arrive
 * on other threads, so checks go through waitFor, which runs the main looper between polls. tapApp
 * reaches the image and location flows through the keyboard's "more" panel, as a user would.
 */
package com.e0575.job.activity.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.e0575.job.R;
import com.e0575.job.activity.other.ImageViewPagerActivity;
import com.e0575.job.bean.chat.MessageEvent;
import com.e0575.job.bean.company.CompanyLocation;
import com.e0575.job.fragment.dialog.EditUserInfoFragment;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.ResumeHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A chat with the history, a text sent, a live message and the read receipts both ways. */
public class ChatActivityTest extends ChatTest {

    @Test
    public void historySendLiveMessageAndReceipts() throws Exception {
        // Signs me in as user type 2 before the chat opens; the other tests keep the type that
        // register gave.
        as(2);
        // Sent before the chat opens, so this message reaches the screen only as history, which is
        // why the first wait expects exactly one row.
        partnerSays("你好");
        ChatActivity activity = open(ChatActivity.class, ChatActivity.newIntent(RuntimeEnvironment.getApplication(), partner.getUserId(), ""));
        // The history replaces the adapter's list (setNewData): it is taken once the history is in.
        waitFor(() -> activity.adapter.getData().size() == 1);
        // Kept after the history wait; every later wait polls this same list, so they expect later
        // messages to be appended to it rather than to replace it again.
        List<MessageEvent> list = activity.adapter.getData();
        assertEquals("王经理", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        // Opening the chat read the partner's message: the partner is told.
        assertEquals(me.getUserId(), partnerReceives("privateChatRead").getString("fromUserId"));

        activity.keyboard.getEt_chat_content().setText("在吗");
        // partnerReceives skips frames of other types, such as further read receipts, until a
        // privateChatSay frame comes.
        activity.findViewById(R.id.tv_chat_send).performClick();
        JSONObject said = partnerReceives("privateChatSay");
        assertEquals("在吗", said.getJSONObject("contentDetail").getString("text"));
        // Row 0 is the history and row 1 is my message; the wait holds until its issucces field
        // turns 1.
        waitFor(() -> list.size() == 2 && list.get(1).issucces == 1);

        partnerSays("在的");
        // A live message is appended as row 2 while the chat is open.
        waitFor(() -> list.size() == 3);
        assertEquals("在的", list.get(2).contentDetail.text);
        // The open chat read it at once; the partner reads mine, and it shows read.
        partnerReceives("privateChatRead");
        // Sends a privateChatRead frame for me, so my row 1 should turn to readTime 1.
        partnerReads();
        waitFor(() -> list.get(1).readTime == 1);
    }

    @Test
    public void aNewQuickReplyIsSavedAndSent() throws Exception {
        // Passes null where the other tests pass "" as the last argument.
        ChatActivity activity = open(ChatActivity.class, ChatActivity.newIntent(RuntimeEnvironment.getApplication(), partner.getUserId(), null));
        activity.findViewById(R.id.fl_changyong).performClick();
        activity.findViewById(R.id.fl_ok).performClick();
        // The two taps open EditUserInfoFragment; it is the first fragment once the manager holds
        // one.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > 0);
        EditUserInfoFragment dialog = (EditUserInfoFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Advances the main looper's clock by 300 ms, so tasks the dialog posted with delays up to
        // that run before its field is filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ((EditText) dialog.getDialog().findViewById(R.id.et_content)).setText("下午有空");
        dialog.getDialog().findViewById(R.id.tv_yes).performClick();

        assertEquals("下午有空", partnerReceives("privateChatSay").getJSONObject("contentDetail").getString("text"));
        // The same reply must also be saved: the server's quick-reply list, read as the signed-in
        // user, contains it once the save has answered.
        waitFor(() -> ApiClient.getInstance().request("privatechat", "quickreplylist").blockingFirst().data.contains("下午有空"));
    }

    @Test
    public void aPickedPlaceIsSentAndOpensOnTheMap() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.0);
        here.setLongitude(120.5);
        // A fresh time, with the permission below, lets the screens use this fix at 30.0, 120.5 as
        // the current place.
        here.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ChatActivity chat = open(ChatActivity.class, ChatActivity.newIntent(RuntimeEnvironment.getApplication(), partner.getUserId(), ""));
        // Position 1 of the "more" panel is the location entry.
        tapApp(chat, 1);
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        // 224 is the request code the chat uses for the place picker; the result below is
        // delivered against this same intent.
        assertEquals(224, picker.requestCode);
        ChatLocationActivity pick = open(ChatLocationActivity.class, picker.intent);
        // Tapping the search field shows the search results list in place of the nearby list.
        pick.findViewById(R.id.et_content).performClick();
        assertEquals(View.VISIBLE, pick.findViewById(R.id.recyclerview_search).getVisibility());
        // The picker hands back the place tapped in its list.
        CompanyLocation place = new CompanyLocation();
        place.name = "绍兴文理学院";
        place.latitude = 30.0;
        place.longitude = 120.6;
        // Hands back the place as JSON under data1, as the picker would on RESULT_OK.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("data1", JsonUtil.toJson(place)));
        JSONObject said = partnerReceives("privateChatSay");
        assertEquals("map", said.getString("contentType"));
        assertEquals("绍兴文理学院", said.getJSONObject("contentDetail").getString("locationDescr"));

        waitFor(() -> find(chat.mRecyclerView, "绍兴文理学院") != null);
        View row = find(chat.mRecyclerView, "绍兴文理学院");
        // Climbs from the matched TextView up to ll_map, the part of the row that is tapped to
        // open the map.
        while (row.getId() != R.id.ll_map) {
            row = (View) row.getParent();
        }
        row.performClick();
        ChatMapActivity map = open(ChatMapActivity.class, shadowOf(chat).getNextStartedActivity());
        assertEquals("绍兴文理学院", ((TextView) map.findViewById(R.id.tv_name)).getText().toString());
        // The place is 0.1° of longitude east of the fix at latitude 30°: 111.32 km × cos 30° ×
        // 0.1 ≈ 9.64 km, so the text starts with 9.6.
        waitFor(() -> ((TextView) map.findViewById(R.id.tv_data)).getText().toString().startsWith("距离当前位置9.6"));
        map.findViewById(R.id.tv_next).performClick();
        // No map app is installed on the Robolectric package manager here, so the route button
        // only shows this toast.
        assertEquals("百度地图未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedImageIsUploadedSentAndOpensInTheViewer() throws Exception {
        ChatActivity chat = open(ChatActivity.class, ChatActivity.newIntent(RuntimeEnvironment.getApplication(), partner.getUserId(), ""));
        // Position 0 of the "more" panel is the image entry.
        tapApp(chat, 0);
        Intent asked = shadowOf(chat).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picked = Uri.parse("content://com.example.gallery/images/1");
        // The content resolver will answer this Uri with the bytes of a 40×30 PNG, as a gallery
        // would.
        shadowOf(chat.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(chat).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picked));

        List<MessageEvent> list = chat.adapter.getData();
        // The chat has no history, so the picked image is row 0; issucces turns 1 once the upload
        // and send are through.
        waitFor(() -> list.size() == 1 && list.get(0).issucces == 1);
        JSONObject said = partnerReceives("privateChatSay");
        assertEquals("40", said.getJSONObject("contentDetail").getString("imageWidth"));
        String url = said.getJSONObject("contentDetail").getString("imageUrl");
        // The file at the sent URL has as many bytes as the picked PNG.
        assertEquals(png.size(), new OkHttpClient().newCall(new Request.Builder().url(url).build())
                .execute().body().bytes().length);

        chat.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_content).performClick();
        ImageViewPagerActivity viewer = open(ImageViewPagerActivity.class, shadowOf(chat).getNextStartedActivity());
        // One image in the chat, so the viewer counts 1/1.
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_count)).getText().toString());
        waitFor(() -> ((ImageView) viewer.findViewById(R.id.imageView)).getDrawable() != null);
    }

    @Test
    public void olderMessagesComeInAPageAtATimeFromTheTop() throws Exception {
        for (int i = 1; i <= 25; i++) {
            partnerSays("第" + i + "条");
        }
        ChatActivity chat = open(ChatActivity.class, ChatActivity.newIntent(RuntimeEnvironment.getApplication(), partner.getUserId(), ""));
        // 25 messages with a page of 20 loads the newest 20, so row 0 is message 25 − 20 + 1 = 6.
        waitFor(() -> chat.adapter.getData().size() == 20);
        List<MessageEvent> list = chat.adapter.getData();
        assertEquals("第6条", list.get(0).contentDetail.text);
        // Offline, the older page fails; back online, the top rows drawn again fetch it.
        String server = AppConfig.baseUrl;
        // Port 1 on the loopback address has nothing listening, so requests made while this is set
        // fail.
        AppConfig.baseUrl = "http://127.0.0.1:1/";
        chat.mRecyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        AppConfig.baseUrl = server;
        // Waits until the failed load has ended, so that loading is allowed again.
        waitFor(() -> !ReflectionHelpers.<Boolean>getField(chat, "isLoading"));
        chat.adapter.notifyDataSetChanged();
        // The older page brings the 5 remaining messages to the top, giving 25 rows with message 1
        // at row 0.
        waitFor(() -> list.size() == 25);
        assertEquals("第1条", list.get(0).contentDetail.text);
        // Before the first message the page is empty: the history ends there.
        chat.mRecyclerView.scrollToPosition(0);
        waitFor(() -> ReflectionHelpers.<Boolean>getField(chat, "noMoreData"));
    }

    @Test
    public void messagesWithoutSomePartsShowWithoutThem() throws Exception {
        ChatActivity chat = open(ChatActivity.class, ChatActivity.newIntent(RuntimeEnvironment.getApplication(), partner.getUserId(), ""));
        // Waits for the history load to end, so its arrival cannot replace the rows added below.
        waitFor(() -> !ReflectionHelpers.<Boolean>getField(chat, "isLoading"));
        // A text message without contentDetail: there is no assertion on it; binding it during the
        // idle below must not throw.
        chat.adapter.addData(JsonUtil.fromJson("{\"contentType\":\"text\",\"fromUserId\":\"" + partner.getUserId() + "\"}", MessageEvent.class));
        // A résumé with an empty workPositions list and no school field.
        chat.adapter.addData(JsonUtil.fromJson("{\"contentType\":\"resume\",\"contentDetail\":{\"resume\":"
                + "{\"userName\":\"李同学\",\"workPositions\":[]}}}", MessageEvent.class));
        shadowOf(Looper.getMainLooper()).idle();
        // A résumé with no recent work and no school hides those rows with their dividers.
        View resume = chat.mRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, resume.findViewById(R.id.iv1).getVisibility());
        assertEquals(View.GONE, resume.findViewById(R.id.iv2).getVisibility());
    }

    @Test
    public void withoutAFixThePlaceScreensNeitherCenterNorRoute() throws Exception {
        ChatLocationActivity pick = open(ChatLocationActivity.class, ChatLocationActivity.newIntent(RuntimeEnvironment.getApplication()));
        // Clearing the search without a fix must not fail; no location was set in this test.
        pick.findViewById(R.id.iv_clear).performClick();
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        baiduMap.applicationInfo = new ApplicationInfo();
        baiduMap.applicationInfo.packageName = baiduMap.packageName;
        // An installed package with Baidu Map's name gets the map screen past the "not installed"
        // toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baiduMap);
        ChatMapActivity map = open(ChatMapActivity.class, ChatMapActivity.newIntent(RuntimeEnvironment.getApplication(), 30.0, 120.6, "绍兴文理学院"));
        map.findViewById(R.id.tv_next).performClick();
        // With a destination but no current fix, the route button starts nothing.
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    @Test
    public void aMessageThePartnerRefusesIsMarkedWithTheReason() throws Exception {
        // The partner has blocked me.
        ResumeHelper.saveUser(partner, 0);
        // Signed in as the partner, the partner blocks me; the next line signs me back in.
        ApiClient.getInstance().request("user", "blackadd", RequestParams.of("userId", me.getUserId())).blockingFirst();
        ResumeHelper.saveUser(me, 0);
        ChatActivity chat = open(ChatActivity.class, ChatActivity.newIntent(RuntimeEnvironment.getApplication(), partner.getUserId(), ""));
        chat.keyboard.getEt_chat_content().setText("在吗");
        chat.findViewById(R.id.tv_chat_send).performClick();
        waitFor(() -> find(chat.mRecyclerView, "消息已发出，但被对方拒收了") != null);
        // The refused message is row 0, marked with readTime 2 and shown with the refusal status.
        assertEquals(2, chat.adapter.getData().get(0).readTime);
        assertEquals("被拒绝", ((TextView) chat.mRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_status)).getText().toString());
    }

    /** Taps an entry of the keyboard's "more" panel (0 image, 1 location). */
    private static void tapApp(ChatActivity chat, int position) {
        // Opens the keyboard's "more" panel; the idle lets it lay out before its list rows are
        // looked up.
        chat.keyboard.findViewById(R.id.iv_gengduo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView apps = chat.keyboard.findViewById(R.id.ly_kvml).findViewById(R.id.recyclerview);
        // The row at this adapter position must already be bound, which the idle above ensures.
        apps.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
