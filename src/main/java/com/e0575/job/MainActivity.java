/*
 * Starts the app through PandoraEntry, then keeps the screen on while this window shows and parses
 * a fixed intent URI, logging the resulting Intent without ever starting it.
 */
package com.e0575.job;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import io.dcloud.PandoraEntry;

import java.net.URISyntaxException;

public class MainActivity extends PandoraEntry {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            String  intent = "intent://io.dcloud.unipush/?#Intent;scheme=ejobapp;launchFlags=0x4000000;component=com.e0575.job/io.dcloud.PandoraEntry;S.UP-OL-SU=true;S.title=测试标题;S.content=测试内容;S.payload=test;end";
                // 测试使用 "test" 作要传递到目标应用的payload内容
                Log.e("-----",Intent.parseUri(intent, 0).toString());
        } catch (URISyntaxException e) {
            // A malformed URI is only printed here, so start-up carries on.
            e.printStackTrace();
        }
    }
}
