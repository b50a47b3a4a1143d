/*
 * Shows a titled message dialog with one or two text buttons, three quarters of the activity's
 * display width wide. The constructor only stores texts, the click listener and the hide-left
 * flag; onCreate sets the layout, then initView looks up the views and attaches the listener, then
 * initData applies the stored values. Both buttons share one listener, so it must tell them apart
 * by the clicked view. The colour and message setters use views that exist only after onCreate has
 * run.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.module.basic.R;

public class NoReleaseDialog extends Dialog {

    private Activity activity;
    /**
     * Attached to both buttons; nothing in this dialog dismisses itself on click, so the listener
     * decides what happens next.
     */
    private View.OnClickListener listener;
    private LinearLayout layout_dialog;
    private TextView dialog_title;//标题
    private TextView remind_message;//消息内容
    private TextView wait;//等下传
    private TextView upload;//立即传
    private View line;

    private CharSequence title;
    private CharSequence message;
    private String button_right;//右边按钮
    private String button_left;//左边按钮
    /**
     * When true, the left button and the separating line view are both hidden, leaving only the
     * right button.
     */
    private boolean is_left_button_gone;


    public NoReleaseDialog(Activity activity, View.OnClickListener listener, CharSequence title, CharSequence message, String button_right, String button_left, boolean is_left_button_gone) {
        super(activity, R.style.UserDialog);
        this.activity = activity;
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.button_right = button_right;
        this.button_left = button_left;
        this.is_left_button_gone = is_left_button_gone;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because findViewById finds nothing until the content view is
        // set.
        setContentView(R.layout.layout_no_release_dialog);
        initView();
        initData();
    }


    public void initView() {
        layout_dialog = (LinearLayout) findViewById(R.id.layout_dialog);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        remind_message = (TextView) findViewById(R.id.remind_message);
        upload = (TextView) findViewById(R.id.upload);
        wait = (TextView) findViewById(R.id.wait);
        line = findViewById(R.id.line);

        upload.setOnClickListener(listener);
        wait.setOnClickListener(listener);
    }

    public void initData() {
        // Display width in pixels, read from the activity passed to the constructor.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();

        // Integer arithmetic: a 1080-pixel display gives 1080 * 3 / 4 = 810, and 1081 gives 3243 /
        // 4 = 810 after truncation.
        layout_dialog.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog_title.setText(title);
        remind_message.setText(message);
        // The left text goes on the wait view and the right text on the upload view, matching the
        // constructor's button_left and button_right.
        wait.setText(button_left);
        upload.setText(button_right);

        if (is_left_button_gone) {
            line.setVisibility(View.GONE);
            wait.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            wait.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Usable only after onCreate; before it, wait is still null and the call throws a
     * NullPointerException.
     */
    public void setLeftButtonColor(int color) {
        wait.setTextColor(color);
    }

    public void setRightButtonColor(int color) {
        upload.setTextColor(color);
    }

    public void setTitleColor(int color) {
        dialog_title.setTextColor(color);
    }

    public void setMessageColor(int color) {
        remind_message.setTextColor(color);
    }

    /**
     * Changes only the shown text; the message field keeps the value given to the constructor.
     */
    public void setMessage(String msg) {
        remind_message.setText(msg);
    }
}
