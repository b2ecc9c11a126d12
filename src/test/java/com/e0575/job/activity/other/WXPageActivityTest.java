/*
 * Tests the Weex host activity and the app's Weex modules without running any script. module()
 * reads the engine's static registry by reflection, creates the class registered under a name and
 * binds it to a page's WXSDKInstance. One test follows the event module's openURL into a new
 * WXPageActivity and closes it with the left bar button. The other counts the registered classes
 * and drives the bar, user and prompt modules against the page's views, the login key and a
 * confirm dialog.
 */
package com.e0575.job.activity.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.e0575.job.ScreenTest;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.weex.module.BarModule;
import com.e0575.job.weex.module.PromptModule;
import com.e0575.job.weex.module.UserModule;
import com.e0575.job.weex.module.WXEventModule;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Weex page and the modules its pages call, as the engine makes them for a page. */
public class WXPageActivityTest extends ScreenTest {

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
     * assignment. An unknown name makes get return null and newInstance throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends WXModule> T module(String name, WXPageActivity page) throws Exception {
        Map<String, Class<? extends WXModule>> modules = ReflectionHelpers.getStaticField(WXSDKEngine.class, "modules");
        T module = (T) modules.get(name).newInstance();
        // Modules reach their page through mWXSDKInstance, so each new instance is bound to this
        // page's wxInstance.
        module.mWXSDKInstance = page.wxInstance;
        return module;
    }

    @Test
    public void weexLinkOpensTheWeexPage() throws Exception {
        WXPageActivity page = Robolectric.buildActivity(WXPageActivity.class).setup().get();
        WXEventModule event = module("event", page);
        // The URL has no scheme. The assertion below shows the module completes it with http: and
        // sends it as the intent's data.
        event.openURL("//127.0.0.1/app/weex/job.js");

        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals("http://127.0.0.1/app/weex/job.js", link.getDataString());
        // The data intent resolves back to WXPageActivity, so such links open in the same host
        // screen.
        assertEquals(WXPageActivity.class.getName(), page.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        WXPageActivity opened = Robolectric.buildActivity(WXPageActivity.class, link).setup().get();
        // The opened page's Weex instance uses the activity itself as its context.
        assertEquals(opened, opened.wxInstance.getContext());
        tap(opened.left);
        assertTrue(opened.isFinishing());
    }

    @Test
    public void appRegistersTheModulesAndTheyServeThePage() throws Exception {
        UserData user = register("13900000033", "secret33");
        Map<String, Class<? extends WXModule>> modules = ReflectionHelpers.getStaticField(WXSDKEngine.class, "modules");
        // Distinct classes are counted through a HashSet, so a class registered under several
        // names counts once.
        assertEquals(13, new HashSet<>(modules.values()).size());

        WXPageActivity page = Robolectric.buildActivity(WXPageActivity.class).setup().get();
        BarModule bar = module("bar", page);
        bar.setTitle("职位详情");
        bar.hide();
        assertEquals("职位详情", page.title.getText().toString());
        assertEquals(View.GONE, page.ll_top_bar.getVisibility());
        UserModule userModule = module("user", page);
        assertEquals(user.getUserLoginKey(), userModule.getKey());

        // The lambda writes into a one-element array because a captured local must be effectively
        // final.
        Object[] answer = new Object[1];
        PromptModule prompt = module("prompt", page);
        prompt.showConfirm(new JSONObject().fluentPut("descr", "删除这个职位?").fluentPut("agreeButtonText", "删除")
                .fluentPut("cancelButtonText", "取消"), data -> answer[0] = data);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click posted to the main looper before the answer is read.
        shadowOf(Looper.getMainLooper()).idle();
        // String.valueOf turns a missing answer into "null", so a failure still shows a readable
        // value.
        assertEquals("{status=1}", String.valueOf(answer[0]));
    }
}
