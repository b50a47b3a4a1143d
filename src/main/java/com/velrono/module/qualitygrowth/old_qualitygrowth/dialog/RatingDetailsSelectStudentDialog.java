/*
 * Shows a bottom dialog with a six-column grid of recommended students and reports the tapped
 * student to the host through RatingDetailsSelectStudentListener. onAttach takes the host context
 * as the listener. onCreate reads a switch flag and the student list from the arguments, and
 * onCreateView builds the grid and its click handling on that same list. The flag decides whether
 * every entry can be picked or only those whose is_evaluate is 1. onStart gives the window full
 * width and 85% of the screen height.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.RatingDetailsSelectStudentAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.GradingDetailsSelectStudentEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 该类功能: 评分详情选择学生dialog
 */
public class RatingDetailsSelectStudentDialog extends DialogFragment {
    /**
     * Set in onAttach from the host context; the click handler checks it for null before calling
     * it.
     */
    private RatingDetailsSelectStudentListener mListener;
    /**
     * Defaults to true when the "switch_incomplete_score_student_enable" key is absent, but stays
     * false when there are no arguments at all.
     */
    private boolean mSwitchIncompleteScoreStudentEnable;
    /**
     * The adapter and the click handler share this list, so a position from the adapter indexes
     * the same entries here.
     */
    private final ArrayList<GradingDetailsSelectStudentEntity.RecommendList> mRecommendStudentList = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                Window window = getDialog().getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                DisplayMetrics dm = new DisplayMetrics();
                if (getActivity() != null && getActivity().getWindowManager() != null) {
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                }
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                if (getContext() != null) {
                    // A 2400 px screen height gives (int)(2400 × 0.85) = 2040 px.
                    params.height = (int) (ScreenUtils.getScreenSize(getContext())[1] * 0.85f);
                }
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSwitchIncompleteScoreStudentEnable = getArguments().getBoolean("switch_incomplete_score_student_enable", true);
            mRecommendStudentList.clear();
            if (getArguments().getParcelableArrayList("recommend_student_list") != null) {
                mRecommendStudentList.addAll(getArguments().getParcelableArrayList("recommend_student_list"));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_evaluation_detail_select_student, container, false);
        final ImageView shutDown = view.findViewById(R.id.shut_down);
        RecyclerView rvStudent = view.findViewById(R.id.student_rv);
        if (getContext() != null) {
            final RatingDetailsSelectStudentAdapter ratingDetailsSelectStudentAdapter = new RatingDetailsSelectStudentAdapter(mRecommendStudentList);
            rvStudent.setLayoutManager(new GridLayoutManager(getContext(), 6));
            // Adds a 20 px transparent horizontal divider between rows, and after the last row
            // too, so it works as vertical spacing.
            rvStudent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).size(20).color(ContextCompat.getColor(getContext(), android.R.color.transparent)).showLastDivider().build());
            rvStudent.setAdapter(ratingDetailsSelectStudentAdapter);
            ratingDetailsSelectStudentAdapter.setOnItemClickListener(new onMultiItemClickListener() {
                @Override
                public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // When the flag is true, any tapped student is reported. When it is false,
                    // only an entry whose is_evaluate is 1 is reported, and other taps do nothing.
                    if (mSwitchIncompleteScoreStudentEnable) {
                        if (mListener != null) {
                            mListener.onSelectStudent(mRecommendStudentList.get(position));
                        }
                    } else if (1 == mRecommendStudentList.get(position).is_evaluate) {
                        if (mListener != null) {
                            mListener.onSelectStudent(mRecommendStudentList.get(position));
                        }
                    }
                }
            });
        }
        // The close icon dismisses the dialog.
        shutDown.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host must implement the interface. A host that does not gets a
            // ClassCastException at attach time, with its own toString in the message.
            mListener = (RatingDetailsSelectStudentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implements RatingDetailsSelectStudentListener");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Callback to the host; it receives the tapped entry itself from the recommend list.
     */
    public interface RatingDetailsSelectStudentListener {
        /**
         * 选择学生
         *
         * @param student 学生
         */
        void onSelectStudent(GradingDetailsSelectStudentEntity.RecommendList student);
    }
}
