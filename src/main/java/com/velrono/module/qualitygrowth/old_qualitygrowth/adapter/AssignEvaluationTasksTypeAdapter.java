/*
 * Binds each observation point row in an evaluation-task assignment list: a dot colored by upload
 * status, a text line whose part before the first "-" is tinted, and a nested vertical list of
 * scoring items. Taps inside the nested list go to the listener, either as the outer row position
 * plus the inner position, or as the tapped scoring item's synth_type_id and rater list. The
 * time-window flag given at construction is passed unchanged into every nested adapter, which uses
 * it to decide whether rater buttons appear.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.AppraiserEntity;
import com.velrono.module.basic.old.NewEvaluationCriterion;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AssignEvaluationTasksTypeAdapter extends BaseQuickAdapter<NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean, BaseViewHolder> {

    private final AssignEvaluationTasksTypeListener mListener;
    /**
     * Fixed for the adapter's lifetime and handed to each nested scoring-item adapter created in
     * convert.
     */
    private final boolean mWithinTheSpecifiedTime;

    public interface AssignEvaluationTasksTypeListener {
        // 点击更多
        void clickMore(int xtypePosition, int xtypeChildPosition);

        // 点击指定评分人
        void clickSelectScorePerson(int synth_type_id, List<AppraiserEntity> appraiserEntityList);
    }

    public AssignEvaluationTasksTypeAdapter(@Nullable List<NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean> data, boolean isWithinTheSpecifiedTime, AssignEvaluationTasksTypeListener listener) {
        super(R.layout.item_assign_evaluation_tasks_type, data);
        mWithinTheSpecifiedTime = isWithinTheSpecifiedTime;
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean item) {
        if (mContext != null) {
            // 标记点颜色（已上传为红色，否则为蓝色）
            holder.setBackgroundRes(R.id.icon_tag, 1 == item.getIs_upload() ? R.drawable.bg_circle_radius_30_red_solid : R.drawable.bg_circle_radius_30_blue_solid);
            // 观察点内容
            String xTypeContent = item.getSynopsis();
            // The synopsis can hold the two literal characters backslash and n; they become real
            // line breaks, so "a\\nb" shows as "a" and "b" on two lines.
            if (xTypeContent.contains("\\n")) {
                xTypeContent = xTypeContent.replace("\\n", "\n");
            }
            // Yields text such as "3.Safety-description" from sort identification 3 and constant
            // value Safety.
            String totalContent = item.getSort_identification() + "." + item.getConstant_value() + "-" + xTypeContent;
            SpannableString totalSpannableString = new SpannableString(totalContent);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color));
            // The tint runs from index 0 up to the first "-", so "3.Safety-text" colors
            // "3.Safety"; a "-" inside the sort identification or constant value would end the
            // tint early.
            totalSpannableString.setSpan(foregroundColorSpan, 0, totalContent.indexOf("-"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.observation_point_content, totalSpannableString);

            // 评分项list
            RecyclerView scoring_items_rv = holder.getView(R.id.scoring_items_rv);
            scoring_items_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // A fresh nested adapter is built on every bind over this item's xtype_list, so a
            // recycled row never keeps the previous item's scoring items or click handler.
            AssignEvaluationTasksTypeAppraiserAdapter assignEvaluationTasksTypeAppraiserAdapter = new AssignEvaluationTasksTypeAppraiserAdapter(item.getXtype_list(), mWithinTheSpecifiedTime);
            assignEvaluationTasksTypeAppraiserAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (mListener != null) {
                    if (view.getId() == R.id.more) {
                        // The outer position is read when the tap happens, not when the row was
                        // bound, so it follows later moves of the row.
                        mListener.clickMore(holder.getAdapterPosition(), position);
                    } else if (view.getId() == R.id.select_score_person) {
                        // The inner click position indexes the same xtype_list the nested adapter
                        // was built from, so it selects the tapped scoring item.
                        mListener.clickSelectScorePerson(item.getXtype_list().get(position).getSynth_type_id(), item.getXtype_list().get(position).getAppraiser_list());
                    }
                }
            });
            scoring_items_rv.setAdapter(assignEvaluationTasksTypeAppraiserAdapter);
        }
    }
}
