/*
 * Confirmation dialog showing a message and one or two buttons. The constructor only stores its
 * arguments; the layout is inflated and filled in onCreate through initView then initData. Both
 * buttons report to the same caller-supplied click listener, and a flag can hide the left button
 * with its divider.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.module.basic.R;

public class MyRemindDialog extends Dialog {
    private TextView sure,done;
    private View.OnClickListener listener;
    private Activity activity;
    private LinearLayout layout_dialog;
    private CharSequence title;
    private TextView remind_message;
    private View line;

    private String button_right;
    private String button_left;
    private boolean is_left_button_gone;
    public MyRemindDialog(Activity activity, View.OnClickListener listener,CharSequence title, String button_right, String button_left, boolean is_left_button_gone) {
        super(activity, R.style.UserDialog);
        this.activity = activity;
        this.listener = listener;
        this.title = title;
        this.button_right = button_right;
        this.button_left = button_left;
        this.is_left_button_gone = is_left_button_gone;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_remind_dialog);
        initView();
        initData();

    }
    public void initView(){
        layout_dialog = (LinearLayout) findViewById(R.id.layout_dialog);
        remind_message = (TextView) findViewById(R.id.remind_message);
        sure = (TextView) findViewById(R.id.sure);
        done = (TextView) findViewById(R.id.done);
        line = findViewById(R.id.line);
        sure.setOnClickListener(listener);
        done.setOnClickListener(listener);
    }

    public void initData(){
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Width is three quarters of the display width, e.g. 1080 px gives 810.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width*3/4, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_dialog.setLayoutParams(lp);
        remind_message.setText(title);
        done.setText(button_left);
        sure.setText(button_right);
        // Both branches set visibility explicitly, so the flag alone decides whether the divider
        // and left button appear.
        if(is_left_button_gone){
            line.setVisibility(View.GONE);
            done.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
            done.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a resolved color value, not a resource id, since it is passed straight to
     * setTextColor.
     */
    public void setLeftButtonColor(int color){
        done.setTextColor(color);
    }
    public void setRightButtonColor(int color){
        sure.setTextColor(color);
    }
    public void setTitleColor(int color){
        remind_message.setTextColor(color);
    }
}
