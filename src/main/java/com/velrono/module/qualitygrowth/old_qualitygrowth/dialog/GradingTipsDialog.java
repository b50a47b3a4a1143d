/*
 * Shows a centered confirmation dialog listing a class's ranking counts, a header row plus an
 * optional data row from the arguments, with cancel and confirm buttons. onCreate builds the list,
 * onCreateView feeds it to RankingIndexAdapter and wires the buttons, and onStart sizes the
 * window. Confirm is reported to the host context, which onAttach requires to implement
 * GradingTipsListener.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.dialog;

import android.content.Context;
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

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.RankingIndexAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RankingIndexEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 评级提示
 */

public class GradingTipsDialog extends DialogFragment {

    /**
     * Header row first, then at most the one row from the arguments.
     */
    private final ArrayList<RankingIndexEntity> mRankingIndexList = new ArrayList<>();

    private GradingTipsListener mListener;

    /**
     * Sizes the window on each start: transparent, centered, 85% of the first value from
     * ScreenUtils.getScreenSize, height wrapped to content.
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

        // Clearing first keeps exactly one header row even if onCreate runs again.
        mRankingIndexList.clear();

        // The header is a RankingIndexEntity with indexType 1 and label text in the count fields,
        // so it shares the adapter with the data row.
        RankingIndexEntity titleIndex = new RankingIndexEntity();
        titleIndex.totalCount = "班级\n学生数";
        titleIndex.aRankCount = "A指标\n人数";
        titleIndex.bRankCount = "B指标\n人数";
        titleIndex.cRankCount = "C+D指标\n人数";
        titleIndex.indexType = 1;
        mRankingIndexList.add(titleIndex);

        if (getArguments() != null) {
            // ranking_index must be a Parcelable RankingIndexEntity; when absent only the header
            // row is listed.
            RankingIndexEntity rankingIndexEntity = getArguments().getParcelable("ranking_index");
            if(rankingIndexEntity != null) {
                mRankingIndexList.add(rankingIndexEntity);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_computational_rank_success, container, false);
        RecyclerView rankingTableRv = view.findViewById(R.id.class_ranking_result_table_rv);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView confirm = view.findViewById(R.id.confirm);

        // Without a context the table gets no layout manager or adapter and stays empty.
        if (getContext() != null) {
            RankingIndexAdapter rankingIndexAdapter = new RankingIndexAdapter(mRankingIndexList);
            rankingTableRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // Divider size is a raw 2 pixels, not converted from dp, and showLastDivider draws one
            // under the final row too.
            rankingTableRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                    .size(2)
                    .color(ContextCompat.getColor(getContext(), R.color.main_color))
                    .showLastDivider()
                    .build());
            rankingTableRv.setAdapter(rankingIndexAdapter);
        }

        cancel.setOnClickListener(v -> dismiss());
        // Confirm only notifies the listener; the dialog itself is not dismissed here.
        confirm.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onGradingTipsConfirm();
            }
        });

        return view;
    }

    /**
     * The host context must implement GradingTipsListener or attaching throws a
     * ClassCastException, so mListener is set once attach succeeds.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            mListener = (GradingTipsListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("You must implements GradingTipsListener");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A tap outside closes the dialog without notifying the listener.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Implemented by the host context; called once for each confirm tap.
     */
    public interface GradingTipsListener {

        void onGradingTipsConfirm();
    }
}
