package com.e0575.job.util;

import android.content.Context;

public class UserManager {

    private static Context appContext;

    /**
     * Called once by the Application before anything else touches the app's settings.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        AppConfig.init(appContext);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
