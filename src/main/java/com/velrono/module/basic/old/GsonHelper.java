package com.velrono.module.basic.old;

import com.velrono.module.basic.utils.GsonUtils;

/**
 * Bean to JSON and back for values kept in preferences.
 */
public class GsonHelper {

    public static String toJson(Object object) {
        return GsonUtils.toJson(object);
    }

    /**
     * The bean the JSON holds; null for blank text.
     */
    public static <T> T fromJson(String json, java.lang.Class<T> type) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return GsonUtils.fromJson(json, type);
    }
}
