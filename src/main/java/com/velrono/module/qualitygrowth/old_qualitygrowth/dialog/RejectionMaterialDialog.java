/*
 * Shows a centered confirmation dialog for one of three material actions: reject with a typed
 * reason, revoke a rejection, or delete the material. The action is chosen by an integer status
 * from the fragment arguments. onAttach takes the host context as the callback, onCreate reads the
 * arguments, onCreateView builds the text and wires the buttons, and onStart sizes the window. On
 * confirm, the dialog status 2, 3 or 4 becomes callback code 1, 0 or 2. That code is sent with the
 * material id, the trimmed input and the extinfo id, then the fields are reset and the dialog
 * closes.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * class name：RejectionMaterialDialog
 */
public class RejectionMaterialDialog extends DialogFragment {

    private String mUserName;//学生名字
    private String mMaterialId;//材料ID
    private String mMaterialName;//材料名称
    private String mRejectionReason;//拒绝原因
    private String mStudentFileExtinfoId;
    private onClickRejectionMaterial mListener;
    /**
     * This is the dialog's own code and drives the prompt and the validation, while
     * rejectionStatus is the code handed to the listener, so status 3 here arrives there as 0. Any
     * value other than 2, 3 or 4 leaves the title and content empty, and confirm then does
     * nothing.
     */
    private int mRejectionStatus = 2;//默认驳回,3取消驳回,4删除
    /**
     * This is only meaningful after onCreateView has mapped mRejectionStatus in its switch.
     */
    private int rejectionStatus = 0;//1驳回,0取消驳回,2删除
    private TextView rejection_material_title;//标题
    private ImageView rejection_material_cancel;//关闭

    private TextView rejection_material_content;//内容
    private EditText rejection_material_input;//输入框
    private TextView rejection_material_confirm;//确定
    private TextView rejection_material_cancel_bt;//取消

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null && getActivity().getWindowManager() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            if (getContext() != null) {
                // The width is 80% of the screen width, for example 1080 px gives 864 px; without
                // a context the window keeps its default width.
                params.width = (int) (ScreenUtils.getScreenSize(getContext())[0] * 0.8f);
            }
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing argument bundle keeps status 2 (reject) and leaves every text field null.
            mRejectionStatus = getArguments().getInt("rejection_status", 2);
            mUserName = getArguments().getString("user_name");
            mMaterialId = getArguments().getString("material_id");
            mMaterialName = getArguments().getString("material_name");
            mRejectionReason = getArguments().getString("rejection_reason");
            mStudentFileExtinfoId = getArguments().getString("studentfile_extinfo_id");

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rejection_material, container, false);
        rejection_material_title = view.findViewById(R.id.title);
        rejection_material_cancel = view.findViewById(R.id.img_cancel);
        rejection_material_content = view.findViewById(R.id.content);
        rejection_material_input = view.findViewById(R.id.input);

        rejection_material_confirm = view.findViewById(R.id.confirm);
        rejection_material_cancel_bt = view.findViewById(R.id.cancel);
        String title = "";
        String content = "";
        //设置内容和标题提示
        SpannableString msp = new SpannableString(content);
        // Each case fills the title and styled content, adjusts the visible controls and button
        // labels, and sets the callback code.
        switch (mRejectionStatus) {
            case 2: //驳回
                title = "驳回原因";
                //根据状态提示
                content = String.format(getString(R.string.reject_material_hint),mMaterialName);
                msp = new SpannableString(content);

                rejectionStatus = 1;
                break;
            case 3: //取消驳回
                title = "撤销驳回";

                //根据状态提示
                content = String.format(getString(R.string.cancel_reject_material_hint), mMaterialName,mRejectionReason)+"\n"+getString(R.string.do_you_need_to_revoke_the_rejection)+"\n";
                msp = new SpannableString(content);
                if (getContext() != null){
                    // The first span runs from just after the first ':' to the first newline, and
                    // the second runs from that newline to the end. The formatted text must
                    // therefore put its first ':' before its first newline, or the span range
                    // would be invalid.
                    msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_title)), content.indexOf(":")+1, content.indexOf("\n"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.judge_item_color)), content.indexOf("\n"), content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                // The reason box is hidden for revoke and delete, so the text sent on confirm is
                // whatever the box holds, normally empty.
                rejection_material_input.setVisibility(View.GONE);
                rejection_material_confirm.setText(getString(R.string.yes));
                rejection_material_cancel_bt.setText(getString(R.string.no));
                rejectionStatus = 0;
                break;
            case 4: //删除材料
                title = "驳回原因";
                //根据状态提示
                content = String.format(getString(R.string.reject_material_reason), mMaterialName,mRejectionReason)+"\n"+"\n"+getString(R.string.reject_material_reason_hint);
                msp = new SpannableString(content);
                rejection_material_input.setVisibility(View.GONE);
                rejection_material_confirm.setText(getString(R.string.confirm_delete));
                rejection_material_cancel_bt.setText(getString(R.string.cancel));
                // Dialog status 4 is sent as code 2, so the listener can tell delete (2) apart
                // from revoke (0).
                rejectionStatus = 2;//4状态用于区分取消驳回和删除

                break;
        }

        rejection_material_title.setText(title);
        rejection_material_content.setText(msp);
        // Both the close icon and the cancel button only dismiss, without calling the listener.
        rejection_material_cancel.setOnClickListener(v -> dismiss());

        rejection_material_confirm.setOnClickListener(v -> {
            //回调确定
            if (mListener == null) return;
            if (2 == mRejectionStatus) {//驳回
                // A reject needs a non-blank reason of at least five characters after trimming:
                // "abcd" shows the length toast, while "abcde" passes.
                if (StringUtils.isTrimEmpty(rejection_material_input.getText().toString().trim())) {
                    ToastUtils.showShortSafe(getString(R.string.reason_for_rejection_needs_to_be_filled_in));
                    return;
                }
                if (rejection_material_input.getText().toString().trim().length() < 5) {
                    ToastUtils.showShortSafe(getString(R.string.the_reason_for_rejection_shall_not_be_less_than_five_words));
                    return;
                }
                mListener.clickConfirmRejectionMaterial(rejectionStatus,
                        mMaterialId, rejection_material_input.getText().toString().trim(),mStudentFileExtinfoId);

                //初始化
                mRejectionStatus = 2;
                mUserName = "";
                mMaterialId = "";
                mMaterialName = "";
                mRejectionReason = "";
                mStudentFileExtinfoId = "";
                rejection_material_input.setText("");
                //关闭
                dismiss();
            }else if (3==mRejectionStatus ||4==mRejectionStatus){
                mListener.clickConfirmRejectionMaterial(rejectionStatus,
                        mMaterialId, rejection_material_input.getText().toString().trim(),mStudentFileExtinfoId);

                //初始化
                mRejectionStatus = 2;
                mUserName = "";
                mMaterialId = "";
                mMaterialName = "";
                mRejectionReason = "";
                mStudentFileExtinfoId = "";
                rejection_material_input.setText("");
                //关闭
                dismiss();
            }
        });

        rejection_material_cancel_bt.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The hosting Activity context must implement the callback, or attaching fails with a
            // ClassCastException. A parent fragment implementing it is not picked up here.
            mListener = (onClickRejectionMaterial) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("You must implements onClickRejectionMaterial");

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // Touches outside the dialog are ignored, so only the buttons, the icon or the back
            // key close it.
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * rejectionStatus arrives as 1 for reject, 0 for revoke and 2 for delete. rejectionReason is
     * the trimmed input, which is only validated for reject.
     */
    public interface onClickRejectionMaterial {
        /**
         * method name：clickConfirmRejectionMaterial
         * method describe：点击确认驳回
         */
        void clickConfirmRejectionMaterial(int rejectionStatus, String materialId, String rejectionReason,String studentFileExtinfoId);

    }


}
