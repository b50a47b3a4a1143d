/*
 * Stand-in for OkGo 2.x com.lzy.okgo.adapter.Call: one request plus its converter, run
 * synchronously by execute() on the calling thread.
 */
package com.lzy.okgo.adapter;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import java.io.IOException;

import okhttp3.Response;

public class Call<T> {

    private final BaseRequest<?> request;
    private final Converter<T> converter;
    private volatile okhttp3.Call rawCall;
    private volatile boolean canceled;

    public Call(BaseRequest<?> request, Converter<T> converter) {
        this.request = request;
        this.converter = converter;
    }

    /** Runs the request and converts the response; a non-2xx status is an IOException. */
    public T execute() throws Exception {
        okhttp3.Call call = request.getRawCall();
        rawCall = call;
        if (canceled) {
            call.cancel();
        }
        Response response = call.execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            return converter.convertSuccess(response);
        } finally {
            response.close();
        }
    }

    public void cancel() {
        canceled = true;
        okhttp3.Call call = rawCall;
        if (call != null) {
            call.cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** A fresh, not yet executed copy of this call. */
    @Override
    public Call<T> clone() {
        return new Call<>(request, converter);
    }
}
