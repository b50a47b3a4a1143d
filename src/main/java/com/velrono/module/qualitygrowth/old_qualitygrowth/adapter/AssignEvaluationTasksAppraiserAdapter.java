/*
 * Binds the selectable people list used when assigning an evaluation task, in either teacher mode
 * (0) or student mode (1). The mode chooses the default avatar, the name format and the second
 * line. The check icon reflects each entity's checked flag.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.widget.ImageView;

import com.velrono.module.basic.old.AppraiserEntity;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 描述: 布置测评任务时选择学生、教师适配器
 **/
public class AssignEvaluationTasksAppraiserAdapter extends BaseQuickAdapter<AppraiserEntity, BaseViewHolder> {


    //布置测评任务类型 0：教师 1：学生
    private final int mAppraiserType;

    public AssignEvaluationTasksAppraiserAdapter(List<AppraiserEntity> data, int appraiserType) {
        super(R.layout.item_assign_evaluation_tasks_appraiser, data);
        this.mAppraiserType = appraiserType;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppraiserEntity item) {
        if (mContext != null) {
            // The student placeholder avatar is used only for type 1; any other type falls back to
            // the teacher placeholder.
            MUtils.loadImage2Round(mContext, item.image_id, (1 == mAppraiserType) ? R.drawable.default_student_icon : R.drawable.default_teacher_icon, (ImageView) helper.getView(R.id.avatar));
        }
        // A teacher's name carries the subject in full-width parentheses. For types other than 0
        // and 1 the name is not set.
        if (0 == mAppraiserType) {
            helper.setText(R.id.name, item.full_name + "（" + item.subject_name + "）");
        } else if (1 == mAppraiserType) {
            helper.setText(R.id.name, item.full_name);
        }
        if (1 == mAppraiserType) {
            // Numbers longer than 10 characters keep their first 6 and last 3 characters around
            // nine asterisks. For example, "123456789012345678" becomes "123456*********678".
            // Blank or shorter numbers show nothing.
            if (!StringUtils.isTrimEmpty(item.student_no) && item.student_no.length() > 10) {
                String studentNo = new StringBuilder().append(item.student_no.substring(0, 6)).append("*********").append(item.student_no.substring(item.student_no.length() - 3)).toString();
                helper.setText(R.id.other_info, studentNo);
            } else {
                helper.setText(R.id.other_info, "");
            }
        } else {
            // Every non-student type shows the login phone on the second line.
            helper.setText(R.id.other_info, item.login_phone);
        }
        // Only the icon follows checked. Toggling the flag is left to whoever handles taps,
        // followed by a refresh of the row.
        helper.setImageResource(R.id.icon_check, item.checked ? R.drawable.score_select_checked : R.drawable.score_select_normal);
    }

}
