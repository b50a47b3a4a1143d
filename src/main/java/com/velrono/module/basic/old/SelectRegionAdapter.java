/*
 * Binds each RegionEntity's regionName into a row and registers the enter_immediately view for
 * item-child clicks, so the host handles that tap.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择区域
 */
public class SelectRegionAdapter extends BaseQuickAdapter<RegionEntity, BaseViewHolder> {

    public SelectRegionAdapter(List<RegionEntity> regionEntitys) {
        super(R.layout.item_select_region, regionEntitys);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionEntity regionEntity) {
        helper.setText(R.id.region_name, regionEntity.regionName)
                .addOnClickListener(R.id.enter_immediately);
    }
}
