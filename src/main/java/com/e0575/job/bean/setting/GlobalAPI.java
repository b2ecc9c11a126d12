/*
 * Keeps one default HTTP address and one default WebSocket address, each with a list of extra
 * addresses, behind plain getters and setters.
 */
package com.e0575.job.bean.setting;

import java.util.List;

public class GlobalAPI {
    private String httpDefaultUrl;

    private String wsDefaultUrl;
    private List<String> wsExtendUrls;

    public String getWsDefaultUrl() {
        return wsDefaultUrl;
    }

    public void setWsDefaultUrl(String wsDefaultUrl) {
        this.wsDefaultUrl = wsDefaultUrl;
    }

    public List<String> getWsExtendUrls() {
        return wsExtendUrls;
    }

    public void setWsExtendUrls(List<String> wsExtendUrls) {
        this.wsExtendUrls = wsExtendUrls;
    }

    public String getHttpDefaultUrl() {
        return httpDefaultUrl;
    }

    public void setHttpDefaultUrl(String httpDefaultUrl) {
        this.httpDefaultUrl = httpDefaultUrl;
    }

    /**
     * Returns the stored list itself, so changes made through the result show up here; null until
     * set.
     */
    public List<String> getHttpExtendUrls() {
        return httpExtendUrls;
    }

    public void setHttpExtendUrls(List<String> httpExtendUrls) {
        this.httpExtendUrls = httpExtendUrls;
    }

    /**
     * Declared last but paired with the getHttpExtendUrls and setHttpExtendUrls accessors above.
     */
    private List<String> httpExtendUrls;


}
