/*
 * Shows each honor level as a row with the level's name and its score, set directly from the
 * entity's two fields with no formatting or empty-value handling.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.HonorItemsLevelEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HonorItemsLevelAdapter extends BaseQuickAdapter<HonorItemsLevelEntity, BaseViewHolder> {
  public HonorItemsLevelAdapter(List<HonorItemsLevelEntity> data) {
    super(R.layout.item_honor_item_level, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, HonorItemsLevelEntity item) {
    helper.setText(R.id.honor_items_level_name, item.itemLevelName);
    helper.setText(R.id.honor_items_level_score, item.itemLevelScore);
  }
}
