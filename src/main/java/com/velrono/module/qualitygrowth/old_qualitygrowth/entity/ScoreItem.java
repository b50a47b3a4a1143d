/*
 * Score row for a multi-type list adapter; getItemType always returns ConstValue.EVALUATION_SCORE,
 * so every instance shares one row type, and its public fields are set directly.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.velrono.module.qualitygrowth.home.constant.ConstValue;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ScoreItem implements MultiItemEntity {

    public String describe;
    public String score;
    public boolean isFirst;
    public boolean isChecked;

    @Override
    public int getItemType() {
        return ConstValue.EVALUATION_SCORE;
    }
}
