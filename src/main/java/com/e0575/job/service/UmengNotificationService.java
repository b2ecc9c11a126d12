/*
 * Receives Umeng push messages, parses the JSON in the body extra into UmPush and routes its
 * custom field. If the top tracked activity implements PushMessageHandler and the app is in the
 * foreground, that activity gets the message directly. Otherwise a system notification is posted
 * with the custom payload and the push text, passing PUSH_MSG, the same name
 * NotificationClickReceiver checks for.
 */
package com.e0575.job.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.e0575.job.base.PushMessageHandler;
import com.e0575.job.bean.misc.UmPush;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.NotificationUtil;
import com.e0575.job.util.UserManager;
import com.e0575.job.util.activity.ActivityStack;
import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        String message = intent.getStringExtra("body");
        
        LogUtil.log("UmengNotificationService " + message);
    
        if (!TextUtils.isEmpty(message)) {
    
            UmPush push = JsonUtil.fromJson(message, UmPush.class);
    
            // Pushes with no body or an empty custom field are dropped without any log, as are
            // messages for which fromJson returns null.
            if (push != null && push.getBody() != null && !TextUtils.isEmpty(push.getBody().getCustom())) {
                String msg = push.getBody().getCustom();
                
                Activity activity = ActivityStack.getInstance().getTopActivity();
                
                if (activity != null && activity instanceof PushMessageHandler && ActivityStack.isAppOnForeground(context)) {
                    LogUtil.log("APP在前台");
                    ((PushMessageHandler) activity).onMessageReceived(0, msg);
                } else {
                    LogUtil.log("app 在后台");
                    NotificationUtil.showNotification(UserManager.getAppContext(), msg, push.getBody().getText(), 0, "PUSH_MSG");
                }
            }
            
        }
    
    }
}
