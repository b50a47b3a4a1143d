/*
 * Public-field score row for a multi-item list; getItemType always returns
 * ConstValue.HUIPING_TYPE, so the adapter binds every instance to the view registered under that
 * constant.
 */
package com.velrono.module.qualitygrowth.evaluation.entity;

import com.velrono.module.qualitygrowth.home.constant.ConstValue;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HuipingItem implements MultiItemEntity {

   public long evaluation_score_id;
   public long synth_type_id;
   public long user_id;
   public long rated_user_id;
   public int score;
   public String full_name;
   public String id_photo;
   public String image_id;

    @Override
    public int getItemType() {
        return ConstValue.HUIPING_TYPE;
    }
}
