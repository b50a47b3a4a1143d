/*
 * Shows a centered confirmation dialog for publishing scoring results and reports the choice to
 * the host activity through PostScoringResultListener. onAttach captures the host, onStart sizes
 * the window, and onCreateView wires cancel to dismiss and confirm to the host callback.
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
 * 发布评分结果: confirms publishing the class's scoring results, which cannot be changed after.
 * The host activity must implement PostScoringResultListener; it dismisses the dialog once the
 * request is done.
 */
public class PostScoringResultsDialog extends DialogFragment {

    private PostScoringResultListener mListener;

    /**
     * The cast fails at once when the hosting activity does not implement the listener, so the
     * confirm button can later call mListener without a null check. The rethrown exception
     * replaces the plain cast message with a hint about what is missing.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            mListener = (PostScoringResultListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("You must implements PostScoringResultListener");
        }
    }

    /**
     * Window layout is set here because the dialog window exists by onStart. The transparent
     * background lets the inflated layout's own shape show, and the width is 80% of the screen
     * width, so a 1080 px wide screen gives an 864 px dialog.
     */
    @Override
    public void onStart() {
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_post_scoring_results, container, false);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.confirm).setOnClickListener(v -> mListener.onPostScoringResultConfirm());
        return view;
    }

    public interface PostScoringResultListener {
        void onPostScoringResultConfirm();
    }
}
