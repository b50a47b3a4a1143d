/*
 * Shows one class's quality-evaluation overview for a selectable school term: a participation
 * list, a weekly trend line chart and a five-axis radar. onCreate reads the class from the intent
 * and calls initView, which wires the term menu, draws a zero-filled placeholder chart and then
 * calls initTermSelectLayout. That request fills two term lists whose indexes match, selects
 * initPosition and calls initData, which fetches statistics for the term at mLastSelectPosition
 * and redraws the data views. Picking another term in the menu calls initData again. The trend
 * section and deadline are only shown while initPosition is 0.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.ActionTopMenu;
import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.RadarView;
import com.velrono.module.basic.old.quality.ChartView;
import com.velrono.module.basic.old.quality.TrendBean;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.ParticipationAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ParticipationBean;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.QualityChart;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.SelectTermBean;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TermBean;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.ChartNet;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 班级综评概览
 */
public class QualityChartOverviewActivity extends OldBaseActivity {

    /**
     * Library-module R ids are not compile-time constants, so the annotations use the R2 copies
     * while the binding class looks views up by the matching R ids; the binding class assigns
     * these fields directly, so they must not be private.
     */
    @BindView(R2.id.xEmptyLayout)
    LinearLayout xEmptyLayout;

    @BindView(R2.id.xDataLayout)
    LinearLayout xDataLayout;

    @BindView(R2.id.xSelectLayout)
    LinearLayout xSelectLayout;

    @BindView(R2.id.xSelectTitle)
    TextView xSelectTitle;

    @BindView(R2.id.xDeadLine)
    TextView xDeadLine;

    @BindView(R2.id.xParticipation)
    RecyclerView xParticipation;

    @BindView(R2.id.xChart)
    ChartView xChart;

    @BindView(R2.id.xRadar)
    RadarView xRadar;

    @BindView(R2.id.xTwoLableLayout)
    LinearLayout xTwoLableLayout;


    /**
     * class_name only feeds the title.
     */
    private String class_name;

    /**
     * class_id keys both network requests.
     */
    private String class_id;

    private String year;

    private String term_id;

    /**
     * Lists the formatted term names; its check listener is the only path that switches terms
     * after the first load.
     */
    private ActionTopMenu<SelectTermBean> mSwitchTermMenu;

    //当前学年学段
    private String currentYear;
    private String currentTerm;

    /**
     * mTermList and mFormatTermList are appended together, so index i in one is the same term as
     * index i in the other; a menu position picks the display name from one and the request year
     * and term from the other.
     */
    private List<TermBean> mTermList = new ArrayList<>();
    private List<SelectTermBean> mFormatTermList = new ArrayList<>();
    //切换学年学段位置
    private int mLastSelectPosition;

    private ParticipationAdapter mAdapter;
    private List<ParticipationBean> mBeanList = new ArrayList<>();

    /**
     * Four row titles in display order; initData sets the counts at the same indexes.
     */
    private String[] participationTitles = {"学生总数","学期参与","档案提交","档案审核"};

    /**
     * mXDataList and mDataList are the very lists handed to mTrendBean, so clearing mTrendBean's
     * lists in initData also empties these.
     */
    private List<String> mXDataList = new ArrayList<>();
    private List<Double> mYDataList = new ArrayList<>();
    private List<Double> mDataList = new ArrayList<>();

    /**
     * After initData builds it, this holds exactly 8 trend points, padded at the front when the
     * server sends fewer.
     */
    private List<QualityChart.TrendListBean> mTrendList = new ArrayList<>();
    private TrendBean mTrendBean;

    /**
     * Axis names in the same order as the five dailyrecord values added in initData.
     */
    private String[] radarNames = {"思想品德", "学业发展", "身心发展", "审美素养", "劳动与社会实践"};
    private List<String> mRadarTitle = new ArrayList<>();
    private List<Double> mRadarData = new ArrayList<>();

    /**
     * Selected term index; it starts at 0 and is changed only by the menu, and 0 is the only value
     * that shows the trend chart and deadline.
     */
    private int initPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_chart_overview);
        // Must follow setContentView so the bound ids exist, and precede initView, which uses
        // every bound view.
        ButterKnife.bind(this);
        class_name = getIntent().getStringExtra("class_name");
        class_id = getIntent().getStringExtra("class_id");
        year = getIntent().getStringExtra("year");
        term_id = getIntent().getStringExtra("term_id");
        initView();
    }

    @Override
    public void initView() {
        setTitle("班级综评概览 " + class_name);

        mSwitchTermMenu = new ActionTopMenu<>(this);

        // The previous item is unchecked before the new one is checked, so only one item stays
        // checked; mLastSelectPosition is updated before initData because the request reads it.
        mSwitchTermMenu.setOnCheckChangeListener((position, isChecked) -> {
            if (isChecked) {
                initPosition = position;
                mFormatTermList.get(mLastSelectPosition).setChecked(false);
                mFormatTermList.get(position).setChecked(true);
                xSelectTitle.setText(mFormatTermList.get(position).getName());
                mLastSelectPosition = position;
                mSwitchTermMenu.dimiss();

                //转变请求接口
                initData();
            }
        });

        // Undoes the selected state that the click handler below sets when it opens the menu.
        mSwitchTermMenu.addOnDismissListener(() ->
                xSelectTitle.setSelected(false));

        xSelectLayout.setOnClickListener(view -> {
            xSelectTitle.setSelected(true);
            mSwitchTermMenu.showAsDown(xSelectLayout);
        });

        // The adapter starts with no rows, so the empty view shows until initData calls
        // setNewData.
        mAdapter = new ParticipationAdapter(R.layout.item_quality_chart_participation, null);
        mAdapter.setEmptyView(BakHelper.getEmptyView(xParticipation, ""));
        xParticipation.setLayoutManager(new LinearLayoutManager(this));
        // A transparent divider of size 40 only adds spacing between rows.
        xParticipation.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(40)
                .color(getResources().getColor(android.R.color.transparent))
                .build());
        xParticipation.setAdapter(mAdapter);

        // initPosition is still 0 here, so the deadline starts visible.
        xDeadLine.setVisibility(initPosition ==0 ?View.VISIBLE:View.GONE);

        if (initPosition == 0){
            xTwoLableLayout.setVisibility(View.VISIBLE);
            // Placeholder so the chart draws before data arrives: 9 blank x labels, 9 zero values
            // and y ticks 0, 50 and 100; initData replaces them with 8 points and 5 ticks.
            for (int i = 0;i<9;i++){
                mXDataList.add("");
                mDataList.add(0.00);
            }

            mYDataList.add(0.0);
            mYDataList.add(50.0);
            mYDataList.add(100.0);

            // The bean keeps references to the field lists, not copies, which initData relies on
            // when it clears and refills them.
            mTrendBean = new TrendBean();
            mTrendBean.mXLineDataList = mXDataList;
            mTrendBean.mYLineDataList = mYDataList;
            mTrendBean.mDataList = mDataList;
            xChart.setTrendData(mTrendBean);

        }else {
            xTwoLableLayout.setVisibility(View.GONE);
        }

        initTermSelectLayout();
    }

    /**
     * 学年学段选择
     */
    private void initTermSelectLayout() {

        if (mContext != null) {
            MUtils.startnet(mContext);
        }

        // Only result code 0 is handled; any other code shows the server message and leaves the
        // term lists empty.
        subscribeNet(ChartNet.getTermYear(class_id), info -> {
            if (info.getResponseStatus().getResultcode() == 0) {
                currentYear = String.valueOf(info.getYear());
                currentTerm = String.valueOf(info.getTerm_id());

                for (int i = 0; i < info.getTermFileList().size(); i++) {
                    // A year Y gives Y, a dash and the last two digits of Y + 1; substring(2)
                    // assumes a four-digit year.
                    String termName = info.getTermFileList().get(i).getYear() + "-" + String.valueOf(info.getTermFileList().get(i).getYear() + 1).substring(2);
                    // term_id 101000 selects the first suffix; every other id selects the second.
                    termName += (101000 == info.getTermFileList().get(i).getTerm_id() ? "学年上学期" : "学年下学期");

                    // Neither list is cleared first; this method is only called from initView.
                    mTermList.add(new TermBean(String.valueOf(info.getTermFileList().get(i).getYear()), String.valueOf(info.getTermFileList().get(i).getTerm_id())));
                    mFormatTermList.add(new SelectTermBean(i, termName, false));
                }

                // The menu gets the list before the empty check, so an empty result still leaves
                // the menu with an empty list.
                mSwitchTermMenu.setDatas(mFormatTermList);

                // With no terms the empty layout shows and initData never runs.
                if (mFormatTermList.isEmpty()) {
                    xEmptyLayout.setVisibility(View.VISIBLE);
                    xDataLayout.setVisibility(View.GONE);
                    return;
                }

                // initPosition indexes the list just built.
                xSelectTitle.setText(mFormatTermList.get(initPosition).getName());
                // Marking the initial item checked lets the menu listener uncheck it on the first
                // switch.
                mFormatTermList.get(initPosition).setChecked(true);
                mLastSelectPosition = initPosition;

                //请求数据
                initData();
            } else {
                ToastUtils.showShortSafe(info.getResponseStatus().getMsg());
            }
        });
    }

    private void initData() {
        MUtils.startnet(this);

        // The year and term come from mTermList at mLastSelectPosition, which both the initial
        // load and the menu set before calling here.
        subscribeNet(ChartNet.getSynthStatisticsClass(class_id,mTermList.get(mLastSelectPosition).getYear(),mTermList.get(mLastSelectPosition).getTerm_id()),chart -> {
            if (chart.getResponseStatus().getResultcode() == 0){

                // The empty layout is chosen only when every count is zero and the trend list is
                // empty; any one nonzero value shows the data layout.
                if (chart.getStudent_number() == 0
                        && chart.getParticipate_number() == 0
                        && chart.getAlready_submit_number() == 0
                        && chart.getAlready_examine_number() == 0
                        && chart.getTrend_list().size() == 0
                        && chart.getDailyrecord_total() == 0){

                    //显示空布局
                    xEmptyLayout.setVisibility(View.VISIBLE);
                    xDataLayout.setVisibility(View.GONE);

                }else {

                    xEmptyLayout.setVisibility(View.GONE);
                    xDataLayout.setVisibility(View.VISIBLE);

                    //截止日期
                    if (chart.getTrend_list().size()>0 && initPosition == 0){
                        // Shows the Sunday on or before the server time; see formatDate.
                        xDeadLine.setVisibility(View.VISIBLE);
                        xDeadLine.setText("数据截止："+formatDate(chart.getTime()));
                    }else {
                        xDeadLine.setVisibility(View.GONE);
                    }

                    //list数据添加
                    mBeanList.clear();
                    // Rows are rebuilt from scratch on each call, so switching terms never keeps
                    // stale counts.
                    for (int i = 0; i < participationTitles.length;i++){
                        mBeanList.add(new ParticipationBean());
                        mBeanList.get(i).setTitle(participationTitles[i]);
                    }

                    // The largest of the four counts gives the adapter one scale for every row,
                    // e.g. counts 40, 35, 30 and 20 give 40; the order of this list does not
                    // change the result.
                    List<Integer> data = new ArrayList<>();
                    data.add(chart.getStudent_number());
                    data.add(chart.getParticipate_number());
                    data.add(chart.getAlready_examine_number());
                    data.add(chart.getAlready_submit_number());
                    int max = data.get(0);
                    for (int i=0; i < data.size(); i++){
                        if(max < data.get(i)){
                            max = data.get(i);
                        }
                    }
                    mAdapter.setMax(max);

                    // Counts are set in the order of participationTitles.
                    mBeanList.get(0).setNumber(chart.getStudent_number());
                    mBeanList.get(1).setNumber(chart.getParticipate_number());
                    mBeanList.get(2).setNumber(chart.getAlready_submit_number());
                    mBeanList.get(3).setNumber(chart.getAlready_examine_number());

                    mAdapter.setNewData(mBeanList);

                    if (initPosition == 0){
                        xTwoLableLayout.setVisibility(View.VISIBLE);

                        // This also empties mXDataList and mDataList, which are the same lists.
                        mTrendBean.mXLineDataList.clear();
                        mTrendBean.mDataList.clear();

                        mTrendList.clear();

                        // Builds exactly 8 points: fewer than 8 entries are all kept and padded at
                        // the front, 8 or more keep only the last 8.
                        if (chart.getTrend_list().size() < 8){
                            String time = "";
                            for (int i = 0;i < chart.getTrend_list().size();i++){
                                // Inserting entry size-1-i at the front rebuilds the original
                                // order, e.g. [a, b, c] becomes [c], then [b, c], then [a, b, c];
                                // time is taken from the first entry.
                                mTrendList.add(0,chart.getTrend_list().get(chart.getTrend_list().size() - 1 - i));
                                if (i == 0){
                                    time = chart.getTrend_list().get(i).getTime();
                                }
                            }

                            // Adds 8 - size zero-degree points; time is rewritten after each pad
                            // from its shifted "~" parts and each pad goes to the front, so with 3
                            // real entries the 5 pads precede them, each one step earlier than the
                            // next. If time is empty or has no "~", the pads get no time.
                            for (int i = 0;i<8-chart.getTrend_list().size();i++){
                                QualityChart.TrendListBean bean = new QualityChart.TrendListBean();
                                bean.setStudent_trend_degree(0);

                                if (!time.equals("") && time.contains("~")){
                                    String[] split = time.split("~");
                                    for (int j = 0;j<split.length;j++){
                                        String date = BakDateUtil.subtractDay(split[j], 7);
                                        split[j] = date;
                                    }

                                    // Rejoins the shifted parts with "~" between them and none
                                    // after the last.
                                    StringBuffer buffer = new StringBuffer();
                                    for (int j = 0;j<split.length;j++){
                                        if (j == split.length-1){
                                            buffer.append(split[j]);
                                        }else {
                                            buffer.append(split[j]+"~");
                                        }
                                    }

                                    time = buffer.toString();

                                    bean.setTime(time);

                                }

                                mTrendList.add(0,bean);

                            }
                        }else {
                            // Same front-insertion trick: the last 8 entries are kept in their
                            // original order.
                            for (int i = 0;i<8;i++){
                                mTrendList.add(0,chart.getTrend_list().get(chart.getTrend_list().size() - 1 - i));
                            }
                        }

                        // mTrendList always has 8 entries here, so index 0 exists even when the
                        // server sent no trend.
                        double maxDegree = mTrendList.get(0).getStudent_trend_degree();

                        for (int i = 0;i<mTrendList.size();i++){
                            mTrendBean.mXLineDataList.add("");
                            // Each degree is rounded to 3 decimals half-up and scaled by 100, e.g.
                            // 0.12345 becomes 0.123 and then about 12.3.
                            BigDecimal bigDecimal = new BigDecimal(mTrendList.get(i).getStudent_trend_degree());
                            double number = bigDecimal.setScale(3, RoundingMode.HALF_UP).doubleValue()*100;
                            mTrendBean.mDataList.add(number);
                            if (maxDegree < mTrendList.get(i).getStudent_trend_degree()){
                                maxDegree = mTrendList.get(i).getStudent_trend_degree();
                            }
                        }

                        mTrendBean.mYLineDataList.clear();
                        // The y axis top is the peak degree rounded to 2 decimals times 100,
                        // raised to a multiple of 5 and capped at 100, e.g. a peak of 0.637 gives
                        // 0.64, then 64, then 65, so the ticks are 13, 26, 39, 52 and 65; an
                        // all-zero trend gives five ticks of 0.
                        BigDecimal maxDegreeDecimal = new BigDecimal(maxDegree);
                        double number = maxDegreeDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue()*100;

                        double v = number % 5;
                        if (v != 0){
                            number = number + (5-v);
                        }

                        if (number > 100){
                            number = 100;
                        }

                        mTrendBean.mYLineDataList.add(number/5*1);
                        mTrendBean.mYLineDataList.add(number/5*2);
                        mTrendBean.mYLineDataList.add(number/5*3);
                        mTrendBean.mYLineDataList.add(number/5*4);
                        mTrendBean.mYLineDataList.add(number);

                        xChart.setTrendData(mTrendBean);
                    }else {
                        xTwoLableLayout.setVisibility(View.GONE);
                    }

                    // Values go in the same order as radarNames so each value sits on its named
                    // axis.
                    mRadarData.clear();
                    mRadarData.add((double) chart.getDailyrecord_moral());
                    mRadarData.add((double) chart.getDailyrecord_stulevel());
                    mRadarData.add((double) chart.getDailyrecord_health());
                    mRadarData.add((double) chart.getDailyrecord_artistic());
                    mRadarData.add((double) chart.getDailyrecord_social());

                    mRadarTitle.clear();
                    for (int i = 0; i < radarNames.length; i++) {
                        mRadarTitle.add(radarNames[i]);
                    }

                    // An int copy of the same five values, used only to find the scale.
                    List<Integer> radarData = new ArrayList<>();
                    radarData.add(chart.getDailyrecord_moral());
                    radarData.add(chart.getDailyrecord_stulevel());
                    radarData.add(chart.getDailyrecord_health());
                    radarData.add(chart.getDailyrecord_artistic());
                    radarData.add(chart.getDailyrecord_social());

                    int maxValue = radarData.get(0);

                    for(int i=0;i<radarData.size();i++){
                        if(maxValue < radarData.get(i)){
                            maxValue = radarData.get(i);
                        }
                    }

                    // When all five values are 0 the scale falls back to 100 so the radar still
                    // has a nonzero range.
                    if(maxValue == 0){
                        maxValue = 100;
                    }

                    xRadar.setMaxValue(maxValue);
                    xRadar.setTitles(mRadarTitle);
                    xRadar.setData(mRadarData);

                }

            }else {
                ToastUtils.showShortSafe(chart.getResponseStatus().getMsg());
            }
        });
    }


    /**
     * Calendar numbers days Sunday = 1 through Saturday = 7; the switch turns that into days since
     * Sunday (Monday 1 to Saturday 6, Sunday 0), and getSunday subtracts it to reach the Sunday on
     * or before date, e.g. a Thursday (5) steps back 4 days.
     */
    private String formatDate(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);

        int number = 0;
        // The int day is switched on as a string; "1" and any other value leave number at 0, so a
        // Sunday returns itself.
        switch (String.valueOf(instance.get(Calendar.DAY_OF_WEEK))) {
            case "2":
                number = 1;
                break;
            case "3":
                number = 2;
                break;
            case "4":
                number = 3;
                break;
            case "5":
                number = 4;
                break;
            case "6":
                number = 5;
                break;
            case "7":
                number = 6;
                break;
            case "1":
            default:
                break;
        }

        return getSunday(date, number);
    }

    /**
     * Counts back number days from the given date. The result is unpadded year-month-day, with
     * month +1 because Calendar months start at 0.
     */
    private String getSunday(Date date, int number) {
        // Calendar.getInstance uses the device's default time zone, so the weekday and the printed
        // date follow that zone.
        Calendar instance1 = Calendar.getInstance();
        instance1.setTime(date);
        // step back through month and year boundaries
        instance1.add(Calendar.DATE, -number);
        return instance1.get(Calendar.YEAR) + "-" + (instance1.get(Calendar.MONTH) + 1) + "-" + instance1.get(Calendar.DATE);
    }


}
