/*
 * Draws the image inside a clip path that is rebuilt on each draw from the view size, the corner
 * radius or oval flag, and the border width, then strokes that same path as the border. Attributes
 * are read once in the constructor; afterwards only the border colour can change, through
 * setBorderColor, which triggers a redraw. rect, clipPath and borderPaint are reused across draws
 * instead of being allocated each time.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velrono.module.basic.R;

/**
 * ImageView whose content is clipped to a rounded rectangle, or to an oval when riv_oval is set,
 * with an optional border drawn along the clipped edge. Attributes (all optional):
 * riv_corner_radius, riv_oval, riv_border_width, riv_border_color.
 */
public class RoundedImageView extends ImageView {

    private float cornerRadius;
    private boolean oval;
    private float borderWidth;
    private int borderColor = Color.BLACK;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // The TypedArray is recycled after reading, as done below.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0);
            cornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0);
            oval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
            borderWidth = a.getDimension(R.styleable.RoundedImageView_riv_border_width, 0);
            borderColor = a.getColor(R.styleable.RoundedImageView_riv_border_color, Color.BLACK);
            a.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int color) {
        // An unchanged colour skips the redraw.
        if (borderColor == color) {
            return;
        }
        borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // With nothing laid out yet, or nothing to clip or stroke, the view draws as a plain
        // ImageView.
        if (w == 0 || h == 0 || (!oval && cornerRadius <= 0 && borderWidth <= 0)) {
            super.onDraw(canvas);
            return;
        }
        // The path is inset by half the stroke width so the centred border stays inside the view;
        // e.g. a 4px border on a 100x100 view gives a rect from 2 to 98.
        float inset = borderWidth / 2f;
        rect.set(inset, inset, w - inset, h - inset);
        clipPath.reset();
        if (oval) {
            clipPath.addOval(rect, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // The canvas is saved before clipping and restored after, so the clip limits only the
        // image and does not cut the outer half of the border stroke.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // A fully transparent border colour skips the stroke.
        if (borderWidth > 0 && Color.alpha(borderColor) != 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
