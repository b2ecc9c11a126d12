/*
 * Saves objects as JSON strings in the private "cache" preferences and parses them back by class.
 */
package com.e0575.job.thirdparty.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.UserManager;

import java.util.List;

/**
 * Objects kept between runs as JSON under a key (the configuration, cached lists).
 */
public class CacheUtil {

    private static SharedPreferences sp() {
        return UserManager.getAppContext().getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        // apply() writes to disk in the background, but a following get reads the new value.
        sp().edit().putString(key, JsonUtil.toJson(value)).apply();
    }

    public static <T> T get(String key, Class<T> clazz) {
        return JsonUtil.fromJson(sp().getString(key, null), clazz);
    }

    /**
     * A list is stored like any other object; read it back with getList, which takes the element
     * class.
     */
    public static <T> void putList(String key, List<T> list) {
        put(key, list);
    }

    public static <T> List<T> getList(String key, Class<T> clazz) {
        return JsonUtil.parseList(sp().getString(key, null), clazz);
    }
}
