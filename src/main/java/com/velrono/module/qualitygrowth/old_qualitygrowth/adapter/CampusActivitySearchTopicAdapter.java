/*
 * Binds topic search results into the same item layout the activity search adapter uses, setting
 * the title and always hiding the type label, which only activity results fill in.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import androidx.annotation.Nullable;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TopicEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CampusActivitySearchTopicAdapter extends BaseQuickAdapter<TopicEntity.TopicManagerLsitBean, BaseViewHolder> {
    public CampusActivitySearchTopicAdapter(@Nullable List<TopicEntity.TopicManagerLsitBean> data) {
        super(R.layout.layout_campus_activity_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicEntity.TopicManagerLsitBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setVisible(R.id.type, false);
    }
}
