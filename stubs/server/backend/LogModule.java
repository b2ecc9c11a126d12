/*
 * Splits the raw multipart body on the Content-Type boundary, read as ISO-8859-1 so bytes survive,
 * and stores each named file[] part under log/<sender>/<filename>, failing when none matched.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * log/upload: keeps the app's log files (multipart parts "file[]", each with its file name) under
 * files/log/<userId or guest>/<name> and prints where.
 */
class LogModule implements Module {
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    @Override
    public Reply handle(Call call, Store store) {
        if (!call.a.equals("upload")) {
            return null;
        }
        JSONObject user = Session.user(call, store);
        String sender = user == null ? "guest" : user.getString("userId");
        String type = call.request.getHeader("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return Reply.fail("没有日志");
        }
        String body = new String(call.request.getBody().readByteArray(), StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        int count = 0;
        for (String part : body.split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = FILE_NAME.matcher(headersEnd < 0 ? "" : part.substring(0, headersEnd));
            if (name.find() && part.substring(0, headersEnd).contains("name=\"file[]\"")) {
                byte[] file = part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String path = "log/" + sender + "/" + name.group(1);
                store.files.put(path, file);
                System.out.println("[log] " + file.length + " bytes at " + store.selfUrl + "files/" + path);
                count++;
            }
        }
        return count == 0 ? Reply.fail("没有日志") : Reply.success(new JSONObject().fluentPut("fileNum", count));
    }
}
