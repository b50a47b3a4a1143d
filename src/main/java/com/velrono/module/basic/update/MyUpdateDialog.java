/*
 * Shows a themed update prompt with a title, a message and two buttons, and sends clicks on both
 * buttons to one listener supplied by the caller. The constructor only stores the texts and the
 * forced-update flag. onCreate inflates the layout, then initView binds the views and the
 * listener, then initData sizes the panel and fills in the texts. For a forced update, initData
 * hides the right button and its divider, so only the left button remains. The colour setters use
 * views bound in initView, so they work only after onCreate has run.
 */
package com.velrono.module.basic.update;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.module.basic.R;

import me.jessyan.autosize.utils.ScreenUtils;

public class MyUpdateDialog extends Dialog {

    private Activity activity;

    private String title;

    private String message;

    private String button_left;

    private String button_right;

    private LinearLayout layout_dialog;

    private TextView update_title;

    private TextView remind_message;

    private TextView sure;

    private View line;

    private TextView done;

    private boolean is_force_update;

    /**
     * One listener serves both buttons, so it has to tell them apart by the view that was clicked.
     */
    private View.OnClickListener listener;

    public MyUpdateDialog(Activity context, View.OnClickListener listener, String title, String message, String button_left, String button_right, boolean is_force_update) {
        super(context, R.style.UserDialog);
        this.activity = context;
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.button_left = button_left;
        this.button_right = button_right;
        this.is_force_update = is_force_update;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_my_update_dialog);

        initView();
        initData();
    }

    public void initView() {
        layout_dialog = findViewById(R.id.layout_dialog);
        update_title = findViewById(R.id.update_title);
        remind_message = findViewById(R.id.remind_message);
        sure = findViewById(R.id.sure);
        line = findViewById(R.id.line);
        done = findViewById(R.id.done);
        sure.setOnClickListener(listener);
        done.setOnClickListener(listener);
    }

    public void initData() {
        int width = ScreenUtils.getScreenSize(getContext())[0];
        // The panel width is three quarters of the screen width in integer math, for example 1080
        // * 3 / 4 = 810 pixels, and the height follows the content.
        layout_dialog.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, LinearLayout.LayoutParams.WRAP_CONTENT));
        update_title.setText(title);
        remind_message.setText(message);
        sure.setText(button_left);
        done.setText(button_right);
        if (is_force_update) {
            line.setVisibility(View.GONE);
            done.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            done.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The argument goes straight to TextView.setTextColor(int), which takes a colour value, not a
     * resource id.
     */
    public void setTitleColor(int resid) {
        update_title.setTextColor(resid);
    }

    public void setMessageColor(int resid) {
        remind_message.setTextColor(resid);
    }

    public void setLeftButtonColor(int resid) {
        sure.setTextColor(resid);
    }

    public void setRightButtonColor(int resid) {
        done.setTextColor(resid);
    }

}
