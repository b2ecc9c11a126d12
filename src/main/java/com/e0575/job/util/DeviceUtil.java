package com.e0575.job.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {

    /**
     * The device's id (Settings.Secure.ANDROID_ID) that web pages of the safe domains get in the
     * user agent; "" when the device has none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
