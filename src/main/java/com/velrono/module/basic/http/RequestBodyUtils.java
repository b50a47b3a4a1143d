package com.velrono.module.basic.http;

import com.google.gson.GsonBuilder;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON request bodies for the Retrofit services.
 */
public class RequestBodyUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    /**
     * The map as a JSON object body; null values are written as null.
     */
    public static RequestBody createRequestBody(Map<String, Object> params) {
        String json = new GsonBuilder().serializeNulls().create().toJson(params);
        return RequestBody.create(JSON, json);
    }
}
