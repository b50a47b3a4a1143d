/*
 * Carries a name and a selected flag, and implements Parcelable so it can pass through an Intent
 * or Bundle. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

public class ChooseGradeOrClassEntity implements Parcelable {
	public String name;
	public boolean selected;

	public ChooseGradeOrClassEntity() {}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(this.name);
		// The boolean is stored as the byte 1 or 0, and any nonzero byte reads back as true.
		dest.writeByte(this.selected ? (byte)1 : (byte)0);
	}

	protected ChooseGradeOrClassEntity(Parcel in) {

		this.name = in.readString();
		this.selected = in.readByte() != 0;
	}

	/**
	 * Required by Parcelable to rebuild instances and arrays of this type from a Parcel.
	 */
	public static final Creator<ChooseGradeOrClassEntity> CREATOR =
			new Creator<ChooseGradeOrClassEntity>() {
				@Override
				public ChooseGradeOrClassEntity createFromParcel(Parcel source) {

					return new ChooseGradeOrClassEntity(source);
				}

				@Override
				public ChooseGradeOrClassEntity[] newArray(int size) {

					return new ChooseGradeOrClassEntity[size];
				}
			};
}
