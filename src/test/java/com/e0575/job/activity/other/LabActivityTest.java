/*
 * Drives the lab screen for a registered user. Tapping its entries starts the web view, with a URL
 * built from the test backend's base URL, and then the Weex page. A log file written into the app
 * folder is then uploaded, and the test expects the upload toast.
 */
package com.e0575.job.activity.other;

import android.content.Intent;

import com.e0575.job.R;
import com.e0575.job.ScreenTest;
import com.e0575.job.activity.webview.X5WebViewActivity;
import com.e0575.job.util.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The lab panel opens the test web and Weex pages and sends the app's logs to the server. */
public class LabActivityTest extends ScreenTest {

    @Test
    public void labOpensTestPagesAndUploadsTheLogs() throws Exception {
        register("13900000034", "secret34");
        LabActivity lab = Robolectric.buildActivity(LabActivity.class).setup().get();
        tap(lab.findViewById(R.id.tv_go_publish_web));
        Intent web = shadowOf(lab).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.url() + "app/index.php?c=testwebview&a=main", web.getStringExtra(X5WebViewActivity.EXTRA_URL));
        tap(lab.findViewById(R.id.tv_go_publish_weex));
        assertEquals(WXPageActivity.class.getName(), shadowOf(lab).getNextStartedActivity().getComponent().getClassName());

        // The upload needs a log file under the app's log folder. mkdirs creates that folder when
        // a fresh run has none.
        File log = new File(AppConfig.appDir, "log/2026-12-16.log");
        log.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(log)) {
            out.write("app started\n");
        }
        tap(lab.findViewById(R.id.tv_upload_rizih));
        // The upload result does not arrive at once, so waitFor polls until the latest toast
        // carries the success text.
        waitFor(() -> "日志已上传".equals(ShadowToast.getTextOfLatestToast()));
    }
}
