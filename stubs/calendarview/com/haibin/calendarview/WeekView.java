// Stand-in for haibin CalendarView 3.7 WeekView (not served here): draws the week holding the
// selected day as one row of 7 days, each through the subclass's onDrawSelected / onDrawScheme /
// onDrawText. This stand-in's CalendarLayout never collapses to a week, so CalendarView shows
// only its MonthView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.List;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, mItemHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDelegate == null || mItemWidth <= 0) {
            return;
        }
        onPreviewHook();
        List<Calendar> days = mDelegate.weekDays();
        Calendar selected = mDelegate.getSelectedCalendar();
        for (int i = 0; i < days.size(); i++) {
            Calendar calendar = days.get(i);
            int x = getPaddingLeft() + i * mItemWidth;
            boolean isSelected = calendar.isSameDay(selected);
            boolean hasScheme = mDelegate.hasScheme(calendar);
            if (hasScheme) {
                boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, true);
                if (drawScheme) {
                    prepareSchemePaint(calendar);
                    onDrawScheme(canvas, calendar, x);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, false);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    @Override
    Calendar calendarAt(float x, float y) {
        int column = columnAt(x);
        return column < 0 ? null : mDelegate.weekDays().get(column);
    }

    /**
     * Draws the selection background of a day.
     *
     * @return whether the day's scheme mark should still be drawn over it
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
