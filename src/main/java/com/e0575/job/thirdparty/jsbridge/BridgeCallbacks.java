package com.e0575.job.thirdparty.jsbridge;

import org.json.JSONObject;

/**
 * The native side of a JS bridge call: a handler gets the page's data and answers once through
 * its responder.
 */
public class BridgeCallbacks {

    public interface JsHandler {
        void handle(JSONObject data, JsResponder responder);
    }

    public interface JsResponder {
        void respond(String data);
    }
}
