/*
 * Shows a centered, read-only table of a class's ranking counts: a header row of labels and, if
 * supplied, one data row taken from the arguments. onCreate builds the list, onCreateView hands it
 * to RankingIndexAdapter in a vertical RecyclerView with main-color dividers, and onStart sizes
 * the window. The close button or a tap outside dismisses it, and nothing is reported back to the
 * host.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.RankingIndexAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RankingIndexEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 班级排名弹出框
 */

public class ClassRankingIndicatorDialog extends DialogFragment {

    /**
     * Holds the header row first and at most one data row; this same list instance is handed to
     * the adapter.
     */
    private final ArrayList<RankingIndexEntity> mRankingIndexList = new ArrayList<>();

    /**
     * Sizes the window on each start: transparent background, centered, width 85% of the first
     * value from ScreenUtils.getScreenSize, height wrapped, e.g. 1080 px wide gives 918 px.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置window背景
            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() != null && getActivity().getWindowManager() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.CENTER;
            if (getContext() != null) {
                float width = ScreenUtils.getScreenSize(getContext())[0];
                wlp.width = (int) (width * 0.85f);
            }
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing first means a repeated onCreate still yields exactly one header row.
        mRankingIndexList.clear();

        // The header is a RankingIndexEntity with indexType 1 and label text in the count fields,
        // so it goes through the same adapter as the data row.
        RankingIndexEntity titleIndex = new RankingIndexEntity();
        titleIndex.totalCount = "班级\n学生数";
        titleIndex.aRankCount = "A指标\n人数";
        titleIndex.bRankCount = "B指标\n人数";
        titleIndex.cRankCount = "C+D指标\n人数";
        titleIndex.indexType = 1;
        mRankingIndexList.add(titleIndex);

        if (getArguments() != null) {
            // ranking_index must hold a Parcelable RankingIndexEntity; when it is missing only the
            // header row is shown.
            RankingIndexEntity newRankingIndex = getArguments().getParcelable("ranking_index");
            if(newRankingIndex != null) {
                mRankingIndexList.add(newRankingIndex);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_class_rank_indicator_have_been_issued, container, false);
        RecyclerView rankingTableRv = view.findViewById(R.id.class_ranking_result_table_rv);
        TextView shutDown = view.findViewById(R.id.shut_down);

        // Without a context the list gets no layout manager or adapter, so the table stays empty.
        if (getContext() != null) {
            RankingIndexAdapter rankingIndexAdapter = new RankingIndexAdapter(mRankingIndexList);
            rankingTableRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // Divider thickness is 1 dp turned into pixels by DensityUtil.dip2px.
            rankingTableRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                    .size(DensityUtil.dip2px(getContext(), 1))
                    .color(ContextCompat.getColor(getContext(), R.color.main_color))
                    .build());
            rankingTableRv.setAdapter(rankingIndexAdapter);
        }

        shutDown.setOnClickListener(v -> dismiss());

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unlike the audit dialog, a tap outside closes this one.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }
}
