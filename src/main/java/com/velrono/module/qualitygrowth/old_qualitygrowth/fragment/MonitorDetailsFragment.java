/*
 * Loads every student's daily-record statistics for one class, year and term and shows them in a
 * RecyclerView. The fragment and MonitorDetailsAdapter share mStudentList: loadData clears and
 * refills it in place, tags each student with an index letter, sorts it and tells the adapter to
 * redraw. changeClass swaps the ids and reloads once the adapter exists.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.CharacterParser;
import com.velrono.module.basic.old.MonitorList;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.MonitorDetailsAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.StudentFilePinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 详情 tab of the class daily-record monitor: each student's record count in total, this month
 * and last month, grouped by the first letter of the name.
 */
public class MonitorDetailsFragment extends OldBaseFragment {

    private String mYear;
    private String mTermId;
    private String mClassId;

    /**
     * This list is final and handed to the adapter when the adapter is created, so it must be
     * changed in place. Replacing it would leave the adapter showing the old list.
     */
    private final List<MonitorList.StatisticsListBean> mStudentList = new ArrayList<>();
    private MonitorDetailsAdapter mAdapter;

    public static MonitorDetailsFragment newInstance(String year, String term_id, String class_id) {
        MonitorDetailsFragment fragment = new MonitorDetailsFragment();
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
        View view = inflater.inflate(R.layout.fragment_monitor_details, container, false);
        RecyclerView students = view.findViewById(R.id.recycler_view);
        students.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new MonitorDetailsAdapter(R.layout.item_monitor_details, mStudentList);
        students.setAdapter(mAdapter);
        loadData();
        return view;
    }

    /**
     * Reloads the list for another class or term.
     */
    public void changeClass(String year, String termId, String classId) {
        mYear = year;
        mTermId = termId;
        mClassId = classId;
        // The adapter exists only after onCreateView. Before that, only the ids are stored, for
        // the next load.
        if (mAdapter != null) {
            loadData();
        }
    }

    private void loadData() {
        // The details request takes the term and class before the year, unlike the chart request.
        // A failed request shows a toast and leaves the list unchanged.
        addSub(RecordNet.getMonitorDetailsList(mTermId, mClassId, mYear).subscribe(monitorList -> {
            if (monitorList.responseStatus != null && monitorList.responseStatus.getResultcode() != 0) {
                ToastUtils.showShortSafe(monitorList.responseStatus.getMsg());
                return;
            }
            // The list is cleared only after a successful reply. A null statistics_list leaves it
            // empty.
            mStudentList.clear();
            if (monitorList.statistics_list != null) {
                CharacterParser characterParser = CharacterParser.getInstance();
                for (MonitorList.StatisticsListBean student : monitorList.statistics_list) {
                    // full_name is preferred, and real_name is used when full_name is empty.
                    String name = TextUtils.isEmpty(student.full_name) ? student.real_name : student.full_name;
                    String pinyin = TextUtils.isEmpty(name) ? "" : characterParser.getSelling(name);
                    // The index letter is the first character of the name's pinyin, uppercased,
                    // and anything outside A to Z becomes "#". Pinyin "wangfang" gives "W", an
                    // empty name gives "#", and pinyin starting with a digit gives "#".
                    String letter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
                    student.sortLetters = letter.matches("[A-Z]") ? letter : "#";
                    mStudentList.add(student);
                }
                // The adapter shows a letter only where it differs from the row above.
                Collections.sort(mStudentList, new StudentFilePinyinComparator<>());
            }
            // This also runs when statistics_list is null, so the previous students are cleared
            // from the screen.
            mAdapter.notifyDataSetChanged();
        }, throwable -> ToastUtils.showShortSafe(throwable.getMessage())));
    }
}
