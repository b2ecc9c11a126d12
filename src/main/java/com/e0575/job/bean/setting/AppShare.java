/*
 * Holds a default image address and description text, both null until set.
 */
package com.e0575.job.bean.setting;

public class AppShare {
    public String defaultImageUrl;
    public String defaultDescr;
}
