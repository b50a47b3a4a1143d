/*
 * A dialog that confirms deleting one comment. It holds the list position and comment id fixed at
 * construction and reports them through OnDeleteListener. onCreate wires the root view and both
 * buttons to one click handler and stretches the window over the screen.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velrono.module.basic.R;

/**
 * Bottom menu asking whether to delete a comment. "删除评论" passes the record position and the
 * comment id given at construction to the listener and closes; "取消" or a tap outside just
 * closes.
 */
public class DeleteCommentDialog extends Dialog implements View.OnClickListener {

    public interface OnDeleteListener {
        void onDeleteComment(int position, int commentId);
    }

    private final int position;
    private final int commentId;
    private OnDeleteListener listener;

    public DeleteCommentDialog(Activity activity, int position, int commentId) {
        super(activity, R.style.UserDialog);
        this.position = position;
        this.commentId = commentId;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_comment);
        // Listening on the root lets taps on it, outside the two buttons, close the dialog.
        findViewById(R.id.ll_delete_comment_root).setOnClickListener(this);
        findViewById(R.id.tv_delete_comment).setOnClickListener(this);
        findViewById(R.id.tv_delete_comment_cancel).setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            // Full-screen size, so the root, and with it the close-on-tap area, can cover the
            // screen around the bottom menu.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        // Any click dismisses; only the delete button also notifies, and only when a listener is
        // set.
        if (v.getId() == R.id.tv_delete_comment && listener != null) {
            listener.onDeleteComment(position, commentId);
        }
        dismiss();
    }
}
