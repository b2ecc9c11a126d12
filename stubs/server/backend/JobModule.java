package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * job/add: a recruiter publishes a job of their company (workPostion, spelled as the app sends
 * it, industry, workExperience, degree, wageRange, content, city, address; doorplate, latitude,
 * longitude when known); answers its id.
 */
public class JobModule implements Module {

    private final List<JSONObject> jobs = new ArrayList<>();

    /** The published jobs, oldest first. */
    public List<JSONObject> published() {
        return jobs;
    }

    @Override
    public Reply handle(Call call, Store store) {
        if (!call.a.equals("add")) {
            return null;
        }
        JSONObject user = Session.user(call, store);
        if (user == null) {
            return Session.noLogin();
        }
        if (user.getJSONObject("hr") == null) {
            return Reply.fail("请先创建公司");
        }
        if (Session.lacks(call, "workPostion", "industry", "workExperience", "degree", "wageRange", "content",
                "city", "address")) {
            return Reply.fail("请填写完整的职位信息");
        }
        JSONObject job = new JSONObject(true);
        job.put("id", String.valueOf(jobs.size() + 1));
        job.put("hrUserId", user.getString("userId"));
        job.put("companyFullName", user.getJSONObject("hr").getJSONObject("company").getString("fullName"));
        for (String key : new String[]{"workPostion", "industry", "workExperience", "degree", "wageRange", "content",
                "city", "address", "doorplate", "latitude", "longitude"}) {
            job.put(key, call.get(key));
        }
        job.put("time", System.currentTimeMillis() / 1000);
        jobs.add(job);
        return Reply.success(new JSONObject().fluentPut("id", job.getString("id")));
    }
}
