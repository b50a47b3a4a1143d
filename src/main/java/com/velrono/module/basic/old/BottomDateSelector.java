/*
 * Shows a bottom menu with year, month and day wheels and reports the chosen date through
 * SelectedCallBack when confirm is tapped. The mCurrent* fields hold zero-based wheel indexes, not
 * calendar values. The year index counts from offsetYear, and month and day count from 0.
 * Scrolling the year wheel resets month and day, and scrolling the month rebuilds the day list for
 * that month's length. On confirm the indexes are turned back into numbers by parsing the list
 * text. Instances come only from the Builder reached through with(...).
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrono.module.basic.R;
import com.velrono.module.basic.R2;

import java.util.ArrayList;
import java.util.Calendar;

public class BottomDateSelector extends BaseMenu implements OnWheelScrollListener {

    @BindView(R2.id.confirm)
    TextView confirmTv;
    @BindView(R2.id.cancel)
    TextView cancelTv;
    @BindView(R2.id.title)
    TextView titleTv;
    @BindView(R2.id.year)
    WheelView mYear;
    @BindView(R2.id.month)
    WheelView mMonth;
    @BindView(R2.id.day)
    WheelView mDay;
    private CalendarTextAdapter mYearAdapter;
    private CalendarTextAdapter mMonthAdapter;
    private CalendarTextAdapter mDayAdapter;
    /**
     * Entries look like a number, a space and a unit character, e.g. "2024 年"; the confirm handler
     * reads the number before the first space, so that format must be kept.
     */
    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayList<String> monthList = new ArrayList<>();
    private ArrayList<String> dayList = new ArrayList<>();
    /*展示相对于1900这个年份的偏移量*/
    private int offsetYear;
    //当前选中的年份
    private int mCurrentYear;
    //当前选中的月份
    private int mCurrentMonth;
    //当前选中的天数
    private int mCurrentDay;
    //文字标题
    private String mTitle;
    //弹窗的context
    private Activity mContext;
    private SelectedCallBack selectedCallBack;

    public void setSelectedCallBack(SelectedCallBack selectedCallBack) {
        this.selectedCallBack = selectedCallBack;
    }

    /**
     * 私有化
     *
     * @param context
     */
    private BottomDateSelector(Activity context, int offsetYear, String title, int defaultY, int defaultM, int defaultD, boolean isShowDay) {
        super(context);
        initView(R.layout.date_selector_layout);
        this.mContext = context;
        this.offsetYear = offsetYear;
        this.mTitle = title;
        // A default of zero means today. Example: offsetYear 1900 and defaultY 2020 give index
        // 120. With defaultY 0 in 2024, systemYear() gives 124, which is the last entry of the
        // year list.
        this.mCurrentYear = defaultY != 0 ? defaultY - offsetYear : systemYear();
        // defaultM is 1-based, so March (3) becomes index 2; Calendar.MONTH is already 0-based, so
        // systemMonth needs no shift.
        this.mCurrentMonth = defaultM != 0 ? defaultM - 1 : systemMonth();
        this.mCurrentDay = defaultD != 0 ? defaultD - 1 : systemDay();
        // Hiding the day wheel does not change confirm, which still reads dayList at mCurrentDay.
        mDay.setVisibility(isShowDay ? View.VISIBLE : View.GONE);
        // Must run after the indexes above are set, because initDatas builds the day list from
        // mCurrentYear and mCurrentMonth and moves each wheel to its index.
        setUpData();
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Changes cascade downward. A new year resets month and day to the first entry, and a new
        // month rebuilds the days and resets the day. A day change touches nothing else.
        if (wheel == mYear) {
            this.mCurrentYear = mYear.getCurrentItem();
            updateMonth();
        } else if (wheel == mMonth) {
            this.mCurrentMonth = mMonth.getCurrentItem();
            updateDay();
        } else if (wheel == mDay) {
            this.mCurrentDay = mDay.getCurrentItem();
        }
    }

    @OnClick({R2.id.cancel, R2.id.confirm})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.cancel) {
            dimiss();
        } else if (i == R.id.confirm) {
            if (selectedCallBack != null) {
                // split(" ")[0] keeps the number in front of the unit. For example, monthList
                // index 1 is "2 月", giving 2. So month and day come out 1-based, and the year
                // comes out as the full calendar year.
                selectedCallBack.selectData(
                        Integer.parseInt(yearList.get(mCurrentYear).split(" ")[0]),
                        Integer.parseInt(monthList.get(mCurrentMonth).split(" ")[0]),
                        Integer.parseInt(dayList.get(mCurrentDay).split(" ")[0])
                );
            }
            dimiss();
        }
    }

    /**
     * Wheel adapter over a string list held by reference; refilling that list and setting the
     * adapter again is how the day wheel is refreshed.
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> list;

        public void setList(ArrayList<String> list) {
            this.list = list;
        }

        protected CalendarTextAdapter(Context context, ArrayList<String> list) {
            super(context);
            this.list = list;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index) + "";
        }
    }


    /**
     * Years and months stay fixed for the dialog's life, while dayList is refilled later by
     * updateDay and setCurrentMonth; mDayAdapter keeps the same list object, so those refills show
     * through it.
     */
    protected void initDatas() {
        initYears();
        initMonths();
        initDays();
        mYearAdapter = new CalendarTextAdapter(mContext, yearList);
        mMonthAdapter = new CalendarTextAdapter(mContext, monthList);
        mDayAdapter = new CalendarTextAdapter(mContext, dayList);
        mYear.setViewAdapter(mYearAdapter);
        mMonth.setViewAdapter(mMonthAdapter);
        mDay.setViewAdapter(mDayAdapter);
        mYear.setCurrentItem(mCurrentYear);
        mMonth.setCurrentItem(mCurrentMonth);
        mDay.setCurrentItem(mCurrentDay);
    }

    //设置滚动时的全局参数
    private void setUpData() {
        titleTv.setText(mTitle);
        mYear.addScrollingListener(this);
        mMonth.addScrollingListener(this);
        mDay.addScrollingListener(this);
        initDatas();
    }

    //更新日期
    private void updateDay() {
        // initDays refills dayList in place for the selected year and month, and setting the
        // adapter again makes the wheel pick up the new count, e.g. 29 entries for February 2024.
        initDays();
        mDay.setViewAdapter(mDayAdapter);
        mCurrentDay = 0;
        mDay.setCurrentItem(0);
    }

    //更新月份
    private void updateMonth() {
        // With the month back at January, updateDay rebuilds the list for January of the new year,
        // so it has 31 days at this point.
        mCurrentMonth = 0;
        mMonth.setCurrentItem(0);
        updateDay();
    }

    /**
     * 作用：根据给出的年份和月份求这个月份的天数
     */
    public int calDays(int year, int month) {

        // Takes a 1-based month and a full year. Leap years are divisible by 4 but not 100, or by
        // 400: 2024 and 2000 give 29 for February, and 1900 gives 28. Every month other than 2, 4,
        // 6, 9 and 11 gets 31, including values outside 1 to 12.
        switch (month) {
            case 2:
                return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * 设置年份
     */
    public void initYears() {
        // Runs from offsetYear up to the current year inclusive, because systemYear() is the
        // current year minus offsetYear; with offset 1900 in 2024 that gives 125 entries, 1900 to
        // 2024.
        for (int i = offsetYear; i <= offsetYear + systemYear(); i++) {
            yearList.add(i + " 年");
        }
    }

    /**
     * 设置月份
     */
    public void initMonths() {
        monthList.clear();
        for (int i = 1; i <= 12; i++) {
            monthList.add(i + " 月");
        }
    }

    /**
     * 设置天数
     */
    public void initDays() {
        dayList.clear();
        // Turns the stored indexes back into calendar values for calDays: year index plus
        // offsetYear, month index plus 1.
        for (int i = 1; i <= calDays(mCurrentYear + offsetYear, mCurrentMonth + 1); i++) {
            dayList.add(i + " 日");
        }
    }

    private int systemYear() {
        // Returned as an index into yearList, not as a calendar year.
        return Calendar.getInstance().get(Calendar.YEAR) - offsetYear;
    }

    private int systemMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    private int systemDay() {
        // Calendar days are 1-based, so subtracting 1 gives the dayList index; the 15th becomes
        // index 14.
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
    }

    //设置当前年份
    public void setCurrentYear(int currentYear) {
        // Takes a calendar year; 2020 with offset 1900 selects index 120. The day list is not
        // rebuilt here, so February's length follows the new year only once the month is set.
        mCurrentYear = currentYear - offsetYear;
        mYear.setCurrentItem(mCurrentYear);
    }

    //设置当前月份
    public void setCurrentMonth(int currentMonth) {
        mCurrentMonth = currentMonth - 1;
        mMonth.setCurrentItem(mCurrentMonth);
        // Refills the day list for the new month and keeps mCurrentDay, pulling it back to the
        // last day when the month is shorter. A following setCurrentDay sets the day.
        initDays();
        mCurrentDay = Math.min(mCurrentDay, dayList.size() - 1);
        mDay.setViewAdapter(mDayAdapter);
        mDay.setCurrentItem(mCurrentDay);
    }

    //设置当前天
    public void setCurrentDay(int currentDay) {
        // Takes a 1-based day; it is not checked against the length of the current month.
        mCurrentDay = currentDay - 1;
        mDay.setCurrentItem(mCurrentDay);
    }

    //重新设置标题
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public static Builder with(Activity context) {
        return new Builder(context);
    }


    public static class Builder {
        private int offsetYear = 1900; //展示相对于1900这个年份的偏移量
        private String title;//文字标题
        private Activity mContext;
        private int defaultYear;//默认回显 年 0为系统年
        private int defaultMonth;//默认回显 月 0为系统月
        private int defaultDay;//默认回显 日 0为系统日
        private Boolean isShowDay = true;

        public Builder(Activity context) {
            this.mContext = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder offsetYear(int offsetYear) {
            this.offsetYear = offsetYear;
            return this;
        }

        public Builder defaultYear(int defaultYear) {
            this.defaultYear = defaultYear;
            return this;
        }

        public Builder defaultMonth(int defaultMonth) {
            this.defaultMonth = defaultMonth;
            return this;
        }

        public Builder defaultDay(int defaultDay) {
            this.defaultDay = defaultDay;
            return this;
        }

        public Builder isShowDay(Boolean isShowDay) {
            this.isShowDay = isShowDay;
            return this;
        }

        public BottomDateSelector build() {
            // Values pass through unchanged; any default left at zero makes the constructor use
            // today's year, month or day.
            return new BottomDateSelector(mContext, offsetYear, title, defaultYear, defaultMonth, defaultDay, isShowDay);
        }

    }

    public interface SelectedCallBack {
        public void selectData(int year, int month, int day);
    }
}
