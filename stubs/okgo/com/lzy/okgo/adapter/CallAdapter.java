/*
 * Stand-in for OkGo 2.x com.lzy.okgo.adapter.CallAdapter: turns a prepared Call into the type a
 * caller wants back from BaseRequest.getCall (com.lzy.okrx.RxAdapter gives an rx.Observable).
 */
package com.lzy.okgo.adapter;

public interface CallAdapter<T, E> {

    E adapt(Call<T> call);
}
