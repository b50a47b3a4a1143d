/*
 * Replaces a run of text with a rounded-rectangle badge. getSize measures the scaled text and
 * stores the badge width in mSize, and draw then uses that stored width. draw therefore depends on
 * getSize having run first for the same span. The width getSize returns adds mMargin, leaving
 * empty space after the badge.
 */
package com.velrono.module.basic.old;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RadiusBackgroundSpan extends ReplacementSpan {
    /**背颜色*/
    private int mBackGroundColor;
    /**文字颜色*/
    private int mTextColor;
    /**字体大小比例值*/
    private float mTextSizeScale;

    private int mPadding;
    private int mRadius;

    private int mSize;
    private int mMargin;

    /**
     * @param backGroundColor 背景颜色
     * @param textColor 文字颜色
     * @param textSizeScale 字体大小比例值
     * @param padding 左右内边距
     * @param radius 矩形边角半径
     * @param margin 右外边距
     */
    public RadiusBackgroundSpan(int backGroundColor, int textColor, float textSizeScale, int padding, int radius, int margin) {
        this.mBackGroundColor = backGroundColor;
        this.mTextColor = textColor;
        this.mTextSizeScale = textSizeScale;
        this.mPadding = padding;
        this.mRadius = radius;
        this.mMargin = margin;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Scales the text size on the paint passed in, which draw then uses for the text. fm is
        // left unchanged, so the line height is not adjusted.
        paint.setTextSize(paint.getTextSize() * mTextSizeScale);
        // For text measuring 40 px with a padding of 6, mSize is 52, and the span takes 52 +
        // margin.
        mSize = (int) (paint.measureText(text, start, end) + mPadding * 2);
        return mSize + mMargin;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //设置背景颜色
        paint.setColor(mBackGroundColor);
        //设置抗锯齿
        paint.setAntiAlias(true);
        //y是在baseline基线处，paint.descent()文字下边界，paint.ascent()文字上边界
        RectF rectF = new RectF(x, y + paint.ascent(), x + mSize, y + paint.descent());
        // The badge is mSize wide starting at x, so the margin stays outside it. The text starts
        // mPadding in from the badge's left edge.
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        //设置文字颜色
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x + mPadding, y, paint);
    }

}
