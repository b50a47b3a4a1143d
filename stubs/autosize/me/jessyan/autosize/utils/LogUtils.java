// Stand-in for AndroidAutoSize 1.1 LogUtils (not served here): debug logging under the
// library's tag.
package me.jessyan.autosize.utils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "AndroidAutoSize";

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
