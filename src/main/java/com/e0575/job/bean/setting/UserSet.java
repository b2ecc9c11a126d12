/*
 * Holds account page addresses as strings and length and year limits as integers, zero until set.
 */
package com.e0575.job.bean.setting;

public class UserSet {
    public String loginMainPageUrl;


    public String registrProtocolPageUrl;

    public String findPasswordOtherPageUrl;


    public int passwordMaxLength;

    public int passwordMinLength;

    public int emailMaxLength;

    public int realNameMaxLength;

    public int birthMinYear;

    public int birthMaxYear;

}
