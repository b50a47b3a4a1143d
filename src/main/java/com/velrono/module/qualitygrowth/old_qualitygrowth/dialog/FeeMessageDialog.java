/*
 * Shows a plain Dialog with a title and three text buttons, each of which closes the dialog and
 * then calls the matching method of OnButtonClickListener. The constructor inflates the layout,
 * binds the four views through ButterKnife, fills their texts and installs the click handlers. The
 * static showFeeMessageDialog overloads build and show an instance, one of them also attaching a
 * dismiss listener.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;

public class FeeMessageDialog extends Dialog {
    /**
     * Read at click time through getOnExecuteClickListener, so replacing it after construction
     * changes which listener the buttons call; null makes the buttons only dismiss.
     */
    private OnButtonClickListener onButtonClickListener;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_btn_one)
    TextView tv_btn_one;
    @BindView(R2.id.tv_btn_two)
    TextView tv_btn_two;
    @BindView(R2.id.tv_btn_three)
    TextView tv_btn_three;
    private DialogInterface.OnDismissListener ondissmissLisner;
    protected Context context;

    public OnButtonClickListener getOnExecuteClickListener() {
        return onButtonClickListener;
    }


    public void setOnExecuteClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnOne();

        void onBtnTwo();

        void onBtnThree();
    }


    public FeeMessageDialog(Context context, String title, String textOne, String textTwo, String textThree, OnButtonClickListener listener) {
        super(context, R.style.DialogExecutor);
        setContentView(R.layout.layout_fee_message_dialog);
        // Must run after setContentView, since the views it looks up come from that layout; the
        // text setters right after rely on the bound fields.
        ButterKnife.bind(this);
        tv_title.setText(title);
        tv_btn_one.setText(textOne);
        tv_btn_two.setText(textTwo);
        tv_btn_three.setText(textThree);
        this.onButtonClickListener = listener;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        // dismiss is called before the callback for every button.
        tv_btn_one.setOnClickListener(v -> {
            dismiss();
            //响应事件
            if (getOnExecuteClickListener() != null) {
                getOnExecuteClickListener().onBtnOne();
            }
        });
        tv_btn_two.setOnClickListener(v -> {
            dismiss();
            //响应事件
            if (getOnExecuteClickListener() != null) {
                getOnExecuteClickListener().onBtnTwo();
            }
        });
        tv_btn_three.setOnClickListener(v -> {
            dismiss();
            //响应事件
            if (getOnExecuteClickListener() != null) {
                getOnExecuteClickListener().onBtnThree();
            }
        });


    }

    /**
     * Each call builds a new dialog, so isShowing is false here and show always runs.
     */
    public static void showFeeMessageDialog(Activity context, String title, String textOne, String textTwo, String textThree, OnButtonClickListener executeClickLisener) {
        FeeMessageDialog diaog = new FeeMessageDialog(context, title, textOne, textTwo, textThree, executeClickLisener);
        diaog.setOnExecuteClickListener(executeClickLisener);
        if (!diaog.isShowing()) {
            diaog.show();
        }
    }

    public static void showFeeMessageDialog(Activity context, String title, String textOne, String textTwo, String textThree, OnButtonClickListener executeClickLisener, DialogInterface.OnDismissListener onDismissListener) {
        FeeMessageDialog diaog = new FeeMessageDialog(context, title, textOne, textTwo, textThree, executeClickLisener);
        diaog.setOnExecuteClickListener(executeClickLisener);
        if (!diaog.isShowing()) {
            diaog.show();
        }
        // The dismiss listener is attached after show and only when non-null.
        if (onDismissListener != null) {
            diaog.setOnDismissListener(onDismissListener);
        }
    }
}
