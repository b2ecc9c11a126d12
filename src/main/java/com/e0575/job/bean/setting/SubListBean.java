package com.e0575.job.bean.setting;

/**
 * A name/value option (job experience, degree, wage range, province, city): the name is shown,
 * the value is sent to the server.
 */
public class SubListBean {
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
