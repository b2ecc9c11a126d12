package com.e0575.job.util;

import android.text.TextUtils;

import com.e0575.job.bean.globalApp.GlobalApp;
import com.e0575.job.net.ApiClient;
import com.e0575.job.thirdparty.cache.CacheUtil;

import io.reactivex.Observable;

/**
 * The app data the server hands out with app/global (GlobalApp: API addresses, adverts, newest
 * version, weex and debug switches, the settings' version), stored as CacheUtil "globalApp".
 */
public class AppDataManager {

    static GlobalApp appData;

    /**
     * Fetches the app data, points the app at its API addresses and tells whether the settings
     * must be fetched (AppConfig2.fetchGlobal): true when none are stored or their version
     * changed, and when the server refused.
     */
    public static Observable<Boolean> needUpdate() {
        return ApiClient.getInstance().request("app", "global").map(result -> {
            GlobalApp app = TextUtils.equals("success", result.status)
                    ? JsonUtil.fromJson(result.data, GlobalApp.class) : null;
            if (app == null) {
                return true;
            }
            appData = app;
            CacheUtil.put("globalApp", app);
            if (app.api != null) {
                AppConfig.setGlobalApi(app.api);
            }
            String version = app.config == null ? null : app.config.version;
            return AppConfig2.getAppSetting() == null || !TextUtils.equals(version,
                    SpUtil.getString(UserManager.getAppContext(), "configVersion", null));
        });
    }

    /**
     * The last app data; empty before the first fetch.
     */
    public static GlobalApp getAppData() {
        if (appData == null) {
            appData = CacheUtil.get("globalApp", GlobalApp.class);
            if (appData == null) {
                return new GlobalApp();
            }
        }
        return appData;
    }

    public static boolean isDebugMode() {
        GlobalApp app = getAppData();
        return app.weex != null && app.weex.debug == 1;
    }

    public static boolean isCompanyUser() {
        return UserManager.getUserType() == 1;
    }
}
