/*
 * Displays a read-only rules text in a centered dialog whose single confirm button closes it.
 * onCreate reads the "rating_rules" argument into mRatingRules, and onCreateView shows that text,
 * or the no_rating_rules string when nothing usable was passed.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 评分规则 of one scoring item, as built by the task screen from the item's standard or score
 * remarks. Argument: "rating_rules" (absent for an item without rules).
 */
public class RatingRulesDialog extends DialogFragment {

    /**
     * Never null after onCreate: it is the empty string unless the argument held text that
     * StringUtils.isTrimEmpty does not report as empty.
     */
    private String mRatingRules;

    @Override
    public void onStart() {
        // Uses the same window setup as the other dialogs here: a transparent background,
        // centered, 80% of the screen width and wrap-content height. A 720 px wide screen gives a
        // 576 px dialog.
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            if (getContext() != null) {
                params.width = (int) (ScreenUtils.getScreenSize(getContext())[0] * 0.8f);
            }
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty default covers both a missing arguments bundle and a blank value, so
        // onCreateView shows the placeholder text in either case.
        mRatingRules = "";
        if (getArguments() != null && !StringUtils.isTrimEmpty(getArguments().getString("rating_rules"))) {
            mRatingRules = getArguments().getString("rating_rules");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rating_rules, container, false);
        TextView rules = view.findViewById(R.id.content);
        rules.setText(StringUtils.isTrimEmpty(mRatingRules) ? getString(R.string.no_rating_rules) : mRatingRules);
        view.findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
        return view;
    }
}
