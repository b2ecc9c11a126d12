/*
 * Holds a single public version string and nothing else.
 */
package com.e0575.job.bean.globalApp;

public class GlobalAppConfig {
    public String version;
}
