package com.e0575.job.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.e0575.job.R;

/**
 * Notifications (pushes, the update download) and a few device checks.
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "default";

    /**
     * Whether the user lets the app show notifications.
     */
    public static boolean isEnabled() {
        return NotificationManagerCompat.from(UserManager.getAppContext()).areNotificationsEnabled();
    }

    /**
     * Opens the system page of the app's notification settings.
     */
    public static void openSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A builder on the app's channel (channelId null: the default one, created on first use).
     * alert: 0 silent (progress), 1 with sound, 2 with vibration.
     */
    public static NotificationCompat.Builder createBuilder(Context context, NotificationManager manager, int alert, String channelId) {
        String channel = channelId != null ? channelId : CHANNEL_ID;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channel) == null) {
            manager.createNotificationChannel(new NotificationChannel(channel,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_sync)
                .setContentTitle(context.getString(R.string.app_name))
                .setWhen(System.currentTimeMillis());
        if (alert == 1) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        } else if (alert == 2) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        } else {
            builder.setOnlyAlertOnce(true);
        }
        return builder;
    }

    /**
     * Shows text; a tap hands data to NotificationClickReceiver under the extra key.
     */
    public static void showNotification(Context context, String data, String text, int alert, String key) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = (int) (System.currentTimeMillis() & 0xfffffff);
        Intent click = new Intent().setClassName(context, "com.e0575.job.service.NotificationClickReceiver")
                .putExtra(key, data);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        Notification notification = createBuilder(context, manager, alert, null)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        manager.notify(id, notification);
    }

    /**
     * Whether an app (e.g. Baidu Map) is installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether lists show pictures. The app has no setting that turns them off.
     */
    public static boolean isShowPicture() {
        return true;
    }

    /**
     * Whether local images must be read through content URIs (scoped storage, Android 10 on).
     */
    public static boolean shouldUseContentUri() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
