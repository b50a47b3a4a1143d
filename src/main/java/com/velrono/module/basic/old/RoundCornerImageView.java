/*
 * An ImageView that draws its image clipped to a rectangle with rounded corners.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView {

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        // The radius is 10 raw pixels, not scaled for screen density.
        int r = 10;

        path.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);
        // Clipping before super.onDraw confines the image drawing to the rounded shape. The
        // background, drawn earlier by View.draw, is not clipped.
        canvas.clipPath(path);

        super.onDraw(canvas);
    }
}
