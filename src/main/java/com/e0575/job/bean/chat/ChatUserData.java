package com.e0575.job.bean.chat;

/**
 * The chat partner of privatechat/messagelist (ChatMessage.user): the chat's title bar and the
 * partner's avatar in the rows.
 */
public class ChatUserData {
    private String userName;
    private String descr;
    private String userHeadPortraitUrl;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getUserHeadPortraitUrl() {
        return userHeadPortraitUrl;
    }

    public void setUserHeadPortraitUrl(String userHeadPortraitUrl) {
        this.userHeadPortraitUrl = userHeadPortraitUrl;
    }
}
