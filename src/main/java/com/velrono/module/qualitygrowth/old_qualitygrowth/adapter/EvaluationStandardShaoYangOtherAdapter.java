/*
 * Builds scoring-item groups. Each title is split at its first "-": the part before it is shown
 * bold in edittext_color, and the rest, dash included, in texts_color. Below the title, the
 * group's xtypesList is shown in a vertical nested list through a new
 * EvaluationStandardShaoYangOtherChildAdapter. Nothing in the row is bound while mContext is null.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardOtherShaoYangEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
* @class describe:评价标准-其他项适配器
*/
public class EvaluationStandardShaoYangOtherAdapter extends BaseQuickAdapter<EvaluationStandardOtherShaoYangEntity, BaseViewHolder> {

    public EvaluationStandardShaoYangOtherAdapter(@Nullable List<EvaluationStandardOtherShaoYangEntity> data) {
        super(R.layout.item_evaluation_standard_shaoyang_other, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationStandardOtherShaoYangEntity item) {

        // The title styling, the title text and the nested list all wait for a context.
        if(mContext != null){

            //设置标题显示效果
            SpannableString spannableString = new SpannableString(item.title);
            // Titles are expected to contain a dash. Example: in "Sports-Level" the dash is at
            // index 6, so "Sports" (0 to 6) is bold and colored, and "-Level" (6 to 12) takes the
            // second color.
            if (mContext != null) {
                //标题中“-”前面的文字设置颜色
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color))
                        , 0, item.title.indexOf("-"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                //标题中“-”前面的文字设为粗体
                spannableString.setSpan(new StyleSpan(Typeface.BOLD),0, item.title.indexOf("-"),Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                //标题从“-”开始的文字设置颜色
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.texts_color))
                        , item.title.indexOf("-"), item.title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // After the title, a fresh vertical LinearLayoutManager and child adapter are attached
            // on every bind, with no divider.
            helper.setText(R.id.title, spannableString);

            //表格内容
            EvaluationStandardShaoYangOtherChildAdapter evaluationStandardShaoYangOtherChildAdapter = new EvaluationStandardShaoYangOtherChildAdapter(item.xtypesList);
            ((RecyclerView) helper.getView(R.id.scoring_items_rv)).setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
            ((RecyclerView) helper.getView(R.id.scoring_items_rv)).setAdapter(evaluationStandardShaoYangOtherChildAdapter);

        }
    }

}
