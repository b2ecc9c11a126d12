package backend;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stands in for the app's backend: answers <url>app/index.php?c=<module>&a=<action> with
 * {status, data, message}, and serves files/<name>; keeps everything in memory, seeded from
 * stubs/server/seed.json.
 * A module per c; add one with a class implementing Module and a line in the constructor.
 */
public class Backend {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Module> modules = new HashMap<>();
    final Store store;
    private final ChatModule chat;
    /** The message tab's lists; tests add notices, interested and viewing users through it. */
    public final NoticeModule notices;
    /** The jobs recruiters published. */
    public final JobModule jobs;

    public Backend() {
        this(new File("stubs/server/seed.json"));
    }

    public Backend(File seed) {
        store = new Store(seed);
        modules.put("app", new AppModule());
        modules.put("user", new UserModule());
        modules.put("site", new SiteModule());
        modules.put("privatechat", chat = new ChatModule(store));
        modules.put("resume", new ResumeModule());
        modules.put("school", new SchoolModule());
        modules.put("company", new CompanyModule());
        modules.put("hr", new HrModule());
        modules.put("job", jobs = new JobModule());
        modules.put("adv", new AdvModule());
        modules.put("log", new LogModule());
        modules.put("upload", new UploadModule());
        modules.put("notice", notices = new NoticeModule(chat));
        modules.put("page", new PageModule(jobs, notices));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return Backend.this.dispatch(request);
            }
        });
    }

    /** Starts on a free port. */
    public Backend start() throws IOException {
        return start(0);
    }

    public Backend start(int port) throws IOException {
        server.start(port);
        store.selfUrl = url();
        return this;
    }

    /** The address the app's base URL should be, with a trailing slash. */
    public String url() {
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The verification code last sent to a phone (what the SMS would carry), or null. */
    public String lastCode(String phone) {
        return store.codes.get(phone);
    }

    /** Ends the user's IM connection, as a server going away would. */
    public void dropChat(String userId) {
        chat.drop(userId);
    }

    private MockResponse file(String name) {
        byte[] bytes;
        synchronized (store) {
            bytes = store.files.get(name);
        }
        if (bytes == null) {
            return new MockResponse().setResponseCode(404);
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : "application/octet-stream";
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
    }

    private MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.startsWith("/files/")) {
            return file(path.substring("/files/".length()));
        }
        if (path.equals("/ws")) {
            return chat.upgrade();
        }
        if (!path.endsWith("/app/index.php")) {
            return new MockResponse().setResponseCode(404);
        }
        Call call = new Call(request);
        Module module = modules.get(call.c);
        Reply reply;
        synchronized (store) {
            reply = module == null ? null : module.handle(call, store);
            if (reply == null) {
                reply = chat.handle(call, store);
            }
        }
        if (reply == null) {
            reply = Reply.fail("unknown request " + call.c + "/" + call.a);
        }
        if (reply.html != null) {
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(reply.html);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(reply.toJson());
    }
}
