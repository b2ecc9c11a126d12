package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * app/global: the GlobalApp (API addresses pointing at this server, ads, newest version, weex,
 * debug, config version); app/setting: the AppSetting with its option lists.
 */
class AppModule implements Module {

    @Override
    public Reply handle(Call call, Store store) {
        switch (call.a) {
            case "global":
                JSONObject app = store.resolved("globalApp");
                JSONObject api = new JSONObject(true);
                api.put("httpDefaultUrl", store.selfUrl);
                api.put("httpExtendUrls", new JSONArray());
                api.put("wsDefaultUrl", store.selfUrl.replaceFirst("^http", "ws") + "ws");
                api.put("wsExtendUrls", new JSONArray());
                app.put("api", api);
                return Reply.success(app);
            case "setting":
                return Reply.success(store.resolved("setting"));
            default:
                return null;
        }
    }
}
