package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.velrono.module.basic.old.IMenuData;

/**
 * One entry of the campus activity type menu: its index in the type list, its label and whether it
 * is the chosen one.
 */
public class ActivityTypeBean implements IMenuData {

    private int id;
    private String name;
    private boolean checked;
    private boolean showRedDot;

    public ActivityTypeBean(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return String.valueOf(id);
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
