/*
 * Lists key indicators as rows with a label made of the sort mark and the value joined by a dot, a
 * selection icon taken from item.checked, and a short description.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.KeyIndicatorEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KeyIndicatorAdapter extends BaseQuickAdapter<KeyIndicatorEntity, BaseViewHolder> {

    public KeyIndicatorAdapter(List<KeyIndicatorEntity> data) {
        super(R.layout.item_key_indicator, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyIndicatorEntity item) {
        // For sort_identification 2 and constant_value "Y", the label reads "2.Y".
        helper.setText(R.id.key_indicator_name, item.sort_identification + "." + item.constant_value);
        // The icon is set in both branches so a recycled row never keeps the previous item's
        // state.
        if (item.checked) {
            helper.setImageResource(R.id.icon_select_status, R.drawable.score_select_checked);
        } else {
            helper.setImageResource(R.id.icon_select_status, R.drawable.score_select_normal);
        }
        helper.setText(R.id.key_indicator_describe, item.synopsis);
    }
}
