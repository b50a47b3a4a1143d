/*
 * Carries a list of evaluation results with a total count and a class-teacher flag, and can be
 * passed between Android components as a Parcel. writeToParcel and the Parcel constructor must
 * agree on field order, and CREATOR sends every read to that constructor.
 */
package com.velrono.module.qualitygrowth.evaluation.entity

import android.os.Parcel
import android.os.Parcelable

data class EvaluationListEntity(
    val evaluation_result_list: List<EvaluationResult>?,
    val file_url: Any?,
    val responseStatus: ResponseStatus?,
    val total: Int?,
    val is_class_teacher: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(EvaluationResult),
        TODO("file_url"),
        parcel.readParcelable(ResponseStatus::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    /**
     * This order must match the constructor's reads. writeValue records a type tag, so null Ints
     * survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(evaluation_result_list)
        parcel.writeParcelable(responseStatus, flags)
        parcel.writeValue(total)
        parcel.writeValue(is_class_teacher)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EvaluationListEntity> {
        override fun createFromParcel(parcel: Parcel): EvaluationListEntity {
            return EvaluationListEntity(parcel)
        }

        override fun newArray(size: Int): Array<EvaluationListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
