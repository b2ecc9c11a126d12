/*
 * Plain holder grouping six public sub-objects, including UpDateApp, WeexConfig and DebugConfig.
 */
package com.e0575.job.bean.globalApp;

import com.e0575.job.bean.setting.GlobalAPI;

public class GlobalApp {
    public GlobalAPI api;
    public AdvInfo adv;
    public UpDateApp newestVersion;
    public WeexConfig weex;
    public DebugConfig debug;
    public GlobalAppConfig config;

}
