/*
 * Draws a small filled triangle, 12 dp wide and 7 dp tall, with its point at the bottom centre, in
 * the color passed to setColor.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 箭头View
 */
public class ArrowView extends View {

    private final Path mPath;
    //小箭头宽高默认12,7（单位dp）
    private final int mWidth;
    private final int mHeight;
    //画笔
    private final Paint mPaint;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWidth = UiUtil.dp2px(context, 12f);
        mHeight = UiUtil.dp2px(context, 7f);

        //初始化路径
        mPath = new Path();
        // The outline runs from the top-left corner to the top-right corner and then to the bottom
        // middle, so in the view's y-down coordinates the tip points downward.
        mPath.moveTo(0, 0);
        mPath.lineTo(mWidth, 0);
        mPath.lineTo(mWidth / 2f, mHeight);
        mPath.close();

        //初始化画笔
        mPaint = new Paint();
        // A new Paint fills shapes and stays black until setColor changes it.
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1f);
    }

    void setColor(int col) {
        mPaint.setColor(col);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: the view always asks for exactly the arrow's size,
        // whatever the parent offers.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }
}
