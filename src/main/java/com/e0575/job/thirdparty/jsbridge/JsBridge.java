/*
 * Connects a WebView page to native handlers by intercepting navigations to a custom scheme
 * through its own WebViewClient. A navigation to the queue URL makes flushQueue pull the page's
 * queued messages as JSON. dispatch then looks up each message's handler by name and passes it the
 * message data and a Responder. The Responder later runs JavaScript that hands the answer to the
 * page's saved callback. The client given to setWebViewClient receives the navigations and page
 * events the bridge does not consume.
 */
package com.e0575.job.thirdparty.jsbridge;

import android.app.Activity;
import android.graphics.Bitmap;

import com.e0575.job.util.LogUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets pages call native handlers the WebViewJavascriptBridge way: the page's
 * WebViewJavascriptBridge.callHandler(name, data, callback) queues a message and loads
 * wvjbscheme://__WVJB_QUEUE_MESSAGE__; the bridge then fetches the queue, runs each handler
 * registered under the name and sends the handler's answer back to the callback. The bridge
 * script is put into every page when it finishes loading, or earlier when the page asks with
 * wvjbscheme://__BRIDGE_LOADED__. The bridge owns the WebView's client and passes the rest on to
 * the one given with setWebViewClient.
 */
public class JsBridge {
    private static final String SCHEME = "wvjbscheme://";
    private static final String QUEUE_MESSAGE = "__WVJB_QUEUE_MESSAGE__";
    private static final String BRIDGE_LOADED = "__BRIDGE_LOADED__";
    /**
     * Installs the page-side bridge object; the opening check means repeated injections, from both
     * the loaded signal and each page finish, leave an existing bridge and its pending callbacks
     * untouched. Functions queued in window.WVJBCallbacks and listeners of the
     * WebViewJavascriptBridgeReady event are told once the bridge exists.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge)return;"
            + "var queue=[],handlers={},callbacks={},uid=1,frame;"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){if(typeof data=='function'){cb=data;data=null;}"
            + "var msg={handlerName:name,data:data};"
            + "if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;msg.callbackId=id;}"
            + "queue.push(msg);frame.src='" + SCHEME + QUEUE_MESSAGE + "';},"
            + "_fetchQueue:function(){var s=JSON.stringify(queue);queue=[];return s;},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);var cb=callbacks[m.responseId];"
            + "if(cb){delete callbacks[m.responseId];cb(m.responseData);}}};"
            + "frame=document.createElement('iframe');frame.style.display='none';"
            + "document.documentElement.appendChild(frame);"
            + "var cbs=window.WVJBCallbacks;delete window.WVJBCallbacks;"
            + "if(cbs){for(var i=0;i<cbs.length;i++)cbs[i](window.WebViewJavascriptBridge);}"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private final Activity activity;
    private final WebView webView;
    /**
     * One handler per name; registering a name again replaces the earlier handler.
     */
    private final Map<String, BridgeCallbacks.JsHandler> handlers = new HashMap<>();
    /**
     * Starts as a plain WebViewClient so forwarding works before setWebViewClient is called.
     */
    private WebViewClient client = new WebViewClient();

    private JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        // A client later set directly on the WebView would replace this one and cut the bridge
        // off, which is why other clients go through setWebViewClient.
        webView.setWebViewClient(new BridgeClient());
    }

    public static JsBridge create(Activity activity, WebView webView) {
        return new JsBridge(activity, webView);
    }

    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    public void registerHandler(String name, BridgeCallbacks.JsHandler handler) {
        handlers.put(name, handler);
    }

    private void injectBridge(WebView view) {
        view.evaluateJavascript(BRIDGE_JS, null);
    }

    private void flushQueue(WebView view) {
        // _fetchQueue also empties the page's queue, so each message is fetched only once.
        view.evaluateJavascript("WebViewJavascriptBridge._fetchQueue();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                try {
                    // The script result arrives JSON-encoded, so the queue string comes back
                    // quoted and nextValue unwraps it to the raw array text. A result that is not
                    // a string, such as null when the page has no bridge, is ignored.
                    Object queue = new JSONTokener(value).nextValue();
                    if (queue instanceof String)
                        dispatch(new JSONArray((String) queue));
                } catch (JSONException e) {
                    LogUtil.log("bridge queue unreadable: " + value);
                }
            }
        });
    }

    void dispatch(JSONArray messages) {
        for (int i = 0; i < messages.length(); i++) {
            // Entries that are not objects are skipped without a log.
            JSONObject message = messages.optJSONObject(i);
            if (message == null)
                continue;
            String name = message.optString("handlerName");
            BridgeCallbacks.JsHandler handler = handlers.get(name);
            if (handler == null) {
                LogUtil.log("no bridge handler for " + name);
                continue;
            }
            // Without a callbackId the Responder gets null and its respond does nothing, so the
            // handler need not know whether the page expects an answer.
            handler.handle(dataOf(message), new Responder(message.optString("callbackId", null)));
        }
    }

    private static JSONObject dataOf(JSONObject message) {
        // data may be a JSON object, a string holding JSON, or anything else; the last case and
        // unparsable strings give an empty object, so handlers never receive null.
        Object data = message.opt("data");
        if (data instanceof JSONObject)
            return (JSONObject) data;
        if (data instanceof String) {
            try {
                return new JSONObject((String) data);
            } catch (JSONException ignored) {
            }
        }
        return new JSONObject();
    }

    private class Responder implements BridgeCallbacks.JsResponder {
        private final String callbackId;

        Responder(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public void respond(String data) {
            if (callbackId == null)
                return;
            final JSONObject message = new JSONObject();
            try {
                message.put("responseId", callbackId);
                message.put("responseData", data);
            } catch (JSONException ignored) {
            }
            // respond may be called from any thread, while the WebView is driven on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The response JSON is quoted into a JavaScript string literal, which
                    // _handleMessageFromNative parses; the page deletes the callback on first use,
                    // so a second respond for the same id finds no callback.
                    webView.evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative("
                            + JSONObject.quote(message.toString()) + ");", null);
                }
            });
        }
    }

    private class BridgeClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every bridge-scheme URL is consumed by returning true, so the hidden frame never
            // navigates; a scheme URL with neither marker is still swallowed.
            if (url != null && url.startsWith(SCHEME)) {
                if (url.contains(BRIDGE_LOADED))
                    injectBridge(view);
                else if (url.contains(QUEUE_MESSAGE))
                    flushQueue(view);
                return true;
            }
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Injected on every finished page, since a new page starts without the bridge; the
            // guard in the script makes this harmless when the page already asked for it.
            injectBridge(view);
            client.onPageFinished(view, url);
        }
    }
}
