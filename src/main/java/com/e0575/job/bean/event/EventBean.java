/*
 * Carries an action string and up to two values as an event payload; NoticeResult posts one with
 * action "unmessage".
 */
package com.e0575.job.bean.event;

public class EventBean {
    public String action;
    public String value1;
    public String value2;

    public EventBean() {
    }

    public EventBean(String action) {
        this.action = action;
    }

    public EventBean(String action, String value1) {
        this.action = action;
        this.value1 = value1;
    }
}
