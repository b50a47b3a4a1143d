/*
 * Shows each comment template's text in a single TextView.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ParentCommentTemplateEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StudentAndParentCommentsTemplateAdapter extends BaseQuickAdapter<ParentCommentTemplateEntity.CommentsListBean, BaseViewHolder> {

    public StudentAndParentCommentsTemplateAdapter(List<ParentCommentTemplateEntity.CommentsListBean> data) {
        super(R.layout.item_student_and_parent_comments_template, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentCommentTemplateEntity.CommentsListBean item) {
        // When StringUtils.isTrimEmpty reports the comment as empty, an empty string is set
        // instead of the raw value, so the row shows blank text.
        helper.setText(R.id.template_text, StringUtils.isTrimEmpty(item.getComments()) ? "" : item.getComments());
    }
}
