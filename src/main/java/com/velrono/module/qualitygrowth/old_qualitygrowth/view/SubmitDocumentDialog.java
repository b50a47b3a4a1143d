/*
 * Centered confirmation dialog, four fifths of the screen wide, opened for either a
 * QualityDocumentFragment or a NewStudentAndParentQualityDocumentActivity. Confirming dismisses it
 * and calls showSubmitSure on whichever caller was supplied; cancel and the close icon only
 * dismiss.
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
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.QualityDocumentFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.NewStudentAndParentQualityDocumentActivity;

public class SubmitDocumentDialog extends Dialog implements View.OnClickListener {

    private QualityDocumentFragment fragment;
    private NewStudentAndParentQualityDocumentActivity activity;
    private View v;

    /**
     * The activity argument serves only as the dialog's context; each constructor fills one caller
     * field and leaves the other null, which onClick relies on to pick the target.
     */
    public SubmitDocumentDialog(Activity activity, QualityDocumentFragment fragment, View v) {
        super(activity, R.style.dialog);
        this.fragment = fragment;
        this.v = v;
    }

    public SubmitDocumentDialog(Activity activity, NewStudentAndParentQualityDocumentActivity newActivity, View v) {
        super(activity, R.style.dialog);
        this.activity = newActivity;
        this.v = v;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_submit_document);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager m = window.getWindowManager();
        WindowManager.LayoutParams params = window.getAttributes();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        // Four fifths of the width; a 1080 px screen gives 864 px.
        params.width = d.getWidth()*4/5;//设置为屏幕宽度的4/5
        window.setAttributes(params);
        // These lookups need the dialog_submit_document layout set above; an id missing from it
        // makes findViewById return null and the listener call throw.
        findViewById(R.id.tv_submit_cancel).setOnClickListener(this);
        findViewById(R.id.tv_submit_ok).setOnClickListener(this);
        findViewById(R.id.img_submit_document_close).setOnClickListener(this);
        findViewById(R.id.commitment).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit_cancel) {
            dismiss();
        } else if (id == R.id.tv_submit_ok) {
            // Dismissal happens before the caller is notified; both null checks run in turn, so a
            // dialog holding both callers would call both.
            dismiss();
            if(fragment!=null){
                fragment.showSubmitSure();
            }
            if(activity!=null){
                activity.showSubmitSure();
            }
        } else if (id == R.id.img_submit_document_close) {
            dismiss();
        }
    }
}
