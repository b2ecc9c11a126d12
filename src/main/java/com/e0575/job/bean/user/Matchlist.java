package com.e0575.job.bean.user;

import java.util.List;

/**
 * Suggestions from school/matchlist (name), school/professionalmatchlist (professional) and
 * company/matchlist (fullName); each reply fills only its own field.
 */
public class Matchlist {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        public String name;
        public String professional;
        public String fullName;

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }
    }
}
