/*
 * Holds one teacher-subject record as a mutable bean. Each field has a plain getter and setter
 * that pass the value through unchanged, with no validation, parsing or derived values.
 */
package com.velrono.module.userinfoholder.entity;

public class TeacherSubjectListBean {
    private String user_id;
    private String class_id;
    private String grade_id;
    /**
     * subject_id, publication_phase_id, publication_id, edition_id and teacher_subject_id are ints
     * that read 0 until set. The user, class and grade ids are Strings that read null until set.
     */
    private int subject_id;
    private String subject_name;
    private int publication_phase_id;
    private int publication_id;
    private String publication_name;
    private int edition_id;
    /**
     * term_id and publication_list are typed Object, so any value is accepted. Callers must check
     * the runtime type with instanceof before casting, and a value of the wrong type only fails at
     * that cast.
     */
    private Object term_id;
    private Object publication_list;
    private int teacher_subject_id;
    /**
     * Stored as raw text with no parsing, so callers must parse it to order or compare times.
     * Comparing the strings directly follows character order.
     */
    private String create_time;

    public int getTeacher_subject_id() {
        return teacher_subject_id;
    }

    public void setTeacher_subject_id(int teacher_subject_id) {
        this.teacher_subject_id = teacher_subject_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getEdition_id() {
        return edition_id;
    }

    public void setEdition_id(int edition_id) {
        this.edition_id = edition_id;
    }

    public Object getTerm_id() {
        return term_id;
    }

    public void setTerm_id(Object term_id) {
        this.term_id = term_id;
    }

    public int getPublication_phase_id() {
        return publication_phase_id;
    }

    public void setPublication_phase_id(int publication_phase_id) {
        this.publication_phase_id = publication_phase_id;
    }

    public int getPublication_id() {
        return publication_id;
    }

    public void setPublication_id(int publication_id) {
        this.publication_id = publication_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getPublication_name() {
        return publication_name;
    }

    public void setPublication_name(String publication_name) {
        this.publication_name = publication_name;
    }

    public Object getPublication_list() {
        return publication_list;
    }

    public void setPublication_list(Object publication_list) {
        this.publication_list = publication_list;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

}
