/*
 * Bundles two int category values, a category text and a list of subtype beans from
 * EvaluationDimensionEntity into one object with public fields.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.event;

import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationDimensionEntity;

import java.util.List;

public class KeyPointDetailEvent {

    public int LargeCategory;
    public int SmallCategory;
    public String CategoryText;
    /**
     * The list reference is stored as given, not copied, so later changes to that list show
     * through this object.
     */
    public List<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean> SynthSubTypeList;

    public KeyPointDetailEvent(int largeCategory, int smallCategory, String categoryText, List<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean> synthSubTypeList) {
        LargeCategory = largeCategory;
        SmallCategory = smallCategory;
        CategoryText = categoryText;
        SynthSubTypeList = synthSubTypeList;
    }
}
