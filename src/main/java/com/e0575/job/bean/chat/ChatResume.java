/*
 * Holds one résumé card's data as private fields, each with a plain getter and setter that store
 * and return values as given; nothing is checked or derived, so any field left unset is null. Two
 * nested types hold the newest work entry and the newest education entry, each as three texts.
 */
package com.e0575.job.bean.chat;

import java.util.List;

/**
 * A résumé card in the chat (ContentDetail.resume). userSex is the gender code ("1" male,
 * "2" female); experience, degree and age are display texts.
 */
public class ChatResume {
    private String pageUrl;
    private String userHeadPortraitUrl;
    private String userName;
    /**
     * Kept as text, not a number, so compare it with "1" or "2" using equals, not ==.
     */
    private String userSex;
    private String nowStatus;
    private String assessment;
    /**
     * A display text like the others; it is shown as given and never computed.
     */
    private String wage;
    private String experience;
    private String degree;
    private String age;
    /**
     * null unless set; callers check it before iterating.
     */
    private List<String> workPositions;
    /**
     * A single object, not a list, so the card carries one work entry only.
     */
    private NewestWorkBean newestWork;
    /**
     * Likewise a single education entry.
     */
    private NewestEduBean newestEdu;

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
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

    public String getUserSex() {
        return userSex;
    }

    /**
     * No check that the value is "1" or "2"; any text is stored.
     */
    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getNowStatus() {
        return nowStatus;
    }

    public void setNowStatus(String nowStatus) {
        this.nowStatus = nowStatus;
    }

    public String getAssessment() {
        return assessment;
    }

    public void setAssessment(String assessment) {
        this.assessment = assessment;
    }

    public String getWage() {
        return wage;
    }

    public void setWage(String wage) {
        this.wage = wage;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public List<String> getWorkPositions() {
        return workPositions;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getWorkPositions.
     */
    public void setWorkPositions(List<String> workPositions) {
        this.workPositions = workPositions;
    }

    public NewestWorkBean getNewestWork() {
        return newestWork;
    }

    public void setNewestWork(NewestWorkBean newestWork) {
        this.newestWork = newestWork;
    }

    public NewestEduBean getNewestEdu() {
        return newestEdu;
    }

    public void setNewestEdu(NewestEduBean newestEdu) {
        this.newestEdu = newestEdu;
    }

    /**
     * Static nested, so an instance can be made and filled without a ChatResume.
     */
    public static class NewestWorkBean {
        private String company;
        /**
         * A String, not a duration in numbers, so it is displayed as given rather than added up or
         * formatted.
         */
        private String timeLength;
        private String workPosition;

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(String timeLength) {
            this.timeLength = timeLength;
        }

        public String getWorkPosition() {
            return workPosition;
        }

        public void setWorkPosition(String workPosition) {
            this.workPosition = workPosition;
        }
    }

    /**
     * Same shape as NewestWorkBean: three texts with plain accessors and no checks.
     */
    public static class NewestEduBean {
        private String school;
        /**
         * Text, like NewestWorkBean's timeLength, shown as given.
         */
        private String timeLength;
        private String professional;

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(String timeLength) {
            this.timeLength = timeLength;
        }

        public String getProfessional() {
            return professional;
        }

        public void setProfessional(String professional) {
            this.professional = professional;
        }
    }
}
