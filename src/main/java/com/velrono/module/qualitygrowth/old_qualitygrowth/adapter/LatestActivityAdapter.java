/*
 * Shows the latest campus activities as cards with the sponsor name, the title and a cover image.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.widget.ImageView;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CampusActivityList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LatestActivityAdapter extends BaseQuickAdapter<CampusActivityList.ActivitySpecialListBean, BaseViewHolder> {

    public LatestActivityAdapter(List<CampusActivityList.ActivitySpecialListBean> data) {
        super(R.layout.item_latest_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampusActivityList.ActivitySpecialListBean item) {
        helper.setText(R.id.org_name, item.getSponsor());
        helper.setText(R.id.title, item.getTitle());
        // The cover URL goes to MUtils.loadImage together with the default activity background
        // drawable, and the cover view is fetched from the holder.
        MUtils.loadImage(mContext, item.getCover_url(), R.drawable.icon_campus_activity_default_bg, (ImageView) helper.getView(R.id.cover));
    }
}
