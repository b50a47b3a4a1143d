/*
 * Edits a free-text evaluation and returns it to the caller on save. The comments_type extra picks
 * the title, the content extra pre-fills the text box, and a three-column grid of comment
 * templates, loaded through QualityGrowthNet and registered with addSub, lets the user append a
 * template's text with a tap. The top-right button returns the current text as the content extra
 * with RESULT_OK; the top-left button leaves through onBackPressed without setting a result.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.common.QualityGrowthNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.StudentAndParentCommentsTemplateAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ParentCommentTemplateEntity;

import java.util.ArrayList;
import java.util.List;

public class EditSelfEvaluateActivity extends OldBaseActivity {

    @BindView(R.id.top_text)
    TextView topText;
    @BindView(R.id.top_left)
    Button topLeft;
    @BindView(R.id.top_right)
    Button topRight;
    @BindView(R.id.student_and_parent_comments_template_rv)
    RecyclerView studentAndParentCommentsTemplateRv;

    @BindView(R.id.et_self_evaluate)
    EditText etSelfEvaluate;
    private List<ParentCommentTemplateEntity.CommentsListBean> commentsTemplateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_self_evaluate);
        ButterKnife.bind(this);
        initData();

    }


    public void initData() {
        // Defaults to 0 when absent, so a missing extra shows the first title; any value other
        // than 0 or 1 falls to the last branch.
        int comments_type = getIntent().getIntExtra("comments_type", 0);
        if (0 == comments_type) {
            topText.setText("自我陈述报告");
        }else if(1 == comments_type){
            topText.setText("家长评价");
        }else {
            topText.setText("学生评价");
        }

        // Caps the text at 1000 characters; filters also apply to setText, so longer pre-filled
        // content is cut to 1000.
        etSelfEvaluate.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1000)});
        topRight.setText("保存");
        // A missing content extra gives null, which leaves the box empty.
        etSelfEvaluate.setText(getIntent().getStringExtra("content"));


        studentAndParentCommentsTemplateRv.setVisibility(View.VISIBLE);
        studentAndParentCommentsTemplateRv.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter holds this same list, so the subscription below clears and refills it in
        // place and then notifies the adapter.
        commentsTemplateList = new ArrayList<>();
        StudentAndParentCommentsTemplateAdapter adapter = new StudentAndParentCommentsTemplateAdapter(commentsTemplateList);
        adapter.setOnItemClickListener((recyclerview, view, pos) -> {   // 评语模板点击事件
            // Templates whose text is blank after trimming append nothing; others are added at the
            // end of the existing text, not at the cursor.
            etSelfEvaluate.append(StringUtils.isTrimEmpty(commentsTemplateList.get(pos).getComments())?"":commentsTemplateList.get(pos).getComments());
        });
        studentAndParentCommentsTemplateRv.setAdapter(adapter);
        addSub(QualityGrowthNet.getParentCommentsList().subscribe(commentsList -> {   // 获取家长评语模板
            // Result code 0 replaces the template list; any other code calls MUtils.endnet and
            // shows the server's message.
            if (commentsList.getResponseStatus().getResultcode() == 0) {
                commentsTemplateList.clear();
                commentsTemplateList.addAll(commentsList.getComments_list());
                adapter.notifyDataSetChanged();
            } else {
                MUtils.endnet();
                ToastUtils.showShortSafe(commentsList.getResponseStatus().getMsg());
            }
        }, throwable -> {
            // Errors and completion also call MUtils.endnet, so each way the request can end
            // reaches it.
            MUtils.endnet();
            ToastUtils.showShortSafe(throwable.getMessage());
        }, () -> {
            MUtils.endnet();
        }));
    }

    @OnClick({R.id.top_left, R.id.top_right})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.top_left) {
            onBackPressed();
        } else if (id == R.id.top_right) {
            Intent intent = new Intent();
            // The text is returned untrimmed under the same key it was read from, so the caller
            // can pass it straight back in next time.
            intent.putExtra("content", etSelfEvaluate.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
