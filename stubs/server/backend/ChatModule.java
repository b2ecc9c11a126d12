package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * The chat. HTTP: privatechat/messagelist, chatlist (paged as NoticeModule pages), quickreplylist, quickreplyedit, topuseradd,
 * topuserdelete, imageupload; user/privatechatinfo (with the partner's pages from PageModule and
 * what sharing them shows), blackadd, blackdelete. The IM WebSocket at
 * /ws carries each message from one user to the other; every frame is a MessageClient
 * {type, descr, data}. The app sends "login", "privateChatSay" and "privateChatRead" with a
 * SendMessageData (its userLoginKey names the sender); the server sends "privateChatSay" (the
 * stored MessageEvent, to the recipient and back to the sender), "privateChatRead" (a
 * MessageEventResult: the reader has read the sender's messages up to this one) and
 * "privateChatFail" (a MessageEventFail: the recipient has blocked the sender).
 */
class ChatModule implements Module {
    private static final int PAGE_SIZE = 20;

    private final Store store;
    /** Every message as the app's MessageEvent, oldest first. */
    private final List<JSONObject> messages = new ArrayList<>();
    /** The open connection of each user, by user id. */
    private final Map<String, WebSocket> sockets = new HashMap<>();
    private final Map<String, JSONArray> quickReplies = new HashMap<>();
    /** "<userId> <partnerId>": chats pinned to the top, partners blocked. */
    private final Set<String> topUsers = new HashSet<>();
    private final Set<String> blackUsers = new HashSet<>();
    private int lastMessageId;
    private int lastImageId;

    ChatModule(Store store) {
        this.store = store;
    }

    @Override
    public Reply handle(Call call, Store store) {
        if (!"privatechat".equals(call.c) && !"user".equals(call.c)) {
            return null;
        }
        switch (call.a) {
            case "messagelist": case "chatlist": case "quickreplylist": case "quickreplyedit": case "topuseradd":
            case "topuserdelete": case "imageupload": case "privatechatinfo": case "blackadd": case "blackdelete":
                break;
            default:
                return null;
        }
        JSONObject me = userByKey(call.userKey);
        if (me == null) {
            return new Reply("nologin", new JSONObject(), "请先登录");
        }
        String myId = me.getString("userId");
        String partnerId = call.get("userId");
        JSONObject data = new JSONObject(true);
        switch (call.a) {
            case "chatlist":
                return NoticeModule.page(chatList(myId).toJavaList(JSONObject.class), "", call.get("pageParam"));
            case "quickreplylist":
                JSONArray list = new JSONArray();
                for (Object content : quickReplies.getOrDefault(myId, new JSONArray())) {
                    list.add(new JSONObject().fluentPut("content", content));
                }
                return Reply.success(data.fluentPut("list", list));
            case "quickreplyedit":
                quickReplies.put(myId, JSON.parseArray(call.get("content")));
                return Reply.success(data);
            case "imageupload":
                return imageUpload(call);
            default:
                break;
        }
        JSONObject partner = userById(partnerId);
        if (partner == null) {
            return Reply.fail("用户不存在");
        }
        String pair = myId + " " + partnerId;
        switch (call.a) {
            case "messagelist":
                data.put("list", page(myId, partnerId, call.get("pageMessageId")));
                data.put("user", new JSONObject(true).fluentPut("userName", partner.getString("userName"))
                        .fluentPut("userHeadPortraitUrl", partner.getString("userHeadPortraitUrl")));
                return Reply.success(data);
            case "topuseradd":
                topUsers.add(pair);
                return Reply.success(data);
            case "topuserdelete":
                topUsers.remove(pair);
                return Reply.success(data);
            case "blackadd":
                blackUsers.add(pair);
                return Reply.success(data);
            case "blackdelete":
                blackUsers.remove(pair);
                return Reply.success(data);
            default:
                data.put("userHeadPortraitUrl", partner.getString("userHeadPortraitUrl"));
                data.put("userName", partner.getString("userName"));
                data.put("isChatTopUser", topUsers.contains(pair) ? 1 : 0);
                data.put("isBlackUser", blackUsers.contains(pair) ? 1 : 0);
                data.put("isInappropriateUser", 0);
                String home = PageModule.homePage(store, partner);
                data.put("userAppendDescr", PageModule.descr(store, partner));
                data.put("userHomePageUrl", home);
                data.put("reportPageUrl", PageModule.url(store, "report", partnerId));
                if (!home.isEmpty()) {
                    boolean hr = partner.getIntValue("userType") == 1;
                    data.put("shareMenuName", hr ? "分享公司" : "分享简历");
                    data.put("shareDetail", new JSONObject(true)
                            .fluentPut("shareTitle", hr ? partner.getJSONObject("hr").getJSONObject("company")
                                    .getString("fullName") : partner.getString("userName") + "的简历")
                            .fluentPut("shareDesc", PageModule.descr(store, partner))
                            .fluentPut("shareImageUrl", partner.getString("userHeadPortraitUrl"))
                            .fluentPut("sharePageUrl", home));
                }
                return Reply.success(data);
        }
    }

    /** Unread messages to this user, for the unread statistics. */
    int unreadCount(String userId) {
        int count = 0;
        for (JSONObject message : messages) {
            if (userId.equals(message.getString("toUserId")) && message.getIntValue("readTime") == 0) {
                count++;
            }
        }
        return count;
    }

    /** The answer to a request for /ws: one app's connection. */
    MockResponse upgrade() {
        return new MockResponse().withWebSocketUpgrade(new Connection());
    }

    /** Ends a user's connection, as a server going away would. */
    void drop(String userId) {
        WebSocket socket;
        synchronized (store) {
            socket = sockets.remove(userId);
        }
        if (socket != null) {
            socket.close(1001, "going away");
        }
    }

    private class Connection extends WebSocketListener {
        @Override
        public void onMessage(WebSocket socket, String text) {
            JSONObject frame = JSON.parseObject(text);
            JSONObject data = JSON.parseObject(frame.getString("data"));
            synchronized (store) {
                JSONObject me = userByKey(data.getString("userLoginKey"));
                if (me == null) {
                    socket.close(4001, "nologin");
                    return;
                }
                String myId = me.getString("userId");
                switch (frame.getString("type")) {
                    case "login":
                        sockets.put(myId, socket);
                        break;
                    case "privateChatSay":
                        say(socket, me, data);
                        break;
                    case "privateChatRead":
                        read(myId, data.getString("toUserId"));
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
            closed(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            closed(socket);
        }

        private void closed(WebSocket socket) {
            synchronized (store) {
                sockets.values().remove(socket);
            }
        }
    }

    private void say(WebSocket socket, JSONObject me, JSONObject data) {
        String myId = me.getString("userId");
        String toId = data.getString("toUserId");
        JSONObject to = userById(toId);
        JSONObject message = new JSONObject(true);
        message.put("customId", data.getString("customId"));
        message.put("fromUserId", myId);
        message.put("fromUserName", me.getString("userName"));
        message.put("fromUserHeadPortraitUrl", me.getString("userHeadPortraitUrl"));
        message.put("toUserId", toId);
        message.put("contentType", data.getString("contentType"));
        message.put("contentDetail", data.getJSONObject("contentDetail"));
        message.put("extraParams", data.getString("extraParams"));
        message.put("time", System.currentTimeMillis() / 1000);
        if (to == null || blackUsers.contains(toId + " " + myId)) {
            message.put("contentType", "system");
            message.put("contentDetail", new JSONObject().fluentPut("text", "消息已发出，但被对方拒收了"));
            socket.send(frame("privateChatFail", message));
            return;
        }
        JSONObject detail = message.getJSONObject("contentDetail");
        if (detail != null) {
            detail.remove("imageFile");
            detail.remove("percent");
        }
        message.put("id", String.valueOf(++lastMessageId));
        message.put("toUserName", to.getString("userName"));
        message.put("toUserHeadPortraitUrl", to.getString("userHeadPortraitUrl"));
        message.put("readTime", 0);
        message.put("issucces", 1);
        messages.add(message);
        String say = frame("privateChatSay", message);
        socket.send(say);
        WebSocket other = sockets.get(toId);
        if (other != null) {
            other.send(say);
        }
    }

    /** Marks the partner's messages to the reader read and tells the partner up to which one. */
    private void read(String readerId, String partnerId) {
        JSONObject newest = null;
        for (JSONObject message : messages) {
            if (partnerId.equals(message.getString("fromUserId")) && readerId.equals(message.getString("toUserId"))
                    && message.getIntValue("readTime") == 0) {
                message.put("readTime", 1);
                newest = message;
            }
        }
        WebSocket partner = sockets.get(partnerId);
        if (newest != null && partner != null) {
            partner.send(frame("privateChatRead", new JSONObject(true).fluentPut("id", newest.getString("id"))
                    .fluentPut("customId", newest.getString("customId")).fluentPut("fromUserId", readerId)
                    .fluentPut("toUserId", partnerId).fluentPut("readTime", 1)));
        }
    }

    /** Up to a page of the two users' messages before pageMessageId (newest when empty), oldest first. */
    private JSONArray page(String myId, String partnerId, String before) {
        JSONArray page = new JSONArray();
        for (int i = messages.size() - 1; i >= 0 && page.size() < PAGE_SIZE; i--) {
            JSONObject message = messages.get(i);
            if (between(message, myId, partnerId)
                    && (before.isEmpty() || message.getIntValue("id") < Integer.parseInt(before))) {
                page.add(0, message);
            }
        }
        return page;
    }

    /** One row per partner, the newest conversation first. */
    private JSONArray chatList(String myId) {
        Map<String, JSONObject> newest = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JSONObject message = messages.get(i);
            String from = message.getString("fromUserId");
            String partnerId = myId.equals(from) ? message.getString("toUserId") : from;
            if (between(message, myId, partnerId) && !newest.containsKey(partnerId)) {
                newest.put(partnerId, message);
            }
        }
        JSONArray pinned = new JSONArray();
        JSONArray rest = new JSONArray();
        for (Map.Entry<String, JSONObject> entry : newest.entrySet()) {
            JSONObject partner = userById(entry.getKey());
            JSONObject last = entry.getValue();
            int unread = 0;
            for (JSONObject message : messages) {
                if (entry.getKey().equals(message.getString("fromUserId")) && myId.equals(message.getString("toUserId"))
                        && message.getIntValue("readTime") == 0) {
                    unread++;
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("viewType", "chat");
            row.put("userId", entry.getKey());
            row.put("jobId", "");
            row.put("imageUrl", partner.getString("userHeadPortraitUrl"));
            row.put("title", partner.getString("userName"));
            row.put("descr", summary(last));
            row.put("time", last.getLongValue("time"));
            row.put("unreadNum", unread);
            (topUsers.contains(myId + " " + entry.getKey()) ? pinned : rest).add(row);
        }
        pinned.addAll(rest);
        return pinned;
    }

    private static String summary(JSONObject message) {
        switch (message.getString("contentType")) {
            case "text":
                return message.getJSONObject("contentDetail").getString("text");
            case "image":
                return "[图片]";
            case "map":
                return "[位置]";
            default:
                return "[消息]";
        }
    }

    /** The "image" part of a multipart upload, kept under files/ with its size. */
    private Reply imageUpload(Call call) {
        byte[] bytes = part(call, "image");
        if (bytes == null) {
            return Reply.fail("请选择图片");
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            return Reply.fail("图片格式不支持");
        }
        String name = "chat" + (++lastImageId) + ".png";
        store.files.put(name, bytes);
        JSONObject detail = new JSONObject(true);
        detail.put("imageUrl", store.selfUrl + "files/" + name);
        detail.put("imageWidth", String.valueOf(image.getWidth()));
        detail.put("imageHeight", String.valueOf(image.getHeight()));
        detail.put("imageSize", String.valueOf(bytes.length));
        return Reply.success(detail);
    }

    /** The content of the named part of a multipart/form-data body, or null. */
    static byte[] part(Call call, String name) {
        String type = call.request.getHeader("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return null;
        }
        byte[] body = call.request.getBody().readByteArray();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        for (int start = text.indexOf(boundary); start >= 0; start = text.indexOf(boundary, start + 1)) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int end = text.indexOf("\r\n" + boundary, start + 1);
            if (headersEnd < 0 || end < 0) {
                return null;
            }
            if (text.substring(start, headersEnd).contains("name=\"" + name + "\"")) {
                return text.substring(headersEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static boolean between(JSONObject message, String myId, String partnerId) {
        String from = message.getString("fromUserId");
        String to = message.getString("toUserId");
        return myId.equals(from) && partnerId.equals(to) || partnerId.equals(from) && myId.equals(to);
    }

    private static String frame(String type, JSONObject data) {
        return new JSONObject(true).fluentPut("type", type).fluentPut("descr", "")
                .fluentPut("data", data.toJSONString()).toJSONString();
    }

    private JSONObject userByKey(String key) {
        for (JSONObject user : store.users.values()) {
            if (key != null && key.equals(user.getString("userLoginKey"))) {
                return user;
            }
        }
        return null;
    }

    private JSONObject userById(String id) {
        for (JSONObject user : store.users.values()) {
            if (user.getString("userId").equals(id)) {
                return user;
            }
        }
        return null;
    }
}
