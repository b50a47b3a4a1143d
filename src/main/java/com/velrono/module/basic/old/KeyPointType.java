/*
 * Carries one key point's data between Android components by flattening it into a Parcel and
 * rebuilding it through CREATOR. The Parcel constructor and writeToParcel must stay in step, field
 * for field. The nullable Boolean checked travels as a single byte so that null survives the round
 * trip. The two typed lists are written without class names, while type_explain_list is written
 * with writeList and read back with a class loader.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KeyPointType implements Parcelable {
	public int constant_id;
	public String constant_value;
	public String synopsis;
	public String data_type;
	public List<QualityType> synth_subtype_list;
	public String sort_identification;
	/**
	 * Three states: null, true or false.
	 */
	public Boolean checked;
	public List<QualityType.TypeScore> type_score_list;
	public int rating_type;
	public String evaluation_standard;
	public List<UpLoadRecordType> type_explain_list;

	public KeyPointType() {
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them, with type_explain_list last.
	 */
	public KeyPointType(Parcel in) {
		constant_id = in.readInt();
		constant_value = in.readString();
		synopsis = in.readString();
		data_type = in.readString();
		// Pairs with writeTypedList, which stores no class name, so the element type's CREATOR
		// must be named here.
		synth_subtype_list = in.createTypedArrayList(QualityType.CREATOR);
		sort_identification = in.readString();
		type_score_list = in.createTypedArrayList(QualityType.TypeScore.CREATOR);
		rating_type = in.readInt();
		evaluation_standard = in.readString();
		byte tmpChecked = in.readByte();
		// 0 gives null, 1 gives true and any other byte gives false, so the 2 written for false
		// reads back as false.
		checked = tmpChecked == 0 ? null : tmpChecked == 1;
		type_explain_list = in.readArrayList(UpLoadRecordType.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(constant_id);
		dest.writeString(constant_value);
		dest.writeString(synopsis);
		dest.writeString(data_type);
		dest.writeTypedList(synth_subtype_list);
		dest.writeString(sort_identification);
		dest.writeTypedList(type_score_list);
		dest.writeInt(rating_type);
		dest.writeString(evaluation_standard);
		// Encodes null as 0, true as 1 and false as 2.
		dest.writeByte((byte) (checked == null ? 0 : checked ? 1 : 2));
		// writeList records each element's type, which is why the reading side passes
		// UpLoadRecordType's class loader to readArrayList.
		dest.writeList(type_explain_list);
	}

	/**
	 * 0 declares that the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<KeyPointType> CREATOR = new Creator<KeyPointType>() {
		@Override
		public KeyPointType createFromParcel(Parcel in) {
			return new KeyPointType(in);
		}

		@Override
		public KeyPointType[] newArray(int size) {
			return new KeyPointType[size];
		}
	};
}
