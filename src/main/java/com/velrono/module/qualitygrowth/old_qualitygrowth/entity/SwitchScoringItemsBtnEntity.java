package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

/**
 * A toggle button of the scoring-item switcher: its label and whether it is the selected one.
 */
public class SwitchScoringItemsBtnEntity {

    private String name;
    private boolean check;

    public SwitchScoringItemsBtnEntity(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
