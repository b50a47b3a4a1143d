/*
 * Stand-in for okrx 0.1 (com.lzy.okrx.RxAdapter), the RxJava 1 adapter of OkGo 2.x. Each
 * subscription runs the request once on the subscribing thread, emits the converted value and
 * completes; unsubscribing cancels the HTTP call.
 */
package com.lzy.okrx;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.subscriptions.Subscriptions;

public class RxAdapter<T> implements CallAdapter<T, Observable<T>> {

    public static <T> RxAdapter<T> create() {
        return new RxAdapter<>();
    }

    @Override
    public Observable<T> adapt(final Call<T> call) {
        return Observable.unsafeCreate(subscriber -> {
            final Call<T> running = call.clone();
            subscriber.add(Subscriptions.create(running::cancel));
            try {
                T value = running.execute();
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                }
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(t);
                }
            }
        });
    }
}
