package com.e0575.job.util;

import android.text.TextUtils;

import com.e0575.job.bean.globalApp.AdvInfo;
import com.e0575.job.bean.globalApp.GlobalApp;
import com.e0575.job.net.ApiClient;
import com.e0575.job.thirdparty.cache.CacheUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * The app data the server hands out with app/global (GlobalApp: API addresses, adverts, newest
 * version, weex and debug switches, the settings' version), stored as CacheUtil "globalApp".
 */
public class AppDataManager {

    static GlobalApp appData;
    /**
     * The folder (in the app's folder) of the launch-screen images.
     */
    private static final String SPLASH_CACHE = "splashCache";

    /**
     * Fetches the app data, points the app at its API addresses and tells whether the settings
     * must be fetched (AppConfig.fetchGlobal): true when none are stored or their version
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
            cacheLaunchImages(app.adv);
            String version = app.config == null ? null : app.config.version;
            return AppConfig.getAppSetting() == null || !TextUtils.equals(version,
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

    /**
     * Whether the image at url is in the app folder's dir (launch-screen images: "splashCache").
     */
    public static boolean isCached(String dir, String url) {
        return !TextUtils.isEmpty(url)
                && new File(AppConfig.appDir + "/" + dir, ApkIntentUtil.getCacheFileName(url, true)).exists();
    }

    /**
     * Downloads the launch-screen images not cached yet, in the background; an ad shows from the
     * start after its image is in.
     */
    private static void cacheLaunchImages(AdvInfo adv) {
        if (adv == null || adv.launchScreen == null) {
            return;
        }
        for (AdvInfo.LaunchScreenBean bean : adv.launchScreen) {
            if (bean == null || TextUtils.isEmpty(bean.imageUrl) || isCached(SPLASH_CACHE, bean.imageUrl)) {
                continue;
            }
            final File file = new File(AppConfig.appDir + "/" + SPLASH_CACHE, ApkIntentUtil.getCacheFileName(bean.imageUrl, true));
            ApiClient.getInstance().download(bean.imageUrl).subscribeOn(Schedulers.io())
                    .subscribe(body -> save(body, file), e -> LogUtil.log("launch image not cached: " + e));
        }
    }

    private static void save(ResponseBody body, File file) throws IOException {
        file.getParentFile().mkdirs();
        File part = new File(file.getPath() + ".part");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot keep " + file);
        }
    }
}
