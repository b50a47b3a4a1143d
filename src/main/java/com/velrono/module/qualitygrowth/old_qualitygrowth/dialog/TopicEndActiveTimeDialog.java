/*
 * Shows a notice whose title, body and single button label all come from arguments. onAttach finds
 * a listener on the parent fragment or the activity, onCreate reads the three strings, and
 * onCreateView fills the layout. The button dismisses the dialog and then reports the tap when a
 * listener was found; onDetach drops that listener.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velrono.module.qualitygrowth.R;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Tells that a topic's activity has ended. Arguments: "title", "content" and "shut_down_text", the
 * label of the one button; the button closes the dialog and calls the host's clickShutDown.
 */
public class TopicEndActiveTimeDialog extends DialogFragment {

    private String mTitle;
    private String mContent;
    private String mShutDownText;
    private OnClickShutDownListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment is checked first, so a parent fragment that implements the listener
        // receives the callback even when the activity implements it too. With neither, mListener
        // stays null and the button only closes the dialog.
        if (getParentFragment() instanceof OnClickShutDownListener) {
            mListener = (OnClickShutDownListener) getParentFragment();
        } else if (context instanceof OnClickShutDownListener) {
            mListener = (OnClickShutDownListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Centers the window at 80% of the screen width with wrap-content height over a
        // transparent background.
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
        // Without arguments the three fields stay null, and the title, body and button label are
        // set with null text.
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
            mContent = getArguments().getString("content");
            mShutDownText = getArguments().getString("shut_down_text");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_topic_end_active_time, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(mTitle);
        ((TextView) view.findViewById(R.id.content)).setText(mContent);
        TextView shutDown = view.findViewById(R.id.confirm);
        shutDown.setText(mShutDownText);
        shutDown.setOnClickListener(v -> {
            // dismiss runs before the callback, so the host reacts after the dialog has already
            // been asked to close. The null check covers hosts that implement no listener.
            dismiss();
            if (mListener != null) {
                mListener.clickShutDown();
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the dialog from holding on to a host it is no longer
        // attached to.
        mListener = null;
    }

    public interface OnClickShutDownListener {
        void clickShutDown();
    }
}
