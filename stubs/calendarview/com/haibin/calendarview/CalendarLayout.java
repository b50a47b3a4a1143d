// Stand-in for haibin CalendarView 3.7 CalendarLayout (not served here): the vertical container
// of a CalendarView and the content below it. The real one can collapse the month to a week by
// dragging the content up; this one always shows the whole month, so it is always expanded.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    private boolean mExpanded = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return mExpanded;
    }
}
