/*
 * Lets a reviewer pass or reject one student's record and sends the decision through
 * ArchivesNet.modifyStufileStatus. Intent extras supply the record, the term text, the class name,
 * the year, the term id and whether a comment has already been written. The pass and reject rows
 * and their checkboxes all lead to onClick, which sets isPass, both check states and the
 * visibility of the opinion box, and initView starts in the pass state. Confirm reads isPass. A
 * pass with no comment yet opens a dialog leading to WriteCommentActivity, and a RESULT_OK return
 * from there marks the comment as written.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.QualityDocumentResponse;
import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;

/**
 * 审核档案
 */
public class ExamineDocumentActivity extends OldBaseActivity {
    @BindView(R.id.checkbox_notpass)
    CheckBox checkbox_notpass;
    @BindView(R.id.checkbox_pass)
    CheckBox checkbox_pass;
    @BindView(R.id.img_icon)
    RoundedImageView img_icon;
    @BindView(R.id.tv_term_year)
    TextView tv_term_year;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.rl_pass)
    RelativeLayout rl_pass;
    @BindView(R.id.rl_not_pass)
    RelativeLayout rl_not_pass;
    @BindView(R.id.ll_yijian)
    LinearLayout ll_yijian;
    @BindView(R.id.ed_yijian)
    EditText ed_yijian;

    /**
     * The record under review. Nearly every step reads it, so the data extra must be present.
     */
    QualityDocumentResponse documentData;
    /**
     * On confirm, true sends status 4 and false sends status 3. initView sets it to true.
     */
    boolean isPass = false;
    String year_term = "";
    String class_name = "";
    /**
     * Gate for passing. A pass is refused until this is true, either from the intent extra or
     * after WriteCommentActivity returns RESULT_OK for request 400.
     */
    private boolean is_write_comment;
    String year = "";
    String term_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        documentData = (QualityDocumentResponse) getIntent().getSerializableExtra("data");
        year_term = getIntent().getStringExtra("document_time");
        class_name = getIntent().getStringExtra("class_name");
        is_write_comment = getIntent().getBooleanExtra("is_write_comment", false);
        year = getIntent().getStringExtra("year");
        term_id = getIntent().getStringExtra("term_id");
        // The extras are read before the layout is set. ButterKnife.bind must come after
        // setContentView so that the bound views exist.
        setContentView(R.layout.activity_examine_document);
        ButterKnife.bind(this);
        setTitle("审核档案");
        // The view returned by the base activity's addTextView receives the confirm listener.
        addTextView("确定").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefixing with an empty string yields exactly the box's text. The opinion is
                // sent for both outcomes, whether or not ll_yijian is showing.
                String opinion = "" + ed_yijian.getText().toString();
                if (isPass) {
                    // A pass needs a written comment. The dialog either cancels or opens
                    // WriteCommentActivity with the same record, year, term id, class name and
                    // term text, and the return ends this click without sending a request.
                    if (!is_write_comment) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(ExamineDocumentActivity.this);
                        alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.cancel();
                            }
                        })
                                .setPositiveButton("去填写", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        Intent intent = new Intent(ExamineDocumentActivity.this, WriteCommentActivity.class);
                                        intent.putExtra("year", year);
                                        intent.putExtra("term_id", term_id);
                                        intent.putExtra("data", documentData);
                                        intent.putExtra("class_name", class_name);
                                        intent.putExtra("term_name", year_term);
                                        // Request code 400 is the code that onActivityResult
                                        // checks before marking the comment as written.
                                        startActivityForResult(intent, 400);
                                    }
                                })
                                .setTitle("填写评语提示").setMessage("您尚未给" + documentData.full_name + "填写评语,填写评语之后才能审核").create().show();
                        return;
                    }

                    // Status 4 means a pass. On result code 0 the caller receives RESULT_OK and
                    // this screen closes. Any other result shows the server's message and leaves
                    // the screen open for another try.
                    subscribeNet(ArchivesNet.modifyStufileStatus(documentData.studentfile_id, 4, opinion), entity -> {
                        if (entity.getResponseStatus() != null
                                && entity.getResponseStatus().getResultcode() == 0) {
                            setResult(RESULT_OK);
                            finish();
                            ToastUtils.showShortSafe("审核通过");
                        } else {
                            ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
                        }
                    });
                } else {
                    // A rejection sends status 3 and needs no comment. Its success and failure
                    // handling matches the pass branch.
                    subscribeNet(ArchivesNet.modifyStufileStatus(documentData.studentfile_id, 3, opinion), entity -> {
                        if (entity.getResponseStatus() != null
                                && entity.getResponseStatus().getResultcode() == 0) {
                            setResult(RESULT_OK);
                            ToastUtils.showShortSafe("审核不通过，打回重填");
                            finish();
                        } else {
                            ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
                        }
                    });
                }
            }
        });

        // This activity is the click listener for all four views, and its onClick override below
        // tells them apart by id.
        checkbox_notpass.setOnClickListener(this);
        checkbox_pass.setOnClickListener(this);
        rl_not_pass.setOnClickListener(this);
        rl_pass.setOnClickListener(this);
        initView();
    }

    @Override
    public void initView() {
        // For status 2 or 4, the old photo and old real name are shown. For any other status, the
        // current photo and full name are shown, so status 3, for example, uses getId_photo and
        // getFull_name.
        MUtils.loadImage2Round(mContext, (documentData.status == 2 || documentData.status == 4) ? documentData.basicUserInfo.getOld_id_photo() : documentData.basicUserInfo.getId_photo(), R.drawable.default_student_icon, img_icon);
        tv_user_name.setText((documentData.status == 2 || documentData.status == 4) ? documentData.basicUserInfo.getOld_real_name() : documentData.basicUserInfo.getFull_name());
        tv_term_year.setText(year_term);
        isPass = true;
        checkbox_notpass.setChecked(false);
        checkbox_pass.setChecked(true);
        ll_yijian.setVisibility(View.GONE);
    }

    /**
     * Each row and its checkbox set the same state, so the two checks stay opposite: reject shows
     * the opinion box and pass hides it. super.onClick runs first, for whatever the base class
     * handles.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.rl_not_pass) {
            ll_yijian.setVisibility(View.VISIBLE);
            isPass = false;
            checkbox_notpass.setChecked(true);
            checkbox_pass.setChecked(false);

        } else if (i == R.id.rl_pass) {
            ll_yijian.setVisibility(View.GONE);
            isPass = true;
            checkbox_notpass.setChecked(false);
            checkbox_pass.setChecked(true);

        } else if (i == R.id.checkbox_notpass) {//不通过
            ll_yijian.setVisibility(View.VISIBLE);
            isPass = false;
            checkbox_notpass.setChecked(true);
            checkbox_pass.setChecked(false);

        } else if (i == R.id.checkbox_pass) {//通过
            ll_yijian.setVisibility(View.GONE);
            isPass = true;
            checkbox_notpass.setChecked(false);
            checkbox_pass.setChecked(true);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from request 400 enables passing. Backing out of the comment
        // screen leaves is_write_comment unchanged.
        if (requestCode == 400 && resultCode == RESULT_OK) {
            this.is_write_comment = true;
        }
    }
}
