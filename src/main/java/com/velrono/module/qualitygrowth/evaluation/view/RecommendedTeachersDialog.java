/*
 * Lists recommended teachers in a four-column grid under a deadline line. onCreate copies the
 * parcelable teacher list into mTeacherList and keeps the deadline. onCreateView formats the
 * deadline into its string resource and hands the list to RecommendTeacherAdapter with counts
 * shown. onStart sizes the window to 85% of screen width.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.evaluation.adapter.RecommendTeacherAdapter;
import com.velrono.module.qualitygrowth.evaluation.entity.RecommendTeacherEntity;

import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * The teachers the class recommended for the teacher evaluation, with their recommendation counts
 * and the recommendation deadline. Arguments: "dead_line" and "recommended_teachers".
 */
public class RecommendedTeachersDialog extends DialogFragment {

    /**
     * Four teachers per grid row; ten teachers fill three rows, the last holding two.
     */
    private static final int SPAN_COUNT = 4;

    /**
     * The list is cleared before refilling in onCreate, so a re-created fragment does not
     * duplicate entries.
     */
    private final ArrayList<RecommendTeacherEntity.TeacherListBean> mTeacherList = new ArrayList<>();
    private String mDeadLine;

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            if (getContext() != null) {
                // A screen 1080 pixels wide gives a dialog 918 pixels wide.
                params.width = (int) (ScreenUtils.getScreenSize(getContext())[0] * 0.85f);
            }
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTeacherList.clear();
        if (getArguments() != null) {
            // May be null; onCreateView then shows "-" in its place.
            mDeadLine = getArguments().getString("dead_line");
            ArrayList<RecommendTeacherEntity.TeacherListBean> list = getArguments().getParcelableArrayList("recommended_teachers");
            // A missing list leaves the grid empty rather than failing.
            if (list != null) {
                mTeacherList.addAll(list);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_recommended_teachers, container, false);
        TextView deadLine = view.findViewById(R.id.dead_line);
        // A missing or blank deadline is shown as "-" inside the formatted text.
        deadLine.setText(String.format(getString(R.string.recommend_dead_line), StringUtils.isTrimEmpty(mDeadLine) ? "-" : mDeadLine));
        RecyclerView teachers = view.findViewById(R.id.recycler_view);
        teachers.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        // Mode 1 marks each teacher by its own is_recommend flag; the counts are shown by name.
        RecommendTeacherAdapter adapter = new RecommendTeacherAdapter(mTeacherList, 1, false);
        adapter.setShowRecommendedNumber(true);
        teachers.setAdapter(adapter);
        // The confirm button only dismisses; nothing is returned to the caller.
        view.findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
        return view;
    }
}
