/*
 * Shows each recommended student as a circular avatar loaded from image_id, using the head
 * drawable as the placeholder, followed by the student's full name.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.GradingDetailsSelectStudentEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GradingDetailsSelectStudentAdapter extends BaseQuickAdapter<GradingDetailsSelectStudentEntity.RecommendList, BaseViewHolder> {
  public GradingDetailsSelectStudentAdapter(@Nullable List<GradingDetailsSelectStudentEntity.RecommendList> data) {
    super(R.layout.item_evaluation_detail_select_student, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, GradingDetailsSelectStudentEntity.RecommendList item) {
    // The avatar is loaded only when a context is present, but the name is set either way.
    if (null != mContext)
      GlideUtils.loadCircleImageWithPlaceHolder(mContext,item.image_id, R.drawable.head, (ImageView) helper.getView(R.id.student_avatar));

    helper.setText(R.id.student_name, item.full_name);
  }
}
