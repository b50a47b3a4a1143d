/*
 * Draws one horizontal rounded bar whose length is a fraction of the free width, with a text label
 * just past its end. Styled XML attributes are read once during construction; each setter changes
 * one field and posts a redraw, and onDraw recomputes the bar length from the current width on
 * every frame. When the parent does not fix the size, measurement falls back to a 200dp width and
 * a height from text metrics or bar height plus padding.
 */
package com.velrono.module.basic.old.quality;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.DensityUtil;

/**
 * 横向柱状图控件
 *
 */
public class HorizontalChartView extends View {
    /**
     * The width, height and radius defaults are in dp and the text size default is in sp, all
     * converted through DensityUtil; the text margin default is used as pixels unchanged.
     */
    private static final int DEFAULT_RPOGRESS_WIDTH = 200;
    private static final int DEFAULT_RPOGRESS_HEIGHT = 10;
    private static final int DEFAULT_RADIUS = 12;
    private static final int DEFAULT_COLOR = 0xFF0CC9A7;
    private static final float DEFAULT_RATIO = -1f;
    private static final int DEFAULT_TEXT_MARGIN = 12;
    private static final int DEFAULT_TEXT_SIZE = 12;
    private static final int DEFAULT_TEXT_COLOR = 0xFF0CC9A7;

    private int mProgressHeight;
    private int mRadius;
    private int mColor;
    /**
     * Fraction of the free width the bar covers; onDraw also multiplies it by 0.95, so a ratio of
     * 1 fills 95%.
     */
    private float mRatio;
    private int mTextSize;
    private int mTextColor;
    private String mText;
    private int mTextMargin;

    private Paint mPaint;

    public HorizontalChartView(Context context) {
        this(context, null);
    }

    public HorizontalChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the attributes and mPaint are set before any measure or
     * draw.
     */
    public HorizontalChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalChartView);
        mProgressHeight = a.getDimensionPixelSize(R.styleable.HorizontalChartView_ProgressHeight, DensityUtil.dip2px(context, DEFAULT_RPOGRESS_HEIGHT));
        mRadius = a.getDimensionPixelSize(R.styleable.HorizontalChartView_ProgressRadius, DensityUtil.dip2px(context, DEFAULT_RADIUS));
        mColor = a.getColor(R.styleable.HorizontalChartView_ProgressColor, DEFAULT_COLOR);
        // Base and parent base are both 1, so 50% and 50%p both read as 0.5.
        mRatio = a.getFraction(R.styleable.HorizontalChartView_ProgressRatio, 1, 1, DEFAULT_RATIO);
        mText = a.getString(R.styleable.HorizontalChartView_Text);
        // A missing Text attribute becomes an empty string, so the label starts out non-null.
        if (TextUtils.isEmpty(mText)) {
            mText = "";
        }
        mTextSize = a.getDimensionPixelSize(R.styleable.HorizontalChartView_TextSize, DensityUtil.sp2px(context, DEFAULT_TEXT_SIZE));
        mTextColor = a.getColor(R.styleable.HorizontalChartView_TextColor, DEFAULT_TEXT_COLOR);
        mTextMargin = a.getDimensionPixelSize(R.styleable.HorizontalChartView_TextMargin, DEFAULT_TEXT_MARGIN);
        a.recycle();

        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * EXACTLY keeps the given size; otherwise the width is 200dp, capped at the given size under
     * AT_MOST and uncapped when UNSPECIFIED. At density 2 with AT_MOST 300px, min(400, 300) gives
     * 300px.
     */
    private int measureWidth(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = DensityUtil.dip2px(getContext(), DEFAULT_RPOGRESS_WIDTH);
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    /**
     * Outside EXACTLY, takes the larger of the text line height and the bar height plus vertical
     * padding, capped under AT_MOST. The line height uses mPaint's current text size, which only
     * onDraw sets, so a first measure uses the Paint default.
     */
    private int measureHeight(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            int height = (int)(mPaint.descent() - mPaint.ascent());
            result = Math.max(height, mProgressHeight + getPaddingTop() + getPaddingBottom());
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(0, getHeight() / 2);

        mPaint.setTextSize(mTextSize);
        int textWidth = (int) mPaint.measureText(mText);
        // Free width is the view width minus horizontal padding, label width and margin. With
        // width 400, no padding, label 40, margin 12 and ratio 0.5: 348 × 0.5 × 0.95 = 165.3px.
        float progress = (getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - mTextMargin) * mRatio * 0.95f;
        //draw progress
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(mProgressHeight);
        // After the translate, the bar spans half the bar height on either side of paddingTop
        // below mid-height; integer halving makes 11px give -5 to 5, so it is 10px tall.
        RectF rectF = new RectF(0, getPaddingTop() - mProgressHeight / 2, progress, getPaddingTop() + mProgressHeight / 2);
        canvas.drawRoundRect(rectF, mRadius, mRadius, mPaint);

        //draw text
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        // Negating half of ascent plus descent shifts the baseline so the glyphs sit centred on
        // the bar's centre line.
        int offset = (int) -((mPaint.descent() + mPaint.ascent()) / 2);
        // The label starts half the margin past the bar end; the whole margin was taken out of the
        // free width.
        canvas.drawText(mText, progress + mTextMargin / 2, getPaddingTop() + offset, mPaint);
        canvas.restore();
    }

    public int getmProgressHeight() {
        return mProgressHeight;
    }

    /**
     * Each setter stores its value and calls postInvalidate, which works from any thread; none
     * requests layout, so a new bar height or text size reaches measurement only on the next
     * layout pass.
     */
    public void setmProgressHeight(int mProgressHeight) {
        this.mProgressHeight = mProgressHeight;
        postInvalidate();
    }

    public int getmRadius() {
        return mRadius;
    }

    public void setmRadius(int mRadius) {
        this.mRadius = mRadius;
        postInvalidate();
    }

    public int getmColor() {
        return mColor;
    }

    public void setmColor(int mColor) {
        this.mColor = mColor;
        postInvalidate();
    }

    public float getmRatio() {
        return mRatio;
    }

    public void setmRatio(float mRatio) {
        this.mRatio = mRatio;
        postInvalidate();
    }

    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
        postInvalidate();
    }

    public int getmTextSize() {
        return mTextSize;
    }

    public void setmTextSize(int mTextSize) {
        this.mTextSize = mTextSize;
        postInvalidate();
    }

    public int getmTextColor() {
        return mTextColor;
    }

    public void setmTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        postInvalidate();
    }

    public int getmTextMargin() {
        return mTextMargin;
    }

    public void setmTextMargin(int mTextMargin) {
        this.mTextMargin = mTextMargin;
        postInvalidate();
    }
}
