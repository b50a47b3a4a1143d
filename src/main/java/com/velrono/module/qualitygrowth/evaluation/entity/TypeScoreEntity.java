/*
 * Public-field score option for a multi-item list; getItemType always returns
 * ConstValue.EVALUATION_SCORE.
 */
package com.velrono.module.qualitygrowth.evaluation.entity;

import com.velrono.module.qualitygrowth.home.constant.ConstValue;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TypeScoreEntity implements MultiItemEntity {


    /**
     * synth_type_score_id : 276
     * is_score : 0
     * score : 30
     * remarks : 成绩
     */

    public long synth_type_score_id;
    public int is_score;
    public int score;
    public String remarks;

    /**
     * Not part of the sample payload; it stays false until some code sets it.
     */
    public boolean isChecked;

    public boolean isFirst;


    @Override
    public int getItemType() {
        return ConstValue.EVALUATION_SCORE;
    }

}
