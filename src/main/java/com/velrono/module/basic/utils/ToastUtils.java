package com.velrono.module.basic.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velrono.module.basic.base.mvvm.BaseApplication;

/**
 * Short toasts on the application context. showShortSafe may be called from any thread.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        if (text == null || BaseApplication.getInstance() == null) {
            return;
        }
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the toast from the given context.
     */
    public static void showShort(CharSequence text, Context context) {
        if (text == null || context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the toast at the given Gravity position.
     */
    public static void showShort(CharSequence text, int gravity) {
        if (text == null || BaseApplication.getInstance() == null) {
            return;
        }
        Toast toast = Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * Shows the string resource, from any thread.
     */
    public static void showShortSafe(final int resId) {
        if (BaseApplication.getInstance() != null) {
            showShortSafe(BaseApplication.getInstance().getText(resId));
        }
    }

    public static void showShortSafe(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showShort(text);
        } else {
            MAIN.post(() -> showShort(text));
        }
    }
}
