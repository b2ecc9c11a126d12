/*
 * Handles a tapped push notification by finishing the app's tracked activities and opening
 * MainActivity, with the push payload passed on as PUSH_MSG_DATA.
 */
package com.e0575.job.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.e0575.job.activity.main.MainActivity;
import com.e0575.job.util.activity.ActivityStack;

/**
 * 点击通知
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("PUSH_MSG")) {
            String msg = intent.getStringExtra("PUSH_MSG");

            if (!TextUtils.isEmpty(msg)) {
                // Only a non-empty PUSH_MSG gets this far. Every tracked activity is finished
                // first, and NEW_TASK is needed because the start comes from a receiver context.
                ActivityStack.getInstance().finishAll();

                Intent i = new Intent();
                i.setClass(context, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("PUSH_MSG_DATA", msg);
                context.startActivity(i);
            }
        }
    }
}
