/*
 * Centered notice dialog, four fifths of the screen wide, that closes only through its OK button
 * or close icon, both of which just dismiss it.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velrono.module.qualitygrowth.R;

public class SubmitFailedDialog extends Dialog implements View.OnClickListener {

    public SubmitFailedDialog(Activity activity) {
        super(activity, R.style.dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_submit_failed);

        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager m = window.getWindowManager();
        WindowManager.LayoutParams params = window.getAttributes();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        int screen_width_length = d.getWidth();
        int screen_height_length = d.getHeight();
        window.setGravity(Gravity.CENTER);
        // Integer arithmetic: a 720 px wide display gives 576 px.
        params.width = screen_width_length*4/5;//设置为长度的4/5
        window.setAttributes(params);

        // Called after setCanceledOnTouchOutside(true), so it wins: neither back presses nor
        // touches outside cancel the dialog.
        setCancelable(false);


        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.img_submit_document_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both handled ids lead to the same dismissal; clicks from other views are ignored.
        if (id == R.id.tv_ok) {
            dismiss();
        } else if (id == R.id.img_submit_document_close) {
            dismiss();
        }
    }
}
