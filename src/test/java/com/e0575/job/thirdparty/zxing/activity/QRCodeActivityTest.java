package com.e0575.job.thirdparty.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.e0575.job.ScreenTest;
import com.e0575.job.activity.webview.X5WebViewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The scan screen has the camera app take a picture, reads the QR code in it and opens the
 * link's screen (here an openWebPage link: the in-app browser).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeActivityTest extends ScreenTest {

    @Test
    public void scannedLinkOpensItsScreen() throws Exception {
        // granted on the message tab, which opens the scanner
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity shadow = shadowOf(activity);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadow.getNextStartedActivity(); // the camera, also listed among started activities

        // the camera app writes its picture where it was asked to (a file of the app's FileProvider)
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(activity.getFilesDir(), output.getPath().substring(output.getPath().indexOf("/pick/")));
        String link = "e0575job://openWebPage?url=https%3A%2F%2Fjobs.example%2Fjob.php%3Fid%3D7";
        BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(600, 500, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < 400; x++)
            for (int y = 0; y < 400; y++)
                if (matrix.get(x, y))
                    bitmap.setPixel(100 + x, 50 + y, Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(camera, Activity.RESULT_OK, null);

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(link, opened.getStringExtra(X5WebViewActivity.EXTRA_URL));
        assertTrue(activity.isFinishing());
    }
}
