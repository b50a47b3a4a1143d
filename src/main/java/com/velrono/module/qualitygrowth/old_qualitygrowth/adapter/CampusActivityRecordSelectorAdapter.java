/*
 * Binds each ClassHour as a selector entry showing class_hour_name: checked items get white text
 * and a visible divider line, others half-white text and a hidden divider. The state comes only
 * from the item's checked flag, so the owner changes flags and then notifies this adapter.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CampusActivityRecordSelectorAdapter extends BaseQuickAdapter<ClassHour, BaseViewHolder> {
    public CampusActivityRecordSelectorAdapter(@Nullable List<ClassHour> data) {
        super(R.layout.item_campus_activity_record_seletor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassHour item) {
        helper.setText(R.id.selector_name, item.class_hour_name);
        helper.setTextColor(R.id.selector_name, ContextCompat.getColor(mContext, item.isChecked() ? R.color.white : R.color.half_white));
        helper.setVisible(R.id.divider_line, item.isChecked());
    }
}
