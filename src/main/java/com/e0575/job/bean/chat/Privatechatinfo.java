/*
 * Holds what the chat settings screen needs about the partner: display texts and URLs, a nested
 * share payload and three int flags. Nothing here validates, so object fields stay null until set
 * and a flag other than 0 or 1 is stored as is.
 */
package com.e0575.job.bean.chat;

/**
 * user/privatechatinfo: the chat partner as the chat settings screen shows it. The flags are
 * 1 for on, 0 for off.
 */
public class Privatechatinfo {
    private String userHeadPortraitUrl;
    private String userName;
    private String userAppendDescr;
    private String userHomePageUrl;
    private String shareMenuName;
    /**
     * null when there is no share data; read its fields only after a null check.
     */
    private ShareDetailBean shareDetail;
    /**
     * A new instance starts each flag at 0, off, the Java default for int, so a flag never set
     * reads as off.
     */
    private int isChatTopUser;
    private int isBlackUser;
    private int isInappropriateUser;
    private String reportPageUrl;

    public String getUserHeadPortraitUrl() {
        return userHeadPortraitUrl;
    }

    public void setUserHeadPortraitUrl(String userHeadPortraitUrl) {
        this.userHeadPortraitUrl = userHeadPortraitUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAppendDescr() {
        return userAppendDescr;
    }

    public void setUserAppendDescr(String userAppendDescr) {
        this.userAppendDescr = userAppendDescr;
    }

    public String getUserHomePageUrl() {
        return userHomePageUrl;
    }

    public void setUserHomePageUrl(String userHomePageUrl) {
        this.userHomePageUrl = userHomePageUrl;
    }

    public String getShareMenuName() {
        return shareMenuName;
    }

    public void setShareMenuName(String shareMenuName) {
        this.shareMenuName = shareMenuName;
    }

    public ShareDetailBean getShareDetail() {
        return shareDetail;
    }

    public void setShareDetail(ShareDetailBean shareDetail) {
        this.shareDetail = shareDetail;
    }

    public int getIsChatTopUser() {
        return isChatTopUser;
    }

    /**
     * Any int is accepted; only 1 and 0 have a meaning.
     */
    public void setIsChatTopUser(int isChatTopUser) {
        this.isChatTopUser = isChatTopUser;
    }

    public int getIsBlackUser() {
        return isBlackUser;
    }

    public void setIsBlackUser(int isBlackUser) {
        this.isBlackUser = isBlackUser;
    }

    public int getIsInappropriateUser() {
        return isInappropriateUser;
    }

    public void setIsInappropriateUser(int isInappropriateUser) {
        this.isInappropriateUser = isInappropriateUser;
    }

    public String getReportPageUrl() {
        return reportPageUrl;
    }

    public void setReportPageUrl(String reportPageUrl) {
        this.reportPageUrl = reportPageUrl;
    }

    /**
     * The texts, image and link for sharing the partner: four strings, with no check that the URLs
     * are well formed.
     */
    public static class ShareDetailBean {
        private String shareTitle;
        private String shareDesc;
        private String shareImageUrl;
        private String sharePageUrl;

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public void setShareImageUrl(String shareImageUrl) {
            this.shareImageUrl = shareImageUrl;
        }

        public String getSharePageUrl() {
            return sharePageUrl;
        }

        public void setSharePageUrl(String sharePageUrl) {
            this.sharePageUrl = sharePageUrl;
        }
    }
}
