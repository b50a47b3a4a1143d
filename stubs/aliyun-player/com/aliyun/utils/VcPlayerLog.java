/*
 * Stand-in for the Aliyun player SDK's com.aliyun.utils.VcPlayerLog: debug logging.
 */
package com.aliyun.utils;

import android.util.Log;

public final class VcPlayerLog {

    private VcPlayerLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
