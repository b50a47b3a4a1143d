/*
 * Plain class-hour holder with an id, a name, and a checked flag that defaults to false and is
 * reached through its accessors.
 */
package com.velrono.module.basic.old;

public class ClassHour {
    public int class_hour_id;
    public String class_hour_name;
    boolean isChecked;

    public ClassHour() {
    }

    public ClassHour(int class_hour_id, String class_hour_name) {
        this.class_hour_id = class_hour_id;
        this.class_hour_name = class_hour_name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
