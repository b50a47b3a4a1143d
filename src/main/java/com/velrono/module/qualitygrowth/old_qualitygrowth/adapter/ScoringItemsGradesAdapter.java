/*
 * Renders one score option of a type 2 scoring item as its remarks text plus a check icon. It only
 * reads isChecked(). ScoringItemsAndGradesAdapter's click handler sets that flag on the tapped
 * option and then calls notifyDataSetChanged() so these rows are rebound.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationDimensionEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoringItemsGradesAdapter extends BaseQuickAdapter<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean.TypeScoreListBean, BaseViewHolder> {

    public ScoringItemsGradesAdapter(List<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean.TypeScoreListBean> data) {
        super(R.layout.item_scoring_items_grade, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean.TypeScoreListBean typeScoreListBean) {
        helper.setText(R.id.standard_name, typeScoreListBean.getRemarks());
        // Both branches set the icon, so a recycled row never keeps the previous option's state.
        if (typeScoreListBean.isChecked()) {
            helper.setImageResource(R.id.check_tag, R.drawable.score_select_checked);
        } else {
            helper.setImageResource(R.id.check_tag, R.drawable.score_select_normal);
        }
    }
}
