/*
 * Stand-in for OkGo 2.x (com.lzy.okgo.OkGo), which no registry here serves. Own code written from
 * the app's callers, built on okhttp3 3.12: request factories, the shared OkHttpClient, common
 * headers, timeouts and tag-based cancellation.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    /** Default connect, read and write timeout in milliseconds. */
    public static final long DEFAULT_MILLISECONDS = 60000;

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private Handler delivery;
    /** Counts init calls; a reply is delivered only to the application that asked for it. */
    private volatile int generation;

    private OkGo() {
    }

    public static void init(Application app) {
        INSTANCE.context = app;
        INSTANCE.generation++;
    }

    public int getGeneration() {
        return generation;
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public Context getContext() {
        return context;
    }

    /** Handler on the main looper; every callback is delivered through it. */
    public synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public synchronized OkGo setOkHttpClient(OkHttpClient client) {
        this.okHttpClient = client;
        return this;
    }

    public synchronized OkGo setConnectTimeout(long milliseconds) {
        okHttpClient = getOkHttpClient().newBuilder().connectTimeout(milliseconds, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public synchronized OkGo setReadTimeOut(long milliseconds) {
        okHttpClient = getOkHttpClient().newBuilder().readTimeout(milliseconds, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long milliseconds) {
        okHttpClient = getOkHttpClient().newBuilder().writeTimeout(milliseconds, TimeUnit.MILLISECONDS).build();
        return this;
    }

    /** Headers added to every request; a request's own header of the same name wins. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /** Cancels every queued or running call whose request carries this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        okhttp3.Dispatcher dispatcher = getOkHttpClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }
}
