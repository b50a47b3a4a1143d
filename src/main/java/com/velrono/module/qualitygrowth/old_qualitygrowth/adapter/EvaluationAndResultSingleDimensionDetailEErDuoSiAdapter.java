/*
 * Binds each scoring item of one evaluation dimension into a row of
 * item_overall_evaluation_detail. Each row shows the item's name, its highest score with a 分
 * suffix, a coloured tag for the rating type, and the actual score with its value part
 * highlighted. BaseQuickAdapter calls convert once for each row that is bound, passing the item at
 * that position.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationAndResultUserEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluationAndResultSingleDimensionDetailEErDuoSiAdapter extends BaseQuickAdapter<EvaluationAndResultUserEntity.EvaluationResultListBean.XtypeListBean, BaseViewHolder> {

    public EvaluationAndResultSingleDimensionDetailEErDuoSiAdapter(List<EvaluationAndResultUserEntity.EvaluationResultListBean.XtypeListBean> data) {
        super(R.layout.item_overall_evaluation_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationAndResultUserEntity.EvaluationResultListBean.XtypeListBean itemData) {

        // Every later step reads colours or strings from mContext, so without a context the row is
        // left as it was.
        if (mContext == null)
            return;

        helper.setText(R.id.evaluation_item_name, StringUtils.isTrimEmpty(itemData.getName()) ? "" : itemData.getName());
        // A blank highest score shows nothing rather than a bare unit. For example, "10" becomes
        // "10分" and " " becomes an empty string.
        helper.setText(R.id.total_score, !StringUtils.isTrimEmpty(itemData.getHighest_score()) ? itemData.getHighest_score() + "分" : "");
        // Only rating types "2" and "1" set the tag's text, colour and background. Any other value
        // leaves the tag view untouched, so a recycled row keeps whatever the previous item set.
        if (itemData.getRating_type().equals("2")) {
            helper.setText(R.id.evaluation_item_type, "系统自动评分");
            helper.setTextColor(R.id.evaluation_item_type, ContextCompat.getColor(mContext, R.color.publish_document_commit));
            helper.setBackgroundRes(R.id.evaluation_item_type, R.drawable.bg_circle_radius_10_eafffb_solid);
        } else if (itemData.getRating_type().equals("1")) {
            helper.setText(R.id.evaluation_item_type, "人工评分");
            helper.setTextColor(R.id.evaluation_item_type, ContextCompat.getColor(mContext, R.color.auxiliary_orange));
            helper.setBackgroundRes(R.id.evaluation_item_type, R.drawable.bg_circle_radius_10_fff5bb_solid);
        }
        // A blank score is shown as "-" inside the actual_rating template.
        String frontStr = String.format(mContext.getString(R.string.actual_rating), StringUtils.isTrimEmpty(itemData.getScore()) ? "-" : itemData.getScore());
        SpannableString ss = new SpannableString(frontStr);
        // colour the part after the colon
        int start = frontStr.indexOf(":");
        // If the formatted text has no ":", indexOf returns -1, so the span starts at 0 and the
        // whole string is coloured.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_color)), start + 1, frontStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.actual_score, ss);
    }
}
