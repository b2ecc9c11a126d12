// Stand-in for the Weex SDK (com.taobao.weex.WXSDKInstance), which no package registry serves: a
// plain stand-in that lets the code run. With no JavaScript engine nothing is rendered: a render
// reports onException to the render listener, later on the main thread, as the real render is
// asynchronous.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

public class WXSDKInstance {
    public static final String ERR_NO_ENGINE = "wx_no_engine";

    private final Context context;
    private IWXRenderListener renderListener;
    private boolean destroyed;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    public void renderByUrl(String pageName, final String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && renderListener != null) {
                    renderListener.onException(WXSDKInstance.this, ERR_NO_ENGINE,
                            "no Weex engine in this build; not rendered: " + url);
                }
            }
        });
    }

    /** No page runs, so there is no one to receive the event. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroy();
    }

    public void destroy() {
        destroyed = true;
    }
}
