/*
 * Holds a quality-item record that Android can pass between components as a Parcel. The record
 * carries nested child records of the same type, a list of TypeScore entries and a list of
 * UpLoadRecordType entries. A Parcel holds no field names, so the Parcel constructor and
 * writeToParcel must read and write the fields in exactly the same sequence. CREATOR links that
 * constructor to Android's unparcelling. TypeScore follows the same pattern for a single score
 * option.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QualityType implements Parcelable {

    public int constant_id;
    public String constant_value;
    public String synopsis;
    public String data_type;
    public String sort_identification;
    public int rating_type;
    public String evaluation_standard;
    public String synth_type_id;
    /**
     * Children are QualityType objects themselves, so parcelling recurses through writeTypedList
     * and createTypedArrayList down the whole tree.
     */
    public List<QualityType> synth_subtype_list;
    public List<TypeScore> type_score_list;
    public List<UpLoadRecordType> type_explain_list;

    /**
     * Reads in the order writeToParcel wrote, where the lists sit between the strings rather than
     * in declaration order. A new field must be inserted at the same position in both methods.
     */
    protected QualityType(Parcel in) {
        constant_id = in.readInt();
        constant_value = in.readString();
        synopsis = in.readString();
        data_type = in.readString();
        synth_subtype_list = in.createTypedArrayList(QualityType.CREATOR);
        sort_identification = in.readString();
        type_score_list = in.createTypedArrayList(TypeScore.CREATOR);
        rating_type = in.readInt();
        evaluation_standard = in.readString();
        synth_type_id = in.readString();
        // Paired with writeList, which stores each element together with its class. The list is
        // therefore read back generically with the UpLoadRecordType class loader rather than
        // through a CREATOR.
        type_explain_list = in.readArrayList(UpLoadRecordType.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(constant_id);
        dest.writeString(constant_value);
        dest.writeString(synopsis);
        dest.writeString(data_type);
        // writeTypedList writes a null list as a length marker, and createTypedArrayList then
        // returns null, so an absent child list stays null after the round trip.
        dest.writeTypedList(synth_subtype_list);
        dest.writeString(sort_identification);
        dest.writeTypedList(type_score_list);
        dest.writeInt(rating_type);
        dest.writeString(evaluation_standard);
        dest.writeString(synth_type_id);
        dest.writeList(type_explain_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QualityType> CREATOR = new Creator<QualityType>() {
        @Override
        public QualityType createFromParcel(Parcel in) {
            return new QualityType(in);
        }

        @Override
        public QualityType[] newArray(int size) {
            return new QualityType[size];
        }
    };

    public static class TypeScore implements Parcelable{
        public int synth_type_score_id;
        public int synth_type_id;
        public int score;
        public int creator_id;
        public String create_time;
        public int last_modify_by;
        public String last_modify_time;
        public String remarks;
        public boolean checked;
        public int is_score;


        /**
         * Reads is_score before checked, matching writeToParcel. checked travels as one byte: 0
         * for false, 1 for true.
         */
        protected TypeScore(Parcel in) {
            synth_type_score_id = in.readInt();
            synth_type_id = in.readInt();
            score = in.readInt();
            creator_id = in.readInt();
            create_time = in.readString();
            last_modify_by = in.readInt();
            last_modify_time = in.readString();
            remarks = in.readString();
            is_score = in.readInt();
            checked = in.readByte() != 0x00;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(synth_type_score_id);
            dest.writeInt(synth_type_id);
            dest.writeInt(score);
            dest.writeInt(creator_id);
            dest.writeString(create_time);
            dest.writeInt(last_modify_by);
            dest.writeString(last_modify_time);
            dest.writeString(remarks);
            dest.writeInt(is_score);
            dest.writeByte((byte) (checked ? 0x01 : 0x00));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TypeScore> CREATOR = new Creator<TypeScore>() {
            @Override
            public TypeScore createFromParcel(Parcel in) {
                return new TypeScore(in);
            }

            @Override
            public TypeScore[] newArray(int size) {
                return new TypeScore[size];
            }
        };
    }
}
