/*
 * Specializes the evaluation detail screen for the student's own evaluation: it hides the progress
 * and review controls, shows the criteria entry and sets its own title. A click on the criteria
 * entry reads stored preferences. Depending on the stored status, it either opens the criteria
 * screen through ARouter or shows a reminder dialog that is built once and reused.
 */
package com.velrono.module.qualitygrowth.evaluation;

import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.EvaluationCriterionStatus;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.evaluation.entity.HuipingItem;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.HuipingAdapter;

import java.util.ArrayList;

public class ZipingEvaluationDetailActivity extends EvaluationDetailActivity {
    private ArrayList<HuipingItem> huipingItems = new ArrayList<>();
    private HuipingAdapter huipingAdapter;
    private MyRemindDialog mEvaluationCriteriaDialog;

    @Override
    public void initViews() {
        super.initViews();
        txt_progress.setVisibility(View.GONE);
        txt_huiping.setVisibility(View.GONE);
        txt_pingjiabiaozhun.setVisibility(View.VISIBLE);
        txt_title.setText("学生自评");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        txt_pingjiabiaozhun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // School id, enroll year and the criteria status all come from SharedPreManager,
                // so they reflect whatever was last stored under these keys.
                String mSchoolId = SharedPreManager.getString("mSchoolId");
                String enrollYear = SharedPreManager.getString("mEnrollYear");
                int status = SharedPreManager.getObject("PingJiaBiaoZhun", EvaluationCriterionStatus.class).getStatus();
                // Only a status of 1 opens the criteria screen, passing the school id and enroll
                // year as extras; any other value shows the reminder dialog instead.
                if (1 == status) {
                    Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/evaluation_standard")
                            .withString("schoolId", mSchoolId)
                            .withString("enrollYear", enrollYear);
                    startActivity(postcardToIntent(postcard));
                } else {
                    if (mEvaluationCriteriaDialog != null) {
                        mEvaluationCriteriaDialog.show();
                    } else {
                        createEvaluationCriteriaDialog();
                    }
                }
            }
        });
    }

    /**
     * Also checks for an existing dialog and always ends by showing it, so it can be called
     * whether or not one has been built.
     */
    private void createEvaluationCriteriaDialog() {
        if (mEvaluationCriteriaDialog == null) {
            String title = SharedPreManager.getString("mPublishEvaluationCriteriaTitle", "");
            // The stored title defaults to an empty string and is inserted into the message
            // resource with String.format.
            String message = String.format(getString(R.string.evaluation_criterion_dialog_message), title);
            String understood = getString(R.string.understood);
            mEvaluationCriteriaDialog = new MyRemindDialog(this, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The button only dismisses the dialog; the screen stays open.
                    if (mEvaluationCriteriaDialog.isShowing()) {
                        mEvaluationCriteriaDialog.dismiss();
                    }
                }
            }, message, understood, "", true);
        }
        mEvaluationCriteriaDialog.show();
    }

    @Override
    protected void fillEvaluationInfo() {
        super.fillEvaluationInfo();
        // Replaces the title set in initViews with one that includes the loaded full_name and
        // class_value.
        String title = "学生自评 (" + evaluationDetailInfo.full_name + class_value + "档案)";
        txt_title.setText(title);
    }
}
