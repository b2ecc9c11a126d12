package com.e0575.job.util;

import com.e0575.job.bean.event.EventBean;
import com.e0575.job.bean.user.Site;
import com.e0575.job.bean.user.UserData;

import org.greenrobot.eventbus.EventBus;

/**
 * The chosen site and the session of the signed-in user.
 */
public class ResumeHelper {

    /**
     * The site the user picked, or null.
     */
    public static Site.ListBean getSite() {
        return JsonUtil.fromJson(SpUtil.getString(UserManager.getAppContext(), "site", null), Site.ListBean.class);
    }

    public static String getSiteId() {
        Site.ListBean site = getSite();
        return site == null ? null : site.getId();
    }

    public static void saveSite(String siteJson) {
        SpUtil.putString(UserManager.getAppContext(), "site", siteJson);
    }

    /**
     * Signs the user in with the data the server returned.
     *
     * @param from how the user came: 0 log-in, 1 registration (both sign in the same way)
     */
    public static void saveUser(UserData user, int from) {
        UserManager.saveUserData(user);
        UserManager.setLoggedIn(true);
    }

    /**
     * Forgets the signed-in user; the chosen site stays.
     */
    public static void logout() {
        UserManager.saveUserData(new UserData());
        UserManager.setLoggedIn(false);
    }

    /**
     * The key that identifies the signed-in user to the server.
     */
    public static String getAuthKey() {
        return UserManager.getUserData().getUserLoginKey();
    }

    /**
     * Tells open screens that the résumé stored with the user changed (EventBean "refreshResume").
     */
    public static void refresh() {
        EventBus.getDefault().post(new EventBean("refreshResume"));
    }
}
