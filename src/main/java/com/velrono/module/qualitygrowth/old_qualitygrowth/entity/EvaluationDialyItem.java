/*
 * Wraps text and a list of DialyPicItem for one multi-type list row whose item type is fixed at
 * ConstValue.EVALUATION_DETAIL_DIALY.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.velrono.module.qualitygrowth.home.constant.ConstValue;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

//item内容封装
public class EvaluationDialyItem implements MultiItemEntity {
    public String content;
    public ArrayList<DialyPicItem> dialyPicItems;

    /**
     * No setter exists, so every instance reports this type.
     */
    private int type = ConstValue.EVALUATION_DETAIL_DIALY;

    @Override
    public int getItemType() {
        return type;
    }
}
