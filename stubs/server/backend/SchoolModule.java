package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * school/matchlist and school/professionalmatchlist: the seed's schools as {name} and majors as
 * {professional} that contain searchKeyword.
 */
class SchoolModule implements Module {

    @Override
    public Reply handle(Call call, Store store) {
        String list;
        String field;
        switch (call.a) {
            case "matchlist":
                list = "schools";
                field = "name";
                break;
            case "professionalmatchlist":
                list = "professionals";
                field = "professional";
                break;
            default:
                return null;
        }
        JSONArray matches = new JSONArray();
        for (Object name : store.seed.getJSONArray(list)) {
            if (!call.get("searchKeyword").isEmpty() && name.toString().contains(call.get("searchKeyword"))) {
                matches.add(new JSONObject().fluentPut(field, name));
            }
        }
        return Reply.success(new JSONObject().fluentPut("list", matches));
    }
}
