/*
 * Represents one school year and term as a parcelable menu entry, building its label from year and
 * term_name and its value from term_id.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

public class QualityYearTerm implements Parcelable, IMenuData {

    public int year;
    public String studentfile_type="1";
    public String term_name;
    public int term_id;

    /**
     * Not written to the Parcel, so a copy made by unparcelling always starts unchecked.
     */
    private boolean isCheck = false;

    protected QualityYearTerm(Parcel in) {
        year = in.readInt();
        term_name = in.readString();
        term_id = in.readInt();
        // Read last, mirroring writeToParcel, and replaces the default of "1" with whatever was
        // parcelled.
        studentfile_type = in.readString();
    }

    public QualityYearTerm() {

    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeString(term_name);
        dest.writeInt(term_id);
        dest.writeString(studentfile_type);
    }

    @Override
    public String getName() {
        // A year of -1 marks the all-terms entry. Otherwise, for year 2023 and term_name "第一学期",
        // the label is "2023-24学年第一学期", using the last two digits of year + 1.
        if(year==-1){
            return "全部学期";
        }else {
            return year + "-" + String.valueOf(year + 1).substring(2) + "学年" + term_name;
        }
    }

    @Override
    public String getValue() {
        return term_id+"";
    }

    @Override
    public boolean isShowRedDot() {
        // The red dot is never shown, and the setter below ignores its argument.
        return false;
    }

    @Override
    public void setShowRedDot(boolean showRedDot) {

    }

    @Override
    public boolean isChecked() {
        return isCheck;
    }

    @Override
    public void setChecked(boolean isChecked) {
        this.isCheck = isChecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QualityYearTerm> CREATOR = new Creator<QualityYearTerm>() {
        @Override
        public QualityYearTerm createFromParcel(Parcel in) {
            return new QualityYearTerm(in);
        }

        @Override
        public QualityYearTerm[] newArray(int size) {
            return new QualityYearTerm[size];
        }
    };
}
