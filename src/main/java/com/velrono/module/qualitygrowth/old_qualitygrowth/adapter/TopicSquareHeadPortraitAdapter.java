/*
 * Shows the avatars of students who joined a topic, passing each entry's image id to the rounded
 * image loader together with the row's head portrait view.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.widget.ImageView;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TopicDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopicSquareHeadPortraitAdapter extends BaseQuickAdapter<TopicDetailEntity.JoinStudentListBean, BaseViewHolder> {

    public TopicSquareHeadPortraitAdapter(List<TopicDetailEntity.JoinStudentListBean> data) {
        super(R.layout.layout_participation_avatar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicDetailEntity.JoinStudentListBean item) {
        // An entry whose image id equals the string form of the icon_more resource id gets
        // icon_more as its fallback drawable; every other entry gets the default student icon.
        // getImage_id() must be non-null because equals is called on it.
        MUtils.loadImage2Round(mContext, item.getImage_id(), item.getImage_id().equals(String.valueOf(R.drawable.icon_more)) ? R.drawable.icon_more : R.drawable.default_student_icon, (ImageView) helper.getView(R.id.head_portrait));
    }
}
