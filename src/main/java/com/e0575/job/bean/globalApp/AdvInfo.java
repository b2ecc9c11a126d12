package com.e0575.job.bean.globalApp;

import java.util.List;

/**
 * Adverts of the start-up configuration. A launch-screen ad shows on the dates in showDates
 * ("yyyy-MM-dd") once its image is cached, for showTimeLength seconds (0 or less: 5).
 */
public class AdvInfo {
    public List<LaunchScreenBean> launchScreen;

    public static class LaunchScreenBean {
        public String id;
        public String imageUrl;
        public String pageUrl;
        public List<String> showDates;
        public int showTimeLength;
    }
}
