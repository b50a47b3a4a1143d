/*
 * Stand-in for OkGo 2.x com.lzy.okgo.callback.StringCallback: a callback whose result is the
 * response body as a string.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.StringConvert;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return StringConvert.create().convertSuccess(response);
    }
}
