/*
 * Holds a total count, a list of review items and a response status; the status is the
 * old_qualitygrowth ResponseStatus type, not the one from module.basic.old.
 */
package com.velrono.module.qualitygrowth.evaluation.entity;

import java.util.ArrayList;

public class EvaluationReviewInfo {
    public int total;//	TYPE:int

    public ArrayList<HuipingItem> review_list;//	(数组) - 回评列表
    public com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ResponseStatus responseStatus;//	(对象)

}
