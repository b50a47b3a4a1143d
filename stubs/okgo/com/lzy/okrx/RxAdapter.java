/*
 * Stand-in for okrx 0.1 (com.lzy.okrx.RxAdapter), the RxJava 1 adapter of OkGo 2.x. Each
 * subscription runs the request once on the subscribing thread, emits the converted value and
 * completes; unsubscribing cancels the HTTP call. A reply reaching a newer application than the one
 * that subscribed (OkGo.init ran again) is dropped.
 */
package com.lzy.okrx;

import com.lzy.okgo.OkGo;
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
            final int generation = OkGo.getInstance().getGeneration();
            final Call<T> running = call.clone();
            subscriber.add(Subscriptions.create(running::cancel));
            try {
                T value = running.execute();
                if (!subscriber.isUnsubscribed() && generation == OkGo.getInstance().getGeneration()) {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                }
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                if (!subscriber.isUnsubscribed() && generation == OkGo.getInstance().getGeneration()) {
                    subscriber.onError(t);
                }
            }
        });
    }
}
