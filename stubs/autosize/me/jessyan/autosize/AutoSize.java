// Stand-in for AndroidAutoSize AutoSize (not served here): rewrites the display metrics of an
// activity (and its application) so that the screen's width, or height, measures sizeInDp dp,
// which makes layouts drawn for a design of that size fill any screen the same way.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.utils.LogUtils;
import me.jessyan.autosize.utils.ScreenUtils;

public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (activity == null || sizeInDp <= 0) {
            return;
        }
        int[] screenSize = ScreenUtils.getScreenSize(activity);
        int screenPx = isBaseOnWidth ? screenSize[0] : screenSize[1];
        if (screenPx <= 0) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float fontScale = AutoSizeConfig.getInstance().isExcludeFontScale() || system.density == 0
                ? 1f : system.scaledDensity / system.density;
        float density = screenPx / sizeInDp;
        float scaledDensity = density * fontScale;
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        apply(activity.getResources().getDisplayMetrics(), density, scaledDensity, densityDpi);
        if (activity.getApplication() != null) {
            apply(activity.getApplication().getResources().getDisplayMetrics(), density, scaledDensity, densityDpi);
        }
        LogUtils.d(activity.getClass().getName() + " density = " + density + ", scaledDensity = " + scaledDensity
                + ", densityDpi = " + densityDpi + " (" + sizeInDp + "dp across " + screenPx + "px)");
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
