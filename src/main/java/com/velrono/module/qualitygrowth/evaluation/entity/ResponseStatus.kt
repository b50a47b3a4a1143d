/*
 * Carries a message and a numeric result code, and implements Parcelable so that a status can be
 * written to and rebuilt from an Android Parcel.
 */
package com.velrono.module.qualitygrowth.evaluation.entity

import android.os.Parcel
import android.os.Parcelable

data class ResponseStatus(
    val msg: String?,
    val resultcode: Int?
):Parcelable{
    /**
     * Reads the fields in the same order writeToParcel writes them; readValue lets a null result
     * code come back as null instead of zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msg)
        parcel.writeValue(resultcode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseStatus> {
        override fun createFromParcel(parcel: Parcel): ResponseStatus {
            return ResponseStatus(parcel)
        }

        override fun newArray(size: Int): Array<ResponseStatus?> {
            return arrayOfNulls(size)
        }
    }
}
