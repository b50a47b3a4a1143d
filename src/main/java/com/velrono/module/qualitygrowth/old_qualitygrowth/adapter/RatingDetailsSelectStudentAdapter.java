/*
 * Shows the students offered for evaluation in a rating-details screen, one row each with a round
 * avatar, a name and a state that depends on whether the student may be evaluated.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.GradingDetailsSelectStudentEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RatingDetailsSelectStudentAdapter extends BaseQuickAdapter<GradingDetailsSelectStudentEntity.RecommendList, BaseViewHolder> {
    public RatingDetailsSelectStudentAdapter(List<GradingDetailsSelectStudentEntity.RecommendList> data) {
        super(R.layout.item_evaluation_detail_select_student, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GradingDetailsSelectStudentEntity.RecommendList item) {
       if(mContext!=null){
           // The head drawable is passed as the avatar placeholder.
           GlideUtils.loadCircleImageWithPlaceHolder(mContext, item.image_id,R.drawable.head,helper.getView(R.id.student_avatar));
           helper.setText(R.id.student_name, item.full_name);
           // is_evaluate equal to 1 selects the eef8ff background and hides unable_layout; any
           // other value, 0 included, gives the 66f6f6f6 background and shows unable_layout.
           helper.setBackgroundRes(R.id.student_layout, (1 == item.is_evaluate ? R.drawable.bg_circle_radius_10_eef8ff_solid : R.drawable.bg_circle_radius_10_66f6f6f6_solid));
           helper.setVisible(R.id.unable_layout, (1 == item.is_evaluate ? false : true));
       }

    }
}
