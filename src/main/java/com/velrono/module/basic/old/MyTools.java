package com.velrono.module.basic.old;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

public class MyTools {

    /**
     * True for null, blank text and the text "null" (how the server writes a missing value).
     */
    public static boolean isNullOrAirForString(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    /**
     * Shows a short toast when show is true.
     */
    public static void showToastShort(boolean show, String msg, Context context) {
        if (show && context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dipToPx(Activity activity, int dip) {
        return dip2px(activity, dip);
    }

    /**
     * The display's {width, height} in pixels.
     */
    public static int[] getDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
