package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * site/list: the sites of the seed; site/match: the site whose area names the located district,
 * else the one naming the city.
 */
class SiteModule implements Module {

    @Override
    public Reply handle(Call call, Store store) {
        JSONArray sites = store.seed.getJSONArray("sites");
        switch (call.a) {
            case "list":
                JSONObject data = new JSONObject();
                data.put("list", sites);
                return Reply.success(data);
            case "match":
                for (String place : new String[]{call.get("district"), call.get("city")}) {
                    for (int i = 0; i < sites.size(); i++) {
                        JSONObject site = sites.getJSONObject(i);
                        if (names(site.getString("area"), place)) {
                            JSONObject info = new JSONObject();
                            info.put("info", site);
                            return Reply.success(info);
                        }
                    }
                }
                return Reply.fail("当前位置没有对应的平台");
            default:
                return null;
        }
    }

    private static boolean names(String area, String place) {
        return area != null && !place.isEmpty() && area.contains(place);
    }
}
