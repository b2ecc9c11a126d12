/*
 * Builds each page by switching on the action, appending HTML fragments to one StringBuilder and
 * wrapping them with page, which escapes the title into both the title tag and the heading;
 * unknown actions answer null, and an unmatched job, company, résumé or notice id gives the
 * not-found page. Jobs and notices come from the JobModule and NoticeModule passed in, and
 * companies and users come from the Store. Stored codes become labels through name: it splits the
 * value on commas, matches each piece against an option list from store.setting, descends into a
 * subList only when the option itself does not match, and joins the names with 、, so a value of
 * "1,3" that matches two options shows both names. join and p drop null or blank parts and escape
 * the rest, so callers pass raw text. link escapes both the address and the text, and url builds
 * app/index.php?c=page with a and id encoded by HttpUrl, to which list rows append &target=blank.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * c=page: the web pages the app shows, plain HTML with a title, from the server's own data:
 * joblist (the jobs published through job/add), companylist (the seed's and the recruiters'
 * companies; a company's id is its full name), resumelist (the job seekers), job, company and
 * resume {id} (one of them; resume by user id), mine (the user the User-Agent names), notice {id}
 * (a notice NoticeModule holds), and adv, protocol, help, publishrule, report (a title and text
 * from the seed's "pages"). The lists' links carry target=blank, so the app opens them in its
 * browser.
 */
class PageModule implements Module {

    private final JobModule jobs;
    private final NoticeModule notices;

    PageModule(JobModule jobs, NoticeModule notices) {
        this.jobs = jobs;
        this.notices = notices;
    }

    @Override
    public Reply handle(Call call, Store store) {
        String id = call.get("id");
        StringBuilder body = new StringBuilder();
        switch (call.a) {
            case "joblist":
                for (JSONObject job : jobs.published()) {
                    body.append(item(store, "job", job.getString("id"), job.getString("workPostion"),
                            wage(store, job), place(store, job), job.getString("companyFullName")));
                }
                return page("职位", "<ul>" + body + "</ul>");
            case "companylist":
                for (JSONObject company : HrModule.companies(store)) {
                    body.append(item(store, "company", company.getString("fullName"), company.getString("fullName")));
                }
                return page("公司", "<ul>" + body + "</ul>");
            case "resumelist":
                for (JSONObject user : store.users.values()) {
                    if (user.getIntValue("userType") == 2) {
                        body.append(item(store, "resume", user.getString("userId"), user.getString("userName"),
                                descr(store, user)));
                    }
                }
                return page("牛人", "<ul>" + body + "</ul>");
            case "job":
                for (JSONObject job : jobs.published()) {
                    if (job.getString("id").equals(id)) {
                        JSONObject options = store.setting("job");
                        return page(job.getString("workPostion"), p(wage(store, job))
                                + p(place(store, job), job.getString("doorplate"))
                                + p(name(options.getJSONArray("workExperienceOptions"), job.getString("workExperience")),
                                        name(options.getJSONArray("degreeOptions"), job.getString("degree")))
                                + "<p>" + link(url(store, "company", job.getString("companyFullName")),
                                        job.getString("companyFullName")) + "</p>\n" + p(job.getString("content")));
                    }
                }
                return notFound();
            case "company":
                for (JSONObject company : HrModule.companies(store)) {
                    if (company.getString("fullName").equals(id)) {
                        JSONObject options = store.setting("company");
                        body.append(p(company.getString("shortName"),
                                name(options.getJSONArray("channelOptions"), company.getString("channel")),
                                name(options.getJSONArray("staffSizeOptions"), company.getString("staffSize"))));
                        StringBuilder list = new StringBuilder();
                        for (JSONObject job : jobs.published()) {
                            if (id.equals(job.getString("companyFullName"))) {
                                list.append(item(store, "job", job.getString("id"), job.getString("workPostion"),
                                        wage(store, job), place(store, job)));
                            }
                        }
                        return page(id, body + "<ul>" + list + "</ul>");
                    }
                }
                return notFound();
            case "resume":
                JSONObject seeker = store.users.values().stream().filter(user -> user.getString("userId").equals(id)
                        && user.getIntValue("userType") == 2).findFirst().orElse(null);
                if (seeker == null) {
                    return notFound();
                }
                JSONObject resume = seeker.getJSONObject("resume");
                JSONObject options = store.setting("resume");
                body.append(p(descr(store, seeker), name(options.getJSONArray("cityOptions"), resume.getString("city")),
                        name(options.getJSONArray("nowStatusOptions"), resume.getString("nowStatus"))));
                body.append(p(resume.getString("assessment")));
                for (JSONObject work : entries(resume, "workInfos")) {
                    body.append(p(work.getString("company"), work.getString("workPosition"),
                            work.getString("startDate") + " - " + work.getString("endDate")));
                }
                for (JSONObject edu : entries(resume, "eduInfos")) {
                    body.append(p(edu.getString("school"), name(options.getJSONArray("eduDegreeOptions"),
                            edu.getString("degree")), edu.getString("professional")));
                }
                return page(seeker.getString("userName"), body.toString());
            case "mine":
                JSONObject user = Session.user(call, store);
                if (user == null) {
                    return page("我的", "<p>请先登录</p>");
                }
                body.append(p(user.getString("userName"), descr(store, user)));
                if (!homePage(store, user).isEmpty()) {
                    body.append("<p>").append(link(homePage(store, user), user.getIntValue("userType") == 1 ? "我的公司"
                            : "我的简历")).append("</p>\n");
                }
                return page("我的", body.toString());
            case "notice":
                JSONObject notice = notices.notice(id);
                return notice == null ? notFound() : page(notice.getString("title"), p(notice.getString("content")));
            case "adv": case "protocol": case "help": case "publishrule": case "report":
                JSONObject text = store.seed.getJSONObject("pages").getJSONObject(call.a);
                return page(text.getString("title"), p(text.getString("text")));
            default:
                return null;
        }
    }

    /** The address of a page, e.g. ("job", "1"). */
    static String url(Store store, String a, String id) {
        return HttpUrl.parse(store.selfUrl + "app/index.php?c=page").newBuilder().addQueryParameter("a", a)
                .addQueryParameter("id", id).build().toString();
    }

    /** A recruiter's company page, a job seeker's résumé page, else "". */
    static String homePage(Store store, JSONObject user) {
        switch (user.getIntValue("userType")) {
            case 1:
                return url(store, "company", user.getJSONObject("hr").getJSONObject("company").getString("fullName"));
            case 2:
                return url(store, "resume", user.getString("userId"));
            default:
                return "";
        }
    }

    /** The line under a user's name: a recruiter's company and job title, a job seeker's wanted positions. */
    static String descr(Store store, JSONObject user) {
        switch (user.getIntValue("userType")) {
            case 1:
                return user.getJSONObject("hr").getJSONObject("company").getString("fullName") + " · "
                        + user.getJSONObject("hr").getString("workPosition");
            case 2:
                return name(store.setting("company").getJSONArray("workPositionOptons"),
                        user.getJSONObject("resume").getString("workPosition"));
            default:
                return "";
        }
    }

    private static String wage(Store store, JSONObject job) {
        return name(store.setting("job").getJSONArray("wageRangeOptions"), job.getString("wageRange"));
    }

    private static String place(Store store, JSONObject job) {
        return name(store.setting("job").getJSONArray("cityOptions"), job.getString("city")) + " " + job.getString("address");
    }

    /** The names of the options (or of their subLists' options) whose values are these, comma-separated. */
    private static String name(JSONArray options, String values) {
        List<String> names = new ArrayList<>();
        for (String value : values == null ? new String[0] : values.split(",")) {
            for (Object each : options) {
                JSONObject option = (JSONObject) each;
                if (value.equals(option.getString("value"))) {
                    names.add(option.getString("name"));
                } else if (option.containsKey("subList")) {
                    String sub = name(option.getJSONArray("subList"), value);
                    if (!sub.isEmpty()) {
                        names.add(sub);
                    }
                }
            }
        }
        return String.join("、", names);
    }

    private static Reply page(String title, String body) {
        return Reply.html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head>\n<body><h1>" + escape(title) + "</h1>\n" + body + "</body></html>\n");
    }

    private static Reply notFound() {
        return page("未找到", "<p>没有找到该内容，它可能已被删除。</p>");
    }

    /** A list row: the link to the page, then the details. */
    private static String item(Store store, String a, String id, String text, String... details) {
        return "<li>" + link(url(store, a, id) + "&target=blank", text) + (details.length == 0 ? "" : " " + join(details))
                + "</li>\n";
    }

    private static String link(String url, String text) {
        return "<a href=\"" + escape(url) + "\">" + escape(text) + "</a>";
    }

    /** A paragraph of the parts that are not empty; "" when all are. */
    private static String p(String... parts) {
        return join(parts).isEmpty() ? "" : "<p>" + join(parts) + "</p>\n";
    }

    /** The parts that are not empty, separated by " · ". */
    private static String join(String... parts) {
        List<String> shown = new ArrayList<>();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                shown.add(escape(part.trim()));
            }
        }
        return String.join(" · ", shown);
    }

    private static List<JSONObject> entries(JSONObject resume, String key) {
        return resume.containsKey(key) ? resume.getJSONArray(key).toJavaList(JSONObject.class) : new ArrayList<>();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
