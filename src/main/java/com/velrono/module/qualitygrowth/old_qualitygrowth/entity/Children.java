/*
 * Wraps a Child with a mutable selection flag, so a list can mark children as chosen or not
 * without touching the Child objects themselves.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.velrono.module.basic.old.userinfo.Child;

public class Children {
    private boolean isSelect;
    private Child child;

    public Children(boolean isSelect, Child child) {
        this.isSelect = isSelect;
        this.child = child;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Child getChild() {
        return child;
    }

    public void setChild(Child child) {
        this.child = child;
    }
}
