package com.velrono.module.basic.old;

/**
 * One selectable menu entry with a name, value, checked state and red-dot flag.
 */
public interface IMenuData {
    boolean isShowRedDot();

    void setShowRedDot(boolean value);

    String getName();

    void setChecked(boolean value);

    boolean isChecked();

    String getValue();
}
