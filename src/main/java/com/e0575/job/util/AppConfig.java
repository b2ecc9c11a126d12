package com.e0575.job.util;

import android.content.Context;
import android.text.TextUtils;

import com.e0575.job.R;
import com.e0575.job.bean.setting.AppSetJob;
import com.e0575.job.bean.setting.GlobalAPI;

import java.io.File;

public class AppConfig {

    /**
     * The app's own link scheme: SCHEME://<action>?… links and the SCHEME_… names of the web
     * bridge.
     */
    public static final String SCHEME = "e0575job";

    /**
     * The backend's address with a trailing slash: R.string.base_url until the server's
     * configuration names another (setGlobalApi).
     */
    public static String baseUrl;

    /**
     * The app's folder and the folder of the image cache.
     */
    public static String appDir;
    public static String IMAGE_CACHE_DIR;

    public static void init(Context context) {
        File dir = context.getExternalFilesDir(null);
        appDir = (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
        IMAGE_CACHE_DIR = context.getCacheDir().getAbsolutePath();
        baseUrl = context.getString(R.string.base_url);
    }

    /**
     * The API addresses the server last handed out, or null.
     */
    public static GlobalAPI getGlobalApi() {
        return JsonUtil.fromJson(SpUtil.getString(UserManager.getAppContext(), "globalApi", null), GlobalAPI.class);
    }

    /**
     * Keeps the addresses and points the requests at their http address.
     */
    public static void setGlobalApi(GlobalAPI api) {
        SpUtil.putString(UserManager.getAppContext(), "globalApi", JsonUtil.toJson(api));
        String url = api.getHttpDefaultUrl();
        if (!TextUtils.isEmpty(url)) {
            baseUrl = url.endsWith("/") ? url : url + "/";
        }
    }

    /**
     * The text above the job form and the page of the publishing rules (AppSetting.job).
     */
    public static String getPublishJobDescr() {
        AppSetJob job = AppConfig2.getAppSetJob();
        return job == null ? null : job.publishPageDescr;
    }

    public static String getPublishRuleUrl() {
        AppSetJob job = AppConfig2.getAppSetJob();
        return job == null ? null : job.publishRulePageUrl;
    }
}
