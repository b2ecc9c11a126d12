package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * {status, data, message}: status "success" or another word the app reacts to; or, for a web
 * page, its HTML.
 */
class Reply {
    final String status;
    final Object data;
    final String message;
    /** The page, answered as text/html instead of the JSON; null for the others. */
    String html;

    Reply(String status, Object data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    static Reply success(Object data) {
        return new Reply("success", data, "");
    }

    static Reply fail(String message) {
        return new Reply("fail", new JSONObject(), message);
    }

    static Reply html(String html) {
        Reply reply = success(new JSONObject());
        reply.html = html;
        return reply;
    }

    String toJson() {
        JSONObject json = new JSONObject(true);
        json.put("status", status);
        json.put("data", data);
        json.put("message", message);
        return JSON.toJSONString(json);
    }
}
