// Stand-in for haibin CalendarView 3.7 WeekBar (not served here): the row of weekday names above
// the days; told when the first weekday is set and when a day is selected.
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {

    private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** Seven centred labels, for a CalendarView given no week bar class. */
    void addDefaultLabels() {
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(0, height, 1f));
        }
    }

    /** A day was selected, by a tap when isClick. */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    /**
     * The first weekday is set: 1 Sunday, 2 Monday, 7 Saturday.
     */
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setText(NAMES[(i + weekStart - 1) % 7]);
            }
        }
    }

    /** The column, 0 to 6, of the calendar's weekday in a row starting on weekStart. */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        return (CalendarView.dayOfWeek(calendar) - weekStart + 7) % 7;
    }
}
