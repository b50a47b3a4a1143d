/*
 * Stores string and boolean settings in one private SharedPreferences file named "spUtils",
 * through a singleton created on first use. Writes use apply, so they return at once and reach
 * disk in the background.
 */
package com.velrono.module.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrono.module.basic.base.mvvm.BaseApplication;

/**
 * Key/value settings in the app's default SPUtils preferences file.
 */
public final class SPUtils {

    private static final String DEFAULT_NAME = "spUtils";
    private static SPUtils sInstance;

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        // Holding the application context, not the caller's, keeps the singleton from holding on
        // to an Activity.
        sp = context.getApplicationContext().getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        // Because getInstance is synchronized, concurrent first calls build only one instance.
        if (sInstance == null) {
            sInstance = new SPUtils(BaseApplication.getInstance());
        }
        return sInstance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** The stored text, "" when unset. */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

}
