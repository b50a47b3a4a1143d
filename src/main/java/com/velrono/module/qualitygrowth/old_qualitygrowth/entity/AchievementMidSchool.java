/*
 * Plain mutable holder that pairs two QualityAchievement values, midterm and termnal, with a title
 * string; each getter returns the reference its setter stored, and all three fields stay null
 * until set.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.velrono.module.basic.old.quality.QualityAchievement;

public class AchievementMidSchool{
        QualityAchievement midterm;
        QualityAchievement termnal;
        String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public QualityAchievement getMidterm() {
        return midterm;
    }

    public void setMidterm(QualityAchievement midterm) {
        this.midterm = midterm;
    }

    public QualityAchievement getTermnal() {
        return termnal;
    }

    public void setTermnal(QualityAchievement termnal) {
        this.termnal = termnal;
    }
}
