package com.e0575.job.bean.setting;

import java.util.List;

/**
 * Job publishing settings: page texts, length limits and the option lists of PublishJobActivity.
 * Numbers read 0 and texts and lists null when never assigned.
 */
public class AppSetJob {
    /**
     * The text under the title of PublishJobActivity and the link to the publishing rules.
     */
    public String publishPageDescr;
    public String publishRulePageUrl;
    /**
     * The list page of jobs (the 职位 tab of the main screen).
     */
    public String mainListPageUrl;
    /**
     * Job name (JobNameActivity, and the custom job type of AddSkillTagDialog).
     */
    public int nameMaxLength;
    public String nameEditPageDescr;
    /**
     * Job description (JonContentActivity mode 1).
     */
    public String descrEditPageDescr;
    public String descrPlaceholderDescr;
    /**
     * Address and doorplate (PublishJobLocationActivity, SelectLocationActivity).
     */
    public int addressMaxLength;
    public String locationEditPageDescr;
    /**
     * How many industries a job may name (IntentionIndustryJobActivity mode 1).
     */
    public int industrySelectMaxNum;
    /**
     * OptionPickerDialog tabs 0, 1, 2.
     */
    public List<SubListBean> workExperienceOptions;
    public List<SubListBean> degreeOptions;
    public List<SubListBean> wageRangeOptions;
    /**
     * Provinces with their cities (BottomPairPickerDialog mode 4).
     */
    public List<ResumeSet.CityOptionsBean> cityOptions;
}
