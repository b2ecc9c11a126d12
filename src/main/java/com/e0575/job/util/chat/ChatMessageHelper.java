package com.e0575.job.util.chat;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.e0575.job.bean.Result;
import com.e0575.job.bean.chat.ContentDetail;
import com.e0575.job.bean.chat.MessageClient;
import com.e0575.job.bean.chat.MessageEvent;
import com.e0575.job.bean.chat.MessageEventFail;
import com.e0575.job.bean.chat.MessageEventResult;
import com.e0575.job.bean.chat.SendMessageData;
import com.e0575.job.bean.setting.GlobalAPI;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.callback.UploadCallback;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.UserManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * The IM connection: one WebSocket to the config's wsDefaultUrl for the logged-in user. Every frame
 * either way is a MessageClient; the client's data is a SendMessageData carrying the session
 * (siteId, userLoginKey, httpUserAgent). Frames sent: "login" on open, "privateChatSay" (a
 * message), "privateChatRead" (read up to here). Frames received go on EventBus:
 * "privateChatSay" as a MessageEvent (an incoming message, or the server's echo of one of ours),
 * "privateChatRead" as a MessageEventResult (the partner read ours), "privateChatFail" as a
 * MessageEventFail (the server refused one of ours).
 */
public class ChatMessageHelper {
    /** The sender of the site's own notices ("小助手"). */
    public static final String SYSTEM_USER_ID = "0";

    private static OkHttpClient client;
    private static WebSocket socket;

    /** At start-up, once the configuration is in: connects a user who is still logged in. */
    public static void init() {
        if (UserManager.isLoggedIn()) {
            start();
        }
    }

    /** After a log-in: drops any old connection and connects as the user now logged in. */
    public static synchronized void start() {
        if (socket != null) {
            socket.close(1000, null);
            socket = null;
        }
        connect();
    }

    /** Connects again when the connection is gone, e.g. when the network comes back. */
    public static synchronized void reconnect() {
        if (socket == null && UserManager.isLoggedIn()) {
            connect();
        }
    }

    private static void connect() {
        GlobalAPI api = AppConfig.getGlobalApi();
        if (api == null || TextUtils.isEmpty(api.getWsDefaultUrl())) {
            LogUtil.log("IM: no ws url");
            return;
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        socket = client.newWebSocket(new Request.Builder().url(api.getWsDefaultUrl()).build(), new Listener());
        // okhttp keeps frames sent before the connection opens and writes them once it is open.
        socket.send(frame("login", session()));
    }

    public static boolean isMine(String userId) {
        return !TextUtils.isEmpty(userId) && TextUtils.equals(userId, UserManager.getUserData().getUserId());
    }

    public static boolean isSystemUserId(String userId) {
        return TextUtils.equals(SYSTEM_USER_ID, userId);
    }

    public static void sendTextMessage(String toUserId, String text) {
        send(newMessage(toUserId, "text", new ContentDetail(text)), true);
    }

    public static void sendLocationMessage(String toUserId, double longitude, double latitude, String descr) {
        send(newMessage(toUserId, "map", new ContentDetail(longitude, latitude, descr)), true);
    }

    /** An image message still to upload: the local file stands in for the image until then. */
    public static SendMessageData createImageMessage(String toUserId, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        ContentDetail detail = new ContentDetail(path, String.valueOf(Math.max(options.outWidth, 0)),
                String.valueOf(Math.max(options.outHeight, 0)), String.valueOf(new File(path).length()));
        detail.imageFile = path;
        return newMessage(toUserId, "image", detail);
    }

    /**
     * Sends a message; with postEvent it also goes on EventBus first, so the open chat shows it
     * at once. The server echoes it back when it is stored.
     */
    public static void send(SendMessageData data, boolean postEvent) {
        if (postEvent) {
            EventBus.getDefault().post(data);
        }
        synchronized (ChatMessageHelper.class) {
            if (socket == null) {
                connect();
            }
            if (socket != null) {
                socket.send(frame("privateChatSay", data));
            }
        }
    }

    /** Tells the server that the partner's messages up to this one were read. */
    public static synchronized void markRead(MessageEvent last, String partnerId) {
        if (last == null || socket == null) {
            return;
        }
        SendMessageData data = session();
        data.setToUserId(partnerId);
        data.setId(last.id);
        data.setCustomId(last.customId);
        socket.send(frame("privateChatRead", data));
    }

    /** How one of our own messages looks in the chat before the server has it. */
    public static MessageEvent toMessageEvent(SendMessageData data) {
        UserData user = UserManager.getUserData();
        MessageEvent message = new MessageEvent();
        message.id = data.getId();
        message.customId = data.getCustomId();
        message.fromUserId = user.getUserId();
        message.fromUserName = user.getUserName();
        message.fromUserHeadPortraitUrl = user.getUserHeadPortraitUrl();
        message.toUserId = data.getToUserId();
        message.contentType = data.getContentType();
        message.contentDetail = data.getContentDetail();
        message.extraParams = data.getExtraParams();
        message.time = Integer.parseInt(data.getTime());
        return message;
    }

    /** The system row shown under a refused message: the server's reason, opening its pageUrl. */
    public static MessageEvent toFailMessage(MessageEventFail fail) {
        MessageEvent message = new MessageEvent();
        message.id = fail.id;
        message.fromUserId = fail.fromUserId;
        message.toUserId = fail.toUserId;
        message.contentType = "system";
        message.contentDetail = fail.contentDetail != null ? fail.contentDetail : new ContentDetail();
        message.contentDetail.pageUrl = fail.pageUrl;
        message.time = fail.time;
        return message;
    }

    /**
     * Uploads a chat image; the callback gets the bytes written as they go and then the server's
     * ContentDetail JSON (imageUrl, imageWidth, imageHeight, imageSize).
     */
    public static void uploadImage(Activity activity, String path, final UploadCallback callback) {
        final File file = new File(path);
        final long id = System.currentTimeMillis();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("image\"; filename=\"" + file.getName(),
                new ProgressBody(RequestBody.create(MediaType.parse("image/*"), file), id, callback));
        ApiClient.getInstance().upload("privatechat", "imageupload", params)
                .compose(RxSchedulers.<Result>applySchedulers()).subscribe(new EmptyObserver<Result>() {
            @Override
            public void onNext(Result result) {
                if (TextUtils.equals("success", result.status)) {
                    callback.onResult(result.data);
                } else {
                    LogUtil.log("IM: image upload refused " + result.message);
                }
            }
        });
    }

    private static SendMessageData session() {
        return new SendMessageData(ResumeHelper.getSiteId(), ResumeHelper.getAuthKey(),
                System.getProperty("http.agent"));
    }

    private static SendMessageData newMessage(String toUserId, String contentType, ContentDetail detail) {
        SendMessageData data = session();
        data.setCustomId(UUID.randomUUID().toString());
        data.setToUserId(toUserId);
        data.setContentType(contentType);
        data.setContentDetail(detail);
        data.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        return data;
    }

    private static String frame(String type, SendMessageData data) {
        MessageClient messageClient = new MessageClient();
        messageClient.type = type;
        messageClient.data = JsonUtil.toJson(data);
        return JsonUtil.toJson(messageClient);
    }

    private static class Listener extends WebSocketListener {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            MessageClient messageClient = JsonUtil.fromJson(text, MessageClient.class);
            if (messageClient == null || messageClient.type == null) {
                return;
            }
            switch (messageClient.type) {
                case "privateChatSay":
                    EventBus.getDefault().post(JsonUtil.fromJson(messageClient.data, MessageEvent.class));
                    break;
                case "privateChatRead":
                    EventBus.getDefault().post(JsonUtil.fromJson(messageClient.data, MessageEventResult.class));
                    break;
                case "privateChatFail":
                    EventBus.getDefault().post(JsonUtil.fromJson(messageClient.data, MessageEventFail.class));
                    break;
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            dropped(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            dropped(webSocket);
        }
    }

    /** Forgets the connection when it was the current one, so that reconnect() opens another. */
    private static synchronized void dropped(WebSocket webSocket) {
        if (socket == webSocket) {
            socket = null;
            LogUtil.log("IM: connection lost");
        }
    }

    /** Hands the bytes written so far to the callback while the upload goes out. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final long id;
        private final UploadCallback callback;

        ProgressBody(RequestBody body, long id, UploadCallback callback) {
            this.body = body;
            this.id = id;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long count = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long current;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    current += byteCount;
                    callback.onProgress(id, current, count);
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
