package com.velrono.module.basic.base.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.velrono.module.basic.bus.event.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the MVVM view models. It holds the model, collects the subscriptions of its requests
 * (RxJava 1 from the OkGo stack, RxJava 2 from Retrofit) to end them when the view model is
 * cleared, and asks its screen to close through the UI-change events BaseActivity observes.
 * Registered as an observer of its screen's lifecycle.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements DefaultLifecycleObserver {

    protected M model;
    private UIChangeLiveData uc;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /**
     * Keeps an RxJava 1 subscription until the view model is cleared.
     */
    protected void addSub(Subscription subscription) {
        if (subscription != null) {
            mSubscriptions.add(subscription);
        }
    }

    /**
     * Keeps an RxJava 2 subscription until the view model is cleared.
     */
    protected void addSub(Disposable disposable) {
        addSubscribe(disposable);
    }

    protected void addSubscribe(Disposable disposable) {
        if (disposable != null) {
            mDisposables.add(disposable);
        }
    }

    public UIChangeLiveData getUC() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    /**
     * Closes the screen this view model belongs to.
     */
    public void finish() {
        getUC().finishEvent.call();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (model != null) {
            model.onCleared();
        }
        mSubscriptions.clear();
        mDisposables.clear();
    }

    /**
     * Events the view model sends to its screen.
     */
    public static final class UIChangeLiveData {
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }
}
