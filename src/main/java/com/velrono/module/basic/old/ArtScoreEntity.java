/*
 * Holds one subject's score record, with a getter and setter for each private field and no other
 * logic. Field and accessor names keep snake_case, matching keys such as year, section_id and
 * score_type that the archive requests use. Several fields are typed Object, so they carry
 * whatever value is assigned, and a caller must check the runtime type before using them.
 */
package com.velrono.module.basic.old;

public class ArtScoreEntity {
    private String score;
    /**
     * sub_score, level and the other Object fields have no type check, and a value that was never
     * set stays null.
     */
    private Object sub_score;
    private Object level;
    private Object edition_name;//教材版本
    private String subject_name;
    private Object subject_contents;
    private Object publication_phase_name;
    /**
     * int fields start at 0, so an unset score_type, section_id, subject_id or termscore_id cannot
     * be told apart from a real 0.
     */
    private int score_type;
    private Object subtype;//群体分类
    private int section_id;
    private Object term_name;
    private int subject_id;
    /**
     * The standard, additional and total scores are Strings like score, so any arithmetic needs
     * the caller to parse them first and handle text that is not a number.
     */
    private String standard_score;
    private String additional_score;
    private String total_score;
    private String total_score_level;
    /**
     * person_list is typed Object rather than a List, so it has to be cast before it can be
     * iterated.
     */
    private Object person_list;
    private String year;
    private int termscore_id;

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
}
