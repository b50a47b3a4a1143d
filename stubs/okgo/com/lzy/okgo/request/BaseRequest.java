/*
 * Stand-in for OkGo 2.x com.lzy.okgo.request.BaseRequest, built on okhttp3 3.12. Holds the url,
 * tag, headers and params of one request; execute(callback) runs it asynchronously and delivers
 * onBefore / onSuccess / onError / onAfter on the main thread, getCall(converter, adapter) wraps
 * it for an adapter such as com.lzy.okrx.RxAdapter. A reply is dropped when OkGo.init ran again
 * after the request started (a new application).
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    /** Form or query parameters; a key may hold several values. */
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public R params(String key, String value) {
        putParam(key, value, true);
        return self();
    }

    /** With isReplace false a key already present keeps its value and gets this one added. */
    public R params(Map<String, String> map, boolean isReplace) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                putParam(entry.getKey(), entry.getValue(), isReplace);
            }
        }
        return self();
    }

    private void putParam(String key, String value, boolean isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = params.get(key);
        if (values == null || isReplace) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
    }

    /** Sets method, url and body on the builder, which already carries headers and tag. */
    protected abstract Request generateRequest(Request.Builder builder);

    protected HttpUrl parseUrl() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        return httpUrl;
    }

    /** The url with every param added to its query string. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = parseUrl().newBuilder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build();
    }

    /** Builds a new okhttp3 call: common headers first, then this request's own. */
    public okhttp3.Call getRawCall() {
        HttpHeaders all = new HttpHeaders();
        all.put(OkGo.getInstance().getCommonHeaders());
        all.put(headers);
        Headers.Builder headersBuilder = new Headers.Builder();
        for (String name : all.getNames()) {
            headersBuilder.addUnsafeNonAscii(name, all.get(name));
        }
        Request.Builder builder = new Request.Builder().headers(headersBuilder.build());
        if (tag != null) {
            builder.tag(tag);
        }
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(builder));
    }

    public <T> void execute(final AbsCallback<T> callback) {
        final int generation = OkGo.getInstance().getGeneration();
        runOnMain(() -> callback.onBefore(this));
        final okhttp3.Call rawCall;
        try {
            rawCall = getRawCall();
        } catch (RuntimeException e) {
            deliverError(generation, callback, null, null, e);
            return;
        }
        rawCall.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliverError(generation, callback, call, null, e);
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverError(generation, callback, call, response,
                                new IllegalStateException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    T result;
                    try {
                        result = callback.convertSuccess(response);
                    } catch (Exception e) {
                        deliverError(generation, callback, call, response, e);
                        return;
                    }
                    runOnMain(() -> {
                        if (generation != OkGo.getInstance().getGeneration()) {
                            return;
                        }
                        callback.onSuccess(result, call, response);
                        callback.onAfter(result, null);
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Wraps this request for the adapter, e.g. RxAdapter, which turns it into an Observable. */
    public <T, E> E getCall(Converter<T> converter, CallAdapter<T, E> adapter) {
        return adapter.adapt(new Call<>(this, converter));
    }

    private static <T> void deliverError(int generation, AbsCallback<T> callback, okhttp3.Call call,
                                         Response response, Exception e) {
        runOnMain(() -> {
            if (generation != OkGo.getInstance().getGeneration()) {
                return;
            }
            callback.onError(call, response, e);
            callback.onAfter(null, e);
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            Handler delivery = OkGo.getInstance().getDelivery();
            delivery.post(runnable);
        }
    }
}
