/*
 * Holds one public integer field, mainMenuShowStatus, with no behavior.
 */
package com.e0575.job.bean.globalApp;

public class DebugConfig {
    public int mainMenuShowStatus;

}
