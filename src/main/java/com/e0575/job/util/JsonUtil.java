package com.e0575.job.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON through fastjson. Empty or null text gives null objects and empty lists.
 */
public class JsonUtil {

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, clazz);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, clazz);
    }

    /**
     * The value of one top-level key as text (objects and arrays as their JSON), or null.
     */
    public static String getString(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json).getString(key);
    }

    public static int getInt(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        JSONObject object = JSON.parseObject(json);
        return object.containsKey(key) ? object.getIntValue(key) : 0;
    }

    /**
     * The class given as the first type argument of clazz's nearest generic superclass, e.g. T of
     * a list screen declared as ListFragment<Job>.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getGenericClass(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<T>) arg;
                }
            }
        }
        return null;
    }
}
