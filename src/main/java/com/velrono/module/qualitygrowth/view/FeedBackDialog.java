/*
 * Collects feedback text for a term score and hands it to a listener found when the dialog
 * attaches. onCreate reads type and term, and onCreateView sets the title and wires the buttons.
 * onStart sizes the centred window. Confirm checks the text, dismisses, and calls the listener
 * with the score type from scoreType. The listener reference is dropped on detach.
 */
package com.velrono.module.qualitygrowth.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Error feedback on a term score. Arguments: "type" (0 physical test, the default; 1 academic
 * score) and "term" (for academic scores, 0 midterm, 1 final). On confirm the host's
 * OnConfirmListener gets the text and the score_type addTermscoreFeedback.json expects:
 * 3 physical test, 4 midterm score, 5 final score.
 */
public class FeedBackDialog extends DialogFragment {

    private static final int SCORE_TYPE_PHYSICAL = 3;
    private static final int SCORE_TYPE_MIDTERM = 4;
    private static final int SCORE_TYPE_FINAL = 5;

    private int mType;
    private int mTerm;
    /**
     * Stays null when neither the parent fragment nor the context implements OnConfirmListener.
     * Confirm then only closes the dialog.
     */
    private OnConfirmListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A dialog shown from a fragment's child manager reports to that fragment if it listens,
        // otherwise to the activity.
        if (getParentFragment() instanceof OnConfirmListener) {
            mListener = (OnConfirmListener) getParentFragment();
        } else if (context instanceof OnConfirmListener) {
            mListener = (OnConfirmListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is created, so its size and background are set
        // here on each start.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            if (getContext() != null) {
                // 85% of the screen width, e.g. 1080 px gives 918 px. With no context the width is
                // left as it was.
                params.width = (int) (ScreenUtils.getScreenSize(getContext())[0] * 0.85f);
            }
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay 0, which gives the physical-test title and score type
        // 3.
        if (getArguments() != null) {
            mType = getArguments().getInt("type", 0);
            mTerm = getArguments().getInt("term", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_feed_back, container, false);
        TextView title = view.findViewById(R.id.title);
        EditText content = view.findViewById(R.id.et_content);
        title.setText(mType == 1 ? R.string.academic_score_feedback : R.string.physical_score_feedback);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            // The text is trimmed before it is sent. Blank input shows a toast and keeps the
            // dialog open.
            String text = content.getText() == null ? "" : content.getText().toString().trim();
            if (StringUtils.isTrimEmpty(text)) {
                ToastUtils.showShortSafe(getString(R.string.feedback_content_empty));
                return;
            }
            content.setText("");
            dismiss();
            if (mListener != null) {
                mListener.onConfirm(text, scoreType());
            }
        });
        return view;
    }

    /**
     * Type 1 with term 0 gives 4. Type 1 with any other term gives 5. Any type other than 1 gives
     * 3.
     */
    private int scoreType() {
        if (mType == 1) {
            return mTerm == 0 ? SCORE_TYPE_MIDTERM : SCORE_TYPE_FINAL;
        }
        return SCORE_TYPE_PHYSICAL;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the dialog keeps no reference to its host after detaching.
        mListener = null;
    }

    public interface OnConfirmListener {
        void onConfirm(String content, int scoreType);
    }
}
