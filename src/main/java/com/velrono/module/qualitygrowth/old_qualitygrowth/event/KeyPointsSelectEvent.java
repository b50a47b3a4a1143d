/*
 * Groups two category ints, a type id, a category text, a rating type, an evaluation standard text
 * and a list of QualityType.TypeScore entries into public fields.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.event;

import com.velrono.module.basic.old.QualityType;

import java.util.List;

public class KeyPointsSelectEvent {

    public int LargeCategory;
    public int SmallCategory;
    public String SynthTypeId;
    public String CategoryText;
    public int RatingType;
    public String EvaluationStandard;
    /**
     * Stored by reference, not copied, so changes to the caller's list show through this field.
     */
    public List<QualityType.TypeScore> StandardList;

    public KeyPointsSelectEvent(int largeCategory, int smallCategory, String synthTypeId, String categoryText, int ratingType, String evaluationStandard, List<QualityType.TypeScore> standardList) {
        LargeCategory = largeCategory;
        SmallCategory = smallCategory;
        SynthTypeId = synthTypeId;
        CategoryText = categoryText;
        RatingType = ratingType;
        EvaluationStandard = evaluationStandard;
        StandardList = standardList;
    }
}
