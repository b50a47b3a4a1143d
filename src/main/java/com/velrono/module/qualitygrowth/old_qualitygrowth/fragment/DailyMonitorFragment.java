/*
 * Holds a chart fragment and a details fragment in one container and switches between them with a
 * radio group. Year, term and class id arrive as arguments and are passed to both children when
 * they are created. changeClass later forwards a new class to whichever children exist. The
 * children are added once under tags, so when the view is set up again they are found by tag
 * rather than added twice. The layout starts with the no-data image visible and the data area
 * invisible.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;

public class DailyMonitorFragment extends Fragment {

    private static final String TAG = "DailyMonitorFragment";
    @BindView(R2.id.chart_info)
    RadioButton chartInfo;
    @BindView(R2.id.details_info)
    RadioButton detailsInfo;
    @BindView(R2.id.info_container)
    FrameLayout infoContainer;
    @BindView(R2.id.monitor_tab_radio)
    RadioGroup tabRadio;

    /**
     * The child fragment manager, assigned in onCreateView.
     */
    public FragmentManager fragmentManager;
    @BindView(R2.id.ll_data)
    LinearLayout ll_data;
    private MonitorChartFragment monitorChart;
    public MonitorDetailsFragment monitorDetails;
    @BindView(R2.id.img_nodata)
    ImageView img_nodata;
    private String class_id;
    private String year;
    private String term_id;

    /**
     * The argument keys written here are the ones onCreate reads back.
     */
    public static DailyMonitorFragment newInstance(String year, String term_id, String class_id) {
        DailyMonitorFragment fragment = new DailyMonitorFragment();
        Bundle args = new Bundle();
        args.putString("year", year);
        args.putString("term_id", term_id);
        args.putString("class_id", class_id);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * INVISIBLE hides ll_data but keeps its space in the layout, unlike GONE.
     */
    public void setNoDataView() {
        ll_data.setVisibility(View.INVISIBLE);
        img_nodata.setVisibility(View.VISIBLE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three ids stay null and are passed on to the children as null.
        if (getArguments() != null) {
            class_id = getArguments().getString("class_id");
            year = getArguments().getString("year");
            term_id = getArguments().getString("term_id");
        }
    }

    /**
     * 告诉子fragment 我换班了
     */
    public void changeClass(String year_key, String term_key, String class_key) {
        // The children exist only after onCreateView has run, so either may still be null here.
        if (monitorChart != null) {
            monitorChart.changeClass(year_key, term_key, class_key);
        }
        if (monitorDetails != null) {
            monitorDetails.changeClass(year_key, term_key, class_key);
        }
    }

    Unbinder unbinder;
    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is built and wired only once and reused until onDestroy clears it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_daily_monitor, container, false);
            unbinder = ButterKnife.bind(this, view);
            fragmentManager = this.getChildFragmentManager();
            // Lookup by tag finds children the child manager already holds, so a second chart and
            // details pair is not added.
            monitorChart = (MonitorChartFragment) fragmentManager.findFragmentByTag("monitorChart");
            monitorDetails = (MonitorDetailsFragment) fragmentManager.findFragmentByTag("monitorDetails");
            if (monitorChart == null && monitorDetails == null) {
                monitorChart = MonitorChartFragment.newInstance(year, term_id, class_id);
                monitorDetails = MonitorDetailsFragment.newInstance(year, term_id, class_id);
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                // Both children share the container; details is hidden and chart is shown, so the
                // chart is visible first.
                beginTransaction
                        .add(R.id.info_container, monitorChart, "monitorChart")
                        .add(R.id.info_container, monitorDetails, "monitorDetails")
                        .hide(monitorDetails)
                        .show(monitorChart);
                beginTransaction.commit();
            }
            tabRadio.setOnCheckedChangeListener(
                    (group, checkedId) -> {
                        // Checking details_info shows the details, and any other checked id shows
                        // the chart.
                        if (checkedId == R.id.details_info) {
                            hideOrShow(monitorChart, monitorDetails);
                        } else {
                            hideOrShow(monitorDetails, monitorChart);
                        }
                    }
            );
            setNoDataView();
        }

        return view;
    }

    /**
     * 隐藏 显示
     */
    public void hideOrShow(Fragment toHide, Fragment toShow) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction beginTransaction = childFragmentManager
                .beginTransaction();
        beginTransaction
                .show(toShow)
                .hide(toHide)
                .commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the cached view makes a later onCreateView inflate and bind again.
        view = null;
    }

}
