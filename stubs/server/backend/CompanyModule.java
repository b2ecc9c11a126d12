/*
 * matchlist lists known full names containing searchKeyword; an empty keyword matches none.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * company/matchlist: the companies (the seed's and the recruiters') whose full name contains
 * searchKeyword, as {fullName}.
 */
class CompanyModule implements Module {

    @Override
    public Reply handle(Call call, Store store) {
        if (!call.a.equals("matchlist")) {
            return null;
        }
        JSONArray list = new JSONArray();
        for (JSONObject company : HrModule.companies(store)) {
            String name = company.getString("fullName");
            if (!call.get("searchKeyword").isEmpty() && name.contains(call.get("searchKeyword"))) {
                list.add(new JSONObject().fluentPut("fullName", name));
            }
        }
        return Reply.success(new JSONObject().fluentPut("list", list));
    }
}
