/*
 * Renders a row of selectable scoring-item buttons from a list of entries. Each button shows the
 * entry's name, styled by whether the entry is checked.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import androidx.core.content.ContextCompat;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.SwitchScoringItemsBtnEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SwitchScoringItemsBtnAdapter extends BaseQuickAdapter<SwitchScoringItemsBtnEntity, BaseViewHolder> {

    public SwitchScoringItemsBtnAdapter(List<SwitchScoringItemsBtnEntity> list) {
        super(R.layout.item_switch_scoring_item_rv, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SwitchScoringItemsBtnEntity item) {
        // The check flag picks both the background and the text colour, and both are set on every
        // bind so a recycled button never keeps the previous entry's style. A checked entry gets
        // the blue background with white text; an unchecked one gets the light background with the
        // scoring-item text colour.
        helper.setBackgroundRes(R.id.switch_scoring_item_btn, item.isCheck() ? R.drawable.bg_circle_radius_32_blue_solid : R.drawable.bg_circle_radius_32_f5f5f5_solid);
        helper.setText(R.id.switch_scoring_item_btn, item.getName());
        helper.setTextColor(R.id.switch_scoring_item_btn, ContextCompat.getColor(mContext,item.isCheck() ? android.R.color.white : R.color.system_scoring_item_text_color));
    }
}
