/*
 * Builds the rows of a two-column table, with the name on the left and the percent on the right.
 * The first row is styled as a header: main-color text and top-rounded blue backgrounds. The last
 * row gets bottom-rounded white backgrounds with a blue stroke.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardTableEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
* @class describe:表格适配器
*/
public class EvaluationStandardMainTableAdapter extends BaseQuickAdapter<EvaluationStandardTableEntity, BaseViewHolder> {

    /**
     * The row count is taken once, at construction. It stays 0 for a null or empty list and does
     * not follow later changes to the data, so the last-row check uses the original size.
     */
    private int mSize;

    public EvaluationStandardMainTableAdapter(@Nullable List<EvaluationStandardTableEntity> data) {
        super(R.layout.item_evaluation_standard_table_main, data);
        if (data != null && data.size() > 0)
            mSize = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationStandardTableEntity item) {
        helper.setText(R.id.table_left, item.getName());
        helper.setText(R.id.table_right, item.getPercent());
        // Position 0 is checked first, so in a one-row table that row gets only the header
        // styling.
        if (helper.getAdapterPosition() == 0) {
            helper.setTextColor(R.id.table_left, ContextCompat.getColor(mContext, R.color.main_color));
            helper.setTextColor(R.id.table_right, ContextCompat.getColor(mContext, R.color.main_color));
            helper.setBackgroundRes(R.id.table_left, R.drawable.bg_top_left_corners_blue_solid_blue_stroke);
            helper.setBackgroundRes(R.id.table_right, R.drawable.bg_top_right_corners_blue_solid_blue_stroke);
        } else if (helper.getAdapterPosition() == mSize - 1) {
            helper.setBackgroundRes(R.id.table_left, R.drawable.bg_bottom_left_corners_white_solid_blue_stroke);
            helper.setBackgroundRes(R.id.table_right, R.drawable.bg_bottom_right_corners_white_solid_blue_stroke);
        }
    }
}
