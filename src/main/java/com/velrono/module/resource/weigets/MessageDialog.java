/*
 * Builds a centered two-button message dialog from resource_dialog_message. Both button clicks go
 * to the caller's listener, or straight to dismiss when no listener is set. The setters fill the
 * title, message and button texts, and hide any part whose text is null or empty. The two button
 * setters also recompute the divider, so it shows only while both buttons are visible.
 */
package com.velrono.module.resource.weigets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.velrono.module.resource.R;

/**
 * Message dialog with a title, a message and two buttons. The buttons report to the
 * OnExecuteClickListener, which decides whether to close the dialog (without a listener a button
 * just closes it); an empty button text hides that button.
 */
public class MessageDialog extends Dialog {

    public interface OnExecuteClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    private final TextView titleView;
    private final TextView messageView;
    private final TextView negativeView;
    private final TextView positiveView;
    private final View buttonDivider;
    /**
     * Null until setOnExecuteClickListener is called. It is read at click time, so it can be set
     * or replaced after construction.
     */
    private OnExecuteClickListener listener;

    public MessageDialog(Context context) {
        super(context, R.style.DialogExecutor);
        setContentView(R.layout.resource_dialog_message);
        titleView = findViewById(R.id.resource_dialog_title);
        messageView = findViewById(R.id.resource_dialog_message);
        negativeView = findViewById(R.id.resource_dialog_negative);
        positiveView = findViewById(R.id.resource_dialog_positive);
        buttonDivider = findViewById(R.id.resource_dialog_button_divider);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
        }
        // With a listener set, the click does not close the dialog; the listener must call dismiss
        // itself to close it.
        negativeView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegativeClick();
            } else {
                dismiss();
            }
        });
        positiveView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositiveClick();
            } else {
                dismiss();
            }
        });
    }

    public void setOnExecuteClickListener(OnExecuteClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setNegativeTxt(String text) {
        negativeView.setText(text);
        negativeView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        updateDivider();
    }

    public void setPositiveTxt(String text) {
        positiveView.setText(text);
        positiveView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        updateDivider();
    }

    /**
     * Runs only from the two button setters, so until one of them is called the divider keeps
     * whatever visibility the layout gives it. For example, setNegativeTxt("") with a positive
     * text set hides the negative button and the divider.
     */
    private void updateDivider() {
        buttonDivider.setVisibility(negativeView.getVisibility() == View.VISIBLE
                && positiveView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }
}
