/*
 * Shows the name and synopsis of one observation item as title and body, in a centered dialog four
 * fifths of the screen wide that a tap outside closes. onCreate normalizes both arguments to
 * strings, and onCreateView only places them.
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
 * 观察项描述: the name and synopsis of one observation item of the archive. Arguments:
 * "observation_items_name" and "observation_items_synopsis".
 */
public class ObservationItemsDialog extends DialogFragment {

    private String mName;
    private String mSynopsis;

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            if (getContext() != null) {
                // A 1440 px wide screen, for example, gives a 1152 px dialog.
                params.width = (int) (ScreenUtils.getScreenSize(getContext())[0] * 0.8f);
            }
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A value that StringUtils.isTrimEmpty flags becomes ""; otherwise the argument is
            // read a second time and kept as given. With no arguments both fields stay null, which
            // TextView shows as empty.
            mName = StringUtils.isTrimEmpty(getArguments().getString("observation_items_name")) ? "" : getArguments().getString("observation_items_name");
            mSynopsis = StringUtils.isTrimEmpty(getArguments().getString("observation_items_synopsis")) ? "" : getArguments().getString("observation_items_synopsis");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_observation_items, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(mName);
        ((TextView) view.findViewById(R.id.content)).setText(mSynopsis);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // Runs once the dialog exists and allows it to be closed by a tap outside the window;
            // closing this way sends no result anywhere.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }
}
