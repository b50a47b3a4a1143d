/*
 * Binds two-cell rows holding a score result and a rank result. The item at adapter position 0
 * gets rounded top corners on a light-blue background, and every other item gets rounded bottom
 * corners on white.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import androidx.annotation.Nullable;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardTableEErDuoSiEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluationResultEErDuoSiAdapter extends BaseQuickAdapter<EvaluationStandardTableEErDuoSiEntity, BaseViewHolder> {

    public EvaluationResultEErDuoSiAdapter(int layoutResId, @Nullable List<EvaluationStandardTableEErDuoSiEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationStandardTableEErDuoSiEntity item) {
        // Backgrounds are set only when the base class holds a context; the two texts below are
        // set either way.
        if (mContext != null) {
            // Both branches assign backgrounds, so a reused view loses the top styling it had at
            // position 0.
            if (helper.getAdapterPosition() == 0) {
                helper.setBackgroundRes(R.id.table_type_score_result, R.drawable.bg_circle_radius_8_top_left_light_blue_solid);
                helper.setBackgroundRes(R.id.table_type_rank_result, R.drawable.bg_circle_radius_8_top_right_light_blue_solid);
            } else {
                helper.setBackgroundRes(R.id.table_type_score_result, R.drawable.bg_circle_radius_8_bottom_left_white_solid);
                helper.setBackgroundRes(R.id.table_type_rank_result, R.drawable.bg_circle_radius_8_bottom_right_white_solid);
            }
        }
        helper.setText(R.id.table_type_score_result, item.scoreResult);
        helper.setText(R.id.table_type_rank_result, item.rankResult);
    }
}
