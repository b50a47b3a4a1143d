/*
 * Fills each home-module grid cell with the item's icon drawable and title text, using the
 * item_home_module layout for every row of the given list.
 */
package com.velrono.module.qualitygrowth.home;

import androidx.core.content.ContextCompat;

import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeItemAdapter extends BaseQuickAdapter<HomeItemEntity, BaseViewHolder> {

    public HomeItemAdapter(List<HomeItemEntity> data) {
        super(R.layout.item_home_module, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItemEntity item) {
        // Null entries in the data list leave the recycled cell as it was; getImgPath is used as a
        // drawable resource id.
        if (item != null) {
            helper.setImageDrawable(R.id.home_module_icon, ContextCompat.getDrawable(mContext, item.getImgPath()));
            helper.setText(R.id.home_module_description, item.getTitle());
        }
    }
}
