/*
 * Runs the app's start-up in the order Tinker drives it: at base-context attach it installs
 * Tinker, and only later, in onCreate, does it set up UserManager, the Weex modules and Umeng
 * push. Every SDK call is given the real Application from getApplication(), since this class is
 * not a Context itself. Module registration is static and runs before any Weex page can ask for a
 * module.
 */
package com.e0575.job.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.e0575.job.service.UmengNotificationService;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.UserManager;
import com.e0575.job.weex.module.BarModule;
import com.e0575.job.weex.module.KeyboardModule;
import com.e0575.job.weex.module.LogModule;
import com.e0575.job.weex.module.MapModule;
import com.e0575.job.weex.module.PayModule;
import com.e0575.job.weex.module.PromptModule;
import com.e0575.job.weex.module.RenderModule;
import com.e0575.job.weex.module.ShareModule;
import com.e0575.job.weex.module.SiteModule;
import com.e0575.job.weex.module.TitleModule;
import com.e0575.job.weex.module.UploadImageModule;
import com.e0575.job.weex.module.UserModule;
import com.e0575.job.weex.module.WXEventModule;
import com.taobao.weex.WXSDKEngine;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * The application's code, run by BaseTinkerApplication through Tinker: Tinker itself, then what
 * the screens rely on from the start (UserManager's context, the Weex modules pages call, Umeng
 * push with UmengNotificationService as the receiver of pushes).
 */
public class App extends DefaultApplicationLike {

    /**
     * The constructor only passes Tinker's arguments on to DefaultApplicationLike.
     */
    public App(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
               long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Installed at base-context attach, so Tinker is in place before onCreate runs the rest.
        TinkerInstaller.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application application = getApplication();
        // First, so that what runs after it can already use UserManager.
        UserManager.init(application);
        registerWeexModules();
        // Umeng is initialized before PushAgent is obtained and registered below.
        UMConfigure.init(application, UMConfigure.DEVICE_TYPE_PHONE, null);
        PushAgent pushAgent = PushAgent.getInstance(application);
        // Set before register, so that pushes arriving once registered go to
        // UmengNotificationService.
        pushAgent.setPushIntentServiceClass(UmengNotificationService.class);
        // Both callbacks only log; a failed registration is neither retried nor reported to the
        // user here.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtil.log("push registered " + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                LogUtil.log("push not registered " + code + " " + message);
            }
        });
    }

    /**
     * Each string is the name a Weex page uses to reach that class; renaming one breaks the pages
     * that call it by the old name.
     */
    private static void registerWeexModules() {
        WXSDKEngine.registerModule("bar", BarModule.class);
        WXSDKEngine.registerModule("keyboard", KeyboardModule.class);
        WXSDKEngine.registerModule("log", LogModule.class);
        WXSDKEngine.registerModule("map", MapModule.class);
        WXSDKEngine.registerModule("pay", PayModule.class);
        WXSDKEngine.registerModule("prompt", PromptModule.class);
        WXSDKEngine.registerModule("render", RenderModule.class);
        WXSDKEngine.registerModule("share", ShareModule.class);
        WXSDKEngine.registerModule("site", SiteModule.class);
        WXSDKEngine.registerModule("title", TitleModule.class);
        WXSDKEngine.registerModule("uploadImage", UploadImageModule.class);
        WXSDKEngine.registerModule("user", UserModule.class);
        WXSDKEngine.registerModule("event", WXEventModule.class);
    }
}
