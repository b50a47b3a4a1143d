/*
 * Stand-in for OkGo 2.x com.lzy.okgo.convert.Converter: turns an okhttp3 Response into the
 * request's result. Called on the background thread that ran the request.
 */
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {

    T convertSuccess(Response response) throws Exception;
}
