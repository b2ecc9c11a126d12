package com.e0575.job.bean.message;

/**
 * A row of the chat list. viewType "default" is a system row, "chat" a conversation. time is in
 * seconds (0: no date shown); unreadNum 999999999 means "new" without a number.
 */
public class ChatPageMessage {
    private String viewType;
    private String imageUrl;
    private String title;
    private String descr;
    private String subTitle;
    private long time;
    private int unreadNum;
    private AppendInfosBean appendInfos;
    /**
     * A conversation's other user and job (ChatActivity); the page a system row opens.
     */
    public String userId;
    public String jobId;
    public String pageUrl;

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public AppendInfosBean getAppendInfos() {
        return appendInfos;
    }

    public void setAppendInfos(AppendInfosBean appendInfos) {
        this.appendInfos = appendInfos;
    }

    public static class AppendInfosBean {
        /**
         * 1 when the partner is marked as a favourite.
         */
        public int collectStatus;
    }
}
