/*
 * Dialog that shows a message, a number text and one back control whose clicks go to the listener
 * passed in. onCreate inflates the layout, initView looks up the views and attaches that listener,
 * and initData sizes the body and fills in both texts. setButtonColor and setTitleColor use views
 * found in initView, so they work only once the dialog has been created, for example by show().
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.module.basic.R;

/**
 * Description: 客服弹出窗
 */

public class CustomServiceDialog extends Dialog {
    private TextView remind_message;
    private TextView tv_number_qq;
    private TextView back;
    private View line;
    private String title;
    private String qq_number;
    private Activity activity;
    private View.OnClickListener listener;

    private LinearLayout layout_dialog;

    public CustomServiceDialog(Activity activity, View.OnClickListener listener, String title, String qq_number) {
        super(activity, R.style.UserDialog);
        this.activity = activity;
        this.listener = listener;
        this.title = title;
        this.qq_number = qq_number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_custom_service_dialog);

        initView();
        initData();
    }

    public void initView() {
        layout_dialog = (LinearLayout) findViewById(R.id.layout_dialog);
        remind_message = (TextView) findViewById(R.id.remind_message);
        tv_number_qq = (TextView) findViewById(R.id.tv_number_qq);
        back = (TextView) findViewById(R.id.back);
        line = (View) findViewById(R.id.line);
        // The dialog adds no click handling of its own; back relies entirely on the caller's
        // listener.
        back.setOnClickListener(listener);
    }

    public void initData() {

        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The body takes three quarters of the display width in integer math, e.g. 1080 px gives
        // 810 px, with height wrapping its content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_dialog.setLayoutParams(lp);
        remind_message.setText(title);
        tv_number_qq.setText(qq_number);


    }

    public void setButtonColor(int color) {
        back.setTextColor(color);
    }

    public void setTitleColor(int color) {
        remind_message.setTextColor(color);
    }
}
