/*
 * Uploading dialog without a title, centered, two thirds of the screen wide and two thirds of that
 * high. Only its cancel button closes it: the button dismisses and then tells an optional
 * ActionListener. The text setters use views found in onCreate, so they work only after the dialog
 * has been created, normally by its first show.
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
import android.widget.Button;
import android.widget.TextView;

import com.velrono.module.qualitygrowth.R;

public class UploadingFilesDialog extends Dialog {

    public UploadingFilesDialog(Activity activity) {
        super(activity, R.style.dialog);

    }

    private TextView tv_uploading_hint;
    private Button btn_cancel_uploading;
    private ActionListener actionListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since window features cannot be requested once content is
        // set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_uploading_files);

        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager m = window.getWindowManager();
        WindowManager.LayoutParams params = window.getAttributes();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        int screen_width_length = d.getWidth();
        int screen_height_length = d.getHeight();
        window.setGravity(Gravity.CENTER);
        params.width = screen_width_length*2/3;//设置为长度的2/3
        // A 1080 px wide display gives 720 by 480 px.
        params.height = params.width*2/3;
        window.setAttributes(params);

        // Overrides the outside-touch setting above, so back presses and outside touches do not
        // cancel it.
        setCancelable(false);


        tv_uploading_hint = (TextView) findViewById(R.id.tv_uploading_hint);
        btn_cancel_uploading = (Button) findViewById(R.id.btn_cancel_uploading);
        btn_cancel_uploading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is read at click time, so setActionListener may be called before or
                // after show.
                if(actionListener!=null){
                    actionListener.cancelUplodading();
                }

            }
        });
    }

    public void setUpdateHintContent(String content){
        tv_uploading_hint.setText(content);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setUploadingText(String text){
        btn_cancel_uploading.setText(text);
    }


    public interface ActionListener {
        void cancelUplodading();
    }
}
