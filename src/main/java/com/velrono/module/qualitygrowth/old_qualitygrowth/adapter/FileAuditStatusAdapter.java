/*
 * Lists students with a circular avatar, a name and a file-status label whose text and colour
 * depend on the status. All five status values are registered as view types with the same layout.
 * Binding switches on the row's view type, so the item's type value decides which label appears.
 * Statuses 0 and 1 share the un-submitted label.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.FileReviewStatusEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FileAuditStatusAdapter extends BaseMultiItemQuickAdapter<FileReviewStatusEntity.StufileListBean, BaseViewHolder> {

    public FileAuditStatusAdapter(List<FileReviewStatusEntity.StufileListBean> data) {
        super(data);
        // Every status must be registered, even though the layouts are the same, so that the
        // adapter can find a layout for each type value.
        addItemType(FILE_STATUS_CREATED, R.layout.item_review_student_file_status);
        addItemType(FILE_STATUS_UN_SUBMITTED, R.layout.item_review_student_file_status);
        addItemType(FILE_STATUS_SUBMITTED_BUT_NOT_REVIEWED, R.layout.item_review_student_file_status);
        addItemType(FILE_STATUS_AUDIT_NOT_PASSED, R.layout.item_review_student_file_status);
        addItemType(FILE_STATUS_EXAMINATION_PASSED, R.layout.item_review_student_file_status);
    }

    /**
     * These values are matched against helper.getItemViewType(), so the entity's item type must be
     * one of 0 to 4.
     */
    private static final int FILE_STATUS_CREATED = 0;  //  已创建
    private static final int FILE_STATUS_UN_SUBMITTED = 1; //  未提交
    private static final int FILE_STATUS_SUBMITTED_BUT_NOT_REVIEWED = 2;//    待审核
    private static final int FILE_STATUS_AUDIT_NOT_PASSED = 3;//    审核未通过
    private static final int FILE_STATUS_EXAMINATION_PASSED = 4;//  审核通过


    @Override
    protected void convert(BaseViewHolder helper, FileReviewStatusEntity.StufileListBean item) {
        // Without a context the avatar load is skipped, but the name is still set.
        if (null != mContext)
        GlideUtils.loadCircleImageWithPlaceHolder(mContext,item.getId_photo(), R.drawable.default_student_icon, (ImageView) helper.getView(R.id.student_avatar));

        helper.setText(R.id.student_name, item.getFull_name());
        // There is no default case, so the status label is set only for the five registered types.
        switch (helper.getItemViewType()){
            // Created and not-submitted files both show the un-submitted text and colour.
            case FILE_STATUS_CREATED:
            case FILE_STATUS_UN_SUBMITTED:
                if (null != mContext) {
                    helper.setText(R.id.file_status, mContext.getString(R.string.un_submitted));
                    helper.setTextColor(R.id.file_status, ContextCompat.getColor(mContext,R.color.publish_document_pass));
                }
                break;
            case FILE_STATUS_SUBMITTED_BUT_NOT_REVIEWED:
                if (null != mContext) {
                    helper.setText(R.id.file_status, mContext.getString(R.string.pending_review));
                    helper.setTextColor(R.id.file_status, ContextCompat.getColor(mContext,R.color.document_uncommit));
                }
                break;
            case FILE_STATUS_AUDIT_NOT_PASSED:
                if (null != mContext) {
                    helper.setText(R.id.file_status, mContext.getString(R.string.audit_not_passed));
                    helper.setTextColor(R.id.file_status, ContextCompat.getColor(mContext,R.color.publish_document_uncommit));
                }
                break;
            case FILE_STATUS_EXAMINATION_PASSED:
                if (null != mContext) {
                    helper.setText(R.id.file_status, mContext.getString(R.string.examination_passed));
                    helper.setTextColor(R.id.file_status, ContextCompat.getColor(mContext,R.color.examination_passed));
                }
                break;
        }

    }
}
