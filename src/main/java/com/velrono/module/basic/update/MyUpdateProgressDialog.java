/*
 * Shows a themed download-progress dialog whose only control is a cancel button wired to a
 * listener supplied by the caller. onCreate inflates the layout, then initView binds the progress
 * bar and the cancel button, then initData sizes the panel and hides cancel for a forced update.
 * Callers drive the progress through the bar that getProgressBar returns, which is null until
 * onCreate has run.
 */
package com.velrono.module.basic.update;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrono.module.basic.R;

public class MyUpdateProgressDialog extends Dialog {

    private Activity activity;

    private LinearLayout layout_dialog;

    private ProgressBar update_progress;

    private View line;

    private TextView cancel_update;

    private boolean is_force_update;

    private View.OnClickListener listener;

    public MyUpdateProgressDialog(Activity context, View.OnClickListener listener, boolean is_force_update) {
        super(context, R.style.UserDialog);
        this.activity = context;
        this.listener = listener;
        this.is_force_update = is_force_update;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_my_update_progress_dialog);

        initView();
        initData();
    }

    public void initView() {
        layout_dialog = findViewById(R.id.layout_dialog);
        update_progress = findViewById(R.id.update_progress);
        line = findViewById(R.id.line);
        cancel_update = findViewById(R.id.cancel_update);
        cancel_update.setOnClickListener(listener);
    }

    public void initData() {
        final WindowManager windowManager = activity.getWindowManager();
        final Display display = windowManager.getDefaultDisplay();
        // The width comes from the host Activity's default display, so a 720-pixel-wide screen
        // gives a 540-pixel panel through 720 * 3 / 4.
        final int width = display.getWidth();
        layout_dialog.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A forced update hides the cancel button and its divider, which leaves no control to stop
        // the download.
        if (is_force_update) {
            line.setVisibility(View.GONE);
            cancel_update.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            cancel_update.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This returns null before onCreate, because the field is assigned only in initView.
     */
    public ProgressBar getProgressBar() {
        return update_progress;
    }

}
