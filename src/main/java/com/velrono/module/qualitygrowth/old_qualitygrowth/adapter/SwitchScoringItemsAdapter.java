/*
 * Binds each evaluation type in the list to a row of the scoring-item switcher, showing its sort
 * label and a checkbox icon: the btn_checkbox_selected drawable when the type has been evaluated
 * and the gray variant otherwise.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RatingDetailsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SwitchScoringItemsAdapter extends BaseQuickAdapter<RatingDetailsEntity.EvaluationTypeListBean, BaseViewHolder> {

    public SwitchScoringItemsAdapter(List<RatingDetailsEntity.EvaluationTypeListBean> evaluationTypeList) {
        super(R.layout.item_switch_scoring_items, evaluationTypeList);
    }

    @Override
    protected void convert(BaseViewHolder helper, RatingDetailsEntity.EvaluationTypeListBean item) {
        helper.setText(R.id.scoring_items_name, item.getSort_identification());
        // Any value other than 1, such as 0 or an unknown code, gets the gray icon. Both branches
        // set the image, so a recycled row never keeps the icon of the item it showed before.
        int isEvaluate = item.getIs_evaluate();
        //是否评价：1是
        if (1 == isEvaluate) {
            helper.setImageResource(R.id.scoring_items_completed_status, R.drawable.btn_checkbox_selected);
        } else {
            helper.setImageResource(R.id.scoring_items_completed_status, R.drawable.btn_checkbox_selectedgray);
        }
    }
}
