package com.velrono.module.basic.old;

/**
 * A name/score pair shown in an archive's score list.
 */
public class DocumentAchievementEntity {

    private String name;
    private String score;

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public DocumentAchievementEntity(String name, String score) {
        this.name = name;
        this.score = score;
    }
}
