package com.e0575.job.bean.chat;

/**
 * The job a chat card is about (ContentDetail.job): shown in the card, opened through pageUrl.
 */
public class ChatJob {
    private String name;
    private String wage;
    private String pageUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWage() {
        return wage;
    }

    public void setWage(String wage) {
        this.wage = wage;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
