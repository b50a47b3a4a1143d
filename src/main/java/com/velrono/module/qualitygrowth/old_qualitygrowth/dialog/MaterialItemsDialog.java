/*
 * Shows a centred dialog with a material item's name, description and score, all read as strings
 * from the fragment arguments. onCreate normalises the three values, and onCreateView puts them in
 * the layout and colours the score part of the hint. onStart sets the window to 80% of the screen
 * width with wrap-content height, and onActivityCreated makes a tap outside cancel it.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 该类功能: 材料项描述dialog
 */
public class MaterialItemsDialog extends DialogFragment {
    private String mMaterialItemsName;
    private String mMaterialItemsDescribe;
    private String mMaterialItemsScore;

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
                params.gravity = Gravity.CENTER;
                if (getContext() != null) {
                    // Uses 80% of the screen width, e.g. 1440 px gives 1152 px; without a context
                    // the theme's width stays.
                    params.width = (int) (ScreenUtils.getScreenSize(getContext())[0] * 0.8f);
                }
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing, null or whitespace-only argument becomes "", so setText and String.format
            // get no null value; without any arguments all three fields stay null.
            mMaterialItemsName = StringUtils.isTrimEmpty(getArguments().getString("material_items_name")) ? "" : getArguments().getString("material_items_name");
            mMaterialItemsDescribe = StringUtils.isTrimEmpty(getArguments().getString("material_items_describe")) ? "" : getArguments().getString("material_items_describe");
            mMaterialItemsScore = StringUtils.isTrimEmpty(getArguments().getString("material_items_score")) ? "" : getArguments().getString("material_items_score");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_material_items, container, false);
        if (getContext() != null) {
            TextView materialItemsName = view.findViewById(R.id.material_items_name);
            TextView materialItemsDescribe = view.findViewById(R.id.material_items_describe);
            TextView materialItemsScore = view.findViewById(R.id.material_items_score);
            materialItemsName.setText(mMaterialItemsName);
            materialItemsDescribe.setText(mMaterialItemsDescribe);

            // The score fills the placeholder of the material_items_score_hint format string.
            String mMaterialItemsScoreHint = String.format(getContext().getString(R.string.material_items_score_hint), mMaterialItemsScore);
            SpannableString scoreHintSpan = new SpannableString(mMaterialItemsScoreHint);
            // The main_color span runs from just after the first colon to the end: in "Score:5"
            // the colon is at 5, so characters 6..7, the "5", are coloured. With no colon, indexOf
            // gives -1, the span starts at 0 and covers the whole text. INCLUSIVE_INCLUSIVE lets
            // text inserted at either edge take the colour too.
            scoreHintSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color)), mMaterialItemsScoreHint.indexOf(":") + 1, mMaterialItemsScoreHint.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            materialItemsScore.setText(scoreHintSpan);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // A tap outside the dialog cancels and dismisses it.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }
}
