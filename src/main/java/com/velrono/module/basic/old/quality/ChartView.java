package com.velrono.module.basic.old.quality;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * line chart custom view
 */

public class ChartView extends View {
    /**
     * default line filling color
     */
    private final int DEFAULT_LINE_FILLING_COLOR = 0xFFF5F0CD;
    /**
     * default fold line color
     */
    private final int DEFAULT_LINE_COLOR = 0xFFFFB600;
    /**
     * default fold line width
     */
    private final int DEFAULT_LINE_WIDTH = DensityUtil.dip2px(getContext(), 1);
    /**
     * default key point color
     */
    private final int DEFAULT_POINT_COLOR = 0xFFFFB600;
    /**
     * default key point radius
     */
    private final int DEFAULT_POINT_RADIUS = DensityUtil.dip2px(getContext(), 2);
    /**
     * default partial line color
     */
    private final int DEFAULT_DASH_COLOR = 0xFF8B94A3;
    /**
     * default partial line width
     */
    private final int DEFAULT_DASH_WIDTH = DensityUtil.dip2px(getContext(), 1);
    /**
     * default x-axis text color
     */
    private final int DEFAULT_X_TEXT_COLOR = 0xFFFFB600;
    /**
     * default x-axis text size
     */
    private final int DEFAULT_X_TEXT_SIZE = DensityUtil.sp2px(getContext(), 14);
    /**
     * default y-axis text color
     */
    private final int DEFAULT_Y_TEXT_COLOR = 0xFF8B94A3;
    /**
     * default y-axis text size
     */
    private final int DEFAULT_Y_TEXT_SIZE = DensityUtil.sp2px(getContext(), 14);

    /**
     * default left margin
     */
    private final int DEFAULT_LEFT_PADDING = DensityUtil.dip2px(getContext(), 15);
    /**
     * default right margin
     */
    private final int DEFAULT_RIGHT_PADDING = DensityUtil.dip2px(getContext(), 15);
    /**
     * default top margin
     */
    private final int DEFAULT_TOP_PADDING = DensityUtil.dip2px(getContext(), 15);
    /**
     * default bottom margin
     */
    private final int DEFAULT_BOTTOM_PADDING = DensityUtil.dip2px(getContext(), 15);
    /**
     * default text on the bottom margin
     */
    private final int DEFAULT_TEXT_BOTTOM_PADDING = DensityUtil.dip2px(getContext(), 8);


    /**
     * fold line color
     */
    private int mLineColor;
    /**
     * fold line width
     */
    private int mLineWidth;

    /**
     * fold line background color
     */
    private int mLineBgColor;
    /**
     * partial line color
     */
    private int mDottedColor;
    /**
     * partial line width
     */
    private int mDottedWidth;
    /**
     * key point color
     */
    private int mPointColor;
    /**
     * key point radius
     */
    private int mPointRadius;
    /**
     * x-axis text color
     */
    private int mTextColorX;
    /**
     * y-axis text color
     */
    private int mTextColorY;
    /**
     * x-axis text size
     */
    private int mTextSizeX;
    /**
     * y-axis text size
     */
    private int mTextSizeY;

    /**
     * x axis data
     */
    private List<String> mXLineDataList = new ArrayList<>();
    /**
     * y axis data
     */
    private List<Double> mYLineDataList = new ArrayList<>();

    /**
     * line graph point data
     */
    private List<Double> mDataList = new ArrayList<>();
    /**
     * External incoming data entities
     */
    private TrendBean mTrendData;

    /**
     * y coordinates of the dotted lines
     */
    private List<Float> mDottedLineList = new ArrayList<>();

    /**
     * the max of y values
     */
    private Double mMaxYPoint;
    /**
     * the min of y values
     */
    private Double mMinYPoint;

    /**
     * x-axis text paint
     */
    private Paint mPaintTextX;
    /**
     * y-axis text paint
     */
    private Paint mPaintTextY;
    /**
     * fold line paint
     */
    private Paint mPaintLine;
    /**
     * fold line background paint
     */
    private Paint mPaintLineBg;
    /**
     * key point paint
     */
    private Paint mPaintPoint;
    /**
     * partial line paint
     */
    private Paint mPaintDotted;
    /**
     * the view height
     */
    private float mHeight;
    /**
     * the view width
     */
    private float mWidth;
    /**
     * the y coordinates of the text height
     */
    private float mYHeight;
    /**
     * the start position of the dash line in the x direction
     */
    private float mStartX;
    /**
     * the start position of the dash line in the y direction
     */
    private float mStartY;

    /**
     * the end position of the partial line in the x direction
     */
    private float mStopX;
    /**
     * final position of partial line in y direction
     */
    private float mStopY;

    /**
     * key data point list
     */
    private List<List<Point>> mPointList;

    /**
     * Code-only constructor; passes null attributes so every styled value falls back to its
     * DEFAULT_ constant.
     */
    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so attributes, paints and placeholder data are set up once per
     * instance.
     */
    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }


    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChartView);
        mLineBgColor = typedArray.getColor(R.styleable.ChartView_LineBgColor, DEFAULT_LINE_FILLING_COLOR);
        mLineColor = typedArray.getColor(R.styleable.ChartView_LineColor, DEFAULT_LINE_COLOR);
        mLineWidth = typedArray.getDimensionPixelSize(R.styleable.ChartView_LineWidth, DEFAULT_LINE_WIDTH);
        mPointColor = typedArray.getColor(R.styleable.ChartView_PointColor, DEFAULT_POINT_COLOR);
        mPointRadius = typedArray.getDimensionPixelSize(R.styleable.ChartView_PointRadius, DEFAULT_POINT_RADIUS);
        mDottedColor = typedArray.getColor(R.styleable.ChartView_DottedColor, DEFAULT_DASH_COLOR);
        mDottedWidth = typedArray.getDimensionPixelSize(R.styleable.ChartView_DottedWidth, DEFAULT_DASH_WIDTH);

        mTextColorX = typedArray.getColor(R.styleable.ChartView_TextColorX, DEFAULT_X_TEXT_COLOR);
        mTextColorY = typedArray.getColor(R.styleable.ChartView_TextColorY, DEFAULT_Y_TEXT_COLOR);

        mTextSizeX = typedArray.getDimensionPixelSize(R.styleable.ChartView_TextSizeX, DEFAULT_X_TEXT_SIZE);
        mTextSizeY = typedArray.getDimensionPixelSize(R.styleable.ChartView_TextSizeY, DEFAULT_Y_TEXT_SIZE);

        // The TypedArray must be recycled only after the last read, so no attribute may be read
        // below this line.
        typedArray.recycle();

        initPaint();
    }

    private void initPaint() {
        mPaintLine = new Paint();
        mPaintLine.setAntiAlias(true);
        mPaintLine.setColor(mLineColor);
        mPaintLine.setStyle(Paint.Style.STROKE);
        mPaintLine.setStrokeWidth(mLineWidth);

        mPaintLineBg = new Paint();
        mPaintLineBg.setAntiAlias(true);
        mPaintLineBg.setColor(mLineBgColor);
        mPaintLineBg.setStyle(Paint.Style.FILL);

        mPaintPoint = new Paint();
        mPaintPoint.setAntiAlias(true);
        mPaintPoint.setColor(mPointColor);
        mPaintPoint.setStyle(Paint.Style.STROKE);
        mPaintPoint.setStrokeWidth(mPointRadius);

        mPaintDotted = new Paint();
        mPaintDotted.setAntiAlias(true);
        mPaintDotted.setColor(mDottedColor);
        mPaintDotted.setStyle(Paint.Style.STROKE);
        mPaintDotted.setStrokeWidth(mDottedWidth);
        // The dash pattern draws 4 px, then leaves a 4 px gap, starting at phase 0.
        PathEffect effects = new DashPathEffect(new float[]{4, 4}, 0);
        mPaintDotted.setPathEffect(effects);

        mPaintTextX = new Paint();
        mPaintTextX.setAntiAlias(true);
        mPaintTextX.setColor(mTextColorX);
        mPaintTextX.setStyle(Paint.Style.FILL);
        mPaintTextX.setTextSize(mTextSizeX);

        mPaintTextY = new Paint();
        mPaintTextY.setAntiAlias(true);
        mPaintTextY.setColor(mTextColorY);
        mPaintTextY.setStyle(Paint.Style.FILL);
        mPaintTextY.setTextSize(mTextSizeY);

        initData();
    }

    /**
     * The three data lists point at a fresh TrendBean's lists until setTrendData supplies real
     * data.
     */
    private void initData() {

        mTrendData = new TrendBean();

        mDataList = mTrendData.mDataList;
        mXLineDataList = mTrendData.mXLineDataList;
        mYLineDataList = mTrendData.mYLineDataList;

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // These cached sizes drive every coordinate in onDraw. They stay 0 until the first layout
        // pass.
        this.mWidth = w;
        this.mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters. drawXLineText sets mYHeight for the y labels and dashes. drawYLineText
        // fills mDottedLineList, which both polyline passes read. drawDottedLine sets mStartX,
        // mStopX and mStartY, which end and close the line and fill.
        drawXLineText(canvas);
        drawYLineText(canvas);
        drawDottedLine(canvas);
        drawPolyLine(canvas);
        drawPolyLineBg(canvas);

    }

    /**
     * measure the x-axis text area and record its top as the y drawing height
     */
    private void drawXLineText(Canvas canvas) {
        // Nothing is drawn here. Only the last label's box survives, so mYHeight ends as the top
        // of the final label area. With no labels it keeps its previous value, which is 0 at
        // first.
        int len = mXLineDataList.size();
        if (len <= 0) {
            return;
        } else {
            canvas.save();
            float w = mWidth - mWidth * 0.1f * 2;
            for (int i = 0; i < len; i++) {
                // Labels start inside 10% margins. With width 1000 and 5 labels, w is 800 and the
                // starts fall at 100, 300, 500, 700 and 900.
                float startX = .1f * mWidth + w * i / (len - 1);
                String text = mXLineDataList.get(i);
                Rect bound = new Rect();
                mPaintTextX.getTextBounds(text, 0, text.length(), bound);
                float textWidth = bound.width();
                float textHeight = bound.height();

                RectF rectF = new RectF();
                rectF.left = startX - DensityUtil.dip2px(getContext(), 8);
                rectF.right = startX + textWidth + DensityUtil.dip2px(getContext(), 8);
                rectF.bottom = mHeight - DEFAULT_BOTTOM_PADDING;
                // The label band is measured up from the bottom padding: the 8dp text gap plus the
                // text height plus 4dp.
                rectF.top = rectF.bottom - DEFAULT_TEXT_BOTTOM_PADDING - textHeight - DensityUtil.dip2px(getContext(), 4);

                mYHeight = rectF.top;

            }
            canvas.restore();
        }

    }

    /**
     * draw the text in the y direction
     */
    private void drawYLineText(Canvas canvas) {
        canvas.save();

        //the y direction of the draw height
        float yHeight = mYHeight - DEFAULT_BOTTOM_PADDING;

        mDottedLineList.clear();
        // Empty y data draws no labels and records no dashed line coordinates.
        int size = mYLineDataList.size();
        if (size > 0) {
            float textHeight = getTextHeight(mPaintTextY);
            float minWidth = 0;

            // Rows split the drawing height evenly. With 4 values and yHeight 400, rows sit at
            // 100, 200, 300 and 400.
            float h = 1.0f / size;
            // Coordinates are appended bottom row first, so mDottedLineList starts with the bottom
            // line and ends with the top one. The polyline code reads only those two ends.
            for (int i = 0; i < size; i++) {
                // The y values are walked back to front, so the last value labels the top row.
                // Each value is truncated to an int and suffixed with %.
                String text = mYLineDataList.get(size - 1 - i).intValue() + "%";

                textHeight = getTextHeight(mPaintTextY);
                float textWidth = mPaintTextY.measureText(text);

                // The baseline moves down a quarter of the text height so the label sits roughly
                // centred on its dashed line.
                canvas.drawText(text, 0, h * (i + 1) * yHeight + textHeight / 4, mPaintTextY);

                //set the coordinates of all dotted lines
                mDottedLineList.add((size - i) * h * yHeight);
                if (minWidth > textWidth) {
                    minWidth = textWidth;
                }
            }
        }

        canvas.restore();
    }


    /**
     * draw partial line with text alignment
     */
    private void drawDottedLine(Canvas canvas) {
        int size = mYLineDataList.size();
        if (size > 0) {
            canvas.save();

            // This uses the same row layout as drawYLineText, so each dash lines up with its
            // label.
            float yHeight = mYHeight - DEFAULT_BOTTOM_PADDING;
            float h = 1.0f / size;

            //the x direction the start and end points
            mStartX = .1f * mWidth;
            // Dashes start at the 10% margin used by the labels and end at the right padding, not
            // at a mirrored 10% margin.
            mStopX = mWidth - DEFAULT_RIGHT_PADDING;
            for (int i = 0; i < size; i++) {
                //the y direction the start and end points
                float startY = (i + 1) * h * yHeight;

                //draw dashes
                Path path = new Path();
                path.reset();
                path.moveTo(mStartX, startY);
                path.lineTo(mStopX, startY);
                canvas.drawPath(path, mPaintDotted);
                // The last row is the bottom line. Its y becomes the baseline that closes the
                // filled area.
                if (i == size - 1) {
                    mStartY = startY;
                    mStopY = mStartY;
                }
            }

            canvas.restore();
        }
    }


    /**
     * draw the broken line graph
     *
     * @param canvas canvas
     */
    private void drawPolyLine(Canvas canvas) {
        if (mDataList.size() > 0 && mDottedLineList.size() > 0) {
            mPointList = new ArrayList<>();
            List<Point> pointList = new ArrayList<>();

            // The last entry is the top dashed line and the first is the bottom, so yHeight is the
            // top and minY the bottom. Both reads need drawYLineText to have recorded at least one
            // line.
            float yHeight = mDottedLineList.get(mDottedLineList.size() - 1);
            float minY = mDottedLineList.get(0);
            float w = mWidth - mWidth * 0.1f * 2;
            //calculate the coordinates of the key point
            int len1 = mDataList.size();
            if (len1 > 0) {
                for (int i = 0; i < len1; i++) {
                    Point point = new Point();


                    // The 8dp offset matches the label box inset. The first and last vertices are
                    // replaced by mStartX and mStopX when the path is built.
                    point.x = (int) (mWidth * .1f + w * i / (len1 - 1) + DensityUtil.dip2px(getContext(), 8));
                    // This maps linearly: mMaxYPoint lands on the top line and mMinYPoint on the
                    // bottom. With max 100, min 0, top 100 and bottom 400, the value 25 gives y =
                    // 100 + 75 * 300 / 100 = 325. It needs mMaxYPoint and mMinYPoint, which only
                    // setTrendData and setChangeYData assign.
                    point.y = (int) (yHeight + (mMaxYPoint - mDataList.get(i)) * (minY - yHeight) / (mMaxYPoint - mMinYPoint));
                    pointList.add(point);
                }
            }
            //draw the fold line
            int size2 = mDataList.size();
            if (size2 > 0) {
                canvas.save();

                Path path = new Path();
                path.reset();
                for (int i = 0; i < size2; i++) {
                    if (i == 0) {
                        // The path ends are pinned to the dashed lines' x range, so only interior
                        // points use their computed x.
                        path.moveTo(mStartX, pointList.get(0).y);
                    } else if (i == len1 - 1) {
                        path.lineTo(mStopX, pointList.get(i).y);
                    } else {
                        path.lineTo(pointList.get(i).x, pointList.get(i).y);
                    }
                }
                canvas.drawPath(path, mPaintLine);
            }

            mPointList.add(pointList);
            canvas.restore();
        }
    }

    /**
     * draw broken line background
     */
    private void drawPolyLineBg(Canvas canvas) {
        if (mDataList.size() > 0 && mDottedLineList.size() > 0) {
            // The points are rebuilt with the same math as drawPolyLine, so the fill follows the
            // drawn line.
            mPointList = new ArrayList<>();
            List<Point> pointList = new ArrayList<>();

            float yHeight = mDottedLineList.get(mDottedLineList.size() - 1);
            float minY = mDottedLineList.get(0);
            float w = mWidth - mWidth * 0.1f * 2;
            //calculate the coordinates of the key point
            int len1 = mDataList.size();
            if (len1 > 0) {
                for (int i = 0; i < len1; i++) {
                    Point point = new Point();


                    point.x = (int) (mWidth * .1f + w * i / (len1 - 1) + DensityUtil.dip2px(getContext(), 8));
                    point.y = (int) (yHeight + (mMaxYPoint - mDataList.get(i)) * (minY - yHeight) / (mMaxYPoint - mMinYPoint));
                    pointList.add(point);
                }
            }
            //draw the filled area under the fold line
            int size2 = mDataList.size();
            if (size2 > 0) {
                canvas.save();

                Path path = new Path();
                path.reset();
                // The shape starts on the bottom line at mStartX, runs up and along the data, then
                // drops to the bottom at mStopX. FILL closes the final edge.
                path.moveTo(mStartX, mStartY);
                for (int i = 0; i < size2; i++) {
                    if (i == 0) {
                        path.lineTo(mStartX, pointList.get(0).y);
                    } else if (i == len1 - 1) {
                        path.lineTo(mStopX, pointList.get(i).y);
                    } else {
                        path.lineTo(pointList.get(i).x, pointList.get(i).y);
                    }
                }
                path.lineTo(mStopX, mStopY);
                // The fill uses mLineBgColor.
                mPaintLineBg.setColor(mLineBgColor);
                mPaintLineBg.setStyle(Paint.Style.FILL);
                canvas.drawPath(path, mPaintLineBg);
            }

            mPointList.add(pointList);
            canvas.restore();
        }
    }

    /**
     * external incoming data
     *
     * @param trendData TrendBean trendData
     */
    public void setTrendData(TrendBean trendData) {
        mTrendData = trendData;
        // The view keeps the bean's own list objects, so changes made to them appear on the next
        // redraw.
        mDataList = mTrendData.mDataList;
        mXLineDataList = mTrendData.mXLineDataList;
        mYLineDataList = mTrendData.mYLineDataList;

        // The bounds come from the y-axis values, not the plotted data, so points outside that
        // range land beyond the dashed lines.
        mMaxYPoint = getMaxY();
        mMinYPoint = getMinY();


        this.invalidate();
    }

    /**
     * get y-axis maximum
     */
    public double getMaxY() {
        // The search starts at 0, so the result is never below 0, and an empty list returns 0.
        Double max = 0.0;
        for (Double aMYLineDataList : mYLineDataList) {
            if (max < aMYLineDataList) {
                max = aMYLineDataList;
            }
        }
        return max;
    }

    /**
     * get y-axis minimum
     */
    public double getMinY() {
        // The search starts at 0, so the result is never above 0, and all-positive y values give a
        // minimum of 0.
        Double min = 0.0;
        for (Double aMYLineDataList : mYLineDataList) {
            if (min > aMYLineDataList) {
                min = aMYLineDataList;
            }
        }
        return min;
    }

    /**
     * reset the values on the polyline,
     * the x-axis value does not change
     */
    public void setChangeData(List<Double> data) {
        // The axis bounds are not recomputed, so new points are still scaled against the current y
        // values.
        mDataList = data;
        this.invalidate();
    }

    /**
     * reset the value on the x-axis
     */
    public void setChangeXData(List<String> xData) {
        mXLineDataList = xData;
        this.invalidate();
    }

    /**
     * reset the y-axis value
     */
    public void setChangeYData(List<Double> yData) {

        // The bounds are recomputed here because both polyline passes scale every point against
        // them.
        mYLineDataList = yData;
        mMaxYPoint = getMaxY();
        mMinYPoint = getMinY();

        this.invalidate();
    }

    /**
     * reset the x axis text color
     */
    public void setmTextColorX(int mTextColorX) {
        this.mTextColorX = mTextColorX;
        mPaintTextX.setColor(mTextColorX);
        this.invalidate();
    }

    /**
     * reset the y-axis text color
     */
    public void setmTextColorY(int mTextColorY) {
        this.mTextColorY = mTextColorY;
        mPaintTextY.setColor(mTextColorY);
        this.invalidate();
    }

    /**
     * reset the x axis text size
     */
    public void setmTextSizeX(int mTextSizeX) {
        this.mTextSizeX = mTextSizeX;
        mPaintTextX.setTextSize(mTextSizeX);
        this.invalidate();
    }

    /**
     * reset the y-axis text size
     */
    public void setmTextSizeY(int mTextSizeY) {
        this.mTextSizeY = mTextSizeY;
        mPaintTextY.setTextSize(mTextSizeY);
        this.invalidate();
    }

    /**
     * reset the broken line background color
     */
    public void setmLineBgColor(int mLineBgColor) {
        this.mLineBgColor = mLineBgColor;
        this.invalidate();
    }
    /**
     * reset the broken line color
     */
    public void setmLineColor(int mLineColor) {
        this.mLineColor = mLineColor;
        mPaintLine.setColor(mLineColor);
        this.invalidate();
        
    }

    /**
     * reset the broken line width
     */
    public void setmLineWidth(int mLineWidth) {
        this.mLineWidth = mLineWidth;
        mPaintLine.setStrokeWidth(mLineWidth);
        this.invalidate();
    }

    /**
     * reset the key point color
     */
    public void setmPointColor(int mPointColor) {
        this.mPointColor = mPointColor;
        mPaintPoint.setColor(mPointColor);
        this.invalidate();
    }

    /**
     * reset the key point radius
     */
    public void setmPointRadius(int mPointRadius) {
        this.mPointRadius = mPointRadius;
        mPaintPoint.setStrokeWidth(mPointRadius);
        this.invalidate();
    }

    /**
     * reset partial line color
     */
    public void setmDottedColor(int mDottedColor) {
        this.mDottedColor = mDottedColor;
        mPaintDotted.setColor(mDottedColor);
        this.invalidate();
    }

    /**
     * reset partial line width
     */
    public void setmDottedWidth(int mDottedWidth) {
        this.mDottedWidth = mDottedWidth;
        mPaintDotted.setStrokeWidth(mDottedWidth);
        this.invalidate();
    }

    /**
     * get the text height
     *
     * @param paint paint
     * @return text height
     */
    private int getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // This is the full line height from ascent to descent, truncated to an int.
        return (int) (fm.descent - fm.ascent);
    }


}
