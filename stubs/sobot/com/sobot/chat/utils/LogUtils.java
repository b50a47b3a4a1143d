/*
 * Stand-in for the Sobot chat SDK's com.sobot.chat.utils.LogUtils: debug logging under tag
 * "sobot".
 */
package com.sobot.chat.utils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d("sobot", String.valueOf(msg));
    }
}
