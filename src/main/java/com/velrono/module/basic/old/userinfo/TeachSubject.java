/*
 * Pairs one subject's id and name with a class_id as three nullable strings behind plain getters
 * and setters, with Java serialization; nothing checks the class_id against any ClassInfo.
 */
package com.velrono.module.basic.old.userinfo;

import java.io.Serializable;

/**
 * A subject a teacher teaches (Teacher.teacher_subject_list).
 */
public class TeachSubject implements Serializable {

    /**
     * Fixed at 1 so that adding a field keeps earlier serialized copies readable.
     */
    private static final long serialVersionUID = 1L;

    private String subject_id;
    private String subject_name;
    private String class_id;

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }
}
