package com.velrono.module.qualitygrowth.evaluation.entity

import android.os.Parcel
import android.os.Parcelable

data class ExchangeClassMateEntity(var name: String?, var checked: Boolean = false) : Parcelable {

    /**
     * Read order must match writeToParcel: name first, then checked as a byte, where any nonzero
     * byte means true.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readByte() != 0.toByte())

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May
     * be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // Boolean is stored as one byte, 1 or 0.
        dest.writeByte(if (checked) 1 else 0)
    }

    /**
     * Must be named CREATOR so the Android framework can find the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<ExchangeClassMateEntity> {
        override fun createFromParcel(parcel: Parcel): ExchangeClassMateEntity {
            return ExchangeClassMateEntity(parcel)
        }

        override fun newArray(size: Int): Array<ExchangeClassMateEntity?> {
            return arrayOfNulls(size)
        }
    }
}
