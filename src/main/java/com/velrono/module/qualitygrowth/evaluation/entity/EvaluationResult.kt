/*
 * Holds one student's evaluation row as nullable fields and makes it Parcelable, so a list of rows
 * can travel in an Intent or Bundle. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them; the two must change together.
 */
package com.velrono.module.qualitygrowth.evaluation.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of evaluation_result_list: a student with the five dimension scores (sxpd, xysp, sxjk,
 * yssy, shsj), the total, the grade and any teacher correction of it. status -1 marks a row not
 * yet submitted. Parcelable so the classmate picker can receive the list.
 */
data class EvaluationResult(
    var user_id: Int?,
    var full_name: String?,
    var evaluation_result_id: Int?,
    var evaluation: String?,
    var modify_evaluation: String?,
    var modify_remarks: String?,
    var rated_number: Int?,
    var review_number: Int?,
    var average_score: Double?,
    var status: Int?,
    var sxpd: Double?,
    var xysp: Double?,
    var sxjk: Double?,
    var yssy: Double?,
    var shsj: Double?,
    var total: Double?
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes; readValue keeps nulls as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double
    )

    /**
     * Numbers go through writeValue, which writes a type tag before each value, so a null Int or
     * Double comes back as null rather than 0. Strings use writeString, which also carries null.
     * Adding or moving a field means editing this list and the parcel constructor at the same
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(user_id)
        parcel.writeString(full_name)
        parcel.writeValue(evaluation_result_id)
        parcel.writeString(evaluation)
        parcel.writeString(modify_evaluation)
        parcel.writeString(modify_remarks)
        parcel.writeValue(rated_number)
        parcel.writeValue(review_number)
        parcel.writeValue(average_score)
        parcel.writeValue(status)
        parcel.writeValue(sxpd)
        parcel.writeValue(xysp)
        parcel.writeValue(sxjk)
        parcel.writeValue(yssy)
        parcel.writeValue(shsj)
        parcel.writeValue(total)
    }

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the class's static CREATOR field, which is where
     * Parcel looks for the factory.
     */
    companion object CREATOR : Parcelable.Creator<EvaluationResult> {
        override fun createFromParcel(parcel: Parcel): EvaluationResult {
            return EvaluationResult(parcel)
        }

        /**
         * Returns an array of nulls sized for the caller to fill.
         */
        override fun newArray(size: Int): Array<EvaluationResult?> {
            return arrayOfNulls(size)
        }
    }
}
