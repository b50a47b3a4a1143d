/*
 * Draws a row of page indicator dots from a list of Booleans, one dot per item. True shows the
 * selected view and hides the unselected one, and false does the reverse, so exactly one of the
 * two views is visible on each dot.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdvertisementIndicatorAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {
    public AdvertisementIndicatorAdapter(List<Boolean> data) {
        super(R.layout.layout_advertisement_indicator, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Boolean item) {
        helper.setVisible(R.id.advertisement_indicator_selected, item);
        helper.setVisible(R.id.advertisement_indicator_unselected, !item);
    }
}
