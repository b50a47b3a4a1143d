/*
 * Shows a month calendar of campus activity fields and, under it, the activities for the chosen
 * day, in one of three modes taken from intent extras: teacher, "my reservations", or reservation
 * of one preset activity. onCreate reads the extras, initView builds the legend, list and
 * listeners, then initCalendarData fetches the field list, marks dates on the calendar and hands
 * off to initActivityData (server list, teacher and my-reservation modes) or initActivityInfo
 * (single entry built from extras, reservation mode). Later day selections rerun the same split
 * through onCalendarSelect. The reserve button posts a reservation and sets a flag that
 * onBackPressed returns to the caller.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.ReserveCampusActivityAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CalendarList;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ReserveCampusActivityBean;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.CampusActivitiesNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.FullyLinearLayoutManager;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives its own view clicks plus the calendar view's select, year and month callbacks; the
 * recycler-view paging callbacks are implemented with empty bodies.
 */
public class ReserveCampusActivitiesActivity extends OldBaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, XRecyclerView.LoadingListener {

    /**
     * Request code that, with RESULT_OK in onActivityResult, makes the screen reload its calendar
     * data.
     */
    public static final int REFRESH_DATA = 100;

    @BindView(R2.id.xCalendarLayout)
    CalendarLayout xCalendarLayout;
    @BindView(R2.id.xCalendarView)
    CalendarView xCalendarView;
    @BindView(R2.id.xLastMonth)
    ImageView xLastMonth;
    @BindView(R2.id.xYearMonth)
    TextView xYearMonth;
    @BindView(R2.id.xNextMonth)
    ImageView xNextMonth;
    @BindView(R2.id.xStatusLayout)
    LinearLayout xStatusLayout;
    @BindView(R2.id.xFristStatus)
    TextView xFristStatus;
    @BindView(R2.id.xSecondStatus)
    TextView xSecondStatus;
    @BindView(R2.id.xThirdStatus)
    TextView xThirdStatus;
    @BindView(R2.id.xFourthStatus)
    TextView xFourthStatus;
    @BindView(R2.id.xReservation)
    RecyclerView xReservation;
    @BindView(R2.id.xEmptyLayout)
    LinearLayout xEmptyLayout;
    @BindView(R2.id.xAddCampusActivity)
    TextView xAddCampusActivity;
    @BindView(R2.id.xReserveLayout)
    LinearLayout xReservationLayout;
    @BindView(R2.id.xReserve)
    TextView xReserve;
    /**
     * Holds mBeanList by reference, so any change to that list needs notifyDataSetChanged to show.
     */
    private ReserveCampusActivityAdapter mAdapter;
    private int mYear;
    /**
     * Chooses between loading the day's activities from the server and the single preset activity
     * used for reservation.
     */
    private boolean isMyReserve;    //是否是我的预约
    /**
     * Set only when a reservation request succeeds; returned to the caller as the "isMyReserve"
     * extra and cleared in onBackPressed.
     */
    private boolean mReserveSuccess;    //预约结果
    /**
     * Field id, start and end times are overwritten in onCalendarSelect when a field on the chosen
     * day is found, so a later reservation uses the selected day's field; pageNo is reset to 0
     * before each list load.
     */
    private int synth_activity_field_id, synth_activity_special_id,activityType,activityStatus,pageNo;
    private String school_id,activityTypeName,activityName,activityTutor,activityAddress,activityStartTime,activityEndTime,year,term_id;
    private boolean isTeacher;
    /**
     * Page size sent with the activity list request; with the largest int value one page covers
     * every result.
     */
    private final int showCount = Integer.MAX_VALUE;
    /**
     * Dates as yyyy-MM-dd strings; onCalendarSelect shows the reserve button only for dates in
     * this list.
     */
    private List<String> mCanReserveList = new ArrayList<>();
    /**
     * Backing list of the adapter, rebuilt wholly by initActivityInfo or initActivityData.
     */
    private List<ReserveCampusActivityBean.ActivityListBean> mBeanList = new ArrayList<>();
    /**
     * Activity fields from the last calendar request; onCalendarSelect searches it to find the
     * field of the chosen date.
     */
    private List<CalendarList.ActivityFieldListBean> mActivityFieldList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_campus_activities);
        ButterKnife.bind(this);
        // Missing boolean extras default to false, and missing int extras to 0, which puts the
        // screen in reservation mode with no special id.
        isTeacher = getIntent().getBooleanExtra("isTeacher", false);
        isMyReserve = getIntent().getBooleanExtra("isMyReserve", false);
        synth_activity_special_id = getIntent().getIntExtra("synth_activity_special_id", 0);
        synth_activity_field_id = getIntent().getIntExtra("synth_activity_field_id", 0);
        school_id = getIntent().getStringExtra("school_id");
        activityType = getIntent().getIntExtra("activityType", 0);
        activityTypeName = getIntent().getStringExtra("activityTypeName");
        activityStatus = getIntent().getIntExtra("activityStatus", 0);
        activityName = getIntent().getStringExtra("activityName");
        activityTutor = getIntent().getStringExtra("activityTutor");
        activityAddress = getIntent().getStringExtra("activityAddress");
        // Start and end times of the preset activity; the start time also picks the month first
        // shown and, with a special id, the range initActivityData asks for.
        activityStartTime = getIntent().getStringExtra("start_time");
        activityEndTime = getIntent().getStringExtra("end_time");
        year = getIntent().getStringExtra("year");
        term_id = getIntent().getStringExtra("term_id");
        // initView must run before initCalendarData, because the network callbacks use mAdapter
        // and the bound views it sets up.
        initView();
        initCalendarData();
    }

    @Override
    public void initView() {
        // A user of type id "600005" acts for the current child, whose user id is sent in every
        // request in place of the user's own.
        boolean isChildUser = MyApplication.getUserInfo().getUser_type_id().equals("600005") ? true : false;
        // Teacher mode wins over my-reservation mode for the title, the same order the data
        // loading follows.
        if (isTeacher) {
            setTitle("活动管理");
        } else if (isMyReserve) {
            setTitle(isChildUser ? "孩子的活动" : "我的活动");
        } else {
            setTitle("活动预约");
        }
        // Header starts at the view's current year and month; onMonthChange, onYearChange and
        // onCalendarSelect rewrite it later.
        xYearMonth.setText(String.format(getResources().getString(R.string.calendar_current_year_month),
                String.valueOf(xCalendarView.getCurYear()),
                String.valueOf(xCalendarView.getCurMonth())));
        // The legend has three entries in my-reservation mode and four in reservation mode, and
        // the reserve button is shown only in reservation mode.
        if (isMyReserve) {
            xFristStatus.setText("选中");
            Drawable selected = getResources().getDrawable(R.drawable.icon_calendar_selected);
            // Bounds must be set before setCompoundDrawables, which draws a drawable at the bounds
            // it already has.
            selected.setBounds(0, 0, selected.getMinimumWidth(), selected.getMinimumHeight());
            xFristStatus.setCompoundDrawablePadding(MyTools.dip2px(ReserveCampusActivitiesActivity.this, 12f));
            xFristStatus.setCompoundDrawables(selected, null, null, null);

            xSecondStatus.setText(!isTeacher ? "已预约" : "我的活动");
            Drawable alreadyReserve = getResources().getDrawable(R.drawable.icon_calendar_already_reserve);
            alreadyReserve.setBounds(0, 0, alreadyReserve.getMinimumWidth(), alreadyReserve.getMinimumHeight());
            xSecondStatus.setCompoundDrawablePadding(MyTools.dip2px(ReserveCampusActivitiesActivity.this, 12f));
            xSecondStatus.setCompoundDrawables(alreadyReserve, null, null, null);

            xThirdStatus.setText("当前");
            Drawable today = getResources().getDrawable(R.drawable.icon_calendar_today);
            today.setBounds(0, 0, today.getMinimumWidth(), today.getMinimumHeight());
            xThirdStatus.setCompoundDrawablePadding(MyTools.dip2px(ReserveCampusActivitiesActivity.this, 12f));
            xThirdStatus.setCompoundDrawables(today, null, null, null);

            xFourthStatus.setVisibility(View.GONE);

            xReserve.setVisibility(View.GONE);
        } else {
            xFristStatus.setText("可预约");
            Drawable reserve = getResources().getDrawable(R.drawable.icon_calendar_reserve);
            reserve.setBounds(0, 0, reserve.getMinimumWidth(), reserve.getMinimumHeight());
            xFristStatus.setCompoundDrawablePadding(MyTools.dip2px(ReserveCampusActivitiesActivity.this, 12f));
            xFristStatus.setCompoundDrawables(reserve, null, null, null);

            xSecondStatus.setText("已约满");
            Drawable reserveIsFull = getResources().getDrawable(R.drawable.icon_calendar_reserve_full);
            reserveIsFull.setBounds(0, 0, reserveIsFull.getMinimumWidth(), reserveIsFull.getMinimumHeight());
            xSecondStatus.setCompoundDrawablePadding(MyTools.dip2px(ReserveCampusActivitiesActivity.this, 12f));
            xSecondStatus.setCompoundDrawables(reserveIsFull, null, null, null);

            xThirdStatus.setText("今天");
            Drawable today = getResources().getDrawable(R.drawable.icon_calendar_today);
            today.setBounds(0, 0, today.getMinimumWidth(), today.getMinimumHeight());
            xThirdStatus.setCompoundDrawablePadding(MyTools.dip2px(ReserveCampusActivitiesActivity.this, 12f));
            xThirdStatus.setCompoundDrawables(today, null, null, null);

            xFourthStatus.setVisibility(View.VISIBLE);
            xFourthStatus.setText("选中");
            Drawable selected = getResources().getDrawable(R.drawable.icon_calendar_selected);
            selected.setBounds(0, 0, selected.getMinimumWidth(), selected.getMinimumHeight());
            xFourthStatus.setCompoundDrawablePadding(MyTools.dip2px(ReserveCampusActivitiesActivity.this, 12f));
            xFourthStatus.setCompoundDrawables(selected, null, null, null);

            xReserve.setVisibility(View.VISIBLE);
        }
        // Opens the calendar on the preset activity's day when a start time came in, otherwise on
        // today.
        if (!TextUtils.isEmpty(activityStartTime)) {
            int year = DateUtil.getStringDateItem(activityStartTime, null, java.util.Calendar.YEAR);
            int month = DateUtil.getStringDateItem(activityStartTime, null, java.util.Calendar.MONTH);
            int day = DateUtil.getStringDateItem(activityStartTime, null, java.util.Calendar.DAY_OF_MONTH);
            xCalendarView.scrollToCalendar(year, month, day);
        } else {
            xCalendarView.scrollToCalendar(xCalendarView.getCurYear(), xCalendarView.getCurMonth(), xCalendarView.getCurDay());
        }

        // The adapter gets the list by reference and receives mReserveSuccess as it is now, before
        // any reservation is made.
        mAdapter = new ReserveCampusActivityAdapter(this, mBeanList, isMyReserve, mReserveSuccess,school_id,year,term_id);
        // Vertical list that is not laid out in reverse, spaced by a divider of 20 dp.
        xReservation.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xReservation.addItemDecoration(MUtils.spaceDivider(MyTools.dip2px(mContext, 20f), false));
        xReservation.setAdapter(mAdapter);

        // Every listener is this activity; onClick tells the views apart by id.
        xYearMonth.setOnClickListener(this);
        xLastMonth.setOnClickListener(this);
        xNextMonth.setOnClickListener(this);
        xCalendarView.setOnCalendarSelectListener(this);
        xCalendarView.setOnYearChangeListener(this);
        xCalendarView.setOnMonthChangeListener(this);
        xReserve.setOnClickListener(this);
        xAddCampusActivity.setOnClickListener(this);

    }

    /**
     * Builds the calendar marks and starts the first list load. Each fetched field adds one
     * colored mark on its start date, and today gets its own mark.
     */
    private void initCalendarData() {
        Map<String, Calendar> map = new HashMap<>();
        // Cleared before the request so a reload after onActivityResult does not keep dates that
        // are no longer reservable.
        mCanReserveList.clear();
        // Called before each request here and in the reserve branch of onClick.
        MUtils.startnet(this);
        String student_id, creator_id;
        // Same user check as initView: for user type "600005" both the student and creator ids are
        // the current child's.
        if(MyApplication.getUserInfo().getUser_type_id().equals("600005")){
            student_id = MyApplication.getCurrentChild().getUser_id();
            creator_id = MyApplication.getCurrentChild().getUser_id();
        }else {
            student_id = MyApplication.getUserInfo().getUser_id();
            creator_id = student_id;
        }
        // The lambda captures map, so marks put here are added to the today mark put after this
        // call, and setSchemeDate in the callback sends all of them.
        subscribeNet(CampusActivitiesNet.getTimeActvityList(isMyReserve, student_id, synth_activity_special_id, creator_id), list -> {
            // A non-zero result code only shows the server message; marks and list are then left
            // as they were.
            if (list.getResponseStatus().getResultcode() == 0) {
                mActivityFieldList.clear();
                // Both branches of this check start the same list load, so the day list is loaded
                // even when no field exists.
                if (list.getActivity_field_list().size() > 0) {
                    mActivityFieldList.addAll(list.getActivity_field_list());
                    for (int i = 0; i < list.getActivity_field_list().size(); i++) {
                        // In my-reservation mode every field is marked in one color whatever its
                        // status.
                        if (isMyReserve) {
                            // Each mark is keyed by the toString of a Calendar built from the
                            // start time's year, month and day; where two fields give the same
                            // key, the later put replaces the earlier mark.
                            map.put(setSchemeCalendar(DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.YEAR),
                                    DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.MONTH),
                                    DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.DAY_OF_MONTH),
                                    0xFFFB9A33,
                                    null).toString(), setSchemeCalendar(DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.YEAR),
                                    DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.MONTH),
                                    DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.DAY_OF_MONTH),
                                    0xFFFB9A33,
                                    null));
                        } else {
                            // In reservation mode only fields with status 0 or 1 are marked; any
                            // other status adds no mark and no reservable date.
                            if (list.getActivity_field_list().get(i).getStatus() == 0 || 1 == list.getActivity_field_list().get(i).getStatus()) {
                                // An is_appointment of 1 gets one color and no reservable date;
                                // every other value gets a second color and its date goes into
                                // mCanReserveList.
                                if (1 == list.getActivity_field_list().get(i).getIs_appointment())
                                    map.put(setSchemeCalendar(DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.YEAR),
                                            DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.MONTH),
                                            DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.DAY_OF_MONTH),
                                            0xFFEEF5FD,
                                            null).toString(), setSchemeCalendar(DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.YEAR),
                                            DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.MONTH),
                                            DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.DAY_OF_MONTH),
                                            0xFFEEF5FD,
                                            null));
                                else {
                                    map.put(setSchemeCalendar(DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.YEAR),
                                            DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.MONTH),
                                            DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.DAY_OF_MONTH),
                                            0xFF10CAA7,
                                            null).toString(), setSchemeCalendar(DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.YEAR),
                                            DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.MONTH),
                                            DateUtil.getStringDateItem(list.getActivity_field_list().get(i).getStart_time(), null, java.util.Calendar.DAY_OF_MONTH),
                                            0xFF10CAA7,
                                            null));
                                    // Uses the same yyyy-MM-dd pattern that onCalendarSelect
                                    // builds, so the list lookup there matches by string.
                                    mCanReserveList.add(DateUtil.getDateString(DateUtil.parseDate(list.getActivity_field_list().get(i).getStart_time()), "yyyy-MM-dd"));
                                }
                            }
                        }
                    }
                    // Pushes the whole map, including today's mark if it was already put.
                    xCalendarView.setSchemeDate(map);
                    // Teacher and my-reservation modes load the server list for the selected day
                    // or special range; reservation mode shows the preset activity alone.
                    if (isTeacher) {
                        initActivityData();
                    } else if (isMyReserve) {
                        initActivityData();
                    } else {
                        initActivityInfo();
                    }
                } else {
                    // With no fields no marks are added, but the list is loaded the same way as
                    // above.
                    if (isTeacher) {
                        initActivityData();
                    } else if (isMyReserve) {
                        initActivityData();
                    } else {
                        initActivityInfo();
                    }
                }

            } else {
                ToastUtils.showShortSafe(list.getResponseStatus().getMsg());
            }
        });
        // Today's mark is put after the request is started; the map's key replaces a field mark on
        // today's date if the key matches.
        int year = xCalendarView.getCurYear();
        int month = xCalendarView.getCurMonth();
        int day = xCalendarView.getCurDay();
        map.put(setSchemeCalendar(year, month, day, 0xFFDCF9FF, null).toString(), setSchemeCalendar(year, month, day, 0xFFDCF9FF, null));
        // Shows today's mark at once, so it appears before the field marks arrive.
        xCalendarView.setSchemeDate(map);
    }

    /**
     * Rebuilds the list as one entry made from the intent extras and the field id and times last
     * chosen, used in reservation mode.
     */
    private void initActivityInfo() {
        // Cleared first so repeated calls from onCalendarSelect's loop leave only the last
        // matching field.
        mBeanList.clear();
        ReserveCampusActivityBean.ActivityListBean bean = new ReserveCampusActivityBean.ActivityListBean();
        bean.setType(activityType);
        bean.setType_name(activityTypeName);
        bean.setStatus(activityStatus);
        bean.setTitle(activityName);
        bean.setTutor_name(activityTutor);
        bean.setAddress(activityAddress);
        bean.setStart_time(activityStartTime);
        bean.setEnd_time(activityEndTime);
        bean.setSynth_activity_field_id(synth_activity_field_id);
        bean.setSynth_activity_special_id(synth_activity_special_id);
        // The entry carries synth_activity_field_id, which onCalendarSelect may have changed from
        // the extra.
        mBeanList.add(bean);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取当天活动或某一时间段内的全部活动
     */
    private void initActivityData() {
        // With a special id the request covers the preset activity's start and end times; without
        // one it covers the whole selected day.
        String start_time,end_time;
        if(synth_activity_special_id != 0){
            start_time = activityStartTime;
            end_time = activityEndTime;
        }else{
            // Parts are not zero-padded here: month 3, day 5 gives year-3-5, then 00:00:00 and
            // 23:59:59 are appended.
            String mDate = xCalendarView.getSelectedCalendar().getYear() + "-" + xCalendarView.getSelectedCalendar().getMonth() + "-" + xCalendarView.getSelectedCalendar().getDay();
            start_time = mDate + " 00:00:00";
            end_time = mDate + " 23:59:59";
        }
        // Sends the same child-or-user id as initCalendarData, the special id as a string,
        // showCount as page size and the current pageNo.
        subscribeNet(CampusActivitiesNet.getAppointTimeActivityList(start_time, end_time, MyApplication.getUserInfo().getUser_type_id().equals("600005") ? MyApplication.getCurrentChild().getUser_id() : MyApplication.getUserInfo().getUser_id(), String.valueOf(synth_activity_special_id), showCount, pageNo), bean -> {
            if (bean.getResponseStatus().getResultcode() == 0) {
                // Cleared only on a zero result code, so on an error the old list stays on screen
                // with a toast.
                mBeanList.clear();
                // A non-empty result shows the list and hides the empty view; an empty one does
                // the reverse and restyles the empty button.
                if (bean.getActivity_list().size() > 0) {
                    xReservation.setVisibility(View.VISIBLE);
                    xEmptyLayout.setVisibility(View.GONE);
                    mBeanList.addAll(bean.getActivity_list());
                    mAdapter.notifyDataSetChanged();
                } else {
                    xReservation.setVisibility(View.GONE);
                    xEmptyLayout.setVisibility(View.VISIBLE);
                    // Teachers get plain text with no background; everyone else gets a green round
                    // button labeled "参加活动" that, per onClick, closes the screen.
                    if(isTeacher){
                        xAddCampusActivity.setText("暂无活动任务哦，休息一下吧");
                        xAddCampusActivity.setTextColor(getResources().getColor(R.color.main_text_color));
                        // setBackground exists from API 16; older releases fall back to
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            xAddCampusActivity.setBackground(null);
                        } else {
                            xAddCampusActivity.setBackgroundDrawable(null);
                        }
                    }else{
                        xAddCampusActivity.setText("参加活动");
                        xAddCampusActivity.setTextColor(getResources().getColor(R.color.white));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            xAddCampusActivity.setBackground(getResources().getDrawable(R.drawable.bg_circle_green_solid));
                        } else {
                            xAddCampusActivity.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_circle_green_solid));
                        }
                    }
                }
            } else {
                ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
            }
        });
    }

    /**
     * Builds a calendar-view Calendar for one date with a scheme color; the text argument is
     * accepted but not set on the object.
     */
    private Calendar setSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        return calendar;
    }

    /**
     * Handles the top-left back view, the year-month header, the month arrows, the reserve button
     * and the empty-list button.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left) {
            onBackPressed();
        } else if (id == R.id.xYearMonth) {
            // Both branches open the year picker for mYear, which is the year of the last selected
            // day and 0 before any selection.
            if (!xCalendarLayout.isExpand()) {
                xCalendarView.showYearSelectLayout(mYear);
            } else {
                // When the layout is expanded the legend and list are also hidden and the header
                // shows just the year; onCalendarSelect shows them again.
                xCalendarView.showYearSelectLayout(mYear);
                xStatusLayout.setVisibility(View.GONE);
                xReservationLayout.setVisibility(View.GONE);
                xYearMonth.setText(String.valueOf(mYear));
            }
        } else if (id == R.id.xLastMonth) {
            // Scrolls with animation; the view then calls onMonthChange, which updates the header.
            xCalendarView.scrollToPre(true);
        } else if (id == R.id.xNextMonth) {
            xCalendarView.scrollToNext(true);
        } else if (id == R.id.xReserve) {
            //预约活动
            MUtils.startnet(this);
            // Reservation is made for the current child when the user type is "600005", otherwise
            // for the user.
            String currentUser = MyApplication.getUserInfo().getUser_type_id().equals("600005") ? MyApplication.getCurrentChild().getUser_id() : MyApplication.getUserInfo().getUser_id();
            // Uses the times and field id last set from the extras or from onCalendarSelect, so it
            // reserves the field of the chosen day.
            subscribeNet(CampusActivitiesNet.reserveActivity(activityStartTime, activityEndTime, currentUser, synth_activity_field_id), status -> {
                if (status.getResponseStatus().getResultcode() == 0) {
                    // The flag is read only in onBackPressed; it does not refresh the list or
                    // calendar here.
                    mReserveSuccess = true;
                    ToastUtils.showShortSafe("恭喜你，预约成功!");
                } else {
                    ToastUtils.showShortSafe(status.getResponseStatus().getMsg());
                }
            });
        } else if (id == R.id.xAddCampusActivity) {
            // Only non-teachers can close the screen with this button; for teachers it is a plain
            // label.
            if (!isTeacher) {
                //参加活动
                finish();
            }
        }
    }

    /**
     * Reports whether a reservation succeeded during this visit, then clears the flag before the
     * screen closes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The extra is named "isMyReserve" but carries the reservation result, not the mode flag
        // read in onCreate.
        intent.putExtra("isMyReserve", mReserveSuccess);
        setResult(RESULT_OK, intent);
        mReserveSuccess = false;
        super.onBackPressed();
    }

    /**
     * Dates outside the view's range are ignored.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Runs on each day selection. Teacher and my-reservation modes reload the server list from
     * page 0; reservation mode picks the field starting on that day and shows the reserve button
     * only if that date is reservable.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Shows the legend and list again after the year picker hid them.
        xStatusLayout.setVisibility(View.VISIBLE);
        xReservationLayout.setVisibility(View.VISIBLE);
        xYearMonth.setText(String.format(getResources().getString(R.string.calendar_current_year_month),
                String.valueOf(calendar.getYear()),
                String.valueOf(calendar.getMonth())));
        // Stores the year that the header click later passes to the year picker.
        mYear = calendar.getYear();
        // Pads single digits, so month 3 and day 5 become 03 and 05, matching the yyyy-MM-dd
        // strings made from field start times.
        String day = calendar.getDay() < 10 ? "0" + calendar.getDay() : String.valueOf(calendar.getDay());
        String month = calendar.getMonth() < 10 ? "0" + calendar.getMonth() : String.valueOf(calendar.getMonth());
        String daySelected = calendar.getYear() + "-" + month + "-" + day;
        if (isTeacher) {
            pageNo = 0;
            initActivityData();
        } else {
            if (isMyReserve) {
                pageNo = 0;
                initActivityData();
            } else {
                // Every field starting on the chosen day updates the times and id and rebuilds the
                // list, so the last match in list order is kept; if none match, the list is left
                // as it was.
                if (mActivityFieldList.size() > 0)
                    for (int i = 0; i < mActivityFieldList.size(); i++) {
                        // Field start times are reformatted to yyyy-MM-dd so they compare with the
                        // padded daySelected string.
                        if (DateUtil.getDateString(DateUtil.parseDate(mActivityFieldList.get(i).getStart_time()), "yyyy-MM-dd").equals(daySelected)) {
                            activityStartTime = mActivityFieldList.get(i).getStart_time();
                            activityEndTime = mActivityFieldList.get(i).getEnd_time();
                            synth_activity_field_id = mActivityFieldList.get(i).getSynth_activity_field_id();
                            // Uses the fields just set, so the shown entry and a later reservation
                            // use this field.
                            initActivityInfo();
                        }
                    }
                else
                    initActivityInfo();

                // Rebuilds the date from the view's current selection, padded the same way, for
                // the reservable-date lookup.
                String dayNow = xCalendarView.getSelectedCalendar().getDay() < 10 ? "0" + xCalendarView.getSelectedCalendar().getDay() : String.valueOf(xCalendarView.getSelectedCalendar().getDay());
                String monthNow = xCalendarView.getSelectedCalendar().getMonth() < 10 ? "0" + xCalendarView.getSelectedCalendar().getMonth() : String.valueOf(xCalendarView.getSelectedCalendar().getMonth());
                String daySelectedNow = xCalendarView.getSelectedCalendar().getYear() + "-" + monthNow + "-" + dayNow;

                // A date in mCanReserveList shows both the reserve button and the list; any other
                // date hides both, even when an entry was built.
                if (mCanReserveList.contains(daySelectedNow)) {
                    xReserve.setVisibility(View.VISIBLE);
                    xReservation.setVisibility(View.VISIBLE);
                } else {
                    xReserve.setVisibility(View.GONE);
                    xReservation.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the year and month the calendar has moved to, in the same format as initView.
     */
    @Override
    public void onMonthChange(int year, int month) {
        xYearMonth.setText(String.format(getResources().getString(R.string.calendar_current_year_month),
                String.valueOf(year), String.valueOf(month)));
    }


    /**
     * Shows the year alone while the year picker is open.
     */
    @Override
    public void onYearChange(int year) {
        xYearMonth.setText(String.format(getResources().getString(R.string.calendar_current_year), String.valueOf(year)));
    }

    /**
     * Only RESULT_OK with REFRESH_DATA reloads; other request codes and results do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Reloads marks, reservable dates and the current list through initCalendarData.
                case REFRESH_DATA:
                    initCalendarData();
                    break;
            }
        }
    }

    /**
     * Paging callbacks do nothing; one request of showCount items fills the list.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }
}
