package com.velrono.module.basic.bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus on an RxJava 2 subject: post() reaches the current subscribers of toObservable();
 * postSticky() also keeps the event, per class, for later toObservableSticky() subscribers.
 */
public class RxBus {

    private static volatile RxBus sDefault;

    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> mStickyEvents = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        if (sDefault == null) {
            synchronized (RxBus.class) {
                if (sDefault == null) {
                    sDefault = new RxBus();
                }
            }
        }
        return sDefault;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public void postSticky(Object event) {
        mStickyEvents.put(event.getClass(), event);
        post(event);
    }

    /**
     * Events of the given type posted from now on.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    /**
     * Like toObservable, starting with the last sticky event of the type, if any.
     */
    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        Observable<T> observable = mBus.ofType(eventType);
        Object event = mStickyEvents.get(eventType);
        if (event != null) {
            return observable.startWith(eventType.cast(event));
        }
        return observable;
    }
}
