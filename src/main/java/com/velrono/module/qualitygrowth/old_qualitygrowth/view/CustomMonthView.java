/*
 * Draws each day cell of a month calendar grid: a filled circle behind selected and scheme days,
 * an outlined ring with a lighter inner fill on today's scheme cell, and the centred day number.
 * onPreviewHook sets the circle radius from the cell size, and the draw callbacks then use it
 * around the centre of the cell whose top-left corner is x, y.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.velrono.module.basic.old.DensityUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CustomMonthView extends MonthView {
    /**
     * 今天的外圈画笔
     */
    private Paint mRingPaint = new Paint();

    private int mRadius;

    public CustomMonthView(Context context) {
        super(context);
        mRingPaint.setAntiAlias(true);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(DensityUtil.dip2px(context, 1f));
        mRingPaint.setColor(0xFF1C9AF2);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs first: a 100px by 120px cell gives 100 / 5 * 2 = 40, so the circle
        // spans 80% of the shorter side; a 37px side gives 7 * 2 = 14.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
        if (calendar.isCurrentDay()) {
            canvas.drawArc(new RectF(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius), 0, 360, false, mRingPaint);
            mSchemePaint.setColor(0xFFDCF9FF);
            // The inner fill is shrunk by the ring's stroke width so the ring stays visible:
            // radius 40 with a 3px stroke leaves a 37px fill.
            canvas.drawCircle(cx, cy, mRadius - mRingPaint.getStrokeWidth(), mSchemePaint);
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float baseLine = y + mTextBaseLine;
        // Selection wins; otherwise today's paint, then the current-month or other-month paint is
        // picked, with the scheme text paint taking the current-month slot on scheme days.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

}
