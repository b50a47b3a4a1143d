/*
 * A loading dialog that plays a frame animation and cannot be dismissed by the user; showDialog
 * simply shows it.
 */
package com.velrono.module.basic.old;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.module.basic.R;

public class BufferDialog extends Dialog {
    public TextView text;
    String textid;

    public BufferDialog(Context context) {
        super(context);
    }

    public BufferDialog(Context context, String textid) {
        // Uses the GuideDialog style instead of the default dialog theme.
        super(context, R.style.GuideDialog);

    }


    @Override
    public void setTitle(int titleId) {

    }

    public void setTitle(String title) {
    }

    protected BufferDialog(Context context, boolean cancelable,
                           DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so the back key and outside taps leave it open until code dismisses it.
        setCancelable(false);
        setContentView(R.layout.dialog);
        ImageView imageView = (ImageView) this.findViewById(R.id.myloading_image_id);//此处使用ImageView
        //加载动画
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    public void showDialog() {

        show();
    }
    public void setTextSize(float textSize) {
    }
}
