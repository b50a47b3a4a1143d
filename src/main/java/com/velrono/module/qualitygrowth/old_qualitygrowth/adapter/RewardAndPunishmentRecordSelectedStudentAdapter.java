/*
 * Shows the students already selected for a reward-and-punishment upload as rows of avatar and
 * name, reading the same StudentListBean items as the selection list.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RewardAndPunishmentRecordSelectStudentEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 上传的奖惩记录中当前选中学生子项
 */
public class RewardAndPunishmentRecordSelectedStudentAdapter extends BaseQuickAdapter<RewardAndPunishmentRecordSelectStudentEntity.StudentListBean, BaseViewHolder> {
    public RewardAndPunishmentRecordSelectedStudentAdapter(List<RewardAndPunishmentRecordSelectStudentEntity.StudentListBean> data) {
        super(R.layout.item_upload_reward_and_punishment_record_selected_student, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardAndPunishmentRecordSelectStudentEntity.StudentListBean item) {
        // default_student_icon is passed as the placeholder for the round avatar.
        GlideUtils.loadCircleImageWithPlaceHolder(mContext, item.getImage_id(), R.drawable.default_student_icon, helper.getView(R.id.student_avatar));
        // A name that isTrimEmpty rejects shows as empty text.
        helper.setText(R.id.student_name, StringUtils.isTrimEmpty(item.getFull_name()) ? "" : item.getFull_name());
    }
}
