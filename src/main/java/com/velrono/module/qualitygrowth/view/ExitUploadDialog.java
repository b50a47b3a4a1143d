/*
 * Shows a confirm dialog whose texts come from the constructor and are applied in onCreate. The
 * caller's single click listener is attached to both buttons. Nothing in this class dismisses the
 * dialog, so the listener decides whether to close it.
 */
package com.velrono.module.qualitygrowth.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.module.qualitygrowth.R;

/**
 * Asks before leaving an unsaved upload. Both buttons go to the one listener, which tells them
 * apart by id: R.id.exit_upload leaves, R.id.continue_upload stays. With isContinueGone only the
 * exit button is shown.
 */
public class ExitUploadDialog extends Dialog {

    /**
     * Used only to read the display width when sizing the layout.
     */
    private final Activity mActivity;
    private final View.OnClickListener mListener;
    private final String mTitle;
    private final String mContent;
    private final String mExitText;
    private final String mContinueText;
    private final boolean mIsContinueGone;

    public ExitUploadDialog(Activity activity, View.OnClickListener listener, String title, String content,
                            String exitText, String continueText, boolean isContinueGone) {
        super(activity, R.style.UserDialog);
        mActivity = activity;
        mListener = listener;
        mTitle = title;
        mContent = content;
        mExitText = exitText;
        mContinueText = continueText;
        mIsContinueGone = isContinueGone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_upload);
        LinearLayout layout = findViewById(R.id.layout_dialog);
        // Three quarters of the display width, as MyRemindDialog.
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        // Integer math multiplies first: a 1080 px display gives 1080 * 3 / 4 = 810 px.
        layout.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((TextView) findViewById(R.id.title)).setText(mTitle);
        ((TextView) findViewById(R.id.content)).setText(mContent);
        TextView exit = findViewById(R.id.exit_upload);
        TextView stay = findViewById(R.id.continue_upload);
        exit.setText(mExitText);
        stay.setText(mContinueText);
        exit.setOnClickListener(mListener);
        stay.setOnClickListener(mListener);
        stay.setVisibility(mIsContinueGone ? View.GONE : View.VISIBLE);
        // The divider is hidden together with the continue button, so the exit button stands
        // alone.
        findViewById(R.id.line).setVisibility(mIsContinueGone ? View.GONE : View.VISIBLE);
    }
}
