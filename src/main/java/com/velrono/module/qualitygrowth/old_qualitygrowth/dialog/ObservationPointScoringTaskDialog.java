/*
 * Shows a bottom-anchored, full-width dialog naming the person given an observation-point scoring
 * task and listing the key indicators it covers. onCreate copies the name and the parcelable
 * indicator list from the arguments. onCreateView formats the header and joins the indicators into
 * one multi-line text. The close button or a tap outside dismisses it, and onStart sets the height
 * to 81% of the screen height.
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
import androidx.fragment.app.DialogFragment;

import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.MyObservationPointEntity;

import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 该类功能: 观察点评价任务dialog
 */
public class ObservationPointScoringTaskDialog extends DialogFragment {
    private String mSelectedName;
    /**
     * Filled only from the arguments in onCreate; it stays empty when "key_indicator_list" is
     * absent, and the detail text is then blank.
     */
    private final ArrayList<MyObservationPointEntity.SynthTypeListBean> mKeyIndicatorList = new ArrayList<>();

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
                    // Index 1 of ScreenUtils.getScreenSize is the screen height, so 2400 px gives
                    // (int)(2400 × 0.81) = 1944 px; with BOTTOM gravity and MATCH_PARENT width the
                    // dialog sits on the lower edge.
                    params.height = (int) (ScreenUtils.getScreenSize(getContext())[1] * 0.81f);
                }
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSelectedName = getArguments().getString("selected_user_name");
            // The list is read twice from the same Bundle key; the null check keeps addAll from
            // being given null, which would throw.
            if (getArguments().getParcelableArrayList("key_indicator_list") != null) {
                mKeyIndicatorList.clear();
                mKeyIndicatorList.addAll(getArguments().getParcelableArrayList("key_indicator_list"));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_observation_point_scoring_task, container, false);
        TextView observationPointScoringTaskAssigned = view.findViewById(R.id.key_indicator_scoring_task_assigned);
        TextView keyIndicatorDetail = view.findViewById(R.id.key_indicator_detail);
        TextView shutDown = view.findViewById(R.id.shut_down);

        // The value from SharedPreManager selects either the
        // observation_point_scoring_task_assigned_eeds format or the general one; both get the
        // selected name as their argument.
        if (SharedPreManager.getString("", "").equals("0477")) {
            observationPointScoringTaskAssigned.setText(String.format(getString(R.string.observation_point_scoring_task_assigned_eeds), mSelectedName));
        } else {
            observationPointScoringTaskAssigned.setText(String.format(getString(R.string.observation_point_scoring_task_assigned), mSelectedName));
        }

        StringBuilder keyIndicatorTaskStr = new StringBuilder();
        if (mKeyIndicatorList.size() > 0) {
            for (int i = 0; i < mKeyIndicatorList.size(); i++) {
                // Each indicator becomes "sort_identification.constant_value-synopsis". Only the
                // last one has no trailing newline, so two items give "1.A-x\n2.B-y" and an empty
                // list gives empty text.
                if (i == (mKeyIndicatorList.size() - 1)) {
                    keyIndicatorTaskStr
                            .append(mKeyIndicatorList.get(i).sort_identification)
                            .append(".")
                            .append(mKeyIndicatorList.get(i).getConstant_value())
                            .append("-")
                            .append(mKeyIndicatorList.get(i).synopsis);
                } else {
                    keyIndicatorTaskStr
                            .append(mKeyIndicatorList.get(i).sort_identification)
                            .append(".")
                            .append(mKeyIndicatorList.get(i).getConstant_value())
                            .append("-")
                            .append(mKeyIndicatorList.get(i).synopsis).append("\n");
                }
            }
        }
        keyIndicatorDetail.setText(keyIndicatorTaskStr);

        // The close button dismisses the dialog.
        shutDown.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }
}
