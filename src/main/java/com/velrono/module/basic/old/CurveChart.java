/*
 * Draws one or more smoothed curves over a dashed horizontal grid, with Y labels in a band on the
 * left and X labels in a band underneath. setupCoordinator sets the grid line count, the maximum
 * and the X labels, and each addWave stores a wave and rebuilds the Y labels from those settings;
 * onDraw reads both results, so both calls must come before the first draw. drawCoordinate
 * computes the grid spacing that drawWrap then uses to place points, join them with cubic Bézier
 * segments, fill below them when asked and mark each with a dot. A one-second animation widens a
 * clip rectangle to reveal the curves from left to right.
 */
package com.velrono.module.basic.old;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.velrono.module.basic.R;

import java.util.ArrayList;
import java.util.List;

public class CurveChart extends View {
    //绘制边框画笔
    private Paint mCoordinatorPaint;
    //绘制虚线画笔
    private Paint mDashedPaint;
    //绘制字体画笔
    private Paint mTextPaint;
    //绘制曲线画笔
    private Paint mCurvePaint;
    //覆盖区域背景画笔
    private Paint mWrapBgPaint;
    //绘制圆画笔
    private Paint mCirclePaint;
    //底部的文字高度
    private int mBottomTextHeight;
    //左边的文字宽度
    private int mLeftTextWidth;
    //Y轴上的文字
    private String[] mCoordinateYValues;
    //X轴上的文字
    private String[] mCoordinateXValues;
    //Y轴刻度数
    private int mCoordinateYCount;
    //最大值
    private float mGlobalMaxValue;
    //点的半径
    private int mCircleRadius = dp2px(4);
    //网格宽高
    private int mGridWidth, mGridHeigh;
    //动画进度
    private float mAnimProgress;
    //多个波数据
    private List<WaveConfigData> mWaves;
    //所有点坐标集合
    private List<PointF> mValuePointList = new ArrayList<>();
    //所有控制点集合
    private List<PointF> mControlPointList = new ArrayList<>();

    public CurveChart(Context context) {
        this(context, null);
    }

    public CurveChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurveChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // post queues the start on the view's message queue, so the animation begins after
        // construction has finished.
        post(() -> showAnimator());
    }

    private void init() {
        mWaves = new ArrayList<>();

        // Reserves 40 dp both for the left label column and for the bottom label row.
        mBottomTextHeight=mLeftTextWidth=dp2px(40);
        mCoordinatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        mCoordinatorPaint.setColor(Color.LTGRAY);

        mDashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDashedPaint.setStyle(Paint.Style.STROKE);
        mDashedPaint.setColor(getResources().getColor(R.color.curve_chart_dotted_line));
        mDashedPaint.setStrokeWidth(dp2px(1));
        //虚线：先画一段dp2px(4) 然后间隔dp2px(4) 循环往复
        mDashedPaint.setPathEffect(new DashPathEffect(new float[]{dp2px(4), dp2px(4)}, 0));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(sp2px(12));

        mCurvePaint=new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mCurvePaint.setColor(getResources().getColor(R.color.curve_chart_wrap));
        //描边
        mCurvePaint.setStyle(Paint.Style.STROKE);
        mCurvePaint.setStrokeWidth(dp2px(1));


        mWrapBgPaint=new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mWrapBgPaint.setColor(getResources().getColor(R.color.curve_chart_wrap_background));


        mCirclePaint=new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mCirclePaint.setColor(getResources().getColor(R.color.curve_chart_wrap));
    }

    /**
     * 设置坐标轴
     *
     * @param points
     * @param maxValue
     * @param values
     */
    public void setupCoordinator(int points, float maxValue, String... values) {
        // points is the number of horizontal grid lines including the bottom one; values are the X
        // labels, one per data column.
        mCoordinateYCount = points;
        mGlobalMaxValue = maxValue;
        mCoordinateXValues = values;
    }

    /**
     * 添加一组数据
     *
     * @param color  颜色
     * @param flag   是否需要覆盖
     * @param clear  是否需要清除
     * @param values 数值
     */
    public void addWave(int color, boolean flag, boolean clear, float... values) {
        // Without clear, waves accumulate and all are drawn.
        if (clear) {
            mWaves.clear();
        }
        mWaves.add(new WaveConfigData(color, flag, values));
        //坐标点值
        float step = mGlobalMaxValue / (mCoordinateYCount - 1);
        //步长不是5的倍数时向上取到5的倍数
        float yu = step % 5;
        // Labels are multiples of the step rounded up to a multiple of 5: a maximum of 100 over 4
        // lines gives 33.33, remainder 3.33, step 35 and labels "0.0", "35.0", "70.0", "105.0", so
        // the top label can exceed the maximum.
        if (yu != 0) {
            step = step + (5 - yu);
        }
        // The labels use the count and maximum in effect at this call; a later setupCoordinator
        // does not rebuild them.
        mCoordinateYValues = new String[mCoordinateYCount];
        for (int i = 0; i < mCoordinateYCount; i++) {
            mCoordinateYValues[i] = String.valueOf(i * step);
        }
        invalidate();//刷新
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawCoordinate must run first because it sets mGridWidth and mGridHeigh, which drawWrap
        // uses for every point.
        drawCoordinate(canvas);
        drawWrap(canvas);
    }

    public void showAnimator() {
        // Each call creates and starts a new animator from 0, so calling again replays the reveal.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        animator.addUpdateListener(animation -> {
            mAnimProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * 画坐标轴
     *
     * @param canvas 画布
     */
    private void drawCoordinate(Canvas canvas) {
        //计算中点线端点坐标
        Point startPoint = new Point();
        Point stopPoint = new Point();

        //画横向虚线
        //Y轴数据
        int yAxisCount = mCoordinateYValues.length;
        // Integer division of the plot height by the number of gaps; e.g. 440 px high, no padding
        // and a 120 px band give (440 - 120) / 4 = 80 for five lines.
        mGridHeigh = (getHeight() - getPaddingTop() - getPaddingBottom() - mBottomTextHeight) / (yAxisCount - 1);
        //画分割线
        for (int i = 0; i < yAxisCount; i++) {
            //开始点
            startPoint.x = getPaddingLeft() + mLeftTextWidth;
            startPoint.y = getHeight() - getPaddingBottom() - mBottomTextHeight - mGridHeigh * i;

            //结束端点
            stopPoint.x = getRight() - getPaddingRight();
            stopPoint.y = startPoint.y;

            Path path = new Path();
            path.moveTo(startPoint.x, startPoint.y);
            path.lineTo(stopPoint.x, stopPoint.y);
            canvas.drawPath(path, mDashedPaint);
            //绘制Y轴数值
            if (i != 0) {
                // The bottom line gets no label; the stored string such as "35.0" is parsed back
                // and rounded to "35".
                String yAxisStr = String.valueOf(Math.round(Float.parseFloat(mCoordinateYValues[i])));
                Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
                // Baseline offset derived from the font metrics, added to the line's y to place
                // the label beside its line.
                int baseLine = ((fontMetrics.bottom - fontMetrics.top) / 2 + fontMetrics.bottom) / 2;
                float startY = startPoint.y + baseLine;//基准线
                float startX = getPaddingLeft() + mLeftTextWidth / 2 - mTextPaint.measureText(yAxisStr) / 2;

                canvas.drawText(yAxisStr, startX, startY, mTextPaint);//绘制文字
            }

        }

        //绘制X轴数值
        int xAxisCount = mCoordinateXValues.length;
        // Same integer split across the width: 1080 px, no padding, a 120 px band and five labels
        // give 960 / 4 = 240.
        mGridWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - mLeftTextWidth) / (xAxisCount - 1);
        //X轴的刻度
        for (int i = 0; i < xAxisCount; i++) {
            startPoint.x = getPaddingLeft() + mLeftTextWidth + mGridWidth * i;
            startPoint.y = getPaddingTop();

            stopPoint.x = startPoint.x;
            stopPoint.y = getHeight() - mBottomTextHeight - getPaddingBottom();

            //绘制X轴文字
            String xAxisStr = mCoordinateXValues[i];
            Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
            int baseLine = ((fontMetrics.bottom - fontMetrics.top) / 2 + fontMetrics.bottom) / 2;
            // The baseline sits at the middle of the bottom band plus the same font offset, and
            // the label is centered on its column's x.
            float startY = getHeight() - getPaddingBottom() - mBottomTextHeight / 2 + baseLine;

            //居中绘制
            float startX = startPoint.x - mTextPaint.measureText(xAxisStr) / 2;

            canvas.drawText(xAxisStr, startX, startY, mTextPaint);//绘制文字
        }
    }


    /**
     * 画折线覆盖区域
     *
     * @param canvas 画布
     */
    private void drawWrap(Canvas canvas) {
        //按动画进度裁剪绘制区域
        RectF rec = new RectF(getPaddingLeft() + mLeftTextWidth - mCircleRadius, getPaddingTop() - mCircleRadius, (getRight() - getPaddingRight()) * mAnimProgress + mCircleRadius, getHeight() - getPaddingBottom() - mBottomTextHeight + mCircleRadius);
        // The clip extends one dot radius past the plot so edge dots are not cut; its right edge
        // scales the view's right edge minus padding by mAnimProgress, so at progress 0 it ends at
        // x = radius, left of the plot, and nothing shows.
        canvas.clipRect(rec);

        //绘制折线区域的总高度
        float plotHeight = mGridHeigh * (mCoordinateYCount - 1);
        //循环绘制波折线
        for (WaveConfigData wave : mWaves) {
            //波覆盖区域
            Path wavePath = new Path();
            //开始点原点
            wavePath.moveTo(getPaddingLeft() + mLeftTextWidth, getHeight() - getPaddingBottom() - mBottomTextHeight);
            //最大值(经过稍微处理)
            float maxValue = Float.parseFloat(mCoordinateYValues[mCoordinateYCount - 1]);

            // Both point lists are fields shared by every wave, so each is cleared before it is
            // refilled.
            mValuePointList.clear();
            //按比例计算各点坐标
            for (int i = 0; i < wave.values.length; i++) {
                float x = getPaddingLeft() + mLeftTextWidth + (mGridWidth) * (i);
                float y;
                // Values scale against the top Y label rather than mGlobalMaxValue: with a top
                // label of 105 and plot height 320, a value of 52.5 lands 160 px above the bottom
                // line. A top label of 0 leaves values unscaled, avoiding a division by zero.
                if (0 == maxValue) {
                    y = getHeight() - getPaddingBottom() - mBottomTextHeight - ((wave.values[i] / 1) * plotHeight);
                } else {
                    y = getHeight() - getPaddingBottom() - mBottomTextHeight - ((wave.values[i] / maxValue) * plotHeight);
                }
                mValuePointList.add(new PointF(x, y));
            }

            //少于两个点时无法绘制曲线
            if (mValuePointList.size() <= 1) {
                // Only this wave is skipped; later waves are still drawn.
                continue;
            }

            //计算每段贝塞尔曲线的控制点
            mControlPointList.clear();
            // Yields exactly two control points per segment: one for the first point, one for the
            // last and two for each middle point, 2 * (n - 1) for n points, as the drawing loop
            // below expects.
            for (int i = 0; i < mValuePointList.size(); i++) {
                //首尾定义特殊点
                if (i == 0) {
                    PointF pointNext = mValuePointList.get(i + 1);
                    // 10% of the way toward the next point at the same height, so the curve leaves
                    // the first point level; the last point mirrors this toward its previous
                    // point.
                    float x = mValuePointList.get(i).x + (pointNext.x - mValuePointList.get(i).x) * 0.1f;
                    float y = mValuePointList.get(i).y;
                    mControlPointList.add(new PointF(x, y));
                } else if (i == (mValuePointList.size() - 1)) {
                    PointF pointPre = mValuePointList.get(i - 1);
                    float x = mValuePointList.get(i).x - (mValuePointList.get(i).x - pointPre.x) * 0.1f;
                    float y = mValuePointList.get(i).y;
                    mControlPointList.add(new PointF(x, y));


                } else {
                    //其他的都是利用一次函数直线的概论处理的

                    PointF pointPre = mValuePointList.get(i - 1);
                    PointF pointNext = mValuePointList.get(i + 1);

                    //构建直线一次函数
                    float k = (pointNext.y - pointPre.y) / (pointNext.x - pointPre.x);
                    // Both control points lie on the line through the current point with the slope
                    // from the previous to the next point, 30% of the way toward each neighbor.
                    // Previous (0, 200), current (100, 100) and next (200, 150) give k = -0.25, b
                    // = 125, x1 = 70, y1 = 107.5, x2 = 130, y2 = 92.5.
                    float b = mValuePointList.get(i).y - k * mValuePointList.get(i).x;

                    //构建的平滑曲线,必须限制点的走向,必须在两点之间且不能高于当前点
                    //根据当前x轴一点,计算 x1 ,x2对应点
                    float x1 = mValuePointList.get(i).x - (mValuePointList.get(i).x - pointPre.x) * 0.3f;
                    float y1 = k * x1 + b;
                    // Screen y grows downward, so this keeps a control point from falling below
                    // the current point; in the example y1 = 107.5 becomes 100 while y2 = 92.5
                    // stays.
                    if (y1 > mValuePointList.get(i).y) {
                        y1 = mValuePointList.get(i).y;//对应点大于当前点,减低高度
                    }
                    mControlPointList.add(new PointF(x1, y1));

                    float x2 = mValuePointList.get(i).x + (pointNext.x - mValuePointList.get(i).x) * 0.3f;
                    float y2 = k * x2 + b;
                    if (y2 > mValuePointList.get(i).y) {
                        y2 = mValuePointList.get(i).y;//对应点大于当前点,减低高度
                    }
                    mControlPointList.add(new PointF(x2, y2));

                }

            }

            //第一个点：
            wavePath.lineTo(mValuePointList.get(0).x, mValuePointList.get(0).y);

            //绘制波折线的各个贝塞尔曲线
            int totalCurveCount = wave.values.length - 1;
            // Segment j uses control points 2j and 2j + 1 and ends at value point j + 1.
            for (int i = 0; i < totalCurveCount * 2; i += 2) {
                PointF pf1 = mControlPointList.get(i);
                PointF pf2 = mControlPointList.get(i + 1);
                PointF pf3 = mValuePointList.get((i / 2) + 1);
                wavePath.cubicTo(pf1.x, pf1.y, pf2.x, pf2.y, pf3.x, pf3.y);
            }

            //终点原点
            wavePath.lineTo(mValuePointList.get(mValuePointList.size() - 1).x, getHeight() - getPaddingBottom() - mBottomTextHeight);

            //绘制线
            //必须画线之后填充背景
            mCurvePaint.setColor(wave.color);
            // The stroked path also includes the vertical edges from the bottom line up to the
            // first point and down from the last point.
            canvas.drawPath(wavePath, mCurvePaint);

            //是否覆盖区域背景色
            if (wave.isCoverRegion) {
                mWrapBgPaint.setColor(getResources().getColor(R.color.curve_chart_wrap_background));
                // close() adds the bottom edge back to the starting corner, giving a closed region
                // to fill.
                wavePath.close();
                canvas.drawPath(wavePath, mWrapBgPaint);
            }

            //绘制圆点,最后绘制,覆盖线值部分
            for (int i = 0; i < mValuePointList.size(); i++) {
                // Dots use mCirclePaint's fixed resource color, not wave.color.
                canvas.drawCircle(mValuePointList.get(i).x, mValuePointList.get(i).y, mCircleRadius, mCirclePaint);
            }
        }
    }


    /**
     * 定义封装 一个波 的数据
     */
    public static class WaveConfigData implements Parcelable {
        //具体的线数值
        float[] values;
        //画笔
        int color;
        //是否覆盖区域
        boolean isCoverRegion;

        public WaveConfigData(int color, boolean isCoverRegion, float[] values) {
            this.color = color;
            this.isCoverRegion = isCoverRegion;
            // The caller's array is kept, not copied, so changing it later changes what the next
            // draw shows.
            this.values = values;
        }

        protected WaveConfigData(Parcel in) {
            // Fields are read in the order writeToParcel writes them, color, the flag as a byte,
            // then the values, so both must change together.
            color = in.readInt();
            isCoverRegion = in.readByte() != 0;
            values = in.createFloatArray();
        }

        public static final Creator<WaveConfigData> CREATOR = new Creator<WaveConfigData>() {
            @Override
            public WaveConfigData createFromParcel(Parcel in) {
                return new WaveConfigData(in);
            }

            @Override
            public WaveConfigData[] newArray(int size) {
                return new WaveConfigData[size];
            }
        };

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public boolean isCoverRegion() {
            return isCoverRegion;
        }

        public void setCoverRegion(boolean coverRegion) {
            isCoverRegion = coverRegion;
        }

        public float[] getValues() {
            return values;
        }

        public void setValues(float[] values) {
            this.values = values;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(color);
            dest.writeByte((byte) (isCoverRegion ? 1 : 0));
            dest.writeFloatArray(values);
        }
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
