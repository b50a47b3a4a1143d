/*
 * Renders the students a user may pick when uploading a reward-and-punishment record, with avatar,
 * name, a masked student number and a checkbox image that follows is_checked.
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
 * 上传的奖惩记录中选择学生界面子项adapter
 */
public class RewardAndPunishmentRecordSelectStudentAdapter extends BaseQuickAdapter<RewardAndPunishmentRecordSelectStudentEntity.StudentListBean, BaseViewHolder> {
    public RewardAndPunishmentRecordSelectStudentAdapter(List<RewardAndPunishmentRecordSelectStudentEntity.StudentListBean> data) {
        super(R.layout.item_upload_reward_and_punishment_record_select_student, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardAndPunishmentRecordSelectStudentEntity.StudentListBean item) {
        GlideUtils.loadCircleImageWithPlaceHolder(mContext, item.getImage_id(), R.drawable.default_student_icon, helper.getView(R.id.student_avatar));
        // A name that isTrimEmpty rejects shows as empty text.
        helper.setText(R.id.student_name, StringUtils.isTrimEmpty(item.getFull_name()) ? "" : item.getFull_name());
        // Numbers of 10 characters or fewer, or blank ones, are hidden, so both substrings below
        // are always in range.
        if (StringUtils.isTrimEmpty(item.getStudent_no()) || item.getStudent_no().length() <= 10) {
            helper.setText(R.id.student_number, "");
        } else {
            // Keeps the first 6 and last 3 characters with nine asterisks between, whatever the
            // length: "123456789012" becomes "123456*********012".
            StringBuilder sb = new StringBuilder();
            sb.append(item.getStudent_no().substring(0, 6))
                    .append("*********")
                    .append(item.getStudent_no().substring(item.getStudent_no().length() - 3));
            helper.setText(R.id.student_number, sb);
        }
        // The row shows score_select_checked when the item is checked and score_select_normal
        // otherwise; the check state lives in the item.
        if (item.isIs_checked()) {
            helper.setImageResource(R.id.selector, R.drawable.score_select_checked);
        } else {
            helper.setImageResource(R.id.selector, R.drawable.score_select_normal);
        }
    }
}
