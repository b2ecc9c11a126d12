package com.e0575.job.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;

import com.e0575.job.R;
import com.e0575.job.bean.globalApp.GlobalApp;
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.bean.setting.AppSetHr;
import com.e0575.job.bean.setting.AppSetJob;
import com.e0575.job.bean.setting.AppSetting;
import com.e0575.job.bean.setting.GlobalAPI;
import com.e0575.job.bean.setting.ResumeSet;
import com.e0575.job.bean.setting.UserSet;
import com.e0575.job.net.ApiClient;
import com.e0575.job.thirdparty.cache.CacheUtil;

import java.io.File;

import io.reactivex.Observable;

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
        AppSetJob job = getAppSetJob();
        return job == null ? null : job.publishPageDescr;
    }

    public static String getPublishRuleUrl() {
        AppSetJob job = getAppSetJob();
        return job == null ? null : job.publishRulePageUrl;
    }

    /**
     * The app's settings (AppSetting) as the server hands them out with app/setting, stored as
     * CacheUtil "config", and the values the screens read from them. A number the server leaves
     * out (0) reads as the default here, so no field ends up accepting nothing.
     */
    static AppSetting appSetting;

    /**
     * Fetches the settings and stores them, with the option lists the screens read from the
     * SharedPreferences; true once stored, false when the server refused.
     */
    public static Observable<Boolean> fetchGlobal() {
        return ApiClient.getInstance().request("app", "setting").map(result -> {
            AppSetting setting = TextUtils.equals("success", result.status)
                    ? JsonUtil.fromJson(result.data, AppSetting.class) : null;
            if (setting == null) {
                return false;
            }
            save(setting);
            return true;
        });
    }

    private static void save(AppSetting setting) {
        appSetting = setting;
        CacheUtil.put("config", setting);
        AppSetCompany company = setting.company;
        if (company != null) {
            SpUtil.putString(UserManager.getAppContext(), "workPositionOptons", JsonUtil.toJson(company.workPositionOptons));
            SpUtil.putString(UserManager.getAppContext(), "industryOptions", JsonUtil.toJson(company.industryOptions));
            SpUtil.putString(UserManager.getAppContext(), "staffSizeOptions", JsonUtil.toJson(company.staffSizeOptions));
            SpUtil.putString(UserManager.getAppContext(), "channelOptions", JsonUtil.toJson(company.channelOptions));
        }
        GlobalApp app = AppDataManager.getAppData();
        if (app.config != null) {
            SpUtil.putString(UserManager.getAppContext(), "configVersion", app.config.version);
        }
    }

    /**
     * The stored settings, or null before the first fetch.
     */
    public static AppSetting getAppSetting() {
        if (appSetting == null) {
            appSetting = CacheUtil.get("config", AppSetting.class);
        }
        return appSetting;
    }

    public static UserSet getUserSet() {
        AppSetting setting = getAppSetting();
        return setting == null ? null : setting.user;
    }

    public static ResumeSet getResumeSet() {
        AppSetting setting = getAppSetting();
        return setting == null ? null : setting.resume;
    }

    public static AppSetCompany getAppSetCompany() {
        AppSetting setting = getAppSetting();
        return setting == null ? null : setting.company;
    }

    public static AppSetHr getAppSetHr() {
        AppSetting setting = getAppSetting();
        return setting == null ? null : setting.hr;
    }

    public static AppSetJob getAppSetJob() {
        AppSetting setting = getAppSetting();
        return setting == null ? null : setting.job;
    }

    private static int orDefault(int value, int defaultValue) {
        return value > 0 ? value : defaultValue;
    }

    // Account

    public static int getPasswordMinLength() {
        UserSet user = getUserSet();
        return orDefault(user == null ? 0 : user.passwordMinLength, 6);
    }

    public static int getPasswordMaxLength() {
        UserSet user = getUserSet();
        return orDefault(user == null ? 0 : user.passwordMaxLength, 16);
    }

    public static int getNameMaxLength() {
        UserSet user = getUserSet();
        return orDefault(user == null ? 0 : user.realNameMaxLength, 10);
    }

    /** The page for users who cannot recover their password by code. */
    public static String getHelpUrl() {
        UserSet user = getUserSet();
        return user == null ? null : user.findPasswordOtherPageUrl;
    }

    public static String getRegisterUrl() {
        UserSet user = getUserSet();
        return user == null ? null : user.registrProtocolPageUrl;
    }

    // Résumé

    public static String getDefaultMaleAvatarUrl() {
        ResumeSet resume = getResumeSet();
        return resume == null ? null : resume.userHeadPortraitDefaultUrl1;
    }

    public static String getDefaultFemaleAvatarUrl() {
        ResumeSet resume = getResumeSet();
        return resume == null ? null : resume.userHeadPortraitDefaultUrl2;
    }

    public static int getSchoolNameMaxLength() {
        ResumeSet resume = getResumeSet();
        return orDefault(resume == null ? 0 : resume.getEduSchoolMaxLength(), 30);
    }

    public static int getProfessionalMaxLength() {
        ResumeSet resume = getResumeSet();
        return orDefault(resume == null ? 0 : resume.getEduProfessionalMaxLength(), 30);
    }

    /** Work content of a work experience (JonContentActivity mode 0). */
    public static int getJobContentLimit() {
        ResumeSet resume = getResumeSet();
        return orDefault(resume == null ? 0 : resume.getWorkDescrMaxLength(), 1000);
    }

    public static String getJobContentDescr() {
        ResumeSet resume = getResumeSet();
        return resume == null ? null : resume.getWorkDescrEditPageDescr();
    }

    public static String getJobContentHint() {
        ResumeSet resume = getResumeSet();
        return resume == null ? null : resume.getWorkDescrPlaceholderDescr();
    }

    public static int getAssessmentMaxLength() {
        ResumeSet resume = getResumeSet();
        return orDefault(resume == null ? 0 : resume.getAssessmentMaxLength(), 500);
    }

    public static String getAssessmentDescr() {
        ResumeSet resume = getResumeSet();
        return resume == null ? null : resume.getAssessmentEditPageDescr();
    }

    public static String getAssessmentHint() {
        ResumeSet resume = getResumeSet();
        return resume == null ? null : resume.getAssessmentPlaceholderDescr();
    }

    public static int getSkillTagMaxCount() {
        ResumeSet resume = getResumeSet();
        return orDefault(resume == null ? 0 : resume.getWorkSkillTagSelectMaxNum(), 5);
    }

    public static int getTagMaxLength() {
        ResumeSet resume = getResumeSet();
        return orDefault(resume == null ? 0 : resume.getWorkSkillTagMaxLength(), 10);
    }

    public static int getExpectJobMaxCount() {
        ResumeSet resume = getResumeSet();
        return orDefault(resume == null ? 0 : resume.intentionWorkPositionSelectMaxNum, 3);
    }

    public static int getMaxIntentionIndustryCount() {
        ResumeSet resume = getResumeSet();
        return orDefault(resume == null ? 0 : resume.getIntentionIndustrySelectMaxNum(), 3);
    }

    // Jobs

    /** How many industries a job may name. */
    public static int getMaxOwnIndustryCount() {
        AppSetJob job = getAppSetJob();
        return orDefault(job == null ? 0 : job.industrySelectMaxNum, 3);
    }

    public static int getJobNameMaxLength() {
        AppSetJob job = getAppSetJob();
        return orDefault(job == null ? 0 : job.nameMaxLength, 20);
    }

    public static String getJobNameDescription() {
        AppSetJob job = getAppSetJob();
        return job == null ? null : job.nameEditPageDescr;
    }

    public static String getJobDescDescr() {
        AppSetJob job = getAppSetJob();
        return job == null ? null : job.descrEditPageDescr;
    }

    public static String getJobDescHint() {
        AppSetJob job = getAppSetJob();
        return job == null ? null : job.descrPlaceholderDescr;
    }

    public static int getAddressMaxLength() {
        AppSetJob job = getAppSetJob();
        return orDefault(job == null ? 0 : job.addressMaxLength, 50);
    }

    public static String getLocationDescription() {
        AppSetJob job = getAppSetJob();
        return job == null ? null : job.locationEditPageDescr;
    }

    /** The length limit of a typed place or address. */
    public static InputFilter getInputFilter() {
        return new InputFilter.LengthFilter(getAddressMaxLength());
    }

    // Main tabs: the list pages of résumés, jobs and companies, and the user's own page

    public static String getTalentPageUrl() {
        ResumeSet resume = getResumeSet();
        return resume == null ? null : resume.mainListPageUrl;
    }

    public static String getJobPageUrl() {
        AppSetJob job = getAppSetJob();
        return job == null ? null : job.mainListPageUrl;
    }

    public static String getCompanyPageUrl() {
        AppSetCompany company = getAppSetCompany();
        return company == null ? null : company.mainListPageUrl;
    }

    public static String getMinePageUrl() {
        UserSet user = getUserSet();
        return user == null ? null : user.loginMainPageUrl;
    }

    // Web pages, sharing, map

    /** The page that reports the current web page (its url parameter carries __url__). */
    public static String getWxUrl() {
        AppSetting setting = getAppSetting();
        return setting == null || setting.webview == null ? null : setting.webview.reportUrl;
    }

    public static String getShareImageUrl() {
        AppSetting setting = getAppSetting();
        return setting == null || setting.share == null ? null : setting.share.defaultImageUrl;
    }

    /** A static map image with the placeholders __longitude__ and __latitude__. */
    public static String getMapImageUrl() {
        AppSetting setting = getAppSetting();
        return setting == null || setting.map == null ? null : setting.map.staticImageUrl;
    }
}
