/*
 * Draws a run of text at a fraction of the surrounding text size, in its own colour. Its baseline
 * is placed so it sits on the line's baseline, lines its ascent up with the larger text's ascent,
 * or centres on the larger text. getSize and draw both get their paint from spanPaint, so the
 * measured width and the drawing use the same size and colour. The caller's paint is only read,
 * never changed.
 */
package com.velrono.module.basic.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws its text smaller (size times proportion) in its own colour, aligned within the line:
 * ALIGN_BOTTOM on the baseline, ALIGN_TOP at the top, ALIGN_CENTER centred on the larger text.
 */
public class TextAlignSpan extends ReplacementSpan {

    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_TOP = 1;
    public static final int ALIGN_CENTER = 2;

    private final float proportion;
    private final int color;
    private final int align;

    public TextAlignSpan(float proportion, int color, int align) {
        this.proportion = proportion;
        this.color = color;
        this.align = align;
    }

    private Paint spanPaint(Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(paint.getTextSize() * proportion);
        p.setColor(color);
        return p;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Rounded up so the reserved width is never narrower than the drawn text.
        return (int) Math.ceil(spanPaint(paint).measureText(text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        Paint p = spanPaint(paint);
        // Any align value other than ALIGN_TOP or ALIGN_CENTER, ALIGN_BOTTOM included, keeps the
        // line's own baseline.
        float baseline = y;
        Paint.FontMetrics outer = paint.getFontMetrics();
        Paint.FontMetrics inner = p.getFontMetrics();
        if (align == ALIGN_TOP) {
            // Ascents are negative, so for y=100 with an outer ascent of -40 and an inner ascent
            // of -20, the baseline moves to 80, lifting the smaller text until its top meets the
            // larger text's top.
            baseline = y + outer.ascent - inner.ascent;
        } else if (align == ALIGN_CENTER) {
            // This is the centre of the larger text between its ascent and descent; ascent -40 and
            // descent 10 put it at y-15. The inner baseline is then shifted so its own centre
            // lands there.
            float outerCenter = y + (outer.ascent + outer.descent) / 2;
            baseline = outerCenter - (inner.ascent + inner.descent) / 2;
        }
        canvas.drawText(text, start, end, x, baseline, p);
    }
}
