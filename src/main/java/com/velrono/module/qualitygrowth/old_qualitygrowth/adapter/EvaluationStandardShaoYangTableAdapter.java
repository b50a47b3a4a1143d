/*
 * Draws a table with rounded corners, one row per entity, each with a name cell and five dimension
 * cells. The row at adapter position 0 is styled as a light-blue header with rounded top corners,
 * and the last row gets rounded bottom-left and bottom-right backgrounds. Both checks run on each
 * bind, so styling depends only on position and data size.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardTableShaoYangEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluationStandardShaoYangTableAdapter extends BaseQuickAdapter<EvaluationStandardTableShaoYangEntity, BaseViewHolder> {
    public EvaluationStandardShaoYangTableAdapter(@Nullable List<EvaluationStandardTableShaoYangEntity> data) {
        super(R.layout.item_evaluation_standard_table_shaoyang, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationStandardTableShaoYangEntity item) {
        // The header backgrounds need a context to resolve colours, so they are skipped when
        // mContext is null.
        if (0 == helper.getAdapterPosition() && null != mContext) {
            helper.setBackgroundRes(R.id.table_type_name, R.drawable.bg_circle_radius_12_top_left_light_blue_solid);
            helper.setBackgroundColor(R.id.table_type_one, ContextCompat.getColor(mContext, R.color.ranking_result_table_light_blue));
            helper.setBackgroundColor(R.id.table_type_two, ContextCompat.getColor(mContext, R.color.ranking_result_table_light_blue));
            helper.setBackgroundColor(R.id.table_type_three, ContextCompat.getColor(mContext, R.color.ranking_result_table_light_blue));
            helper.setBackgroundColor(R.id.table_type_four, ContextCompat.getColor(mContext, R.color.ranking_result_table_light_blue));
            helper.setBackgroundRes(R.id.table_type_five, R.drawable.bg_circle_radius_12_top_right_light_blue_solid);
        }
        helper.setText(R.id.table_type_name, item.name);
        helper.setText(R.id.table_type_one, item.dimensionOne);
        helper.setText(R.id.table_type_two, item.dimensionTwo);
        helper.setText(R.id.table_type_three, item.dimensionThree);
        helper.setText(R.id.table_type_four, item.dimensionFour);
        helper.setText(R.id.table_type_five, item.dimensionFive);

        // This runs after the header block, so in a one-row table its bottom drawables replace the
        // top ones on the name and fifth cells, while the middle three cells stay light blue.
        if (getData().size() - 1 == helper.getAdapterPosition() && null != mContext) {
            helper.setBackgroundRes(R.id.table_type_name, R.drawable.bg_circle_radius_12_bottom_left_light_blue_solid);
            helper.setBackgroundRes(R.id.table_type_five, R.drawable.bg_circle_radius_12_bottom_right_white_solid);
        }
    }
}
