package com.velrono.module.qualitygrowth.old_qualitygrowth.span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * Placeholder drawable URLImageParser hands to Html at once; the loaded bitmap is set later and
 * drawn horizontally centred on the canvas. Top-level form of the nested UrlDrawable in
 * TopicDetailActivity.
 */
public class UrlDrawable extends BitmapDrawable {
    private Bitmap bitmap;

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (bitmap != null) {
            int drawableWidth = canvas.getWidth() - bitmap.getWidth();
            canvas.drawBitmap(bitmap, drawableWidth / 2, 0, getPaint());
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
