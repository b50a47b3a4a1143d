/*
 * Draws a horizontal bar with rounded corners: a background track the full width of the view, and
 * over it a progress segment whose width is the view width times a fraction from 0 to 1. Colors,
 * height, corner radius and the gradient choice come from XML attributes in the two-argument
 * constructor, or from the setters. setPercentage turns a raw value into that fraction against MAX
 * and asks for a redraw. onMeasure fixes mWidth and mHeight, onSizeChanged builds the gradient
 * from them, and onDraw reuses one paint and two rectangles on every frame.
 */
package com.velrono.module.basic.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.UiUtil;

public class BarPercentView extends View {
    private LinearGradient gradient;
    private int startColor;
    private int endColor;
    private int bgColor;  //背景的颜色
    private int progressColor;  //进度条的颜色
    /**
     * The raw value that maps to a full bar; setPercentage divides by it, so with MAX 7 a value of
     * 3.5 fills half the width.
     */
    public float MAX = 7f;//最大值是人为的
    private Context context;
    private Paint mPaint; //用于创建画笔
    private int mWidth; //宽度
    private int mHeight; //高度
    /**
     * Fraction of the width to fill, set only by setPercentage and capped there at 1; it stays 0
     * until first set, so nothing but the track shows.
     */
    private float progressPercent;
    /**
     * Corner radius in pixels, used for both the x and y radii of both rectangles; it falls back
     * to RADIUS when the attribute is absent.
     */
    private int radius;
    private RectF rectFBg;
    private RectF rectFProgress;
    private boolean isGradient;
    public static final int RADIUS=15;

    public BarPercentView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BarPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarPercentView);
        bgColor = typedArray.getColor(R.styleable.BarPercentView_barBgColor, getResources().getColor(R.color.progress_background));
        progressColor = typedArray.getColor(R.styleable.BarPercentView_barProgressColor, getResources().getColor(R.color.main_color));
        // The 10dp default goes through UiUtil.dip2px, so the stored height is in pixels like the
        // attribute value.
        mHeight = typedArray.getDimensionPixelSize(R.styleable.BarPercentView_barHeight, UiUtil.dip2px(context, 10));
        isGradient = typedArray.getBoolean(R.styleable.BarPercentView_barIsGradient,false);
        startColor = typedArray.getColor(R.styleable.BarPercentView_barStartColor, getResources().getColor(R.color.main_color));
        endColor = typedArray.getColor(R.styleable.BarPercentView_barEndColor, getResources().getColor(R.color.main_color));
        radius = typedArray.getInt(R.styleable.BarPercentView_barRadius,RADIUS);
        // Recycle only after every attribute is read; init runs next so the rectangles pick up the
        // height just read.
        typedArray.recycle();
        init();
    }

    public BarPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Both rectangles start with top 0 and bottom mHeight; their right edges are set on each draw
     * from the measured width.
     */
    private void init() {
        rectFBg = new RectF(0, 0, 0, mHeight);
        rectFProgress = new RectF(0, 0, 0, mHeight);
        mPaint = new Paint();
        //防止锯齿
        mPaint.setAntiAlias(true);
    }

    public void setMAX(float MAX){
        this.MAX = MAX;
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Both EXACTLY and AT_MOST take the offered width, so wrap_content fills the space the
        // parent gives; UNSPECIFIED gives width 0 and nothing is drawn.
        if (modeWidth == MeasureSpec.EXACTLY || modeWidth == MeasureSpec.AT_MOST) {
            mWidth = sizeWidth;
        } else {
            mWidth = 0;
        }

        // EXACTLY takes the given height. AT_MOST and UNSPECIFIED keep the bar's own height: the
        // barHeight attribute (10dp by default) or the setHeight value.
        if (modeHeight == MeasureSpec.EXACTLY) {
            mHeight = sizeHeight;
        }
        //宽度 + mHeight
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The gradient runs from x 0 to the full view width, not to the progress width, so a
        // half-filled bar shows only the first half of the start-to-end blend. It is built only
        // here, so setStartColor or setEndColor takes effect after the next size change.
        super.onSizeChanged(w, h, oldw, oldh);
        /**
         * 参数1：起点X
         * 参数2：起点Y
         * 参数3：终点X
         * 参数4：终点Y
         * 参数5：起点颜色
         * 参数6：终点颜色
         * 参数7：TileMode
         */
        gradient = new LinearGradient(0, 0, this.getWidth(), mHeight, startColor, endColor, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clear any shader left from the previous frame's gradient progress, or it would paint the
        // track instead of bgColor.
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.FILL);

        mPaint.setColor(bgColor);
        rectFBg.right = mWidth;
        rectFBg.bottom = mHeight;
        canvas.drawRoundRect(rectFBg, radius, radius, mPaint);

        // For example, width 300 and fraction 0.5 put the right edge at 150.
        rectFProgress.right = mWidth*progressPercent;
        rectFProgress.bottom = mHeight;
        if (isGradient){
            mPaint.setShader(gradient);
        }else {
            mPaint.setColor(progressColor);
        }
        mPaint.setStyle(Paint.Style.FILL);
        // 进度过短时加宽，保证圆角可见
        if (progressPercent > 0 && rectFProgress.right < radius){
                rectFProgress.right = radius+10;
        }
        /**
         * 绘制进度圆角矩形
         * 参数1 左上角x
         * 参数2 左上角y
         * 参数3 右下角x
         * 参数4 右下角y
         * 参数5 圆角横向半径
         * 参数6 圆角纵向半径
         */
        canvas.drawRoundRect(rectFProgress, radius, radius, mPaint);
    }

    //描画进度
    public void setPercentage(float percent) {
        // With MAX 7, a value of 3.5 gives 0.5 and a value of 10 gives 1.43, which is capped to 1.
        if (percent / MAX >= 1) {
            progressPercent = 1;
        } else {
            progressPercent = percent / MAX;
        }
        invalidate();
    }

    /**
     * Re-measures and redraws. An exact layout height still takes precedence at the next onMeasure.
     */
    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
        requestLayout();
        invalidate();
    }

    /**
     * The color and gradient setters do not call invalidate, so a change shows at the next redraw.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setStartColor(int color){
        this.startColor = color;
    }

    public void setEndColor(int color){
        this.endColor = color;
    }

    public void setGradient(boolean isGradient){
        this.isGradient = isGradient;
    }
}
