/*
 * Shows a small menu dialog pinned to the top-right corner, with the choose row hidden so only the
 * add row acts; tapping add dismisses and calls onClickAddOption.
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

import com.velrono.module.basic.old.MyTools;
import com.velrono.module.qualitygrowth.R;

public class DocumentOptionDialog extends Dialog {
    private DocumentOptionDialogCallback listener;
    Activity activity;

    public DocumentOptionDialog(Activity activity, DocumentOptionDialogCallback listener) {
        super(activity, R.style.UserDialog);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_option_document);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // With RIGHT gravity, x counts from the right edge, so the dialog sits 10px in from the
        // right and 40dp down from the top.
        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();
        params = dialogWindow.getAttributes();
        params.y = MyTools.dipToPx(activity, 40);
        params.x = 10;


        dialogWindow.setAttributes(params);
        findViewById(R.id.ll_record_choose).setVisibility(View.GONE);
        findViewById(R.id.ll_record_add).setOnClickListener(v -> {
            dismiss();
            listener.onClickAddOption();
        });


    }

    /**
     * Finds the row in the layout set by onCreate, so it only works once the dialog has been
     * created; before that the lookup returns null.
     */
    public void hideAddButton(){
        findViewById(R.id.ll_record_add).setVisibility(View.GONE);
    }

    public interface DocumentOptionDialogCallback {
        void onClickChooseOption();

        void onClickAddOption();
    }
}
