/*
 * Converts between JSON and objects through one shared Gson instance with default settings.
 */
package cn.frank.androidlib.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 的 JSON 与对象互转。
 */
public class JsonUtils {

    private static final Gson sGson = new Gson();

    public static String toJsonString(Object object) {
        return sGson.toJson(object);
    }

    public static <T> T gsonToBean(String json, Class<T> cls) {
        return sGson.fromJson(json, cls);
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        // Building the List<cls> type at runtime makes Gson create cls elements instead of generic
        // maps.
        return sGson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
