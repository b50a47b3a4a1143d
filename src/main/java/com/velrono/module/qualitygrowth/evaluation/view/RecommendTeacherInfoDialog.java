/*
 * Shows a small card with a rounded avatar, the teacher's name and subject, centred at 70% of
 * screen width. onCreate copies the arguments into fields, onCreateView binds them to the views,
 * and onActivityCreated lets a tap outside close the card.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Card of one recommendable teacher, opened by a long press in the recommend list. Arguments:
 * "avatar_url", "teacher_name" and "teaching_subject".
 */
public class RecommendTeacherInfoDialog extends DialogFragment {

    /**
     * Kept exactly as passed, unlike the two text fields, which are normalised.
     */
    private String mAvatarUrl;
    private String mTeacherName;
    private String mTeachingSubject;

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // A transparent window background lets the layout's own card shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            if (getContext() != null) {
                // 70% of screen width; a screen 1080 pixels wide gives 756.
                params.width = (int) (ScreenUtils.getScreenSize(getContext())[0] * 0.7f);
            }
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAvatarUrl = getArguments().getString("avatar_url");
            // A name that isTrimEmpty reports as empty is replaced with an empty string, so
            // whitespace-only text never reaches the view.
            mTeacherName = StringUtils.isTrimEmpty(getArguments().getString("teacher_name")) ? "" : getArguments().getString("teacher_name");
            // The subject is handled the same way as the name.
            mTeachingSubject = StringUtils.isTrimEmpty(getArguments().getString("teaching_subject")) ? "" : getArguments().getString("teaching_subject");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_recommend_teacher_info, container, false);
        ImageView avatar = view.findViewById(R.id.user_avatar);
        TextView name = view.findViewById(R.id.user_name);
        TextView subject = view.findViewById(R.id.teaching_subject);
        // Loading the image needs a Context; without one the avatar keeps whatever the layout
        // sets.
        if (getContext() != null) {
            MUtils.loadImage2Round(getContext(), mAvatarUrl, R.drawable.default_teacher_icon, avatar);
        }
        name.setText(mTeacherName);
        subject.setText(mTeachingSubject);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // Set after the dialog exists, so tapping outside the card closes it.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }
}
