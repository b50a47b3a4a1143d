package com.velrono.module.basic.http;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.velrono.module.basic.base.mvvm.BaseApplication;
import com.velrono.module.basic.old.CacheConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers every request to the school server carries, as HttpConnection sets them: X-Uid
 * (the signed-in user's id, read at request time) and requiredParam (the JSON of
 * HttpRequestHeadUtil's HttpRequestHead). A request that sets them itself keeps its own.
 */
public class CommonHeadersInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (request.header("X-Uid") == null) {
            builder.header("X-Uid", CacheConfig.getUserId());
        }
        if (request.header("requiredParam") == null && BaseApplication.getInstance() != null) {
            builder.header("requiredParam", new Gson().toJson(
                    HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance())));
        }
        return chain.proceed(builder.build());
    }
}
