/*
 * Logs its own name and asks ChatMessageHelper to reconnect on every broadcast it receives,
 * ignoring the intent's contents.
 */
package com.e0575.job.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.e0575.job.util.LogUtil;
import com.e0575.job.util.chat.ChatMessageHelper;

public class IMConnectReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.log("IMConnectReceiver");
        ChatMessageHelper.reconnect();
    }

}
