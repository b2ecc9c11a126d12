package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The résumé wizard, each step stored into the signed-in user's "resume" (so that user/login
 * returns it): resume/mainadd (name, sex, avatar; makes the user a job seeker, userType 2),
 * eduadd, workadd (each adds an entry), assessmentadd, intentionadd; resume/assessmentrecommend
 * hands out, in turn, the self-assessment of another job seeker as an example;
 * resume/headportraitupload keeps the "image" part under files/ and answers its imageUrl.
 */
class ResumeModule implements Module {

    /** Which example assessmentrecommend hands out next. */
    private int nextExample;

    @Override
    public Reply handle(Call call, Store store) {
        switch (call.a) {
            case "mainadd": case "eduadd": case "workadd": case "assessmentadd": case "assessmentrecommend":
            case "intentionadd": case "headportraitupload":
                break;
            default:
                return null;
        }
        JSONObject user = Session.user(call, store);
        if (user == null) {
            return Session.noLogin();
        }
        if (call.a.equals("headportraitupload")) {
            return avatar(call, store);
        }
        if (call.a.equals("assessmentrecommend")) {
            return example(user, store);
        }
        if (!call.a.equals("mainadd") && user.getIntValue("userType") != 2) {
            return Reply.fail("请先填写基本信息");
        }
        JSONObject resume = user.getJSONObject("resume");
        switch (call.a) {
            case "mainadd":
                if (Session.lacks(call, "userRealName", "userHeadPortraitUrl", "birthDate", "workStartDate")) {
                    return Reply.fail("请填写完整的基本信息");
                }
                if (!call.get("userSex").matches("[12]")) {
                    return Reply.fail("请选择性别");
                }
                user.put("userName", call.get("userRealName"));
                user.put("userSex", Integer.parseInt(call.get("userSex")));
                user.put("userHeadPortraitUrl", call.get("userHeadPortraitUrl"));
                user.put("userType", 2);
                copy(call, resume, "birthDate", "workStartDate");
                break;
            case "eduadd":
                if (Session.lacks(call, "school", "degree", "startDate", "endDate")) {
                    return Reply.fail("请填写完整的教育经历");
                }
                add(resume, "eduInfos", copy(call, new JSONObject(true), "school", "degree", "professional",
                        "startDate", "endDate"));
                break;
            case "workadd":
                if (Session.lacks(call, "company", "startDate", "workPosition")) {
                    return Reply.fail("请填写完整的工作经历");
                }
                add(resume, "workInfos", copy(call, new JSONObject(true), "company", "startDate", "endDate",
                        "workPosition", "skillTags", "descr"));
                break;
            case "assessmentadd":
                if (Session.lacks(call, "assessment")) {
                    return Reply.fail("请填写我的优势");
                }
                copy(call, resume, "assessment");
                break;
            default:
                if (Session.lacks(call, "nowStatus", "workPosition", "industry", "city")) {
                    return Reply.fail("请填写完整的求职意向");
                }
                copy(call, resume, "nowStatus", "workPosition", "industry", "city", "wageMinNum", "wageMaxNum");
                break;
        }
        return Reply.success(new JSONObject());
    }

    /** The next other job seeker's assessment with their name and avatar; empty when there is none. */
    private Reply example(JSONObject me, Store store) {
        List<JSONObject> others = new ArrayList<>();
        for (JSONObject user : store.users.values()) {
            String assessment = user.getJSONObject("resume").getString("assessment");
            if (user != me && assessment != null && !assessment.isEmpty()) {
                others.add(user);
            }
        }
        JSONObject data = new JSONObject(true);
        if (!others.isEmpty()) {
            JSONObject other = others.get(nextExample++ % others.size());
            data.put("assessment", other.getJSONObject("resume").getString("assessment"));
            data.put("userHeadPortraitUrl", other.getString("userHeadPortraitUrl"));
            data.put("userName", other.getString("userName"));
        }
        return Reply.success(data);
    }

    /** Keeps the "image" part of a multipart upload under files/ and answers its address. */
    static Reply avatar(Call call, Store store) {
        byte[] bytes = ChatModule.part(call, "image");
        BufferedImage image = null;
        try {
            image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            // not an image: refused below
        }
        if (image == null) {
            return Reply.fail("请上传图片");
        }
        String name;
        for (int n = 1; store.files.containsKey(name = "head" + n + ".png"); n++) {
            // the first free name
        }
        store.files.put(name, bytes);
        JSONObject data = new JSONObject();
        data.put("imageUrl", store.selfUrl + "files/" + name);
        return Reply.success(data);
    }

    /** Puts the request's values of these keys (those it carries) into target. */
    private static JSONObject copy(Call call, JSONObject target, String... keys) {
        for (String key : keys) {
            if (call.params.containsKey(key)) {
                target.put(key, call.get(key));
            }
        }
        return target;
    }

    private static void add(JSONObject resume, String list, JSONObject entry) {
        JSONArray entries = resume.getJSONArray(list);
        if (entries == null) {
            resume.put(list, entries = new JSONArray());
        }
        entries.add(entry);
    }
}
