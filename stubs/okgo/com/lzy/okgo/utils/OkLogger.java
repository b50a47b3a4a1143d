/*
 * Stand-in for OkGo 2.x com.lzy.okgo.utils.OkLogger: logs to android.util.Log under tag "OkGo".
 */
package com.lzy.okgo.utils;

import android.util.Log;

public final class OkLogger {

    private static final String TAG = "OkGo";

    private OkLogger() {
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
