/*
 * Holds a result's action, status, description and untyped data payload.
 */
package com.e0575.job.bean.weex;

public class WeexResult {
    public Object data;

    public String descr;

    public String action;

    public String status;
}
