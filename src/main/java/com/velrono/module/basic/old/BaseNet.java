/*
 * Static helpers for posting to the server through OkGo. JSON or raw file bodies are sent by POST,
 * and the response is either converted into an Rx Observable or handed to an OkGo callback. The
 * Observable variants apply MUtils.schedulers() unless told not to.
 */
package com.velrono.module.basic.old;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class BaseNet {

    protected static RequestBody getFileBody(File file) {
        // Sent as a generic binary stream whatever the file's real type.
        return RequestBody.create(MediaType.parse("application/octet-stream"), file);
    }

    protected static <T> Observable<T> upJson(String url, String json, Converter<T> baseConvert) {
        return upJson(url, json, baseConvert, true);
    }

    protected static <T> Observable<T> upJson(String url, String json, Converter<T> baseConvert, boolean subscribe) {
        Observable<T> result = OkGo.post(url)
                .upJson(json)
                .getCall(baseConvert, RxAdapter.<T>create());
        // Passing false returns the bare Observable, so the caller picks its own schedulers.
        if (subscribe)
            return result.compose(MUtils.schedulers());
        return result;
    }

    protected static Observable<String> upJson(String url, String json) {
        Observable<String> result = OkGo.post(url)
                .upJson(json)
                .getCall(StringConvert.create(), RxAdapter.<String>create());
        return result.compose(MUtils.schedulers());

    }

    protected static <T> Observable<T> upFile(String url, File file, Converter<T> baseConvert) {
        Observable<T> result = OkGo.post(url)
                .requestBody(getFileBody(file))
                .getCall(baseConvert, RxAdapter.<T>create());
        return result.compose(MUtils.schedulers());
    }


    /**
     * Callback variant: execute starts the request at once, and results arrive through the given
     * callback, such as a BaseCallBack.
     */
    protected static void upJson2(String url, String json, AbsCallback<?> callback) {
        OkGo.post(url).
                upJson(json)
                .execute(callback);
    }

}
