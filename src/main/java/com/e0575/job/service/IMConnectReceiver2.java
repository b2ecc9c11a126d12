/*
 * Same as IMConnectReceiver except for its log tag: every broadcast it receives logs the tag and
 * calls ChatMessageHelper.reconnect.
 */
package com.e0575.job.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.e0575.job.util.LogUtil;
import com.e0575.job.util.chat.ChatMessageHelper;

public class IMConnectReceiver2 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.log("IMConnectReceiver2");
        ChatMessageHelper.reconnect();
    }

}
