/*
 * Weex module that opens the MediaPicker singleton with the page's JSON options and the value 1.
 * It then parses the picker's JSON result into a WeexResult and passes it to the page.
 */
package com.e0575.job.weex.module;

import android.app.Activity;

import com.e0575.job.bean.weex.WeexResult;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.MediaUpload.MediaPicker;
import com.e0575.job.weex.BaseWXModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

public class UploadImageModule extends BaseWXModule {
    @JSMethod(uiThread = true)
    public void execute(String jsonOptions, final JSCallback callback) {
        // The callback is registered on the shared picker before pick is called, so it is in place
        // when the result comes back.
        MediaPicker.getInstance().setCallback(new MediaPicker.PickCallback() {
            @Override
            public void onResult(String json) {
                WeexResult response = JsonUtil.fromJson(json, WeexResult.class);
                callback.invoke(response);
            }
        }).pick((Activity) mWXSDKInstance.getContext(), jsonOptions, 1);
    }
}
