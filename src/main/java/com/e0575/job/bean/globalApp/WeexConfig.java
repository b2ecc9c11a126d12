/*
 * Holds one public integer field, debug, and nothing else.
 */
package com.e0575.job.bean.globalApp;

public class WeexConfig {
    public int debug;
}
