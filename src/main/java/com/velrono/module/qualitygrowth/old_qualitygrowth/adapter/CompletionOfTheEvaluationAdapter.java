/*
 * Shows, for each rater, how many students they have evaluated out of the total, as text and as a
 * progress bar.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.basic.component.BarPercentView;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RecommendListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 测试任务详情-评价完成情况
 *
 */
public class CompletionOfTheEvaluationAdapter extends BaseQuickAdapter<RecommendListEntity.RecommendListBean, BaseViewHolder> {


    public CompletionOfTheEvaluationAdapter(List<RecommendListEntity.RecommendListBean> data) {
        super(R.layout.item_evaluation_task_detail, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendListEntity.RecommendListBean item) {
        //评价
        if (StringUtils.isTrimEmpty(item.getSubject_name())) {
            // A blank or whitespace-only subject name shows the full name alone; otherwise the
            // subject is added in parentheses, so full name X and subject Y give X(Y).
            helper.setText(R.id.rater_name, item.getFull_name());
        } else {
            helper.setText(R.id.rater_name, item.getFull_name() + "(" + item.getSubject_name() + ")");
        }
        // The count text needs a context for its format string, so the text and the bar are
        // skipped while mContext is null. The bar's maximum is the student total and its value the
        // schedule total, for example 12 of 40.
        if (mContext != null) {
            helper.setText(R.id.complete_percentage, String.format(mContext.getString(R.string.viewpager_indicator),
                    item.getSchedule_total(), item.getStudent_total()));

            ((BarPercentView) helper.getView(R.id.complete_percentage_progress)).setMAX(item.getStudent_total());
            ((BarPercentView) helper.getView(R.id.complete_percentage_progress)).setPercentage(item.getSchedule_total());
        }

    }


}
