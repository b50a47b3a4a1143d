/*
 * Score record for one subject that can travel in Bundles and Intents through Parcelable. Getters
 * and setters expose every field, but only ten fields cross a Parcel. writeToParcel writes them,
 * and the Parcel constructor reads them back in the same order, with CREATOR calling that
 * constructor. The remaining fields, including all Object-typed ones, standard_score,
 * additional_score and total_score_level, come back null after unparceling.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

public class PhysicalHealthListBean implements Parcelable {

    private String subject_name;
    private String score;
    private String sub_score;
    private String level;
    /**
     * The Object-typed fields have no parcel handling here, and writeToParcel skips them.
     */
    private Object edition_name;
    private Object subject_contents;
    private int score_type;
    private Object subtype;
    private int section_id;
    private String year;
    private Object term_name;
    private int subject_id;
    private String standard_score;
    private String additional_score;
    private String total_score;
    private String total_score_level;
    private Object person_list;
    private int termscore_id;
    private Object publication_phase_name;


    /**
     * Reads must mirror writeToParcel exactly, strings and ints in the same sequence. Swapping two
     * lines misaligns every later read.
     */
    protected PhysicalHealthListBean(Parcel in) {
        subject_name = in.readString();
        score = in.readString();
        sub_score = in.readString();
        level = in.readString();
        // The four int fields use readInt to match the writeInt calls on the write side.
        score_type = in.readInt();
        section_id = in.readInt();
        year = in.readString();
        subject_id = in.readInt();
        total_score = in.readString();
        termscore_id = in.readInt();
    }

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

    public String getSub_score() {
        return sub_score;
    }

    public void setSub_score(String sub_score) {
        this.sub_score = sub_score;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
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

    public String getStandard_score() {
        return standard_score;
    }

    public void setStandard_score(String standard_score) {
        this.standard_score = standard_score;
    }

    public String getAdditional_score() {
        return additional_score;
    }

    public void setAdditional_score(String additional_score) {
        this.additional_score = additional_score;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getTotal_score_level() {
        return total_score_level;
    }

    public void setTotal_score_level(String total_score_level) {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subject_name);
        dest.writeString(score);
        dest.writeString(sub_score);
        dest.writeString(level);
        dest.writeInt(score_type);
        dest.writeInt(section_id);
        dest.writeString(year);
        dest.writeInt(subject_id);
        dest.writeString(total_score);
        dest.writeInt(termscore_id);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<PhysicalHealthListBean> CREATOR = new Creator<PhysicalHealthListBean>() {
        @Override
        public PhysicalHealthListBean createFromParcel(Parcel in) {
            return new PhysicalHealthListBean(in);
        }

        @Override
        public PhysicalHealthListBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable array creation
            // expects.
            return new PhysicalHealthListBean[size];
        }
    };
}
