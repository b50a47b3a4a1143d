/*
 * Lists each rater with how far their scoring has got, in a centered dialog four fifths of the
 * screen wide. onCreate copies the rater list from the arguments, and onCreateView binds it
 * through CompletionOfTheEvaluationAdapter. The confirm button only closes the dialog and returns
 * nothing to the host.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.dialog;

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
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.CompletionOfTheEvaluationAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RecommendListEntity;

import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 评价完成情况: how far each rater of the class has got with the scoring. Argument:
 * "rater_info_list".
 */
public class CompletionOfTheEvaluationDialog extends DialogFragment {

    /**
     * Starts empty and stays empty when the argument is absent, which shows an empty list with no
     * placeholder.
     */
    private final ArrayList<RecommendListEntity.RecommendListBean> mRaterList = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // CENTER gravity with WRAP_CONTENT height lets the dialog grow with the number of
            // raters.
            params.gravity = Gravity.CENTER;
            if (getContext() != null) {
                // A 720 px wide screen, for example, gives a 576 px dialog; the cast drops any
                // fraction.
                params.width = (int) (ScreenUtils.getScreenSize(getContext())[0] * 0.8f);
            }
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing first keeps a repeated onCreate on the same instance from listing the raters
        // twice.
        mRaterList.clear();
        if (getArguments() != null) {
            ArrayList<RecommendListEntity.RecommendListBean> list = getArguments().getParcelableArrayList("rater_info_list");
            if (list != null) {
                mRaterList.addAll(list);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_completion_of_the_evaluation, container, false);
        RecyclerView raters = view.findViewById(R.id.recycler_view);
        raters.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        raters.setAdapter(new CompletionOfTheEvaluationAdapter(mRaterList));
        // Confirm only dismisses; no result reaches the host.
        view.findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
        return view;
    }
}
