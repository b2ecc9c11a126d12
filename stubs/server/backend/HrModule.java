package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * hr/register makes the signed-in user a recruiter (userType 1) of a company: one of the seed's
 * or another recruiter's when the full name is theirs, else a new one with the short name,
 * channel and staff size sent; the user keeps it under "hr" with their job title and e-mail.
 * hr/headportraitupload stores an avatar as resume/headportraitupload does.
 */
class HrModule implements Module {

    @Override
    public Reply handle(Call call, Store store) {
        if (!call.a.equals("register") && !call.a.equals("headportraitupload")) {
            return null;
        }
        JSONObject user = Session.user(call, store);
        if (user == null) {
            return Session.noLogin();
        }
        if (call.a.equals("headportraitupload")) {
            return ResumeModule.avatar(call, store);
        }
        if (Session.lacks(call, "userRealName", "workPosition", "companyFullName")) {
            return Reply.fail("请填写完整的招聘者信息");
        }
        JSONObject company = null;
        for (JSONObject known : companies(store)) {
            if (known.getString("fullName").equals(call.get("companyFullName"))) {
                company = known;
            }
        }
        if (company == null) {
            company = new JSONObject(true);
            company.put("fullName", call.get("companyFullName"));
            company.put("shortName", call.get("companyShortName"));
            company.put("channel", call.get("companyChannel"));
            company.put("staffSize", call.get("companyStaffSize"));
        }
        JSONObject hr = new JSONObject(true);
        hr.put("workPosition", call.get("workPosition"));
        hr.put("email", call.get("email"));
        hr.put("company", company);
        user.put("hr", hr);
        user.put("userName", call.get("userRealName"));
        if (!call.get("userHeadPortraitUrl").isEmpty()) {
            user.put("userHeadPortraitUrl", call.get("userHeadPortraitUrl"));
        }
        user.put("userType", 1);
        return Reply.success(new JSONObject());
    }

    /** The seed's companies, then those recruiters registered, each full name once. */
    static List<JSONObject> companies(Store store) {
        List<JSONObject> companies = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Object seeded : store.seed.getJSONArray("companies")) {
            companies.add((JSONObject) seeded);
            names.add(((JSONObject) seeded).getString("fullName"));
        }
        for (JSONObject user : store.users.values()) {
            JSONObject hr = user.getJSONObject("hr");
            if (hr != null && !names.contains(hr.getJSONObject("company").getString("fullName"))) {
                companies.add(hr.getJSONObject("company"));
                names.add(hr.getJSONObject("company").getString("fullName"));
            }
        }
        return companies;
    }
}
