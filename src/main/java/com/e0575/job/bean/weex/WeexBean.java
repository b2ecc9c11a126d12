/*
 * Tags a message with TAG and up to two string values; the constructors set the leading fields in
 * order and leave the rest null.
 */
package com.e0575.job.bean.weex;

public class WeexBean {
    public String TAG;
    public String data1;
    public String data2;

    public WeexBean() {

    }

    public WeexBean(String TAG) {
        this.TAG = TAG;
    }

    public WeexBean(String TAG, String data1) {
        this.TAG = TAG;
        this.data1 = data1;
    }

    public WeexBean(String TAG, String data1, String data2) {
        this.TAG = TAG;
        this.data1 = data1;
        this.data2 = data2;
    }
}
