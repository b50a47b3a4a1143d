/*
 * Shows a centered dialog where a reviewer either passes a student's archive or sends it back for
 * refilling with written comments, then reports the choice to the hosting context. Arguments read
 * in onCreate feed onCreateView, which fills the header text, wires the radio group and the
 * confirm button, and pre-selects the refill path when rejected material items exist. The fields
 * mEnable and mPassed are shared by the radio listener, the confirm handler and
 * setRadioButtonStatus, which redraws both radio icons from mPassed. onAttach takes the host
 * context as the AuditFileListener that receives onConfirmAndNext.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.QualityDocumentResponse;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;

/**
 * 档案审核
 */

public class AuditFileDialog extends DialogFragment {

    /**
     * Turns true once either option is chosen or the rejection path is pre-selected; until then
     * confirm clicks are ignored.
     */
    private boolean mEnable = false;
    /**
     * Decides both the result sent to the listener and which radio icon setRadioButtonStatus draws
     * as checked.
     */
    private boolean mPassed = false;
    /**
     * Set in onAttach from the host context.
     */
    private AuditFileListener mListener;
    private RadioButton mExaminationPassed;
    private RadioButton mRefill;
    /**
     * Year and term id together build the archive title; if either is blank the title keeps
     * whatever the layout sets.
     */
    private String mYear = "";
    private String mSemesterId = "";
    /**
     * Switches the label of the confirm button.
     */
    private boolean mIsLastOne = false;
    //为 true 时显示修改提醒
    private boolean mIsEvaluationFinish = false;
    //班级名称
    private String mClassName = "";
    /**
     * When true, passing is blocked and the refill path is selected on open with the rejection
     * reason prefilled.
     */
    private boolean mRejectionMaterialItemsEnable = false;
    private String mRejectionMaterialItemsReason = "";

    /**
     * Supplies the student's full_name; null leaves the name view untouched and puts an empty name
     * into the reminder.
     */
    private QualityDocumentResponse mDocumentInfo;

    /**
     * Sizes the window each time the dialog starts: transparent background so the layout's own
     * shape shows, centered, and height wrapped to content.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置window背景
            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() != null && getActivity().getWindowManager() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.CENTER;
            if (getContext() != null) {
                float width = DensityUtil.getWidthInPx(getContext());
                // Width is 85% of the width from DensityUtil.getWidthInPx, e.g. 1080 px gives 918
                // px.
                wlp.width = (int) (width * 0.85f);
            }
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // document_info is read as a Serializable, so the caller must store a
            // QualityDocumentResponse under that key or this cast throws.
            mDocumentInfo = (QualityDocumentResponse) getArguments().getSerializable("document_info");
            mYear = getArguments().getString("year");
            mSemesterId = getArguments().getString("term_id");
            mIsLastOne = getArguments().getBoolean("is_last_one", false);
            mIsEvaluationFinish = getArguments().getBoolean("evaluation_finish", false);
            mClassName = getArguments().getString("class_name");
            mRejectionMaterialItemsEnable = getArguments().getBoolean("rejection_material_items_enable");
            mRejectionMaterialItemsReason = getArguments().getString("rejection_material_items_reason");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_faculty_review_file, container, false);
        TextView modifyRemind = view.findViewById(R.id.change_reminder);
        TextView studentName = view.findViewById(R.id.student_name);
        TextView fileName = view.findViewById(R.id.file_name);
        RadioGroup auditOptions = view.findViewById(R.id.audit_options);
        mExaminationPassed = view.findViewById(R.id.examination_passed);
        mRefill = view.findViewById(R.id.refill);
        EditText reviewComments = view.findViewById(R.id.review_comments);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView determineAndReviewNext = view.findViewById(R.id.confirm_and_next);

        modifyRemind.setVisibility(mIsEvaluationFinish ? View.VISIBLE : View.GONE);
        // The reminder text is always formatted, visible or not, with the class name then the
        // student name filling audit_change_reminder.
        modifyRemind.setText(String.format(getString(R.string.audit_change_reminder), mClassName, mDocumentInfo != null ? mDocumentInfo.full_name : ""));
        if (mDocumentInfo != null) {
            studentName.setText(mDocumentInfo.full_name);
        }

        // Builds the title from year and term, e.g. year 2023 and term 101000: substring(2) gives
        // 23, plus one is 24, so the text reads 2023-24学年上学期档案. A year shorter than two characters
        // leaves the end-year part empty.
        if (!StringUtils.isTrimEmpty(mYear) && !StringUtils.isTrimEmpty(mSemesterId)) {
            String endYear = "";
            if (mYear.length() >= 2) {
                int yearInt = Integer.parseInt(mYear.substring(2));
                endYear = String.valueOf(yearInt + 1);
            }
            String semester = "";
            // Only these two term ids name a semester; any other id leaves the semester part
            // empty.
            if (mSemesterId.equals("101000")) {
                semester = "上学期";
            } else if (mSemesterId.equals("101001")) {
                semester = "下学期";
            }
            fileName.setText(mYear + "-" + endYear + "学年" + semester + "档案");
        }

        // Picking pass while rejected materials exist only shows a toast: mPassed stays false and
        // the icons keep showing refill, so confirm still sends a not-passed result. Picking
        // refill shows the comment box that the confirm check depends on.
        auditOptions.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.examination_passed) {
                mEnable = true;
                if (mRejectionMaterialItemsEnable) {
                    ToastUtils.showShortSafe("已有驳回材料，档案审核不通过");
                } else {
                    mPassed = true;
                    reviewComments.setVisibility(View.GONE);
                    setRadioButtonStatus();
                }
            } else if (i == R.id.refill) {
                mEnable = true;
                mPassed = false;
                reviewComments.setVisibility(View.VISIBLE);
                setRadioButtonStatus();
            }
        });

        // Both options start with the unchecked icon and normal text color; these bounds sit 4 px
        // lower than the ones setRadioButtonStatus sets later.
        if (getContext() != null) {
            Drawable passDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_choose_normal);
            if (passDrawable != null) {
                passDrawable.setBounds(0, 4, DensityUtil.mm2px(getContext(), 36), DensityUtil.mm2px(getContext(), 36) + 4);
                mExaminationPassed.setCompoundDrawables(passDrawable, null, null, null);
                mExaminationPassed.setTextColor(ContextCompat.getColor(getContext(), R.color.texts_color));
            }

            Drawable refillDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_choose_normal);
            if (refillDrawable != null) {
                refillDrawable.setBounds(0, 4, DensityUtil.mm2px(getContext(), 36), DensityUtil.mm2px(getContext(), 36) + 4);
                mRefill.setCompoundDrawables(refillDrawable, null, null, null);
                mRefill.setTextColor(ContextCompat.getColor(getContext(), R.color.texts_color));
            }
        }

        cancel.setOnClickListener((v) -> dismiss());

        if (getContext() != null) {
            // The last record gets the hint_system_determine label, every other record the
            // confirm-and-review-next label.
            determineAndReviewNext.setText(mIsLastOne ? getContext().getString(R.string.hint_system_determine) : getContext().getString(R.string.determine_and_review_the_next));
        }

        // Does nothing until an option is chosen. A not-passed result needs at least 10 characters
        // counted with String.length, line breaks included, e.g. a 9-character note only shows a
        // centered toast and keeps the dialog open. Otherwise the listener gets the result with
        // the full comment text and the dialog closes; on a pass the hidden comment box's text is
        // still sent.
        determineAndReviewNext.setOnClickListener(view1 -> {
            if (mEnable) {
                if (!mPassed && reviewComments.getText().toString().length() < 10) {
                    if (getContext() != null) {
                        Toast toast = Toast.makeText(getContext(), getContext().getString(R.string.please_enter_review_comments_of_no_less_than_10_characters), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    if (mListener != null) {
                        mListener.onConfirmAndNext(mPassed, reviewComments.getText().toString());
                    }
                    dismiss();
                }
            }
        });

        //档案材料有驳回材料时，不能再通过，驳回原因回显，且可修改
        if (mRejectionMaterialItemsEnable) {
            // Sets the same state as choosing refill, but without checking the radio button in the
            // group.
            mEnable = true;
            mPassed = false;
            reviewComments.setVisibility(View.VISIBLE);
            setRadioButtonStatus();
            if (!StringUtils.isTrimEmpty(mRejectionMaterialItemsReason)) {
                // Each ';'-separated part goes on its own line, e.g. 'a;b;c' becomes three lines;
                // a trailing ';' adds no empty line because split drops trailing empty parts, and
                // a reason of only ';' splits to nothing and falls to the else branch unchanged.
                if (mRejectionMaterialItemsReason.contains(";") && mRejectionMaterialItemsReason.split(";").length > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < mRejectionMaterialItemsReason.split(";").length; i++) {
                        stringBuilder.append(mRejectionMaterialItemsReason.split(";")[i]);
                        if (i != mRejectionMaterialItemsReason.split(";").length - 1) {
                            stringBuilder.append("\n");
                        }
                    }
                    reviewComments.setText(stringBuilder.toString());
                } else {
                    reviewComments.setText(mRejectionMaterialItemsReason);
                }
            }

        }

        return view;
    }

    /**
     * The host context must implement AuditFileListener; otherwise attaching fails with a
     * ClassCastException that names the context.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            mListener = (AuditFileListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implements AuditFileListener");
        }
    }

    /**
     * Taps outside the dialog do not close it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Redraws both radio icons from mPassed: the chosen option gets icon_radio_checked and
     * main_color text, the other icon_choose_normal and texts_color. Needs the views found in
     * onCreateView and does nothing without a context.
     */
    private void setRadioButtonStatus() {
        if (getContext() != null) {
            Drawable passDrawable = ContextCompat.getDrawable(getContext(), mPassed ? R.drawable.icon_radio_checked : R.drawable.icon_choose_normal);
            if (passDrawable != null) {
                passDrawable.setBounds(0, 0, DensityUtil.mm2px(getContext(), 36), DensityUtil.mm2px(getContext(), 36));
                mExaminationPassed.setCompoundDrawables(passDrawable, null, null, null);
                mExaminationPassed.setTextColor(ContextCompat.getColor(getContext(), mPassed ? R.color.main_color : R.color.texts_color));
            }
            Drawable refillDrawable = ContextCompat.getDrawable(getContext(), mPassed ? R.drawable.icon_choose_normal : R.drawable.icon_radio_checked);
            if (refillDrawable != null) {
                refillDrawable.setBounds(0, 0, DensityUtil.mm2px(getContext(), 36), DensityUtil.mm2px(getContext(), 36));
                mRefill.setCompoundDrawables(refillDrawable, null, null, null);
                mRefill.setTextColor(ContextCompat.getColor(getContext(), mPassed ? R.color.texts_color : R.color.main_color));
            }
        }
    }

    /**
     * Implemented by the host context; passed is false for refill and comments is the raw text of
     * the comment box.
     */
    public interface AuditFileListener {

        void onConfirmAndNext(boolean passed, String comments);
    }
}
