/*
 * Shows a one-button notice dialog built from the shared dialog_component_common layout, with the
 * same centred window that is 80% of the screen width. The host is picked up in onAttach when its
 * Context implements ClickProcessListener. The button handler, wired in onCreateView, first
 * dismisses the dialog and then calls that host, but only if the arguments enabled it.
 */
package com.velrono.module.basic.component;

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

import com.velrono.module.basic.R;

/**
 * Notice dialog with one action button. Arguments: "title" (optional), "content",
 * "process_button_text" and "enable_click_process". The button closes the dialog and, when
 * enable_click_process is true, calls the host's ClickProcessListener.clickProcessButton.
 */
public class CommonProcessDialog extends DialogFragment {

    public interface ClickProcessListener {
        void clickProcessButton();
    }

    /**
     * Null unless the attached Context implements the interface. A parent Fragment that implements
     * it is not found, because only the Context is checked.
     */
    private ClickProcessListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is not an error; the button then only
        // closes the dialog.
        if (context instanceof ClickProcessListener) {
            mListener = (ClickProcessListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // For example, a screen 720 px wide gives a window width of 576 px.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_component_common, container, false);
        Bundle args = getArguments();
        String title = args == null ? null : args.getString("title");
        String content = args == null ? null : args.getString("content");
        String buttonText = args == null ? null : args.getString("process_button_text");
        // A missing bundle or a missing key both give false, so the callback runs only when a
        // caller sets the flag.
        boolean enableProcess = args != null && args.getBoolean("enable_click_process", false);
        TextView titleView = view.findViewById(R.id.component_dialog_title);
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.component_dialog_content)).setText(content);
        view.findViewById(R.id.component_dialog_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.component_dialog_button_divider).setVisibility(View.GONE);
        TextView button = view.findViewById(R.id.component_dialog_confirm);
        // A null or empty button text falls back to the label "确定".
        button.setText(buttonText == null || buttonText.isEmpty() ? "确定" : buttonText);
        button.setOnClickListener(v -> {
            // The dialog is dismissed before the host is called, so the callback runs with the
            // dismissal already requested.
            dismiss();
            // Both conditions are needed: an enabled flag with no listener, or a listener with the
            // flag off, only closes the dialog.
            if (enableProcess && mListener != null) {
                mListener.clickProcessButton();
            }
        });
        return view;
    }
}
