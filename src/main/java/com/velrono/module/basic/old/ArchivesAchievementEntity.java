/*
 * Plain pair of a subject name and its score text, which ArchivesAchievementAdapter shows exactly
 * as given.
 */
package com.velrono.module.basic.old;

public class ArchivesAchievementEntity {
    public String subjectName;
    public String subjectScore;

    public ArchivesAchievementEntity(String subjectName, String subjectScore) {
        this.subjectName = subjectName;
        this.subjectScore = subjectScore;
    }
}
