/*
 * Holds the same four fields as KeyPointDetailEvent: two category ints, a category text and a list
 * of EvaluationDimensionEntity subtype beans.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.event;

import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationDimensionEntity;

import java.util.List;

public class NewKeyPointSelectEvent {

    public int LargeCategory;
    public int SmallCategory;
    public String CategoryText;
    public List<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean> SynthSubTypeList;

    /**
     * The list is assigned directly, so this object and the caller share one list instance.
     */
    public NewKeyPointSelectEvent(int largeCategory, int smallCategory, String categoryText, List<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean> synthSubTypeList) {
        LargeCategory = largeCategory;
        SmallCategory = smallCategory;
        CategoryText = categoryText;
        SynthSubTypeList = synthSubTypeList;
    }
}
