package com.e0575.job.bean.setting;

import java.util.List;

/**
 * Company settings: name limits and texts, and the option lists that the start-up configuration
 * fetch also stores in SharedPreferences under "workPositionOptons", "industryOptions" and
 * "staffSizeOptions", where the résumé and company screens read them.
 */
public class AppSetCompany {
    /**
     * The list page of companies (the 公司 tab of the main screen).
     */
    public String mainListPageUrl;
    public int fullNameMaxLength;
    public String fullNameEditPageDescr;
    public int shortNameMaxLength;
    public List<StaffSizeOptionsBean> staffSizeOptions;
    public List<ChannelOptionsBean> channelOptions;
    public List<WorkPositionOptonsBean> workPositionOptons;
    public List<IndustryOptionsBean> industryOptions;

    /**
     * A staff size: the name is shown, the value is sent (as text) with hr/register.
     */
    public static class StaffSizeOptionsBean {
        public String name;
        public int value;
    }

    /**
     * A company channel (industry group) with its industries. isShow is the expanded state of the
     * group's row in CompanyIndustryActivity.
     */
    public static class ChannelOptionsBean {
        public String name;
        public List<SubListBean> subList;
        public boolean isShow;

        public static class SubListBean {
            public String name;
            public String value;

            public String getValue() {
                return value;
            }
        }
    }

    /**
     * A group of work positions. isShow is the expanded state of the group's row.
     */
    public static class WorkPositionOptonsBean {
        private String name;
        private List<SubListBeanX> subList;
        public boolean isShow;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubListBeanX> getSubList() {
            return subList;
        }

        public void setSubList(List<SubListBeanX> subList) {
            this.subList = subList;
        }

        /**
         * A work position with the skill tags offered for it (null when it has none).
         */
        public static class SubListBeanX {
            private String name;
            private String value;
            private List<String> skillTags;

            public SubListBeanX() {
            }

            public SubListBeanX(String name) {
                this.name = name;
            }

            public SubListBeanX(String name, String value) {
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

            public List<String> getSkillTags() {
                return skillTags;
            }

            public void setSkillTags(List<String> skillTags) {
                this.skillTags = skillTags;
            }
        }
    }

    public static class IndustryOptionsBean {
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
}
