/*
 * Holds one subject's scores and level as strings, and reports subjectType as its item type, so a
 * multi-type adapter picks each item's layout from that field.
 */
package com.velrono.module.qualitygrowth.evaluation.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EvaluationSubject implements MultiItemEntity {
    /**
     * Returned directly by getItemType; it stays 0 when unset, so the item then uses whatever
     * layout is registered for type 0.
     */
    public int subjectType;
    public long subjectId;
    public String score;
    public String additional_score;
    public String scoreMiddle;
    public String scoreFinal;
    public String level;
    public String subjectName;
    public String standard_score;
    public String sub_score;
    public String total_score;
    public String total_score_level;

    public EvaluationSubject() {
    }

    @Override
    public int getItemType() {
        return subjectType;
    }
}
