// Stand-in for haibin CalendarView 3.7 BaseView (not served here): what MonthView and WeekView
// share, the cell size, the text baseline and the paints their subclasses draw with, all set
// up from the owning CalendarView, and day selection by tap.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView mDelegate;

    public BaseView(Context context) {
        super(context);
    }

    void setup(CalendarView delegate) {
        mDelegate = delegate;
        initTextPaint(mCurMonthTextPaint, delegate.mCurMonthTextColor);
        initTextPaint(mOtherMonthTextPaint, delegate.mOtherMonthTextColor);
        initTextPaint(mCurDayTextPaint, delegate.mCurDayTextColor);
        initTextPaint(mSchemeTextPaint, delegate.mSchemeTextColor);
        initTextPaint(mSelectTextPaint, delegate.mSelectedTextColor);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(delegate.mSchemeThemeColor);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(delegate.mSelectedThemeColor);
        mItemHeight = delegate.mItemHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        requestLayout();
        invalidate();
    }

    private void initTextPaint(Paint paint, int color) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(mDelegate.mDayTextSize);
        paint.setColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = (w - getPaddingLeft() - getPaddingRight()) / 7;
    }

    /** Called before each drawing pass, once the cell size is known. */
    protected void onPreviewHook() {
    }

    /** The day drawn at this point, or null. */
    abstract Calendar calendarAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDelegate == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                Calendar calendar = calendarAt(event.getX(), event.getY());
                if (calendar != null) {
                    performClick();
                    mDelegate.selectCalendar(calendar, true);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Cell column of x, or -1. */
    int columnAt(float x) {
        if (mItemWidth <= 0 || x < getPaddingLeft()) {
            return -1;
        }
        int column = (int) ((x - getPaddingLeft()) / mItemWidth);
        return column < 7 ? column : -1;
    }

    /** Sets the scheme paint to the day's own mark colour, or the calendar's scheme colour. */
    void prepareSchemePaint(Calendar calendar) {
        int color = calendar.getSchemeColor();
        mSchemePaint.setColor(color != 0 ? color : mDelegate.mSchemeThemeColor);
    }
}
