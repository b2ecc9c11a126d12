/*
 * Holds one public list of date strings, with no behavior.
 */
package com.e0575.job.bean.other;

import java.util.List;

public class LogUpload {

    public List<String> dateList;
}
