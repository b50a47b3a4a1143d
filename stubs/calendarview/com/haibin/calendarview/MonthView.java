// Stand-in for haibin CalendarView 3.7 MonthView (not served here): draws the month CalendarView
// shows as 6 rows of 7 days (with the days before and after it), each through the subclass's
// onDrawSelected / onDrawScheme / onDrawText.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.List;

public abstract class MonthView extends BaseView {

    static final int ROWS = 6;

    public MonthView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, ROWS * mItemHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDelegate == null || mItemWidth <= 0) {
            return;
        }
        onPreviewHook();
        List<Calendar> days = mDelegate.monthDays();
        Calendar selected = mDelegate.getSelectedCalendar();
        for (int i = 0; i < days.size(); i++) {
            Calendar calendar = days.get(i);
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = getPaddingTop() + (i / 7) * mItemHeight;
            boolean isSelected = calendar.isSameDay(selected);
            boolean hasScheme = mDelegate.hasScheme(calendar);
            if (hasScheme) {
                boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, true);
                if (drawScheme) {
                    prepareSchemePaint(calendar);
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    Calendar calendarAt(float x, float y) {
        int column = columnAt(x);
        if (column < 0 || mItemHeight <= 0 || y < getPaddingTop()) {
            return null;
        }
        int row = (int) ((y - getPaddingTop()) / mItemHeight);
        if (row >= ROWS) {
            return null;
        }
        return mDelegate.monthDays().get(row * 7 + column);
    }

    /**
     * Draws the selection background of a day.
     *
     * @return whether the day's scheme mark should still be drawn over it
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
