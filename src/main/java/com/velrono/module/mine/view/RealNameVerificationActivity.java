/*
 * Shows the teacher's certification state from the launching intent, fills the form with earlier
 * answers and posts a new submission through MineNet. onCreate reads every extra once and wires
 * the submit button. submit checks name and ID number, shows the network indicator and, on a zero
 * return code, caches the under-review state for this user, returns RESULT_OK and closes.
 * mTeacherPhoto is read only from the intent, so the photo sent is the one submitted before, or an
 * empty string.
 */
package com.velrono.module.mine.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.config.MineNet;

/**
 * Teacher real-name certification. CHECK_STATUS is the current state (185001 not certified,
 * 185002 under review, 185003 certified, 185004 refused with feedback_content); SFNAME, SFID,
 * SF_TNO and TEACHER_PHOTO fill the form with what was submitted before. Submitting posts
 * teacherRecognition/addTeacherRecognition.json and leaves the teacher under review.
 */
public class RealNameVerificationActivity extends OldBaseActivity {

    private EditText mName;
    private EditText mIdCard;
    private EditText mTeacherNo;
    private String mTeacherPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_verification);
        setTitle(getString(R.string.real_name_verification_title));
        // A missing CHECK_STATUS defaults to 185001, which is not 185002, so the submit button
        // stays enabled.
        int checkStatus = getIntent().getIntExtra("CHECK_STATUS", 185001);
        mTeacherPhoto = getIntent().getStringExtra("TEACHER_PHOTO");

        mName = findViewById(R.id.verification_name);
        mIdCard = findViewById(R.id.verification_id_card);
        mTeacherNo = findViewById(R.id.verification_teacher_no);
        mName.setText(getIntent().getStringExtra("SFNAME"));
        mIdCard.setText(getIntent().getStringExtra("SFID"));
        mTeacherNo.setText(getIntent().getStringExtra("SF_TNO"));
        ImageView photo = findViewById(R.id.verification_photo);
        MUtils.loadImage(this, mTeacherPhoto, R.drawable.icon_default_id_photo, photo);

        TextView status = findViewById(R.id.verification_status);
        TextView feedback = findViewById(R.id.verification_feedback);
        String statusText;
        // The int is turned into a string because the case labels are URLConfig string constants;
        // a value matching none of them shows the not-certified text.
        switch (String.valueOf(checkStatus)) {
            case URLConfig.TEACHER_STATUS_AUTHENTICATION:
                statusText = "认证中";
                break;
            case URLConfig.TEACHER_STATUS_SUCCESS_AUTHENTICATION:
                statusText = "已认证";
                break;
            case URLConfig.TEACHER_STATUS_FAILED_AUTHENTICATION:
                statusText = "认证失败";
                break;
            default:
                statusText = "未认证";
                break;
        }
        status.setText(statusText);
        String feedbackContent = getIntent().getStringExtra("feedback_content");
        // The refusal note shows only for status 185004 with non-empty feedback_content; its text
        // is still set when hidden, and a null extra leaves it blank.
        feedback.setVisibility(checkStatus == 185004 && !TextUtils.isEmpty(feedbackContent) ? View.VISIBLE : View.GONE);
        feedback.setText(feedbackContent);

        TextView submit = findViewById(R.id.verification_submit);
        // A submission under review cannot be replaced.
        submit.setEnabled(checkStatus != 185002);
        submit.setOnClickListener(view -> submit());
    }

    private void submit() {
        String name = mName.getText().toString().trim();
        String idCard = mIdCard.getText().toString().trim();
        // Name and ID number are required; the teacher number may be empty and is sent trimmed as
        // typed.
        if (StringUtils.isTrimEmpty(name) || StringUtils.isTrimEmpty(idCard)) {
            ToastUtils.showShortSafe("请填写姓名和身份证号");
            return;
        }
        // Each startnet here is matched by an endnet in both the result handler and the error
        // handler, so the indicator closes on every outcome.
        MUtils.startnet(this);
        addSub(MineNet.addTeacherRecognition(name, idCard, mTeacherNo.getText().toString().trim(),
                mTeacherPhoto == null ? "" : mTeacherPhoto).subscribe(response -> {
            MUtils.endnet();
            if (JsonUtil.getReturnCode(response) == 0) {
                // Stores the under-review state under a key built from the current user id, so a
                // later read of that key sees the submission without a new request.
                CacheConfig.setMemberName("teacher_identify_status_" + CacheConfig.getUserId(), URLConfig.TEACHER_STATUS_AUTHENTICATION);
                ToastUtils.showShortSafe("提交成功，请等待审核");
                // RESULT_OK is set only on success; a non-zero code keeps the form open and shows
                // the server message.
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showShortSafe(JsonUtil.getReturnMsg(response));
            }
        }, throwable -> {
            MUtils.endnet();
            ToastUtils.showShortSafe(throwable.getMessage());
        }));
    }
}
