/*
 * Plain holder of five public string fields with no behavior.
 */
package com.e0575.job.bean.misc;

public class ShareBean {
    public String title;
    public String descr;
    public String imageUrl;
    public String pageUrl;
    public String platform;

}
