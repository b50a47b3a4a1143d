/*
 * Stand-in for OkGo 2.x com.lzy.okgo.interceptor.HttpLoggingInterceptor. The app has its own
 * logging interceptor and only uses this class's Level enum.
 */
package com.lzy.okgo.interceptor;

public final class HttpLoggingInterceptor {

    public enum Level {
        NONE, HEADERS, BODY
    }

    private HttpLoggingInterceptor() {
    }
}
