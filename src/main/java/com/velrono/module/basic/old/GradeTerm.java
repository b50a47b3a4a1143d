/*
 * Combines a grade and a term into one selectable entry, flagged through isGradeTerm.
 */
package com.velrono.module.basic.old;

/**
 * @function:  单学期学段
 */
public class GradeTerm extends ClassCommon {

    public ClassCommon gradeCommon = new ClassCommon();
    public ClassCommon termCommon = new ClassCommon();
    public String name; //名称

    public GradeTerm() {
        isGradeTerm = true;
    }
}
