/*
 * Runs the page image upload end to end. A MockWebServer queues one upload reply, and a 2000 x
 * 1000 blue JPEG is written to a temporary file. MediaPicker is asked to pick on a
 * FragmentActivity with a request holding uploadUrl, a 500 x 500 bound and one extra field. The
 * picker's GET_CONTENT request is answered with a content URI that the shadow content resolver
 * serves from that file. The main looper is pumped while the server is polled, and the test then
 * checks the multipart body and the JSON given to the callback.
 */
package com.e0575.job.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A page's _uploadImage: the picture from the album is fitted into the requested size, uploaded
 * to the page's uploadUrl with its postExtraData, and the server's data goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaPickerTest {
    /**
     * TemporaryFolder gives a per-test directory for the album file and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void albumPictureIsFittedUploadedAndAnswered() throws Exception {
        MockWebServer server = new MockWebServer();
        // One reply is queued for the single upload. Its data is an object, while the answer
        // checked later reads data as an array holding this object first.
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"data\":{\"id\":\"9\",\"imageUrl\":\"https://img.example/9.jpg\"}}"));
        server.start();
        File picture = folder.newFile("album.jpg");
        Bitmap bitmap = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // maxWidth and maxHeight 500 bound the fitted picture; each postExtraData entry shows up
        // in the upload as a form field named by its key.
        String request = "{\"uploadUrl\":\"" + server.url("/upload") + "\",\"albumMaxChooseNum\":1,"
                + "\"maxWidth\":500,\"maxHeight\":500,\"postExtraData\":[{\"key\":\"jobId\",\"value\":\"7\"}]}";
        final String[] answer = new String[1];
        MediaUpload.MediaPicker.getInstance().setCallback(new MediaUpload.MediaPicker.PickCallback() {
            @Override
            public void onResult(String json) {
                answer[0] = json;
            }
        }).pick(activity, new org.json.JSONObject(request), 1);
        // Idling lets anything pick posted to the main thread run before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        Uri picked = Uri.parse("content://com.example.gallery/images/1");
        // The shadow resolver serves the picked URI from the album file, so the picker reaches the
        // JPEG only through the content URI.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new FileInputStream(picture));
        shadow.receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picked));

        // the copy and the upload run off the main thread, each handing over on it
        RecordedRequest upload = null;
        // Up to 200 rounds of about 50 ms, roughly 10 s in all. Each round idles the main looper
        // so hand-overs run, then waits briefly for the request. The loop also stops if the
        // callback answers without an upload arriving.
        for (int i = 0; i < 200 && upload == null && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            upload = server.takeRequest(50, TimeUnit.MILLISECONDS);
        }
        // On failure the assertion message is the callback answer, if one came.
        assertTrue(answer[0], upload != null);
        byte[] body = upload.getBody().readByteArray();
        // ISO-8859-1 maps each byte to one char, so indexes in text equal byte offsets into body
        // for the decode below.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        assertTrue(text.contains("name=\"jobId\"\r\nContent-Length: 1\r\n\r\n7"));
        // The file part's bytes begin after the blank line that ends its headers; adding 4 skips
        // that CRLF CRLF.
        int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"file\"")) + 4;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Only the image bounds are decoded, starting from the file part's first byte.
        BitmapFactory.decodeByteArray(body, start, body.length - start, bounds);
        // Fitting 2000 x 1000 into 500 x 500 keeps the 2:1 ratio: width is the limit, 2000/500 =
        // 4, and 1000/4 = 250.
        assertEquals(500, bounds.outWidth);
        assertEquals(250, bounds.outHeight);

        // The callback may still be pending after the upload, so this loop waits up to about 10 s
        // more, idling the main looper each round.
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONObject reply = JSON.parseObject(answer[0]);
        assertEquals("1", reply.getString("status"));
        assertEquals("https://img.example/9.jpg", reply.getJSONArray("data").getJSONObject(0).getString("imageUrl"));
        server.shutdown();
    }
}
