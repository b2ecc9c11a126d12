/*
 * Holds a name with integer resource values; three constructors set name and res, and optionally
 * right_icon or bgColor.
 */
package com.e0575.job.bean.other;

public class ShareResBean {
    public String name;
    public int res;
    public int right_icon;
    public int bgRes;
    public int bgColor;
    /**
     * No constructor sets flag or bgRes, so they stay 0 until assigned.
     */
    public int flag;

    public ShareResBean(String name, int res) {
        this.res = res;
        this.name = name;
    }

    public ShareResBean(int right_icon, String name, int res) {
        this.right_icon = right_icon;
        this.res = res;
        this.name = name;
    }

    public ShareResBean(String name, int res, int bgColor) {
        this.res = res;
        this.name = name;
        this.bgColor = bgColor;
    }
}
