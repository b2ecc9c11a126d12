/*
 * A plain holder of three texts from one recommendation entry, each with a getter and setter and
 * no checks, so any of them may be null.
 */
package com.e0575.job.bean.resume;

/**
 * resume/assessmentrecommend: an example self-assessment with its author's name and avatar.
 */
public class Advantage {
    /**
     * The example text itself; the other two fields tell whose it is.
     */
    private String assessment;
    private String userHeadPortraitUrl;
    private String userName;

    public String getAssessment() {
        return assessment;
    }

    public void setAssessment(String assessment) {
        this.assessment = assessment;
    }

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
}
