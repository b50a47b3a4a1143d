/*
 * Draws the row of dimension chips for an evaluation task, showing each dimension's name. A chip
 * is styled as selected or unselected from its checked flag.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.old.NewEvaluationCriterion;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AssignEvaluationTasksDimensionAdapter extends BaseQuickAdapter<NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean, BaseViewHolder> {
    public AssignEvaluationTasksDimensionAdapter(List<NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean> data) {
        super(R.layout.item_assign_evaluation_task_dimension_select_bar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean item) {
        // With no context available, nothing is bound, because the colors below need it.
        if (mContext != null) {
            helper.setText(R.id.dimension_name, item.getConstant_value());
            // A checked chip gets the main color on a blue-outlined background; an unchecked one
            // gets the content color on a plain background. Both are reset on every bind, so
            // recycled chips never keep a stale style.
            helper.setTextColor(R.id.dimension_name, item.isChecked() ? ContextCompat.getColor(mContext, R.color.main_color) : ContextCompat.getColor(mContext, R.color.content_color));
            helper.setBackgroundRes(R.id.dimension_name, item.isChecked() ? R.drawable.bg_circle_radius_30_white_solid_blue_stroke : R.drawable.bg_circle_radius_30_white_solid);
        }
    }
}
