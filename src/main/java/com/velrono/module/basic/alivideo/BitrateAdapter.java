/*
 * Fills one row of a BaseQuickAdapter list for each BitrateBean. The row text shows the bean's
 * name and is tinted main_color when isChoosed is true, white otherwise. The img_vip badge shows
 * only when isVIP is set.
 */
package com.velrono.module.basic.alivideo;

import com.velrono.module.basic.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 清晰度点播适配器
 */
public class BitrateAdapter extends BaseQuickAdapter<BitrateBean, BaseViewHolder> {

    public BitrateAdapter(int layoutResId, List<BitrateBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BitrateBean item) {
        helper.setText(R.id.tv_choose_item, item.name);
        if (item.isChoosed)
            helper.setTextColor(R.id.tv_choose_item, mContext.getResources().getColor(R.color.main_color));
        else
            helper.setTextColor(R.id.tv_choose_item, mContext.getResources().getColor(R.color.white));

        if (item.isVIP)
            helper.setVisible(R.id.img_vip,true);
        else
            helper.setVisible(R.id.img_vip,false);

    }
}
