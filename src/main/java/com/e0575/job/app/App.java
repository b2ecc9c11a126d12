package com.e0575.job.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.e0575.job.service.UmengNotificationService;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.UserManager;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * The application's code, run by BaseTinkerApplication through Tinker: Tinker itself, then what
 * the screens rely on from the start (UserManager's context, Umeng push with
 * UmengNotificationService as the receiver of pushes).
 */
public class App extends DefaultApplicationLike {

    public App(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
               long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        TinkerInstaller.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application application = getApplication();
        UserManager.init(application);
        UMConfigure.init(application, UMConfigure.DEVICE_TYPE_PHONE, null);
        PushAgent pushAgent = PushAgent.getInstance(application);
        pushAgent.setPushIntentServiceClass(UmengNotificationService.class);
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
}
