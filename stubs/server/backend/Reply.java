package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** {status, data, message}: status "success" or another word the app reacts to. */
class Reply {
    final String status;
    final Object data;
    final String message;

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

    String toJson() {
        JSONObject json = new JSONObject(true);
        json.put("status", status);
        json.put("data", data);
        json.put("message", message);
        return JSON.toJSONString(json);
    }
}
