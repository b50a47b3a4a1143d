/*
 * Shows a centred dialog saying a growth-record document failed review, with the name and document
 * type filled into a string resource and an optional review-comment line. Constructing it clears
 * the cached "isShowDocumentNotPassed" flag, which NewSwitchChildDialog sets to "1" on a child
 * switch. onCreate builds the view; the confirm button hands control back through
 * NotPassedListener, while cancel and the close icon only dismiss.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.qualitygrowth.R;

/***
 * 品质成长
 * 成长档案不通过弹窗
 */

public class DocumentNotPassedDialog extends Dialog implements android.view.View.OnClickListener {

    private NotPassedListener listener;
    private String mName;
    private String mDocument_Type;
    private TextView no_pass_content;
    private TextView no_pass_reasons;
    private String reasons;

    public DocumentNotPassedDialog(Activity context, NotPassedListener listener, String name,
                                   String document_Type) {
        super(context, R.style.dialog);
        this.listener = listener;
        CacheConfig.setMemberName("isShowDocumentNotPassed", "");
        mName = name;
        mDocument_Type = document_Type;

    }

    /**
     * Like the four-argument constructor but also keeps the review comment; the other constructor
     * leaves it null, which hides that line.
     */
    public DocumentNotPassedDialog(Activity context, NotPassedListener listener, String name,
                                   String document_Type, String reasons) {
        super(context, R.style.dialog);
        this.listener = listener;
        CacheConfig.setMemberName("isShowDocumentNotPassed", "");
        mName = name;
        mDocument_Type = document_Type;
        this.reasons = reasons;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_not_passed);
        Window dialogWidow = this.getWindow();
        dialogWidow.setGravity(Gravity.CENTER);

        WindowManager m = dialogWidow.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWidow.getAttributes();
        // Two thirds of the display width: 1080px gives 720px.
        p.width = d.getWidth() * 2 / 3;
        dialogWidow.setAttributes(p);
        no_pass_reasons = (TextView) findViewById(R.id.tv_reasons);
        no_pass_reasons.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A comment is shown only if something besides spaces is left after trimming and removing
        // spaces: "  " is hidden, "a b" is shown.
        if (reasons != null && !TextUtils.isEmpty(reasons.trim().replace(" ", ""))) {
            no_pass_reasons.setVisibility(View.VISIBLE);
            no_pass_reasons.setText("审核意见:" + reasons);
        } else {
            no_pass_reasons.setVisibility(View.GONE);
        }
        no_pass_content = (TextView) findViewById(R.id.no_pass_content);
        // The resource must hold two placeholders, filled in order with the name and the document
        // type.
        no_pass_content.setText(String.format(getContext().getResources().getString(R.string.document_audit_failed), mName, mDocument_Type));
        findViewById(R.id.tv_submit_cancel).setOnClickListener(this);
        findViewById(R.id.tv_submit_ok).setOnClickListener(this);
        findViewById(R.id.img_submit_document_close).setOnClickListener(this);
        no_pass_content = (TextView) findViewById(R.id.no_pass_content);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit_cancel) {
            dismiss();
        } else if (id == R.id.tv_submit_ok) {
            // Dismisses first, then calls the listener, which must not be null when this button is
            // tapped.
            dismiss();
            listener.showNotPassed();
        } else if (id == R.id.img_submit_document_close) {
            dismiss();
        }
    }

    public interface NotPassedListener {
        void showNotPassed();
    }
}
