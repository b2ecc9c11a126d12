/*
 * Holds resume editing settings: text prompts, page addresses, numeric limits and five option
 * lists, each list built from a small nested name/value type. Top-level fields are reached through
 * getters and setters, though four of them are also public and can be written directly.
 * CityOptionsBean nests a second level of SubListBean entries, which AppNotice reuses for its own
 * options. Nothing validates the values; integers start at zero and strings and lists at null
 * until set.
 */
package com.e0575.job.bean.setting;

import java.util.List;

public class ResumeSet {


    /**
     * Private text fields like this one are reachable only through their getter and setter pair.
     */
    private String workDescrEditPageDescr;
    private String workDescrPlaceholderDescr;
    /**
     * Public as well as wrapped by accessors, so writes can bypass the setter; the same holds for
     * the three other public fields below.
     */
    public String userHeadPortraitDefaultUrl1;
    public String userHeadPortraitDefaultUrl2;
    private String assessmentEditPageDescr;
    private String assessmentPlaceholderDescr;
    public String mainListPageUrl;
    /**
     * An integer cap on selections, zero until set; nothing in this class ties it to the length of
     * any option list.
     */
    public int intentionWorkPositionSelectMaxNum;
    /**
     * The length and count limits from here on are plain ints with no bounds checks; a value left
     * unset reads as zero.
     */
    private int assessmentMaxLength;
    private int workSkillTagMaxLength;
    private int eduSchoolMaxLength;
    private int eduProfessionalMaxLength;
    /**
     * Each min/max year pair is stored as two independent ints, both zero until set, and nothing
     * in this class requires the minimum to be below the maximum.
     */
    private int eduDateMinYear;
    private int eduDateMaxYear;
    private int workDateMinYear;
    private int workDateMaxYear;
    private int workSkillTagSelectMaxNum;
    private int workDescrMaxLength;
    private int intentionIndustrySelectMaxNum;
    /**
     * The five option lists are held by reference and returned as they are by their getters, so
     * every caller shares and can change the same list; each is null until set.
     */
    private List<WorkStartYearOptionsBean> workStartYearOptions;
    private List<EduDegreeOptionsBean> eduDegreeOptions;
    private List<NowStatusOptionsBean> nowStatusOptions;
    private List<WageOptionsBean> wageOptions;
    private List<CityOptionsBean> cityOptions;

    public String getWorkDescrEditPageDescr() {
        return workDescrEditPageDescr;
    }

    public void setWorkDescrEditPageDescr(String workDescrEditPageDescr) {
        this.workDescrEditPageDescr = workDescrEditPageDescr;
    }

    public String getWorkDescrPlaceholderDescr() {
        return workDescrPlaceholderDescr;
    }

    public void setWorkDescrPlaceholderDescr(String workDescrPlaceholderDescr) {
        this.workDescrPlaceholderDescr = workDescrPlaceholderDescr;
    }

    public String getUserHeadPortraitDefaultUrl1() {
        return userHeadPortraitDefaultUrl1;
    }

    public void setUserHeadPortraitDefaultUrl1(String userHeadPortraitDefaultUrl1) {
        this.userHeadPortraitDefaultUrl1 = userHeadPortraitDefaultUrl1;
    }

    public String getUserHeadPortraitDefaultUrl2() {
        return userHeadPortraitDefaultUrl2;
    }

    public void setUserHeadPortraitDefaultUrl2(String userHeadPortraitDefaultUrl2) {
        this.userHeadPortraitDefaultUrl2 = userHeadPortraitDefaultUrl2;
    }

    public String getAssessmentEditPageDescr() {
        return assessmentEditPageDescr;
    }

    public void setAssessmentEditPageDescr(String assessmentEditPageDescr) {
        this.assessmentEditPageDescr = assessmentEditPageDescr;
    }

    public String getAssessmentPlaceholderDescr() {
        return assessmentPlaceholderDescr;
    }

    public void setAssessmentPlaceholderDescr(String assessmentPlaceholderDescr) {
        this.assessmentPlaceholderDescr = assessmentPlaceholderDescr;
    }

    public String getMainListPageUrl() {
        return mainListPageUrl;
    }

    public void setMainListPageUrl(String mainListPageUrl) {
        this.mainListPageUrl = mainListPageUrl;
    }

    /**
     * Reads the same storage as the public field, so a direct write to the field is visible here.
     */
    public int getIntentionWorkPositionSelectMaxNum() {
        return intentionWorkPositionSelectMaxNum;
    }

    public void setIntentionWorkPositionSelectMaxNum(int intentionWorkPositionSelectMaxNum) {
        this.intentionWorkPositionSelectMaxNum = intentionWorkPositionSelectMaxNum;
    }

    public int getAssessmentMaxLength() {
        return assessmentMaxLength;
    }

    public void setAssessmentMaxLength(int assessmentMaxLength) {
        this.assessmentMaxLength = assessmentMaxLength;
    }

    public int getWorkSkillTagMaxLength() {
        return workSkillTagMaxLength;
    }

    public void setWorkSkillTagMaxLength(int workSkillTagMaxLength) {
        this.workSkillTagMaxLength = workSkillTagMaxLength;
    }

    public int getEduSchoolMaxLength() {
        return eduSchoolMaxLength;
    }

    public void setEduSchoolMaxLength(int eduSchoolMaxLength) {
        this.eduSchoolMaxLength = eduSchoolMaxLength;
    }

    public int getEduProfessionalMaxLength() {
        return eduProfessionalMaxLength;
    }

    public void setEduProfessionalMaxLength(int eduProfessionalMaxLength) {
        this.eduProfessionalMaxLength = eduProfessionalMaxLength;
    }

    public int getEduDateMinYear() {
        return eduDateMinYear;
    }

    public void setEduDateMinYear(int eduDateMinYear) {
        this.eduDateMinYear = eduDateMinYear;
    }

    public int getEduDateMaxYear() {
        return eduDateMaxYear;
    }

    public void setEduDateMaxYear(int eduDateMaxYear) {
        this.eduDateMaxYear = eduDateMaxYear;
    }

    public int getWorkDateMinYear() {
        return workDateMinYear;
    }

    public void setWorkDateMinYear(int workDateMinYear) {
        this.workDateMinYear = workDateMinYear;
    }

    public int getWorkDateMaxYear() {
        return workDateMaxYear;
    }

    public void setWorkDateMaxYear(int workDateMaxYear) {
        this.workDateMaxYear = workDateMaxYear;
    }

    public int getWorkSkillTagSelectMaxNum() {
        return workSkillTagSelectMaxNum;
    }

    public void setWorkSkillTagSelectMaxNum(int workSkillTagSelectMaxNum) {
        this.workSkillTagSelectMaxNum = workSkillTagSelectMaxNum;
    }

    public int getWorkDescrMaxLength() {
        return workDescrMaxLength;
    }

    public void setWorkDescrMaxLength(int workDescrMaxLength) {
        this.workDescrMaxLength = workDescrMaxLength;
    }

    public int getIntentionIndustrySelectMaxNum() {
        return intentionIndustrySelectMaxNum;
    }

    public void setIntentionIndustrySelectMaxNum(int intentionIndustrySelectMaxNum) {
        this.intentionIndustrySelectMaxNum = intentionIndustrySelectMaxNum;
    }

    public List<WorkStartYearOptionsBean> getWorkStartYearOptions() {
        return workStartYearOptions;
    }

    public void setWorkStartYearOptions(List<WorkStartYearOptionsBean> workStartYearOptions) {
        this.workStartYearOptions = workStartYearOptions;
    }

    public List<EduDegreeOptionsBean> getEduDegreeOptions() {
        return eduDegreeOptions;
    }

    public void setEduDegreeOptions(List<EduDegreeOptionsBean> eduDegreeOptions) {
        this.eduDegreeOptions = eduDegreeOptions;
    }

    public List<NowStatusOptionsBean> getNowStatusOptions() {
        return nowStatusOptions;
    }

    public void setNowStatusOptions(List<NowStatusOptionsBean> nowStatusOptions) {
        this.nowStatusOptions = nowStatusOptions;
    }

    public List<WageOptionsBean> getWageOptions() {
        return wageOptions;
    }

    public void setWageOptions(List<WageOptionsBean> wageOptions) {
        this.wageOptions = wageOptions;
    }

    public List<CityOptionsBean> getCityOptions() {
        return cityOptions;
    }

    public void setCityOptions(List<CityOptionsBean> cityOptions) {
        this.cityOptions = cityOptions;
    }

    /**
     * One choice for the work start year; value is a string even when it looks numeric, and
     * isSelectMonth is a plain int with no range check.
     */
    public static class WorkStartYearOptionsBean {


        /**
         * Leaves name and value null and isSelectMonth zero, so an instance can be filled
         * afterwards through the setters.
         */
        public WorkStartYearOptionsBean() {}

        /**
         * Sets all three fields at once; for example new WorkStartYearOptionsBean("a", "1", 1)
         * gives getName() "a", getValue() "1" and getIsSelectMonth() 1.
         */
        public WorkStartYearOptionsBean(String name, String value, int isSelectMonth) {
            this.name = name;
            this.value = value;
            this.isSelectMonth = isSelectMonth;
        }


        private String name;
        private String value;
        private int isSelectMonth;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getIsSelectMonth() {
            return isSelectMonth;
        }

        public void setIsSelectMonth(int isSelectMonth) {
            this.isSelectMonth = isSelectMonth;
        }
    }

    /**
     * Same name/value shape as the start-year option, with an int isSelectProfessional in place of
     * isSelectMonth; only the implicit no-argument constructor exists, so its fields are filled by
     * setters.
     */
    public static class EduDegreeOptionsBean {

        private String name;
        private String value;
        private int isSelectProfessional;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getIsSelectProfessional() {
            return isSelectProfessional;
        }

        public void setIsSelectProfessional(int isSelectProfessional) {
            this.isSelectProfessional = isSelectProfessional;
        }
    }

    /**
     * The plainest option type: a string name and a string value.
     */
    public static class NowStatusOptionsBean {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Unlike the other option types, value here is an int, so it defaults to zero rather than null
     * and cannot be absent.
     */
    public static class WageOptionsBean {

        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * A two-level option holding its own name and value plus a subList of SubListBean children;
     * subList is null until set, so a city without children may carry either a null or an empty
     * subList.
     */
    public static class CityOptionsBean {

        private String name;
        private String value;
        private List<SubListBean> subList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<SubListBean> getSubList() {
            return subList;
        }

        public void setSubList(List<SubListBean> subList) {
            this.subList = subList;
        }

        /**
         * Leaf option shared beyond this class, since AppNotice stores its typeOptions as a list
         * of this type; changing it affects both.
         */
        public static class SubListBean {

            private String name;
            private String value;

            /**
             * Kept alongside the two-argument constructor, because declaring any constructor
             * removes the no-argument one Java would otherwise supply.
             */
            public SubListBean() {}

            /**
             * For example new SubListBean("x", "y") yields getName() "x" and getValue() "y".
             */
            public SubListBean(String name, String value) {
                this.name = name;
                this.value = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }


}
