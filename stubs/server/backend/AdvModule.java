package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** adv/click {id}: counts the taps on a launch-screen ad of the seed. */
class AdvModule implements Module {

    private final Map<String, Integer> clicks = new HashMap<>();

    @Override
    public Reply handle(Call call, Store store) {
        if (!call.a.equals("click")) {
            return null;
        }
        for (Object ad : store.seed.getJSONObject("globalApp").getJSONObject("adv").getJSONArray("launchScreen")) {
            if (((JSONObject) ad).getString("id").equals(call.get("id"))) {
                clicks.merge(call.get("id"), 1, Integer::sum);
                return Reply.success(new JSONObject().fluentPut("clickNum", clicks.get(call.get("id"))));
            }
        }
        return Reply.fail("广告不存在");
    }
}
