/*
 * Stand-in for OkGo 2.x com.lzy.okgo.callback.AbsCallback. BaseRequest.execute calls onBefore,
 * then onSuccess or onError, then onAfter, all on the Android main thread; convertSuccess runs
 * first, on the background thread that ran the request.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.utils.OkLogger;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> implements Converter<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        if (e != null) {
            OkLogger.e(e);
        }
    }

    public void onAfter(T t, Exception e) {
    }
}
