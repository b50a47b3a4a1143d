/*
 * Offers three choices after a grading change: cancel closes the dialog, while the two review
 * choices are forwarded to the host activity, which has to dismiss the dialog itself. The host is
 * required, not optional: onAttach casts it and fails at once if it does not implement
 * GradingAdjustmentTipsListener.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.dialog;

import android.content.Context;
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

import com.velrono.module.qualitygrowth.R;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 评分调整提示: scores changed after the ranking was calculated, so before publishing the ranking
 * is recalculated, either regenerating the reviews or keeping them. The host activity must
 * implement GradingAdjustmentTipsListener and closes the dialog itself.
 */
public class GradingAdjustmentTipsDialog extends DialogFragment {

    private GradingAdjustmentTipsListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Casting in onAttach reports a wrong host as soon as the dialog attaches rather than on
        // the first button tap, and it guarantees mListener is set for the click handlers below.
        try {
            mListener = (GradingAdjustmentTipsListener) context;
        } catch (ClassCastException e) {
            // The rethrow replaces the platform's cast message with one that names the required
            // interface.
            throw new ClassCastException("You must implements GradingAdjustmentTipsListener");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            if (getContext() != null) {
                // 80% of the screen width, truncated, so 1080 px gives 864 px.
                params.width = (int) (ScreenUtils.getScreenSize(getContext())[0] * 0.8f);
            }
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_grading_adjustment_tips, container, false);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        // Neither review choice dismisses the dialog here; it stays open until the host closes it,
        // so a second tap calls the host again.
        view.findViewById(R.id.regenerate_reviews).setOnClickListener(v -> mListener.regenerateReviews());
        view.findViewById(R.id.without_regenerating_reviews).setOnClickListener(v -> mListener.withoutRegeneratingReviews());
        return view;
    }

    public interface GradingAdjustmentTipsListener {
        void regenerateReviews();

        void withoutRegeneratingReviews();
    }
}
