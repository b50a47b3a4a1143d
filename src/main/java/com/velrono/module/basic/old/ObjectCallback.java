/*
 * OkGo callback that turns a response body into an object of the class given as its type argument,
 * using GsonUtils.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.utils.GsonUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ObjectCallback<T> extends AbsCallback<T> {
    private java.lang.Class<T> entityClass;

    /**
     * Reads T from the generic superclass, so it must be subclassed with a concrete type, e.g. new
     * ObjectCallback<Foo>(){}; a raw subclass fails the ParameterizedType cast.
     */
    public ObjectCallback() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        ParameterizedType parameterized = (ParameterizedType) genericSuperclass;
        entityClass = (java.lang.Class) parameterized.getActualTypeArguments()[0];
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        // body().string() consumes the whole body, so it can be read only once.
        return GsonUtils.fromJson(response.body().string(), entityClass);
    }
}
