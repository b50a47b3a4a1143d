/*
 * Replaces a run of text with a badge. getSize reserves the text width plus radius on each side.
 * draw fills a rounded rectangle with a horizontal gradient over the full line height, then draws
 * the text in white, inset by radius. Both methods measure with the same paint, so the reserved
 * width and the drawn width agree.
 */
package com.velrono.module.basic.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws its text in white on a rounded background running from startColor to endColor.
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int startColor;
    private final int endColor;
    private final int radius;

    public RoundBackgroundColorSpan(int startColor, int endColor, int radius) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.radius = radius;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Text measuring 40 px with radius 6 takes 52 px; the float sum is truncated to int.
        return (int) (paint.measureText(text, start, end) + 2 * radius);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        float width = paint.measureText(text, start, end) + 2 * radius;
        int oldColor = paint.getColor();
        Shader oldShader = paint.getShader();
        RectF rect = new RectF(x, top, x + width, bottom);
        // The gradient spans only the badge's own left-to-right extent, so startColor is at its
        // left edge whatever x is.
        paint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The paint is shared with the rest of the line, so its shader and colour are put back
        // after use; left set, they would tint the text that follows.
        paint.setShader(oldShader);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setColor(oldColor);
    }
}
