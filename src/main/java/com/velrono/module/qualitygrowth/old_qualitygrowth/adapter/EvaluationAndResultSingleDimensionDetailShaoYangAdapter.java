/*
 * Fills each row of item_rater_single_detail_dimension with one line built from the
 * dimension_result template. The line holds the item's type name and its score at one decimal
 * place, or "-" when no score is set.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationAndResultUserEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class EvaluationAndResultSingleDimensionDetailShaoYangAdapter extends BaseQuickAdapter<EvaluationAndResultUserEntity.EvaluationResultListBean.XtypeListBean, BaseViewHolder> {

    public EvaluationAndResultSingleDimensionDetailShaoYangAdapter(List<EvaluationAndResultUserEntity.EvaluationResultListBean.XtypeListBean> data) {
        super(R.layout.item_rater_single_detail_dimension, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationAndResultUserEntity.EvaluationResultListBean.XtypeListBean itemData) {

        if (mContext == null)
            return;

        // Whitespace-only scores count as missing, so they never reach parseDouble.
        if (StringUtils.isTrimEmpty(itemData.getScore())) {
            String formatStr = String.format(mContext.getString(R.string.dimension_result), itemData.getType_name(), "-");
            helper.setText(R.id.dimension_item, formatStr);
        } else {
            // The pattern keeps at least one integer digit and exactly one decimal. For example,
            // "8" shows as 8.0, "12.34" as 12.3 and ".5" as 0.5.
            DecimalFormat df = new DecimalFormat("#0.0");
            String formatStr = String.format(mContext.getString(R.string.dimension_result), itemData.getType_name(), df.format(Double.parseDouble(itemData.getScore())));
            helper.setText(R.id.dimension_item, formatStr);
        }
    }
}
