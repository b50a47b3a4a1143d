/*
 * Reports the type of the active network through the connectivity system service, returning -1
 * whenever no usable network can be found.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

    /**
     * The ConnectivityManager type of the connected network (TYPE_WIFI, TYPE_MOBILE...), -1 without
     * one.
     */
    public static int getNetworkConnectedType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, so a missing manager is treated the same as having no
        // active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is present but not available also falls through to -1.
        if (info != null && info.isAvailable()) {
            return info.getType();
        }
        return -1;
    }
}
