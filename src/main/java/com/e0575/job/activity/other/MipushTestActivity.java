/*
 * Entry screen for Umeng notification clicks. onMessage logs the message body and parses it as
 * JSON into UmPush. When the result carries a non-empty custom payload, it calls ActivityStack's
 * finishAll and starts MainActivity in a new task with that payload under PUSH_MSG_DATA. The
 * screen then finishes itself whether or not a payload was found.
 */
package com.e0575.job.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.e0575.job.R;
import com.e0575.job.activity.main.MainActivity;
import com.e0575.job.bean.misc.UmPush;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.activity.ActivityStack;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.message.UmengNotifyClickActivity;

/**
 *
 * 友盟推送点击
 *
 * @see com.e0575.job.activity.main.MainActivity
 */
public class MipushTestActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_mipush);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String msg = intent.getStringExtra("body");
        LogUtil.log(msg);
        UmPush umPush = JsonUtil.fromJson(msg, UmPush.class);

        // The check stops at the first missing piece, so a null parse result, no body object or an
        // empty custom string skips the relaunch.
        if (umPush != null && umPush.getBody() != null && !TextUtils.isEmpty(umPush.getBody().getCustom())) {
            ActivityStack.getInstance().finishAll();

            String pushData = umPush.getBody().getCustom();

            Intent mainIntent = new Intent();
            mainIntent.setClass(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.putExtra("PUSH_MSG_DATA", pushData);
            startActivity(mainIntent);
        }
        if (MipushTestActivity.this != null) {
            MipushTestActivity.this.finish();
        }
    }
}
