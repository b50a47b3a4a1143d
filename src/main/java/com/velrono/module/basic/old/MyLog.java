/*
 * Wraps android Log so every level is written only while the static PRINT_STATUS flag is true.
 */
package com.velrono.module.basic.old;

import android.util.Log;

public class MyLog {

    /**
     * Defaults to false, so nothing is logged until some code sets it.
     */
    public static boolean PRINT_STATUS;//是否输出Log


    public static void e(String tag, String msg) {
        if(PRINT_STATUS) {
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if(PRINT_STATUS) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if(PRINT_STATUS) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg){
        if(PRINT_STATUS) {
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg){
        if(PRINT_STATUS) {
            Log.w(tag, msg);
        }
    }
}
