package com.velrono.module.basic.old;

import android.content.Context;

/**
 * Unit conversions on the context's display metrics.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * The MM units of the screen adaptation (AutoSize's subunit: the 750-unit design width spans the
     * screen's width) in pixels.
     */
    public static int mm2px(Context context, float mmValue) {
        return (int) (mmValue * getWidthInPx(context) / 750 + 0.5f);
    }

    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
