package com.velrono.module.basic.old;

import android.content.Context;
import android.util.TypedValue;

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
     * Millimetres (the MM unit of the screen-adaptation layouts) in pixels.
     */
    public static int mm2px(Context context, float mmValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mmValue,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
