// Stand-in for haibin CalendarView 3.7 CalendarView (not served here): a week bar over a month of
// days drawn by a MonthView, with one selected day (today at first), scheme-marked days, month
// paging, a month picker for a year, and select / month / year listeners. The layout attributes
// month_view, week_bar_view (class names), week_start_with (1 Sunday, 2 Monday, 7 Saturday),
// calendar_height and the colour attributes current_month_text_color, other_month_text_color,
// current_day_text_color, selected_text_color, selected_theme_color, scheme_text_color and
// scheme_theme_color are read by name.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    /**
     * The selectable years are fixed at 1971 to 2055 here, while the real view takes its range
     * from the min_year and max_year attributes or from setRange.
     */
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;

    int mCurMonthTextColor = 0xFF333333;
    int mOtherMonthTextColor = 0xFFE1E1E1;
    int mCurDayTextColor = 0xFFFF0000;
    int mSelectedTextColor = 0xFFFFFFFF;
    int mSelectedThemeColor = 0xFF1C9AF2;
    int mSchemeTextColor = 0xFF333333;
    int mSchemeThemeColor = 0xFFDCF9FF;
    int mItemHeight;
    float mDayTextSize;

    private final Calendar mToday;
    private final WeekBar mWeekBar;
    private final MonthView mMonthView;
    private LinearLayout mYearLayout;
    private TextView mYearTitle;
    private int mYearLayoutYear;
    private int mWeekStart = 1;
    private int mShowYear;
    private int mShowMonth;
    private Calendar mSelected;
    private List<Calendar> mMonthDays = Collections.emptyList();
    private Map<String, Calendar> mSchemeDates;

    private OnCalendarSelectListener mCalendarSelectListener;
    private OnYearChangeListener mYearChangeListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = (int) (46 * density);
        mDayTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        String monthViewClass = null;
        String weekBarClass = null;
        if (attrs != null) {
            monthViewClass = attribute(attrs, "month_view");
            weekBarClass = attribute(attrs, "week_bar_view");
            String weekStart = attribute(attrs, "week_start_with");
            if (weekStart != null) {
                try {
                    mWeekStart = Integer.decode(weekStart);
                } catch (NumberFormatException ignored) {
                    // keeps Sunday
                }
            }
            String height = attribute(attrs, "calendar_height");
            if (height != null) {
                mItemHeight = (int) dimension(height, mItemHeight);
            }
            mCurMonthTextColor = color(attrs, "current_month_text_color", mCurMonthTextColor);
            mOtherMonthTextColor = color(attrs, "other_month_text_color", mOtherMonthTextColor);
            mCurDayTextColor = color(attrs, "current_day_text_color", mCurDayTextColor);
            mSelectedTextColor = color(attrs, "selected_text_color", mSelectedTextColor);
            mSelectedThemeColor = color(attrs, "selected_theme_color", mSelectedThemeColor);
            mSchemeTextColor = color(attrs, "scheme_text_color", mSchemeTextColor);
            mSchemeThemeColor = color(attrs, "scheme_theme_color", mSchemeThemeColor);
        }

        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = newCalendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mShowYear = mToday.getYear();
        mShowMonth = mToday.getMonth();
        mMonthDays = buildMonthDays();
        mSelected = dayOf(mToday);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mWeekBar = weekBarClass == null ? new WeekBar(context) : (WeekBar) newView(context, weekBarClass);
        if (mWeekBar.getChildCount() == 0) {
            mWeekBar.addDefaultLabels();
        }
        content.addView(mWeekBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mWeekBar.onWeekStartChange(mWeekStart);
        mWeekBar.onDateSelected(mSelected, mWeekStart, false);

        mMonthView = monthViewClass == null ? new DefaultMonthView(context) : (MonthView) newView(context, monthViewClass);
        content.addView(mMonthView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mMonthView.setup(this);
    }

    // ---- what the app reads ----

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    // ---- what the app changes ----

    /** Selects the day, showing its month, and reports it as not clicked. */
    public void scrollToCalendar(int year, int month, int day) {
        selectCalendar(newCalendar(year, month, day), false);
    }

    /** Shows the previous month and selects its first day (today in today's month). */
    public void scrollToPre(boolean smoothScroll) {
        // smoothScroll is ignored here. The new month replaces the old one at once, while the real
        // view turns its month pager, animated when smoothScroll is true.
        int year = mShowMonth == 1 ? mShowYear - 1 : mShowYear;
        int month = mShowMonth == 1 ? 12 : mShowMonth - 1;
        if (year >= MIN_YEAR) {
            selectCalendar(defaultDayOf(year, month), false);
        }
    }

    /** Shows the next month and selects its first day (today in today's month). */
    public void scrollToNext(boolean smoothScroll) {
        int year = mShowMonth == 12 ? mShowYear + 1 : mShowYear;
        int month = mShowMonth == 12 ? 1 : mShowMonth + 1;
        if (year <= MAX_YEAR) {
            selectCalendar(defaultDayOf(year, month), false);
        }
    }

    /** Days to mark, keyed by Calendar.toString(); a day's own scheme colour wins over the default. The selected day takes its mark too. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates = schemeDates;
        Calendar scheme = schemeDates == null ? null : schemeDates.get(mSelected.toString());
        mSelected.setSchemeColor(scheme == null ? 0 : scheme.getSchemeColor());
        mMonthDays = buildMonthDays();
        mMonthView.invalidate();
    }

    /** Covers the days with the twelve months of year; picking one shows it. */
    public void showYearSelectLayout(int year) {
        if (mYearLayout == null) {
            // This builds a plain grid of twelve month labels with arrow buttons for the year,
            // unlike the real view, which pages through years of small month grids.
            mYearLayout = buildYearLayout();
            addView(mYearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mYearLayoutYear = Math.max(MIN_YEAR, Math.min(MAX_YEAR, year));
        mYearTitle.setText(String.valueOf(mYearLayoutYear));
        mYearLayout.setVisibility(VISIBLE);
        mYearLayout.bringToFront();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(mSelected, false);
        }
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public interface OnCalendarSelectListener {

        /** A day outside the calendar's range was picked. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    // ---- for the day views ----

    /** The 42 days of the shown month's grid. */
    List<Calendar> monthDays() {
        return mMonthDays;
    }

    /** The 7 days of the selected day's week. */
    List<Calendar> weekDays() {
        java.util.Calendar c = javaCalendar(mSelected);
        c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7));
        List<Calendar> days = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            days.add(dayOf(c));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    boolean hasScheme(Calendar calendar) {
        return mSchemeDates != null && mSchemeDates.containsKey(calendar.toString());
    }

    void selectCalendar(Calendar calendar, boolean isClick) {
        if (calendar.getYear() < MIN_YEAR || calendar.getYear() > MAX_YEAR) {
            if (mCalendarSelectListener != null) {
                mCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (calendar.getYear() != mShowYear || calendar.getMonth() != mShowMonth) {
            showMonth(calendar.getYear(), calendar.getMonth());
        }
        mSelected = dayOf(calendar);
        mWeekBar.onDateSelected(mSelected, mWeekStart, isClick);
        mMonthView.invalidate();
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelected, isClick);
        }
    }

    static int dayOfWeek(Calendar calendar) {
        return javaCalendar(calendar).get(java.util.Calendar.DAY_OF_WEEK);
    }

    // ---- internals ----

    private void showMonth(int year, int month) {
        boolean yearChanged = year != mShowYear;
        mShowYear = year;
        mShowMonth = month;
        mMonthDays = buildMonthDays();
        mMonthView.invalidate();
        if (yearChanged && mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    private List<Calendar> buildMonthDays() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShowYear, mShowMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7));
        List<Calendar> days = new ArrayList<>(7 * MonthView.ROWS);
        for (int i = 0; i < 7 * MonthView.ROWS; i++) {
            days.add(dayOf(c));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private Calendar defaultDayOf(int year, int month) {
        if (year == mToday.getYear() && month == mToday.getMonth()) {
            return mToday;
        }
        return newCalendar(year, month, 1);
    }

    /** A fresh Calendar for the day, flagged against today and the shown month, with its scheme colour. */
    private Calendar dayOf(Calendar day) {
        return dayOf(javaCalendar(day));
    }

    private Calendar dayOf(java.util.Calendar c) {
        Calendar day = newCalendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
        day.setCurrentMonth(day.getYear() == mShowYear && day.getMonth() == mShowMonth);
        day.setCurrentDay(day.isSameDay(mToday));
        if (mSchemeDates != null) {
            Calendar scheme = mSchemeDates.get(day.toString());
            if (scheme != null) {
                day.setSchemeColor(scheme.getSchemeColor());
            }
        }
        return day;
    }

    private static Calendar newCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static java.util.Calendar javaCalendar(Calendar calendar) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        return c;
    }

    private LinearLayout buildYearLayout() {
        Context context = getContext();
        int rowHeight = mItemHeight;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setClickable(true);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = yearCell(context, "<");
        mYearTitle = yearCell(context, "");
        TextView next = yearCell(context, ">");
        header.addView(previous, new LinearLayout.LayoutParams(0, rowHeight, 1f));
        header.addView(mYearTitle, new LinearLayout.LayoutParams(0, rowHeight, 2f));
        header.addView(next, new LinearLayout.LayoutParams(0, rowHeight, 1f));
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeYearLayoutYear(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeYearLayoutYear(1);
            }
        });
        layout.addView(header);

        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int column = 0; column < 3; column++) {
                final int month = row * 3 + column + 1;
                TextView cell = yearCell(context, month + "月");
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mYearLayout.setVisibility(GONE);
                        selectCalendar(defaultDayOf(mYearLayoutYear, month), false);
                    }
                });
                line.addView(cell, new LinearLayout.LayoutParams(0, rowHeight, 1f));
            }
            layout.addView(line);
        }
        return layout;
    }

    private void changeYearLayoutYear(int delta) {
        int year = mYearLayoutYear + delta;
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        mYearLayoutYear = year;
        mYearTitle.setText(String.valueOf(year));
        if (mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
    }

    private TextView yearCell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(mCurMonthTextColor);
        cell.setText(text);
        return cell;
    }

    private static View newView(Context context, String className) {
        try {
            return (View) Class.forName(className, true, context.getClassLoader())
                    .getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create calendar view " + className, e);
        }
    }

    /** A layout attribute's value by its name, whatever its namespace. */
    private static String attribute(AttributeSet attrs, String name) {
        // Only attributes written on the tag itself are seen here, as raw strings. The real view
        // reads them through obtainStyledAttributes, so values set by a style or theme apply there
        // but not here.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    private int color(AttributeSet attrs, String name, int defaultColor) {
        String value = attribute(attrs, name);
        if (value == null) {
            return defaultColor;
        }
        try {
            // A theme reference (a value starting with ?) fails to parse here and falls back to
            // the default colour, whereas the real view resolves it through the theme.
            if (value.startsWith("@")) {
                return getResources().getColor(Integer.parseInt(value.substring(1)), getContext().getTheme());
            }
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return defaultColor;
        }
    }

    private float dimension(String value, float defaultValue) {
        try {
            if (value.startsWith("@")) {
                return getResources().getDimension(Integer.parseInt(value.substring(1)));
            }
            int unitStart = 0;
            while (unitStart < value.length()
                    && (Character.isDigit(value.charAt(unitStart)) || value.charAt(unitStart) == '.')) {
                unitStart++;
            }
            float number = Float.parseFloat(value.substring(0, unitStart));
            String unit = value.substring(unitStart);
            // Units other than sp and px, such as pt or mm, count as dp here, and a leading minus
            // sign makes the parse fail and keeps the default. The real view reads any dimension
            // unit.
            int typedUnit = unit.startsWith("sp") ? TypedValue.COMPLEX_UNIT_SP
                    : unit.startsWith("px") ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_DIP;
            return TypedValue.applyDimension(typedUnit, number, getResources().getDisplayMetrics());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** The month view used when the layout names none: a filled circle for the selected day, a dot for marked days. */
    private static final class DefaultMonthView extends MonthView {

        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(android.graphics.Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight * 0.06f, mSchemePaint);
        }

        @Override
        protected void onDrawText(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                            : !calendar.isCurrentMonth() ? mOtherMonthTextPaint
                            : hasScheme ? mSchemeTextPaint : mCurMonthTextPaint);
        }
    }
}
