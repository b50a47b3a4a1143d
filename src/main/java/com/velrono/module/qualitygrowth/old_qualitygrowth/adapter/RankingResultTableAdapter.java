/*
 * Binds a two-column table row with a result name and a score. Text inside full-width parentheses
 * in the score is colored red. The last row hides its divider and uses a rounded bottom-left
 * background. Other rows restore the background the type cell had when it was first bound.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RankingResultTableEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RankingResultTableAdapter extends BaseQuickAdapter<RankingResultTableEntity, BaseViewHolder> {


    public RankingResultTableAdapter(List<RankingResultTableEntity> data) {
        super(R.layout.item_ranking_result_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingResultTableEntity item) {
        helper.setText(R.id.ranking_result_type,item.rankingResultTableName);
        // Only the full-width "（" is checked, and ASCII parentheses leave the score plain. For
        // "85（A）", the span runs from indexOf("（")+1 = 3 to indexOf("）") = 4, which colors just
        // "A".
        if(item.rankingResultTableScore.contains("（")){
            SpannableString spannableString = new SpannableString(item.rankingResultTableScore);
            // Without a context the text is still shown, just without color.
            if (mContext!=null){
                spannableString .setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.red)),item.rankingResultTableScore.indexOf("（")+1 , item.rankingResultTableScore.indexOf("）"), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            helper.setText(R.id.ranking_result_score,spannableString);
        }else {
            helper.setText(R.id.ranking_result_score,item.rankingResultTableScore);
        }

        // The last row has its divider hidden and the type cell gets a rounded
        // bottom-left background; other rows get the divider and original background back.
        View typeView = helper.getView(R.id.ranking_result_type);
        // The view's original background is saved once per view, keyed by the view's own ID, so a
        // recycled view that was the last row can get it back.
        if (typeView.getTag(R.id.ranking_result_type) == null) {
            typeView.setTag(R.id.ranking_result_type, new Drawable[]{typeView.getBackground()});
        }
        // The last-row test uses the live adapter position against the data size, so a row is only
        // restyled after it is rebound.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.divider_line,false);
            helper.setBackgroundRes(R.id.ranking_result_type, R.drawable.bg_circle_radius_12_bottom_left_light_blue_solid);
        } else {
            helper.setVisible(R.id.divider_line,true);
            typeView.setBackground(((Drawable[]) typeView.getTag(R.id.ranking_result_type))[0]);
        }
    }
}
