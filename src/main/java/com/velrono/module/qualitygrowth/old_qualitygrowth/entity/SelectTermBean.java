package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.velrono.module.basic.old.IMenuData;

/**
 * One entry of the term menu on the class overview: its position in the term list and its label,
 * e.g. "2019-20学年上学期".
 */
public class SelectTermBean implements IMenuData {

    private int position;
    private String name;
    private boolean checked;
    private boolean showRedDot;

    public SelectTermBean(int position, String name, boolean checked) {
        this.position = position;
        this.name = name;
        this.checked = checked;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return String.valueOf(position);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean value) {
        checked = value;
    }

    @Override
    public boolean isShowRedDot() {
        return showRedDot;
    }

    @Override
    public void setShowRedDot(boolean value) {
        showRedDot = value;
    }
}
