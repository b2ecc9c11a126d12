package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * What the résumé, HR, job and log modules share: the user a request comes from (the one
 * whose login key the User-Agent names), the refusal when there is none, and the check that a
 * request carries its required fields.
 */
final class Session {

    static JSONObject user(Call call, Store store) {
        for (JSONObject user : store.users.values()) {
            if (call.userKey != null && call.userKey.equals(user.getString("userLoginKey"))) {
                return user;
            }
        }
        return null;
    }

    static Reply noLogin() {
        return new Reply("nologin", new JSONObject(), "请先登录");
    }

    /** True when one of the keys is missing or empty. */
    static boolean lacks(Call call, String... keys) {
        for (String key : keys) {
            if (call.get(key).isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
