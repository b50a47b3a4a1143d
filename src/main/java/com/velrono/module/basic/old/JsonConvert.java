package com.velrono.module.basic.old;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.convert.StringConvert;
import com.velrono.module.basic.utils.GsonUtils;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Turns a reply into the type argument of the anonymous subclass it is made as
 * ({@code new JsonConvert<UserInfo>() {}}), with Gson. String gets the body as it is, the JSON
 * object types (org.json, fastjson) get the parsed object. A bare status type (a class with a
 * resultcode field and no responseStatus field, as the ResponseStatus classes) is read from the
 * reply's "responseStatus" block.
 */
public abstract class JsonConvert<T> implements Converter<T> {

    @Override
    @SuppressWarnings("unchecked")
    public T convertSuccess(Response response) throws Exception {
        String body = StringConvert.create().convertSuccess(response);
        response.close();
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) body;
        }
        if (type == org.json.JSONObject.class) {
            return (T) new org.json.JSONObject(body);
        }
        if (type == com.alibaba.fastjson.JSONObject.class) {
            return (T) com.alibaba.fastjson.JSON.parseObject(body);
        }
        if (type instanceof java.lang.Class && isBareStatus((java.lang.Class<?>) type)) {
            JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
            if (reply.has("responseStatus") && reply.get("responseStatus").isJsonObject()) {
                return GsonUtils.getGson().fromJson(reply.get("responseStatus"), type);
            }
        }
        T result = GsonUtils.fromJson(body, type);
        if (result == null) {
            throw new NetException("解析失败 json = " + body);
        }
        return result;
    }

    private static boolean isBareStatus(java.lang.Class<?> type) {
        return findField(type, "responseStatus") == null
                && (findField(type, "resultcode") != null || findField(type, "resultCode") != null);
    }

    private static Field findField(java.lang.Class<?> type, String name) {
        for (java.lang.Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
