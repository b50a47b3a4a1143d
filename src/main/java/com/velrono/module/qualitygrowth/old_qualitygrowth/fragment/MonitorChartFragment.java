/*
 * Loads one class's daily-record statistics for a year and term and draws them as a radar chart of
 * five per-dimension counts, with text for the total, this month and last month. newInstance
 * stores the ids as arguments and onCreate copies them into fields. onCreateView binds the views
 * and loads the data, and changeClass replaces the ids and reloads when the view exists.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrono.module.basic.old.MonitorList;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.RadarView;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图表 tab of the class daily-record monitor: the class's record count per dimension as a radar
 * chart, with the total and the counts of this and last month.
 */
public class MonitorChartFragment extends OldBaseFragment {

    /**
     * These are the radar titles, in the same order as the five counts added in loadData.
     * Reordering one list without the other mislabels the axes.
     */
    private static final List<String> DIMENSIONS = Arrays.asList("思想品德", "学业发展", "身心发展", "审美素养", "劳动与社会实践");

    private String mYear;
    private String mTermId;
    private String mClassId;

    private RadarView mRadarView;
    private TextView mTotal;
    private TextView mCurMonth;
    private TextView mUpMonth;

    /**
     * The keys "year", "term_id" and "class_id" are the ones onCreate reads back.
     */
    public static MonitorChartFragment newInstance(String year, String term_id, String class_id) {
        MonitorChartFragment fragment = new MonitorChartFragment();
        Bundle args = new Bundle();
        args.putString("year", year);
        args.putString("term_id", term_id);
        args.putString("class_id", class_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mYear = getArguments().getString("year");
            mTermId = getArguments().getString("term_id");
            mClassId = getArguments().getString("class_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monitor_chart, container, false);
        mRadarView = view.findViewById(R.id.radar_view);
        mTotal = view.findViewById(R.id.user_total);
        mCurMonth = view.findViewById(R.id.cur_month_count);
        mUpMonth = view.findViewById(R.id.up_month_count);
        // Loading here means that each time the view is recreated, the data is fetched again.
        loadData();
        return view;
    }

    /**
     * Reloads the chart for another class or term.
     */
    public void changeClass(String year, String termId, String classId) {
        mYear = year;
        mTermId = termId;
        mClassId = classId;
        // Without a view there is nothing to fill, so only the fields change, and the next
        // onCreateView load uses them.
        if (mRadarView != null) {
            loadData();
        }
    }

    private void loadData() {
        // A failed request shows the throwable's message as a toast and leaves the views as they
        // were.
        addSub(RecordNet.getMonitorChartList(mYear, mTermId, mClassId).subscribe(monitorList -> {
            // A nonzero result code shows the server message and keeps whatever the chart showed
            // before. A missing status counts as success.
            if (monitorList.responseStatus != null && monitorList.responseStatus.getResultcode() != 0) {
                ToastUtils.showShortSafe(monitorList.responseStatus.getMsg());
                return;
            }
            // Only the first statistics entry is drawn. An empty or null list falls back to a new
            // StatisticsListBean, so the views are still filled.
            MonitorList.StatisticsListBean classStatistics = monitorList.statistics_list == null || monitorList.statistics_list.isEmpty()
                    ? new MonitorList.StatisticsListBean() : monitorList.statistics_list.get(0);
            List<Double> data = new ArrayList<>();
            data.add((double) classStatistics.sxph_num);
            data.add((double) classStatistics.xysp_num);
            data.add((double) classStatistics.sxjk_num);
            data.add((double) classStatistics.yssy_num);
            data.add((double) classStatistics.shsj_num);
            // Starting at 1 keeps the chart scale from being zero when every count is 0. Counts of
            // 4, 9, 0, 2 and 5 give a maximum of 9.
            double max = 1;
            for (double value : data) {
                max = Math.max(max, value);
            }
            mRadarView.setMaxValue((float) max);
            mRadarView.setTitles(DIMENSIONS);
            mRadarView.setData(data);
            mTotal.setText(String.valueOf(classStatistics.dailyrecord_num));
            mCurMonth.setText(String.valueOf(classStatistics.month_dailyrecord_num));
            mUpMonth.setText(String.valueOf(classStatistics.lastmonth_dailyrecord_num));
        }, throwable -> ToastUtils.showShortSafe(throwable.getMessage())));
    }
}
