/*
 * Builds the rows of a two-column table with the percent in the left cell and the name in the
 * right. This is the reverse of EvaluationStandardMainTableAdapter.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import androidx.annotation.Nullable;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardTableEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
* @class describe:表格适配器（其他）
*/
public class EvaluationStandardOtherTableAdapter extends BaseQuickAdapter<EvaluationStandardTableEntity, BaseViewHolder> {
    public EvaluationStandardOtherTableAdapter(@Nullable List<EvaluationStandardTableEntity> data) {
        super(R.layout.item_evaluation_standard_table_other, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationStandardTableEntity item) {
        // Every row, the first included, is bound the same way with no extra styling, so any
        // header look must come from the layout or the data.
        helper.setText(R.id.table_left, item.getPercent());
        helper.setText(R.id.table_right, item.getName());
    }
}
