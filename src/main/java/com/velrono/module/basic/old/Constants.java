package com.velrono.module.basic.old;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes worked out once from the display at start (MyApplication): the screen in pixels and the
 * cells of the three-column picture grids of daily records.
 */
public class Constants {

    public static int screenWidth;
    public static int screenHeight;
    /** Side of one cell of a daily record's picture grid. */
    public static int dialyPicSize;
    /** Side of the picture inside such a cell. */
    public static int imgSize;

    /**
     * Sets the sizes from the context's display: three cells across the width less 16dp margins,
     * the picture 8dp smaller than its cell.
     */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        dialyPicSize = (screenWidth - DensityUtil.dip2px(context, 32)) / 3;
        imgSize = dialyPicSize - DensityUtil.dip2px(context, 8);
    }
}
