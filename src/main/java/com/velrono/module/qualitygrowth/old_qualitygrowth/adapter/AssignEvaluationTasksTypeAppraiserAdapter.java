/*
 * Binds one scoring item row: a name from sort identification and constant value, a description, a
 * rater line and a select or adjust rater button. The button shows only when the item's is_show
 * flag and the time-window flag are both true; its label and style depend on whether raters are
 * already assigned. Each visibility is set in every branch, because rows are recycled and would
 * otherwise keep an earlier item's state. Taps on "more" and the rater button are registered as
 * child clicks, which the outer adapter's child-click listener receives.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrono.module.basic.old.NewEvaluationCriterion;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AssignEvaluationTasksTypeAppraiserAdapter extends BaseQuickAdapter<NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean.XtypesListBean, BaseViewHolder> {


    /**
     * When false, the rater button is always hidden, and an item without a rater list shows its
     * getAppraiser() text instead.
     */
    private final boolean mWithinTheSpecifiedTime;

    public AssignEvaluationTasksTypeAppraiserAdapter(@Nullable List<NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean.XtypesListBean> data, boolean isWithinTheSpecifiedTime) {
        super(R.layout.item_assign_evaluation_tasks_scoring_items, data);
        mWithinTheSpecifiedTime = isWithinTheSpecifiedTime;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean.XtypesListBean item) {
        if (mContext != null) {
            // 评分项名称
            StringBuilder scoringItemsName = new StringBuilder();
            // Sort identification "2" and constant value "Attendance" give "2 Attendance".
            scoringItemsName.append(item.getSort_identification()).append(" ").append(item.getConstant_value());
            holder.setText(R.id.scoring_items_name, scoringItemsName);
            // 评分项描述
            holder.setText(R.id.scoring_items_describe, item.getSynopsis());
            // 评分人
            if (item.getAppraiser_list() != null && item.getAppraiser_list().size() > 0) {
                StringBuilder scorePersonsName = new StringBuilder();
                // Names are joined with "、" and no trailing separator, so raters A, B and C give
                // "A、B、C".
                for (int i = 0; i < item.getAppraiser_list().size(); i++) {
                    scorePersonsName.append(item.getAppraiser_list().get(i).full_name);
                    if (i != item.getAppraiser_list().size() - 1) {
                        scorePersonsName.append("、");
                    }
                }
                holder.setText(R.id.score_person, "评分人: " + scorePersonsName);
                holder.getView(R.id.score_person_layout).setVisibility(View.VISIBLE);

                // 判断指定评分人按钮存不存在（此时可看）
                if (item.isIs_show() && mWithinTheSpecifiedTime) {
                    holder.getView(R.id.select_score_person).setVisibility(View.VISIBLE);
                    holder.setText(R.id.select_score_person, mContext.getString(R.string.adjust_raters));
                    holder.setTextColor(R.id.select_score_person, ContextCompat.getColor(mContext, R.color.main_color));
                    holder.setBackgroundRes(R.id.select_score_person, R.drawable.bg_circle_radius_32_white_solid_blue_stroke);
                } else {
                    holder.getView(R.id.select_score_person).setVisibility(View.GONE);
                }

            } else {
                // With no raters, the button reads "choose a rater" as a filled blue button with
                // white text.
                if (item.isIs_show() && mWithinTheSpecifiedTime) {
                    holder.getView(R.id.select_score_person).setVisibility(View.VISIBLE);
                    holder.setText(R.id.select_score_person, mContext.getString(R.string.choose_a_rater));
                    holder.setTextColor(R.id.select_score_person, ContextCompat.getColor(mContext, android.R.color.white));
                    holder.setBackgroundRes(R.id.select_score_person, R.drawable.bg_circle_radius_32_blue_solid);
                } else {
                    holder.getView(R.id.select_score_person).setVisibility(View.GONE);
                }

                // Inside the time window the rater line is hidden while no raters exist; outside
                // it, the line shows the item's getAppraiser() text.
                if (mWithinTheSpecifiedTime) {
                    holder.getView(R.id.score_person_layout).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.score_person, "评分人: " + item.getAppraiser());
                    holder.getView(R.id.score_person_layout).setVisibility(View.VISIBLE);
                }
            }
            //对item中的布局进行点击
            holder.addOnClickListener(R.id.more);
            holder.addOnClickListener(R.id.select_score_person);
        }
    }
}
