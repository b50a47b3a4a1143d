/*
 * Carries one subject's score record and can travel between Android components as a Parcelable.
 * The record holds subject name and id, score, score type, section, year and term score id, plus
 * many loosely typed Object fields. Only seven fields cross a Parcel: writeToParcel and the Parcel
 * constructor handle subject_name, score, score_type, section_id, year, subject_id and
 * termscore_id in the same order, and CREATOR rebuilds instances through that constructor. The
 * Object-typed fields are not written, so a copy read back from a parcel has all of them null.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

public class AcademicAchievementListBean implements Parcelable {
    /**
     * 各科成绩列表
     */

    private String subject_name;
    /**
     * This and every other Object-typed field take whatever value the setter is given. None of
     * them is written to or read from a Parcel.
     */
    private Object publication_phase_name;
    private String score;
    private Object sub_score;
    private Object level;
    private Object edition_name;
    private Object subject_contents;
    private int score_type;
    private Object subtype;
    private int section_id;
    private String year;
    private Object term_name;
    private int subject_id;
    private Object standard_score;
    private Object additional_score;
    private Object total_score;
    private Object total_score_level;
    private Object person_list;
    private int termscore_id;

    /**
     * Reads in exactly the order writeToParcel writes: string, string, int, int, string, int, int.
     * A new field needs its read and its write at the same position in both methods. Otherwise
     * every later value is read from the wrong slot; for example, swapping section_id and year in
     * only one method would misalign both of them and the two ints after them.
     */
    protected AcademicAchievementListBean(Parcel in) {
        subject_name = in.readString();
        score = in.readString();
        score_type = in.readInt();
        section_id = in.readInt();
        year = in.readString();
        subject_id = in.readInt();
        termscore_id = in.readInt();
    }

    /**
     * Used by the framework to rebuild single instances through the Parcel constructor. newArray
     * returns an array of the requested size filled with nulls.
     */
    public static final Creator<AcademicAchievementListBean> CREATOR = new Creator<AcademicAchievementListBean>() {
        @Override
        public AcademicAchievementListBean createFromParcel(Parcel in) {
            return new AcademicAchievementListBean(in);
        }

        @Override
        public AcademicAchievementListBean[] newArray(int size) {
            return new AcademicAchievementListBean[size];
        }
    };

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public Object getPublication_phase_name() {
        return publication_phase_name;
    }

    public void setPublication_phase_name(Object publication_phase_name) {
        this.publication_phase_name = publication_phase_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Object getSub_score() {
        return sub_score;
    }

    public void setSub_score(Object sub_score) {
        this.sub_score = sub_score;
    }

    public Object getLevel() {
        return level;
    }

    public void setLevel(Object level) {
        this.level = level;
    }

    public Object getEdition_name() {
        return edition_name;
    }

    public void setEdition_name(Object edition_name) {
        this.edition_name = edition_name;
    }

    public Object getSubject_contents() {
        return subject_contents;
    }

    public void setSubject_contents(Object subject_contents) {
        this.subject_contents = subject_contents;
    }

    public int getScore_type() {
        return score_type;
    }

    public void setScore_type(int score_type) {
        this.score_type = score_type;
    }

    public Object getSubtype() {
        return subtype;
    }

    public void setSubtype(Object subtype) {
        this.subtype = subtype;
    }

    public int getSection_id() {
        return section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Object getTerm_name() {
        return term_name;
    }

    public void setTerm_name(Object term_name) {
        this.term_name = term_name;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public Object getStandard_score() {
        return standard_score;
    }

    public void setStandard_score(Object standard_score) {
        this.standard_score = standard_score;
    }

    public Object getAdditional_score() {
        return additional_score;
    }

    public void setAdditional_score(Object additional_score) {
        this.additional_score = additional_score;
    }

    public Object getTotal_score() {
        return total_score;
    }

    public void setTotal_score(Object total_score) {
        this.total_score = total_score;
    }

    public Object getTotal_score_level() {
        return total_score_level;
    }

    public void setTotal_score_level(Object total_score_level) {
        this.total_score_level = total_score_level;
    }

    public Object getPerson_list() {
        return person_list;
    }

    public void setPerson_list(Object person_list) {
        this.person_list = person_list;
    }

    public int getTermscore_id() {
        return termscore_id;
    }

    public void setTermscore_id(int termscore_id) {
        this.termscore_id = termscore_id;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the seven parcelled fields, in the order the Parcel constructor reads them.
     * flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subject_name);
        dest.writeString(score);
        dest.writeInt(score_type);
        dest.writeInt(section_id);
        dest.writeString(year);
        dest.writeInt(subject_id);
        dest.writeInt(termscore_id);
    }
}
