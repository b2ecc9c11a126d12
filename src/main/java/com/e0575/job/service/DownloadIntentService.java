/*
 * Downloads an APK through the app's API client and, when asked, shows its progress, completion or
 * failure in one notification that is updated in place. The static starters pack directory, URL,
 * name and a notification switch into an intent. onHandleIntent unpacks them, applies defaults and
 * calls startDownloadTask. startDownloadTask posts the first notification and enqueues a reactive
 * download. writeResponseToFile streams the body to disk, and the observer then offers
 * installation or reports failure. The notification manager, builder and last-progress timestamp
 * are instance fields shared by all these steps.
 */
package com.e0575.job.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import okhttp3.ResponseBody;

import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.util.ApkIntentUtil;
import com.e0575.job.util.NotificationUtil;
import com.e0575.job.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.functions.Function;

/**
 * 下载APK，发送通知
 */
public class DownloadIntentService extends IntentService {

    /**
     * Only intents carrying this action are handled; any other action reaching onHandleIntent is
     * ignored.
     */
    private static final String ACTION_DOWNLOAD_APK = "com.e0575.job.service.action.DownloadAPK";

    /**
     * Extra keys shared by the starters and onHandleIntent; if the two sides used different keys,
     * the extras would read as missing and the defaults would apply.
     */
    private static final String EXTRA_DIR = "PARAM1";
    private static final String EXTRA_URL = "PARAM2";
    private static final String EXTRA_NAME = "PARAM3";
    private static final String EXTRA_IS_SEND_NOTIFICATION = "EXTRA_ISSENDNOTIFICATION";

    /**
     * IntentService takes this string as the name of its worker thread.
     */
    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    /**
     * Starts this service to download an APK into the given directory. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startDownload(Context context, String dir, String url) {
        // No name or notification extra is sent, so onHandleIntent falls back to "job.apk" and to
        // showing the notification.
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_APK);
        intent.putExtra(EXTRA_DIR, dir);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    public static void startDownloadWithNotification(Context context, String dir, String url, String name, boolean isSendNotification) {
        // Runs in the caller before the intent is sent, so its work is done before the service
        // gets the request.
        ApkIntentUtil.prepareDownload();

        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_APK);
        intent.putExtra(EXTRA_DIR, dir);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_IS_SEND_NOTIFICATION, isSendNotification);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or an unknown action ends the call without doing any work.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD_APK.equals(action)) {
                final String dir = intent.getStringExtra(EXTRA_DIR);
                final String url = intent.getStringExtra(EXTRA_URL);
                String name = intent.getStringExtra(EXTRA_NAME);

                // A null or empty name falls back to a fixed file name, so repeated downloads into
                // the same directory write to the same file.
                if (TextUtils.isEmpty(name)) {
                    name = "job.apk";
                }

                // A missing flag defaults to true, which is why startDownload still shows
                // progress.
                final boolean isShowNotification = intent.getBooleanExtra(EXTRA_IS_SEND_NOTIFICATION, true);

                startDownloadTask(dir, url, name, isShowNotification);
            }
        }
    }

    /**
     * Set only when notifications are on; every later use of these two fields sits behind the same
     * flag, because they stay null otherwise.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * 上次更新进度通知的时间，间隔大于1000ms 才更新一次通知栏
     */
    private long lastProgressTime;

    private void startDownloadTask(String dir, String url, String name, boolean isShowNotification) {
        if (isShowNotification) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationBuilder = NotificationUtil.createBuilder(this, notificationManager, 0, null);
            // Max 100 with progress 0 and determinate mode, so the later setProgress(100, m) calls
            // move a percentage bar.
            notificationBuilder.setProgress(100, 0, false);
            // While the download runs, the notification's content intent wraps an empty Intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(),
                    PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setContentIntent(pendingIntent);
            // Id 1 is reused by every notify in this class, so each update replaces the same entry
            // instead of adding a new one.
            notificationManager.notify(1, notificationBuilder.build());
        }

        enqueueDownload(dir, url, name, isShowNotification);

    }

    private void enqueueDownload(final String dir, final String url, final String name, final boolean isShowNotification) {
        // The map step writes the body to disk and returns its path. In RxJava 2 a null from map
        // is signalled as an error, so a failed write reaches onError rather than onNext.
        ApiClient.getInstance().download(url).map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody response) throws Exception {
                return writeResponseToFile(response, dir, name, isShowNotification);
            }
        }).compose(RxSchedulers.<String>applySchedulers()).subscribe(new EmptyObserver<String>() {

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first, then the failure notification and toast.
                super.onError(e);
                onDownloadFailed(isShowNotification);
            }

            @Override
            public void onNext(String result) {

                // An empty path is treated the same as an error.
                if (TextUtils.isEmpty(result)) {
                    onDownloadFailed(isShowNotification);
                } else {

                    File apkFile = new File(result);

                    if (isShowNotification) {
                        notificationBuilder.setProgress(0, 0, true);
                        notificationBuilder.setContentText("下载完成");
                        notificationBuilder.setAutoCancel(true);
                        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent
                        // with request code 0, so tapping the notification opens the install
                        // intent for this file.
                        PendingIntent pendingIntent = PendingIntent.getActivity(DownloadIntentService.this, 0,
                                ApkIntentUtil.getInstallIntent(getApplicationContext(), false, apkFile),
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        notificationBuilder.setContentIntent(pendingIntent);
                        Notification notification = notificationBuilder.build();
                        // Plain assignment replaces whatever flags build() produced with
                        // auto-cancel only.
                        notification.flags = Notification.FLAG_AUTO_CANCEL; // 当用户点击通知后，自动消失
                        notificationManager.notify(1, notification);

                        Intent intent = ApkIntentUtil.getInstallIntent(getApplicationContext(), true, apkFile);

                        // The install screen opens at once, but only in the notification branch;
                        // with notifications off, a successful download shows nothing.
                        startActivity(intent);
                    }
                }

            }
        });
    }

    /**
     * Does nothing when notifications are off, so silent downloads fail without a toast.
     */
    void onDownloadFailed(boolean isShowNotification) {
        if (isShowNotification) {
            notificationBuilder.setProgress(0, 0, true);
            notificationBuilder.setContentText("下载失败");
            notificationManager.notify(1, notificationBuilder.build());
            ToastUtil.show("下载失败");
        }
    }

    /**
     * @param isShowNotification 是否显示通知
     * @return 保存的文件路径，失败时为 null
     */
    public String writeResponseToFile(ResponseBody body, String dir, String name, boolean isShowNotification) {
        InputStream is = null;
        // The body is copied in 10 KB chunks.
        byte[] buf = new byte[10240];
        int len = 0;
        FileOutputStream fos = null;
        String absolutePath = null;

        try {
            File rootPath = new File(dir);
            // Missing parent directories are created before the file is opened.
            if (!rootPath.exists()) {
                // 生成根目录
                rootPath.mkdirs();
            }

            File apkFile = new File(rootPath.getAbsolutePath(), name);

            // The size declared by the server is the denominator for the percentage.
            long total = body.contentLength();
            long current = 0;
            is = body.byteStream();
            fos = new FileOutputStream(apkFile);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                current += len;
                // Integer percentage, computed in long so that current*100 cannot overflow. With
                // total 2,000,000 bytes, the first 10,240-byte chunk gives 1,024,000 / 2,000,000 =
                // 0, so nothing is posted until at least 20,000 bytes are written.
                int m = (int) (current * 100 / total);
                // Values outside 1..100 are skipped, which also filters out a declared length that
                // does not match the bytes actually read.
                if (isShowNotification && m > 0 && m <= 100) {

                    // Throttles updates to at most about one per second; a download that finishes
                    // within a second may show no progress update at all.
                    if (System.currentTimeMillis() - lastProgressTime > 1000) {
                        notificationBuilder.setContentText("下载进度：" + m + "%");
                        notificationBuilder.setProgress(100, m, false);

                        Notification notification = notificationBuilder.build();
                        // Replaces the built flags so the ongoing bar cannot be swiped away.
                        notification.flags = Notification.FLAG_NO_CLEAR; // 下载过程中通知不可清除
                        notificationManager.notify(1, notification);

                        lastProgressTime = System.currentTimeMillis();
                    }

                }
            }
            fos.flush();

            // The path is set only after the whole copy succeeds, so an earlier IOException leaves
            // it null.
            absolutePath = apkFile.getAbsolutePath();
        } catch (IOException e) {
            // 下载失败，返回 null
        } finally {
            // Streams are closed here on success and on failure; an error while closing also makes
            // the result null.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                absolutePath = null;
            }
        }
        return absolutePath;
    }
}
