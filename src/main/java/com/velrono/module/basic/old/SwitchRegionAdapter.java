/*
 * Binds each RegionEntity to a fixed row layout, showing its name and an icon chosen by its
 * checked flag.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SwitchRegionAdapter extends BaseQuickAdapter<RegionEntity, BaseViewHolder> {

    public SwitchRegionAdapter(List<RegionEntity> dataList) {
        super(R.layout.item_switch_region, dataList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RegionEntity regionEntity) {
        baseViewHolder.setText(R.id.region_name,regionEntity.regionName);
        // The icon only mirrors the checked flag, so callers must change the flag and refresh the
        // adapter to move the mark.
        baseViewHolder.setImageResource(R.id.region_check_status,regionEntity.checked?R.drawable.score_select_checked:R.drawable.score_select_normal);
    }

}
