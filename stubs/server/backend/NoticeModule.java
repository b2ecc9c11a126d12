package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The message tab's lists, newest first, twenty a page (pageParam: where the next page starts):
 * notice/list {type} (notices, all or of one type), notice/collectlist and notice/readlist (who
 * is interested in / viewed the user: a recruiter's rows are ChatMessageCompany, a job seeker's
 * ChatMessageResume), notice/unreadstatistics (the unread counts, chats from ChatModule). A row
 * listed is read from then on; the reply still shows whether it was. Rows come in through
 * addNotice, addCollect and addView (the pages where users look at each other are not served
 * here); notice finds a notice by its id, for its page.
 */
public class NoticeModule implements Module {
    private static final int PAGE_SIZE = 20;

    private final ChatModule chat;
    private final Map<String, List<JSONObject>> notices = new HashMap<>();
    private final Map<String, List<JSONObject>> collects = new HashMap<>();
    private final Map<String, List<JSONObject>> views = new HashMap<>();

    NoticeModule(ChatModule chat) {
        this.chat = chat;
    }

    public synchronized void addNotice(String userId, JSONObject notice) {
        add(notices, userId, notice);
    }

    public synchronized void addCollect(String userId, JSONObject row) {
        add(collects, userId, row);
    }

    public synchronized void addView(String userId, JSONObject row) {
        add(views, userId, row);
    }

    /** The notice with this id, whoever it was for, or null. */
    synchronized JSONObject notice(String id) {
        for (List<JSONObject> rows : notices.values()) {
            for (JSONObject row : rows) {
                if (id.equals(row.getString("id"))) {
                    return row;
                }
            }
        }
        return null;
    }

    private static void add(Map<String, List<JSONObject>> rows, String userId, JSONObject row) {
        row.put("readStatus", 0);
        rows.computeIfAbsent(userId, id -> new ArrayList<>()).add(0, row);
    }

    @Override
    public synchronized Reply handle(Call call, Store store) {
        String userId = null;
        for (JSONObject user : store.users.values()) {
            if (call.userKey != null && call.userKey.equals(user.getString("userLoginKey"))) {
                userId = user.getString("userId");
            }
        }
        if (userId == null) {
            return new Reply("nologin", new JSONObject(), "请先登录");
        }
        switch (call.a) {
            case "list":
                return page(notices.get(userId), call.get("type"), call.get("pageParam"));
            case "collectlist":
                return page(collects.get(userId), "", call.get("pageParam"));
            case "readlist":
                return page(views.get(userId), "", call.get("pageParam"));
            case "unreadstatistics":
                JSONObject data = new JSONObject(true);
                data.put("collectTotalNum", unread(collects.get(userId)));
                data.put("readTotalNum", unread(views.get(userId)));
                data.put("noticeTotalNum", unread(notices.get(userId)));
                data.put("chatTotalNum", chat.unreadCount(userId));
                return Reply.success(data);
            default:
                return null;
        }
    }

    /** A page of the rows of this type (all when empty) from pageParam on, with the next page's start. */
    static Reply page(List<JSONObject> rows, String type, String pageParam) {
        List<JSONObject> matching = new ArrayList<>();
        for (JSONObject row : rows == null ? new ArrayList<JSONObject>() : rows) {
            if (type.isEmpty() || type.equals(row.getString("type"))) {
                matching.add(row);
            }
        }
        int start = pageParam.isEmpty() ? 0 : Integer.parseInt(pageParam);
        int end = Math.min(start + PAGE_SIZE, matching.size());
        JSONArray list = new JSONArray();
        for (JSONObject row : matching.subList(Math.min(start, end), end)) {
            list.add(row.clone());
            row.put("readStatus", 1);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("nextPageParam", end < matching.size() ? String.valueOf(end) : "");
        return Reply.success(data);
    }

    private static int unread(List<JSONObject> rows) {
        int count = 0;
        for (JSONObject row : rows == null ? new ArrayList<JSONObject>() : rows) {
            if (row.getIntValue("readStatus") == 0) {
                count++;
            }
        }
        return count;
    }
}
