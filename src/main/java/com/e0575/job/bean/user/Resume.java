/*
 * Holds a job seeker's résumé as private fields behind plain getters and setters, with
 * EduInfosBean and WorkInfosBean entries kept in two lists. Nothing is validated, parsed or
 * derived here, and every field reads null until it is assigned.
 */
package com.e0575.job.bean.user;

import java.util.List;

/**
 * The job seeker's résumé as the wizard fills it: main info (resume/mainadd), education
 * (eduadd), work (workadd), self-assessment (assessmentadd) and career objective (intentionadd).
 * Dates are "year-month" text; workPosition and industry are comma-joined values.
 */
public class Resume {
    /**
     * Birth date and work start date use the same text form, but nothing here checks them against
     * each other or against any year range.
     */
    private String birthDate;
    private String workStartDate;
    /**
     * Null until set rather than an empty list, so callers must check before iterating. The setter
     * keeps the caller's own list object, so later changes to that list show through the getter.
     */
    private List<EduInfosBean> eduInfos;
    /**
     * Same rules as eduInfos: null until set, and the stored list is the caller's own.
     */
    private List<WorkInfosBean> workInfos;
    private String assessment;
    /**
     * Stored exactly as given; this class attaches no meaning to the status text.
     */
    private String nowStatus;
    private String workPosition;
    private String industry;
    /**
     * A single string, unlike workPosition and industry, which hold several values.
     */
    private String city;
    /**
     * Both wage bounds are text, so comparing them needs parsing first; no rule here keeps the
     * minimum at or below the maximum.
     */
    private String wageMinNum;
    private String wageMaxNum;

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getWorkStartDate() {
        return workStartDate;
    }

    public void setWorkStartDate(String workStartDate) {
        this.workStartDate = workStartDate;
    }

    public List<EduInfosBean> getEduInfos() {
        return eduInfos;
    }

    public void setEduInfos(List<EduInfosBean> eduInfos) {
        this.eduInfos = eduInfos;
    }

    public List<WorkInfosBean> getWorkInfos() {
        return workInfos;
    }

    public void setWorkInfos(List<WorkInfosBean> workInfos) {
        this.workInfos = workInfos;
    }

    public String getAssessment() {
        return assessment;
    }

    public void setAssessment(String assessment) {
        this.assessment = assessment;
    }

    public String getNowStatus() {
        return nowStatus;
    }

    public void setNowStatus(String nowStatus) {
        this.nowStatus = nowStatus;
    }

    public String getWorkPosition() {
        return workPosition;
    }

    public void setWorkPosition(String workPosition) {
        this.workPosition = workPosition;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWageMinNum() {
        return wageMinNum;
    }

    public void setWageMinNum(String wageMinNum) {
        this.wageMinNum = wageMinNum;
    }

    public String getWageMaxNum() {
        return wageMaxNum;
    }

    public void setWageMaxNum(String wageMaxNum) {
        this.wageMaxNum = wageMaxNum;
    }

    /**
     * One education entry: school, degree and field of study as text, with start and end dates in
     * separate strings and no order between them enforced.
     */
    public static class EduInfosBean {
        private String school;
        private String degree;
        private String professional;
        private String startDate;
        private String endDate;

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getProfessional() {
            return professional;
        }

        public void setProfessional(String professional) {
            this.professional = professional;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }

    /**
     * endDate is null for a job held until now ("至今"); skillTags is comma-joined.
     */
    public static class WorkInfosBean {
        /**
         * Each work entry stands alone; nothing ties its dates to those of other entries or to the
         * résumé's workStartDate.
         */
        private String company;
        private String startDate;
        private String endDate;
        private String workPosition;
        private String skillTags;
        /**
         * Free-text description of the job; this class sets no length limit.
         */
        private String descr;

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getWorkPosition() {
            return workPosition;
        }

        public void setWorkPosition(String workPosition) {
            this.workPosition = workPosition;
        }

        public String getSkillTags() {
            return skillTags;
        }

        public void setSkillTags(String skillTags) {
            this.skillTags = skillTags;
        }

        public String getDescr() {
            return descr;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }
    }
}
