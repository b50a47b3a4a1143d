/*
 * Builds the weekday header row by inflating a layout of day labels into itself. It keeps one
 * label marked selected to match the chosen date, and relabels every label from a string array
 * whenever the first day of the week changes.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.qualitygrowth.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

public class CustomWeekBar extends WeekBar {

    private int mPreSelectedIndex;

    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, CustomWeekBar.this, true);
        setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dip2px(context, 10f);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // Clears the previously marked label before marking the new one, so only one stays
        // selected; the index is 0 before any selection.
        getChildAt(mPreSelectedIndex).setSelected(false);
        int currentSelectedIndex = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(currentSelectedIndex).setSelected(true);
        mPreSelectedIndex = currentSelectedIndex;
    }

    @Override
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child of the inflated layout must be a TextView, or this cast fails.
            TextView tv = (TextView) getChildAt(i);
            tv.setText(getWeekString(i, weekStart));
        }
    }

    /**
     * 通过知道的国际化 WeekString, 动态设置自己想要的 WeekString
     *
     * @param index 序号是从 0-6
     * @param start start = 1（周日开始）的时候，
     *              0 表示为周日， 1 为 周 一
     *              <p>
     *              start = 2（周一开始）的时候
     *              0 表示为周一，1为周 2
     *              以此类推
     */
    private String getWeekString(int index, int start) {
        String[] weeks = getContext().getResources().getStringArray(R.array.chinese_week_string_array);

        // Rotates an array read as starting on Sunday: start 2 with index 6 gives weeks[0], and
        // any start other than 1 or 2 maps index 0 to weeks[6] and index 3 to weeks[2].
        if (start == 1) {
            return weeks[index];
        } else if (start == 2) {
            return weeks[index == 6 ? 0 : index + 1];
        } else {
            return weeks[index != 0 ? index - 1 : 6];
        }
    }
}
