/*
 * Carries the logged-in user's id, name, sex, portrait link and login key as plain fields, and
 * links to a Resume bean. It has only getters and setters, with no checks or defaults beyond
 * Java's own.
 */
package com.e0575.job.bean.user;

/**
 * The logged-in user as user/login and user/register return it. userType: 0 not chosen yet,
 * 1 recruiter, 2 job seeker. resume is null for users who have not started one.
 */
public class UserData {
    private String userId;
    private String userName;
    /**
     * Reads 0 until assigned; the code gives its values no meaning.
     */
    private int userSex;
    private String userHeadPortraitUrl;
    private String userLoginKey;
    /**
     * An int field starts at 0, so a UserData that was never assigned a type reads as not chosen
     * yet.
     */
    private int userType;
    private Resume resume;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getUserHeadPortraitUrl() {
        return userHeadPortraitUrl;
    }

    public void setUserHeadPortraitUrl(String userHeadPortraitUrl) {
        this.userHeadPortraitUrl = userHeadPortraitUrl;
    }

    public String getUserLoginKey() {
        return userLoginKey;
    }

    public void setUserLoginKey(String userLoginKey) {
        this.userLoginKey = userLoginKey;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public Resume getResume() {
        return resume;
    }

    public void setResume(Resume resume) {
        this.resume = resume;
    }
}
