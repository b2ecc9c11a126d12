/*
 * Builds request maps from alternating keys and values.
 */
package com.e0575.job.net;

import java.util.HashMap;

public class RequestParams {

    /**
     * Key/value pairs in order: of("c", "user", "a", "login") -> {c=user, a=login}.
     */
    public static HashMap<String, String> of(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        // A trailing key without a value is dropped: of("c") gives {}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public static HashMap<String, Object> createMap(Object... keyValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Keys become strings through String.valueOf, so a null key is stored as "null".
            map.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return map;
    }
}
