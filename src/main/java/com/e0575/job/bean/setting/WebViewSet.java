/*
 * Holds a list of domain strings and one report address string.
 */
package com.e0575.job.bean.setting;

import java.util.List;

public class WebViewSet {

    /**
     * 可信域名
     */
    public List<String> safeDomains;

    /**
     * 举报url
     */
    public String reportUrl;

}
