package com.e0575.job.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.e0575.job.bean.message.NoticeResult;
import com.e0575.job.bean.user.UserData;

/**
 * The app's context and the signed-in user, kept in the app's SharedPreferences.
 */
public class UserManager {

    private static Context appContext;
    private static UserData userData;
    /**
     * The account type to create (1 recruiter, 2 job seeker) chosen before there is an account,
     * e.g. on the guide; 0 none.
     */
    private static int createType;
    private static NoticeResult noticeResult;
    /**
     * The link the app was opened with, kept for the screens after the start screen.
     */
    public static Uri launchUri;

    /**
     * Called once by the Application before anything else touches the app's settings; what was
     * read from storage before is read again.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        userData = null;
        AppConfig.appSetting = null;
        AppDataManager.appData = null;
        AppConfig.init(appContext);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * The stored user; an empty UserData (no login key, type 0) when nobody is signed in.
     */
    public static UserData getUserData() {
        if (userData == null) {
            userData = JsonUtil.fromJson(SpUtil.getString(appContext, "user", null), UserData.class);
            if (userData == null) {
                userData = new UserData();
            }
        }
        return userData;
    }

    public static void saveUserData(UserData data) {
        userData = data;
        SpUtil.putString(appContext, "user", JsonUtil.toJson(data));
    }

    public static boolean isLoggedIn() {
        return SpUtil.getBoolean(appContext, "loggedIn", false)
                && !TextUtils.isEmpty(getUserData().getUserLoginKey());
    }

    public static void setLoggedIn(boolean loggedIn) {
        SpUtil.putBoolean(appContext, "loggedIn", loggedIn);
    }

    /**
     * 0 no type chosen yet, 1 recruiter, 2 job seeker.
     */
    public static int getUserType() {
        return getUserData().getUserType();
    }

    public static int getCreateType() {
        return createType;
    }

    public static void setCreateType(int type) {
        createType = type;
    }

    /**
     * The signed-in user's message counters (unread chats, notices, who viewed or saved them).
     */
    public static NoticeResult getNoticeResult() {
        if (noticeResult == null) {
            noticeResult = new NoticeResult();
        }
        return noticeResult;
    }
}
