/*
 * Lets the user edit a student's term comment and submit it. onCreate reads the intent extras
 * before initView, which depends on documentData and comment, and binds views before initView and
 * initListener touch them. The title-bar action sends the editor text with the student's user id,
 * year and term_id. tv_add_comment opens CommentSelectActivity, and a RESULT_OK reply carries a
 * map of chosen entries that setContent appends to the editor.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.QualityDocumentResponse;
import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CommentSelectData;

import java.util.HashMap;

public class WriteCommentActivity extends OldBaseActivity {

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.img_icon)
    RoundedImageView img_icon;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_term_year)
    TextView tv_term_year;
    @BindView(R.id.ed_pingyu)
    EditText ed_pingyu;
    @BindView(R.id.tv_add_comment)
    TextView tv_add_comment;
    /**
     * Serialized record from the "data" extra; initView and the submit handler read its status,
     * full_name and basicUserInfo, so it must be present.
     */
    QualityDocumentResponse documentData;
    /**
     * Holds the editor text at the last selection plus the text of every entry appended after it.
     */
    String record_content="";
    /**
     * Filled from intent extras in onCreate; a missing extra becomes null and replaces the
     * empty-string default.
     */
    private String class_name="",term_name="",comment="",year="",term_id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_comment);
        class_name=getIntent().getStringExtra("class_name");
        term_name=getIntent().getStringExtra("term_name");
        year=getIntent().getStringExtra("year");
        term_id=getIntent().getStringExtra("term_id");
        documentData=(QualityDocumentResponse)getIntent().getSerializableExtra("data");
        comment=getIntent().getStringExtra("comment");
        ButterKnife.bind(this);
        setTitle("填写评语");
        TextView ok = addTextView("完成");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty editor text blocks the request and shows a prompt; whitespace-only text
                // still counts as filled, since TextUtils.isEmpty only checks for null or zero
                // length.
                if (!TextUtils.isEmpty(ed_pingyu.getText().toString())) {
                    subscribeNet(ArchivesNet.modifyGraduateFileComment(ed_pingyu.getText().toString(),documentData.basicUserInfo.getUser_id(),year,term_id),
                            responseStatus -> {
                        // A result code of 0 is the only success case: the caller gets RESULT_OK
                        // and this screen closes. Any other code keeps the editor open and shows
                        // the server message.
                        if(responseStatus.getResultCode()==0){
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            ToastUtils.showShortSafe(responseStatus.getResultMsg());
                        }
                    });
                } else {
                    ToastUtils.showShortSafe("请填写评语");
                }
            }
        });
        initView();
        initListener();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void initView() {
        // Status 2 or 4 picks the old ID photo and any other status the current one;
        // default_student_icon is the placeholder.
        MUtils.loadImage2Round(mContext, (documentData.status==2||documentData.status==4) ?
                documentData.basicUserInfo.getOld_id_photo() : documentData.basicUserInfo.getId_photo(),
                R.drawable.default_student_icon,img_icon);
        tv_class.setText(class_name);
        if(MyTools.isNullOrAirForString(documentData.full_name)){
            tv_user_name.setText("未设置");
        }else {
            tv_user_name.setText(documentData.full_name);
        }
        tv_term_year.setText(term_name+"评语");
        // Stored comments hold line breaks as a backslash followed by n, so both the editor and
        // record_content get real newlines. A null comment leaves the editor blank.
        if(comment!=null){
            ed_pingyu.setText(comment.replace("\\n", "\n"));
            record_content=record_content+comment.replace("\\n", "\n");
        }

    }

    public void initListener() {
        tv_add_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(WriteCommentActivity.this,CommentSelectActivity.class);
                startActivityForResult(intent,1);
            }
        });
    }
    /**
     * Appends each selected entry to the current editor text, then replaces the editor text with
     * that total. Text typed since the last selection is part of the total.
     */
    public void setContent(HashMap<Integer,CommentSelectData> map){
        // Example: editor text "Good." plus entries "A" and "B" gives "Good.AB" with no separator.
        // The order follows HashMap iteration, not the order of selection.
        record_content=ed_pingyu.getText().toString();
        for(CommentSelectData comment:map.values()){
            record_content=record_content+comment.getContent();
        }
        ed_pingyu.setText(record_content);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, and the selected map is read from the "data" extra of the
        // reply.
        if(resultCode==RESULT_OK){
            setContent((HashMap<Integer,CommentSelectData>)data.getSerializableExtra("data"));
        }
    }
}
