/*
 * Loads the app data from the test backend, opens the update dialog for the newest Android version
 * and checks its version label. It then taps the confirm view and runs the download service that
 * the tap started. Once an installer activity has been started, the bytes served at the download
 * URL are compared with the saved APK file. The tap and waitFor helpers come from ScreenTest.
 */
package com.e0575.job.fragment.dialog;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.e0575.job.R;
import com.e0575.job.ScreenTest;
import com.e0575.job.bean.globalApp.UpDateApp;
import com.e0575.job.service.DownloadIntentService;
import com.e0575.job.util.ApkIntentUtil;
import com.e0575.job.util.AppDataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update dialog downloads the newest version's APK from the server and opens the installer. */
public class UpdataDialogTest extends ScreenTest {

    @Test
    public void updateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // needUpdate is awaited first so that getAppData holds the newest version, including its
        // download URL, before the dialog is built.
        AppDataManager.needUpdate().blockingFirst();
        UpDateApp.AndroidBean newest = AppDataManager.getAppData().newestVersion.android;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UpdataDialog dialog = UpdataDialog.show(activity, newest);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("v1.2.3", ((TextView) dialog.getDialog().findViewById(R.id.tv_v)).getText().toString());

        tap(dialog.getDialog().findViewById(R.id.tv_yes));
        // Robolectric only records the started service, so the test builds it from the captured
        // intent and calls handleIntent itself.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadIntentService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildIntentService(DownloadIntentService.class, download).create().handleIntent();
        // The installer start is polled for, not asserted at once, so the download can finish on
        // another thread first.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The expected file name is built from the bare version "1.2.3", while the dialog shows
        // "v1.2.3".
        File apk = new File(ApkIntentUtil.getDownloadDir(), ApkIntentUtil.getApkFileName("1.2.3"));
        try (InputStream served = new URL(newest.downloadUrl).openStream()) {
            assertTrue(Arrays.equals(readAll(served), Files.readAllBytes(apk.toPath())));
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, writing only the n bytes that
     * each read filled.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }
}
