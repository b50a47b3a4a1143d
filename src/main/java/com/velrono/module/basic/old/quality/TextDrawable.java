/*
 * Draws a single line of text with a TextPaint and derives its intrinsic size from that paint's
 * measurements. Each setter changes the paint or the text and then calls invalidateSelf, so a host
 * view redraws. The draw position and the reported size use the same font metrics, so a drawable
 * given its intrinsic bounds fits the text exactly.
 */
package com.velrono.module.basic.old.quality;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Drawable that draws one line of text, left-aligned on its baseline within its bounds; its
 * intrinsic size is the size of that text at the current text size.
 */
public class TextDrawable extends Drawable {

    private final Resources resources;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";

    public TextDrawable(Context context) {
        resources = context.getResources();
        // Setting the density keeps the paint's measurements in step with the screen the resources
        // belong to.
        textPaint.density = resources.getDisplayMetrics().density;
        textPaint.setColor(Color.BLACK);
        // The default size goes through setTextSize, so 15 sp becomes pixels with the current
        // display metrics.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    /** Text size in the given TypedValue unit. */
    public void setTextSize(int unit, float size) {
        float px = TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());
        // An unchanged pixel size skips the redraw request.
        if (px != textPaint.getTextSize()) {
            textPaint.setTextSize(px);
            invalidateSelf();
        }
    }

    /** Colour of the text. */
    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidateSelf();
    }

    /** Text to draw. */
    public void setText(CharSequence text) {
        this.text = text;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // Rounded up so the last glyph is not clipped: a measured width of 42.3 px gives 43.
        return text.length() == 0 ? 0 : (int) Math.ceil(textPaint.measureText(text, 0, text.length()));
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // fm.top is negative above the baseline, so with top -18 and bottom 5 the height is 23 px.
        return text.length() == 0 ? 0 : fm.bottom - fm.top;
    }

    @Override
    public void draw(Canvas canvas) {
        if (text.length() == 0) {
            return;
        }
        Rect bounds = getBounds();
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // The baseline is placed -fm.top below bounds.top: with bounds.top 100 and fm.top -18 it
        // is at 118, so the text's top touches the top edge.
        canvas.drawText(text, 0, text.length(), bounds.left, bounds.top - fm.top, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the text covers only part of the bounds and the rest stays
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
