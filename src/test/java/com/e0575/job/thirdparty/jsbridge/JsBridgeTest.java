/*
 * Feeds a JsBridge, built on the SDK WebView inside a Robolectric activity, a batch of two page
 * messages, only one of which names a registered handler. The handler stores its data and
 * responds. After the main looper runs, the last script evaluated on the underlying platform
 * WebView must call _handleMessageFromNative. Its string argument must be a JSON message that
 * answers the right callbackId with the handler's response.
 */
package com.e0575.job.thirdparty.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A page's WebViewJavascriptBridge.callHandler(name, data, callback) reaches the handler
 * registered under the name with its data, and the handler's answer goes back to that callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsBridgeTest {

    @Test
    public void callReachesHandlerAndAnswerReturnsToItsCallback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        JsBridge bridge = JsBridge.create(activity, webView);
        // A one-slot array lets the anonymous handler pass its data back out of the callback.
        final JSONObject[] received = new JSONObject[1];
        bridge.registerHandler("e0575job_share", new BridgeCallbacks.JsHandler() {
            @Override
            public void handle(JSONObject data, BridgeCallbacks.JsResponder responder) {
                received[0] = data;
                responder.respond("{\"status\":\"1\"}");
            }
        });

        // The first message names an unregistered handler; it must not stop the second from being
        // dispatched, and only the answer to cb_2 is checked.
        bridge.dispatch(new JSONArray("[{\"handlerName\":\"e0575job_other\",\"data\":{},\"callbackId\":\"cb_1\"},"
                + "{\"handlerName\":\"e0575job_share\",\"data\":{\"title\":\"job\"},\"callbackId\":\"cb_2\"}]"));
        // The main looper is idled so that queued work runs before the evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("job", received[0].getString("title"));
        String js = shadowOf((android.webkit.WebView) webView.getView()).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("WebViewJavascriptBridge._handleMessageFromNative("));
        // The text between the first ( and the last ) is a JavaScript string literal; JSONTokener
        // unquotes it into the message JSON.
        JSONObject answer = new JSONObject((String) new org.json.JSONTokener(
                js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).nextValue());
        assertEquals("cb_2", answer.getString("responseId"));
        assertEquals("{\"status\":\"1\"}", answer.getString("responseData"));
    }
}
