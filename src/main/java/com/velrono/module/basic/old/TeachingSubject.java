/*
 * Serializable bean for one teaching subject, holding the ids and names of its edition, term,
 * publication phase, grade and subject, plus its class entries.
 */
package com.velrono.module.basic.old;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 任教学科Bean类
 *
 */
public class TeachingSubject implements Serializable {
    public String edition_id;
    public String edition_name;
    public String term_id;
    public String term_name;
    public String publication_phase_id;
    public String publication_phase_name;
    public String grade_id;
    public String subject_id;
    public String subject_name;
    public String teacher_subject_id;
    /**
     * Starts empty, so the list adapter can loop over it without a null check.
     */
    public List<ClassGridItemInfo> subject_list = new ArrayList<ClassGridItemInfo>();

    public TeachingSubject() {
    }
}
