package backend;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One request: c, a, its parameters (query and form body) and who sent it, read from the
 * User-Agent's "site:<id>" and "user:<login key>" parts.
 */
class Call {
    final String c;
    final String a;
    final Map<String, String> params = new HashMap<>();
    final String siteId;
    final String userKey;
    final RecordedRequest request;

    Call(RecordedRequest request) {
        this.request = request;
        HttpUrl url = request.getRequestUrl();
        addAll(url);
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            addAll(HttpUrl.parse("http://form/?" + request.getBody().readUtf8()));
        }
        c = params.get("c");
        a = params.get("a");
        String agent = request.getHeader("User-Agent");
        siteId = part(agent, "site:");
        userKey = part(agent, "user:");
    }

    String get(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    private void addAll(HttpUrl url) {
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
    }

    private static String part(String agent, String prefix) {
        if (agent == null) {
            return null;
        }
        for (String piece : agent.split("\\|")) {
            if (piece.startsWith(prefix) && piece.length() > prefix.length()) {
                return piece.substring(prefix.length());
            }
        }
        return null;
    }
}
