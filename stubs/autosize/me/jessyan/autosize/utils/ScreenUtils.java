// Stand-in for AndroidAutoSize ScreenUtils (not served here): the display's size in pixels,
// {width, height}, either the area the app may use or the whole physical display.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The app's usable display size (without system decorations such as a navigation bar). */
    public static int[] getScreenSize(Context context) {
        Display display = display(context);
        if (display == null) {
            return fromMetrics(context);
        }
        Point point = new Point();
        display.getSize(point);
        return new int[]{point.x, point.y};
    }

    /** The full physical display size. */
    public static int[] getRawScreenSize(Context context) {
        Display display = display(context);
        if (display == null) {
            return fromMetrics(context);
        }
        Point point = new Point();
        display.getRealSize(point);
        return new int[]{point.x, point.y};
    }

    private static Display display(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager == null ? null : windowManager.getDefaultDisplay();
    }

    private static int[] fromMetrics(Context context) {
        return new int[]{context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels};
    }
}
