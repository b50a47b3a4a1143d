/*
 * Shows a table of teacher scores and their average in a dialog. onCreate reads the arguments and
 * groups them into mDataList as pairs of rows. onCreateView hands that list, the column count and
 * the average to AverageScoreAdapter. onStart resizes the window once it exists. All three fields
 * are rebuilt from the arguments on each onCreate.
 */
package com.velrono.module.qualitygrowth.evaluation.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.evaluation.adapter.AverageScoreAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 师评平均分: each teacher's score for one student and their average. Arguments: "teacher_list" and
 * "score_list" (parallel lists of names and scores) and "average_score".
 */
public class AverageScoreDialog extends DialogFragment {

    /**
     * Teachers per table block; AverageScoreAdapter draws at most three name columns.
     */
    private static final int COLUMNS = 3;

    /**
     * Even positions hold a row of names and odd positions the matching row of scores; each row
     * begins with its tag string.
     */
    private final List<List<String>> mDataList = new ArrayList<>();
    /**
     * Number of teacher columns in the widest block, from 0 to 3.
     */
    private int mItemSize;
    /**
     * 0.0 when the argument is missing, since Bundle.getDouble defaults to 0.
     */
    private double mAverageScore;

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window only exists once the dialog is created, which is why sizing happens
        // here rather than in onCreate.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            if (getContext() != null) {
                // 85% of screen width; a screen 1080 pixels wide gives 918.
                params.width = (int) (ScreenUtils.getScreenSize(getContext())[0] * 0.85f);
            }
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared first so that a re-created fragment does not append a second copy of the table.
        mDataList.clear();
        mItemSize = 0;
        if (getArguments() != null) {
            ArrayList<String> teacherList = getArguments().getStringArrayList("teacher_list");
            ArrayList<String> scoreList = getArguments().getStringArrayList("score_list");
            mAverageScore = getArguments().getDouble("average_score");
            if (teacherList != null && scoreList != null) {
                // Teachers are laid out three per block: a row of names under the "评价老师" tag,
                // then a row of their scores under the "师评分数" tag.
                for (int start = 0; start < teacherList.size(); start += COLUMNS) {
                    // With 7 teachers the blocks start at 0, 3 and 6 and end at 3, 6 and 7, giving
                    // six rows. The last pair holds its tag plus one name and one score.
                    int end = Math.min(start + COLUMNS, teacherList.size());
                    List<String> names = new ArrayList<>();
                    List<String> scores = new ArrayList<>();
                    names.add(getString(R.string.average_score_teacher_tag));
                    scores.add(getString(R.string.average_score_score_tag));
                    for (int i = start; i < end; i++) {
                        names.add(teacherList.get(i));
                        // If the score list is shorter than the teacher list, the missing scores
                        // show as "-". Scores beyond the last name are ignored.
                        scores.add(i < scoreList.size() ? scoreList.get(i) : "-");
                    }
                    mDataList.add(names);
                    mDataList.add(scores);
                }
                // Two teachers give 2 columns; four or more give 3, even when the last block is
                // narrower.
                mItemSize = Math.min(teacherList.size(), COLUMNS);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_average_score, container, false);
        RecyclerView table = view.findViewById(R.id.average_score_rv);
        table.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        table.setAdapter(new AverageScoreAdapter(mDataList, mItemSize, mAverageScore));
        // Closing is only through this button or the dialog's own default cancel.
        view.findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
        return view;
    }
}
