package com.e0575.job.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberFormatUtil {

    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /**
     * A count on a badge: the number itself up to 99, "99+" above.
     */
    public static String formatCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /**
     * Turns "\\uXXXX" escapes into their characters; other text stays as it is. Throws when a
     * "\\u" is no escape, so callers trying text that may not be escaped keep the text.
     */
    public static String unicodeToString(String str) {
        Matcher matcher = UNICODE.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(sb);
        if (sb.indexOf("\\u") >= 0)
            throw new IllegalArgumentException("not unicode escapes: " + str);
        return sb.toString();
    }

    /**
     * Encodes a URL to go inside another URL's query (UTF-8).
     */
    public static String encodeUrl(String url) {
        try {
            return URLEncoder.encode(url == null ? "" : url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }
}
