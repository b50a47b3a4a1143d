/*
 * Carries one indicator: an int id, a sort key, a value, a synopsis, a checked flag and a list of
 * sub-standard beans from EvaluationDimensionEntity.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KeyIndicatorEntity implements  Parcelable{

    public int constant_id;
    public String sort_identification;
    public String constant_value;
    public String synopsis;
    /**
     * checked is a boxed Boolean, so it starts null, and unboxing it in a plain if before it is
     * assigned throws NullPointerException.
     */
    public Boolean checked;
    public List<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean>synthSubTypeList;//子评价标准的集合

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
