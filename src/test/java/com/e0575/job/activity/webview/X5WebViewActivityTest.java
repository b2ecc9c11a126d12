/*
 * Exercises X5WebViewActivity, opened from app links or plain URLs, together with the bridge
 * handlers its pages call. call() imitates a page's callHandler: it loads the bridge's queue-fetch
 * URL, then answers the resulting JavaScript evaluation with a queue holding one message. answer()
 * parses the reply the app sends back through _handleMessageFromNative. signIn registers a user
 * before each test. The tests then check the user agent, the title, dialing, the menu, and the
 * image, file, video and position handlers against the test backend. A page outside the backend's
 * domains is refused.
 */
package com.e0575.job.activity.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.e0575.job.R;
import com.e0575.job.ScreenTest;
import com.e0575.job.activity.user.SelectSiteActivityTest;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.RouteUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app browser and its bridge handlers: pages of the server (a safe domain) run with
 * the user's identity and reach the app's handlers through WebViewJavascriptBridge.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X5WebViewActivityTest extends ScreenTest {
    /**
     * Set by signIn; the user agent of the backend's pages must end with this user's login key.
     */
    private UserData user;

    @Before
    public void signIn() {
        AppConfig.fetchGlobal().blockingFirst();
        user = register("13900000030", "secret30");
    }

    private X5WebViewActivity open(String link) {
        // RouteUtil turns an app-scheme link or a plain http URL into the Intent the app would
        // start, so the activity gets the same extras it would in use.
        Intent intent = RouteUtil.getIntent(RuntimeEnvironment.getApplication(), link);
        return Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().get();
    }

    static WebView web(X5WebViewActivity activity) {
        // mWvMain yields the platform WebView through getView; the cast is what lets shadowOf
        // reach its ShadowWebView.
        return (WebView) activity.mWvMain.getView();
    }

    /** What a page's WebViewJavascriptBridge.callHandler(handler, data, callback) does. */
    static void call(WebView web, String handler, String data) {
        ShadowWebView shadow = shadowOf(web);
        // Loading this URL makes the bridge fetch the page's queued messages by evaluating
        // JavaScript. The callback of that evaluation is the one answered below.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        // One message in the bridge's queue format. data is pasted in raw, so callers pass JSON
        // text. The fixed callbackId makes the app reply through _handleMessageFromNative.
        String queue = "[{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"cb_1\"}]";
        // evaluateJavascript reports its result as a JSON string literal, so the queue is quoted
        // exactly as a page's fetch would return it.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(org.json.JSONObject.quote(queue));
    }

    /** The answer the page's callback got, or null. */
    static JSONObject answer(WebView web) {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Any other script evaluated last, or none yet, counts as no answer, which lets waitFor
        // poll on this method.
        if (js == null || !js.startsWith("WebViewJavascriptBridge._handleMessageFromNative("))
            return null;
        // The text inside the outer parentheses is a JSON string literal that holds the message.
        // Wrapping it in brackets and reading it as a String array unquotes it. The message's
        // responseData is JSON text too and is parsed again.
        JSONObject message = JSON.parseObject(JSON.parseObject("[" + js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')) + "]", String[].class)[0]);
        return JSON.parseObject(message.getString("responseData"));
    }

    @Test
    public void openWebPageLinkLoadsThePageWithTheUsersIdentity() throws Exception {
        // The page URL already holds escaped plus signs (c%2B%2B). It is encoded again as the
        // link's url parameter, and the check below expects it back verbatim, so it must be
        // decoded exactly once.
        String page = backend.url() + "app/index.php?c=page&a=joblist&q=c%2B%2B";
        X5WebViewActivity activity = open("e0575job://openWebPage?url=" + URLEncoder.encode(page, "utf-8"));

        WebView web = web(activity);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // The backend's pages get the signed-in user's login key appended to the user agent.
        assertTrue(web.getSettings().getUserAgentString().endsWith("user:" + user.getUserLoginKey()));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "About us");
        // The title reaches the bar only after the main looper has run the pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("About us", activity.mTvTitle.getText().toString());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0575123");
        // A tel: link is not loaded; it becomes a dial Intent.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        // A link out of the safe domains loads without the user's identity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page.html");
        assertTrue(!web.getSettings().getUserAgentString().contains("user:"));
    }

    @Test
    public void thePageHidesTheMenuFromItsScriptAndLeavingReleasesIt() throws Exception {
        X5WebViewActivity activity = open("e0575job://openWebPage?url=" + URLEncoder.encode(backend.url() + "app/index.php?c=page&a=joblist", "utf-8"));
        WebView web = web(activity);
        // A page's script calls the bridge on the web view's own thread.
        X5WebViewActivity.MetaJsBridge meta = (X5WebViewActivity.MetaJsBridge) shadowOf(web).getJavascriptInterface("meta");
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // The call runs on its own thread and any uncaught exception is captured, which proves the
        // bridge copes with being called off the main thread. The idle afterwards runs whatever
        // the call queued there.
        Thread script = new Thread(() -> meta.getMenuButtonShowStatus("hidden"));
        script.setUncaughtExceptionHandler((thread, e) -> failure.set(e));
        script.start();
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(failure.get());
        // The status hidden removes the share icon from view.
        assertEquals(View.GONE, activity.mIvShare.getVisibility());

        activity.findViewById(R.id.iv_left_back).performClick();
        // The back arrow closes the screen and destroys the web view.
        assertTrue(shadowOf(web).wasDestroyCalled());
        // Back pressed while the screen is closing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pageUploadsAnAlbumPictureToItsUploadUrl() throws Exception {
        X5WebViewActivity activity = open(backend.url() + "app/index.php?c=page&a=mine");
        WebView web = web(activity);
        // Asks for one picture within 300x300, to be uploaded to the backend's image endpoint.
        call(web, "e0575job_uploadImage", "{\"uploadUrl\":\"" + backend.url() + "app/index.php?c=upload&a=image\","
                + "\"albumMaxChooseNum\":1,\"maxWidth\":300,\"maxHeight\":300}");

        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the choice dialog leads to a GET_CONTENT request, the album path.
        choices.getListView().performItemClick(null, 1, 1);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        // The picked picture is a 600x400 JPEG. Fitting it within 300x300 scales it by half to
        // 300x200, the width and height checked below.
        Bitmap picture = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://gallery/images/7");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // The reply arrives later, so the test polls until it has been evaluated into the page.
        waitFor(() -> answer(web) != null);
        JSONObject reply = answer(web);
        assertEquals("1", reply.getString("status"));
        JSONObject image = reply.getJSONArray("data").getJSONObject(0);
        assertEquals("300", image.getString("imageWidth"));
        // The stored height is read from the image the backend serves at the returned URL, not
        // from the reply's own fields.
        Bitmap stored = BitmapFactory.decodeStream(new URL(image.getString("imageUrl")).openStream());
        assertEquals(200, stored.getHeight());
    }

    @Test
    public void fileInputOfAPageGetsTheAlbumPicture() throws Exception {
        X5WebViewActivity activity = open(backend.url() + "app/index.php?c=page&a=mine");
        WebView web = web(activity);
        Uri[][] chosen = new Uri[1][];
        // Plays the page's file input: the value callback records the Uris handed back, and the
        // params ask for one image in open mode without capture.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });

        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // Even though createIntent yields null, the activity asks for GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        Uri picked = Uri.parse("content://gallery/images/8");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("picture".getBytes("utf-8")));
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> chosen[0] != null);
        // The Uri handed to the page is a local file holding the picked content's bytes.
        assertEquals("picture", new String(Files.readAllBytes(new File(chosen[0][0].getPath()).toPath()), "utf-8"));
    }

    @Test
    public void pageUploadsARecordedVideo() throws Exception {
        // Camera and audio permissions are granted up front, so the handler goes on to start
        // recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        X5WebViewActivity activity = open(backend.url() + "app/index.php?c=page&a=mine");
        WebView web = web(activity);
        call(web, "e0575job_uploadVideo", "{\"storageType\":\"custom\",\"uploadUrl\":\"" + backend.url() + "app/index.php?c=upload&a=video\"}");

        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, asked.intent.getAction());
        // the camera app records where it was asked to (a file of the app's FileProvider)
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri's path, from /pick/ on, is taken under the app's files directory. The
        // test writes the recording there, as the camera app would.
        File video = new File(activity.getFilesDir(), output.getPath().substring(output.getPath().indexOf("/pick/")));
        Files.write(video.toPath(), "recorded video".getBytes("utf-8"));
        // Gives that file a 5000 ms duration, so any read of its length through
        // MediaMetadataRetriever finds one.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // The result Intent is empty, so the handler has to use the output Uri it chose.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());

        waitFor(() -> answer(web) != null);
        assertEquals("1", answer(web).getString("status"));
        try (InputStream served = new URL(answer(web).getJSONObject("data").getString("videoUrl")).openStream()) {
            // The file served at the returned videoUrl must hold exactly the recorded bytes.
            assertEquals("recorded video", new java.util.Scanner(served, "utf-8").nextLine());
        }
    }

    /**
     * The site test's geocoder shadow makes any fix resolve to 绍兴市, the city checked below.
     */
    @Test
    @Config(shadows = SelectSiteActivityTest.ZhujiGeocoder.class)
    public void pageGetsTheCurrentPositionOrAFailureWithoutAFix() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.0);
        fix.setLongitude(120.58);
        fix.setTime(System.currentTimeMillis());
        // A fix with the current time lets the handler answer from the last known location.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        WebView web = web(open(backend.url() + "app/index.php?c=page&a=mine"));

        call(web, "e0575job_currentPosition", "{}");
        waitFor(() -> answer(web) != null);
        assertEquals("1", answer(web).getString("status"));
        // The reply carries the fix's latitude and the city the geocoder resolved.
        assertEquals("30.0", answer(web).getJSONObject("data").getString("latitude"));
        assertEquals("绍兴市", answer(web).getJSONObject("data").getString("city"));

        // With no last fix and both providers off, no position can be had, and the handler must
        // answer status 0 with its failure text.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        call(web, "e0575job_currentPosition", "{}");
        waitFor(() -> answer(web) != null);
        assertEquals("0", answer(web).getString("status"));
        assertEquals("获取失败", answer(web).getString("descr"));
    }

    @Test
    public void pageOutsideTheSafeDomainsIsRefused() throws Exception {
        // A plain https page outside the backend's domain opens without the user's login key in
        // the user agent.
        X5WebViewActivity activity = open("https://elsewhere.example/upload.html");
        WebView web = web(activity);
        assertTrue(!web.getSettings().getUserAgentString().contains("user:"));
        call(web, "e0575job_uploadImage", "{}");
        // The handler is refused with a dialog naming the domain restriction, and no reply reaches
        // the page.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("此功能受安全域名限制", message.getText().toString());
        assertNull(answer(web));
    }
}
