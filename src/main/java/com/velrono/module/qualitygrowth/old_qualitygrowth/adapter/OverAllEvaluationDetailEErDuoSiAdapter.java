/*
 * Binds each result item of an overall evaluation detail: its name, its highest score with a "分"
 * suffix, a coloured label for how it is rated, and its actual score. Colours come from the
 * adapter's context, so nothing is bound while that context is null.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.OverAllEvaluationDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * description： 总评详情 适配器
 */
public class OverAllEvaluationDetailEErDuoSiAdapter extends BaseQuickAdapter<
        OverAllEvaluationDetailEntity.ResultListBean, BaseViewHolder> {

    public OverAllEvaluationDetailEErDuoSiAdapter(List<OverAllEvaluationDetailEntity.ResultListBean> data) {
        super(R.layout.item_overall_evaluation_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OverAllEvaluationDetailEntity.ResultListBean item) {
        if (null == mContext) {
            return;
        }

        // 名称
        helper.setText(R.id.evaluation_item_name, StringUtils.isTrimEmpty(item.getName()) ? "" : item.getName());

        // 总分
        helper.setText(
                R.id.total_score,
                !StringUtils.isTrimEmpty(String.valueOf(item.getHighest_score())) ?
                        (item.getHighest_score() + "分") : "");

        // 评级类型
        if (2 == item.getRating_type()) {
            // 系统自动评分
            helper.setText(R.id.evaluation_item_type, "系统自动评分");
            // Type 2 is labelled as automatic scoring and type 1 as manual scoring, each with its
            // own text colour and rounded background. Any other rating_type leaves the label view
            // as it already was.
            helper.setTextColor(R.id.evaluation_item_type,
                    ContextCompat.getColor(mContext, R.color.publish_document_commit));
            helper.setBackgroundRes(R.id.evaluation_item_type, R.drawable.bg_circle_radius_10_eafffb_solid);

        } else if (1 == item.getRating_type()) {
            // 人工评分
            helper.setText(R.id.evaluation_item_type, "人工评分");
            helper.setTextColor(R.id.evaluation_item_type,
                    ContextCompat.getColor(mContext, R.color.auxiliary_orange));
            helper.setBackgroundRes(R.id.evaluation_item_type, R.drawable.bg_circle_radius_10_fff5bb_solid);
        }

        // 实际评分
        String msg = String.format(mContext.getString(R.string.actual_rating),
                StringUtils.isTrimEmpty(item.getScore()) ? "-" : item.getScore());
        // Wrapping the text in a SpannableString lets only the value part take main_color.
        SpannableString spanString = new SpannableString(msg);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext,
                R.color.main_color));
        // The span runs from just past the first colon to the end of the text. For example, in
        // "Score:85" the colon is at index 5, so the span covers 6 to 8 and colours "85". If the
        // text has no colon, indexOf returns -1, the span starts at 0 and the whole text is
        // coloured.
        spanString.setSpan(span, msg.indexOf(":") + 1, msg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.actual_score, spanString);
    }

}
