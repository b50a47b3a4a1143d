/*
 * A centered confirmation dialog with a title row, a message or custom view, and cancel and
 * confirm buttons, configured through its nested Builder since its constructors and its own
 * setters are private. The constructor inflates the layout and finds the views at once. The
 * Builder then stores title, message, custom view and listeners on that one instance, and build()
 * reads the stored state to hide whatever was not set. Either button runs its listener and then
 * dismisses. Builder.build() or Builder.show() must come after every other Builder call.
 */
package com.velrono.module.basic.old;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velrono.module.basic.R;

/**
 * @describe: 通用Dialog
 */

public class ConfirmDialog extends Dialog {

    private TextView dialog_cancel;
    private OnCancelListener cancelListener;
    private View line;
    private View customView;
    private OnConfirmListener confirmListener;
    private TextView dialog_confirm;
    private TextView dialog_msg;
    private String msg;
    /**
     * Default title; title(null) or title("") hides the whole title row in build().
     */
    private String title = "提示";
    private Context context;
    private TextView dialog_title;
    private View title_layout;

    private ConfirmDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        init();
    }


    private ConfirmDialog(Context context, int themeResId) {
        super(context, R.style.dialog);
        this.context = context;
        init();
    }

    private void init() {

        View root = View.inflate(context, R.layout.confirm_dialog_layout,null);
        setContentView(root);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width is three quarters of the screen width, e.g. 810 px on a 1080 px display; integer
        // division drops any fraction.
        attributes.width = context.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        attributes.gravity = Gravity.CENTER;
        attributes.dimAmount =0.5f;
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setAttributes(attributes);

        dialog_title = root.findViewById(R.id.dialog_title);
        line = root.findViewById(R.id.line);
        dialog_msg = root.findViewById(R.id.dialog_msg);
        dialog_cancel = root.findViewById(R.id.dialog_cancel);
        dialog_confirm = root.findViewById(R.id.dialog_confirm);

        title_layout =root.findViewById(R.id.title_layout);



    }

    private void build() {


        if (TextUtils.isEmpty(title)) {
            title_layout.setVisibility(View.GONE);
        } else {
            dialog_title.setText(title);
        }

        // A custom view replaces the message, which is hidden; the view is added to the layout's
        // customView frame, found through the dialog's content view.
        if (customView == null){
            dialog_msg.setText(msg);
        }else {
            dialog_msg.setVisibility(View.GONE);
            FrameLayout customViewFrame = (FrameLayout) findViewById(R.id.customView);
            customViewFrame.addView(customView);
            customViewFrame.setVisibility(View.VISIBLE);
        }

        // A button with no listener is hidden along with the divider, so a dialog with only a
        // confirm button shows it alone with no separator; with neither listener set no button is
        // shown.
        if (cancelListener == null) {
            line.setVisibility(View.GONE);
            dialog_cancel.setVisibility(View.GONE);
        }
        if (confirmListener == null) {
            line.setVisibility(View.GONE);
            dialog_confirm.setVisibility(View.GONE);
        }
    }




    /**
     * 点击取消回调
     */
    public interface OnCancelListener {
        void cancel();
    }

    /**
     * 设置取消按钮事件
     */
    private void setCancelButton(String string, final OnCancelListener listener) {
        // Null or empty text keeps the layout's label. Storing the listener is what keeps the
        // button visible in build(); a click calls it if non-null and then always dismisses.
        if (!TextUtils.isEmpty(string)) {
            dialog_cancel.setText(string);
        }
        this.cancelListener = listener;
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.cancel();
                }
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        // Only delegates to Dialog.show() and does not run build(), so state set through the
        // Builder is not applied unless build() ran first.
        super.show();
    }

    /**
     * 点击确定回调
     */
    public interface OnConfirmListener {
        void confirm();
    }

    /**
     * 设置确定按钮
     */
    private void setConfrimButton(String string, final OnConfirmListener listener) {
        // Same rules as the cancel button: empty text keeps the layout label, and the stored
        // listener keeps the button visible.
        if (!TextUtils.isEmpty(string)) {
            dialog_confirm.setText(string);
        }
        this.confirmListener = listener;

        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.confirm();
                }
                dismiss();
            }
        });
    }

    private void setCancelButtonTextColor(int color) {
        // color is a color resource id resolved through the dialog's resources, not an ARGB value.
        dialog_cancel.setTextColor(getContext().getResources().getColor(color));
    }

    private void setConfrimButtonTextColor(int color) {
        dialog_confirm.setTextColor(getContext().getResources().getColor(color));
    }

    public String getTitle() {
        return title;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    private void setMsg(String msg) {
        this.msg = msg;
    }

    private void setCustomView(View customView) {
        this.customView = customView;
    }


    public static class Builder{
        /**
         * The one dialog that every Builder call changes; it is created, with views already
         * inflated, when the Builder is constructed.
         */
        ConfirmDialog dialog;
        public Builder(Context context){

            dialog = new ConfirmDialog(context);
        }

        public Builder title(String title){
            dialog.setTitle(title);
            return this;
        }
        public Builder msg(String msg){
            dialog.setMsg(msg);
            return this;
        }
        public Builder setCustomView(View customView){
            dialog.setCustomView(customView);
            return this;
        }

        public Builder setCustomView(int layout){

            // Inflated with no parent; it is attached only when build() adds it to the custom
            // frame.
            dialog.setCustomView(View.inflate(dialog.getContext(),layout, null));
            return this;
        }


        public Builder setCancelable(boolean cancelable) {

            dialog.setCancelable(cancelable);

            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {


            dialog.setCanceledOnTouchOutside(cancel);
            return this;

        }

        public Builder setConfrimButton(String string, OnConfirmListener listener) {

            dialog.setConfrimButton(string,listener);
            return this;
        }



        public Builder setConfrimButton(String string) {

            // An empty listener still counts as set, so the button stays visible and just
            // dismisses.
            dialog.setConfrimButton(string, new OnConfirmListener() {
                @Override
                public void confirm() {

                }
            });
            return this;
        }
        public Builder setConfrimButton() {

            dialog.setConfrimButton(null, new OnConfirmListener() {
                @Override
                public void confirm() {

                }
            });
            return this;
        }

        public Builder setConfrimButtonTextColor(int color) {

            dialog.setConfrimButtonTextColor(color);

            // Setting a color also makes the button appear by installing a no-op listener if none
            // exists; a listener set later replaces it.
            if (dialog.confirmListener ==null){
                setConfrimButton();
            }
            return this;
        }
        public Builder setConfrimButton(OnConfirmListener listener) {

            dialog.setConfrimButton(null,listener);
            return this;
        }


        public Builder setCancelButtonTextColor(int color) {
            dialog.setCancelButtonTextColor(color);

            // As for confirm, the color call alone makes the cancel button visible.
            if (dialog.cancelListener ==null){
                setCancelButton();
            }
            return this;
        }

        public Builder setCancelButton() {

            dialog.setCancelButton(null, new OnCancelListener() {
                @Override
                public void cancel() {

                }
            });
            return this;
        }
        public Builder setCancelButton(String string, OnCancelListener listener) {

            dialog.setCancelButton(string,listener);
            return this;
        }

        public Builder setCancelButton(String string) {

            dialog.setCancelButton(string, new OnCancelListener() {
                @Override
                public void cancel() {

                }
            });
            return this;
        }
        public Builder setCancelButton(OnCancelListener listener) {
            dialog.setCancelButton(null,listener);
            return this;

        }
        /**
         * Applies the stored state to the views and returns the dialog without showing it; show()
         * below does the same and then displays it.
         */
        public ConfirmDialog build() {

            dialog.build();
            return dialog;
        }
        public void show() {
            dialog.build();
            dialog.show();
        }



    }
}
