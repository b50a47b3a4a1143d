package com.velrono.module.basic.base.mvvm;

import android.app.Application;

/**
 * Application base of the MVVM layer. It keeps the running instance so code without a Context of
 * its own (HttpConnection, the log interceptor, crash and upload helpers) can reach one through
 * getInstance().
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /**
     * The running application; null before its onCreate has run.
     */
    public static BaseApplication getInstance() {
        return sInstance;
    }
}
