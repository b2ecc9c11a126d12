package com.e0575.job.bean.user;

import java.util.List;

/**
 * site/list: the sites a user can pick. site/match returns a single ListBean (data.info).
 */
public class Site {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * type picks the row layout in SelectAdapter: 0 a plain site, 1 the site matched to the
     * device's location (shown on top).
     */
    public static class ListBean {
        private String id;
        private String name;
        private String area;
        private int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
