package com.velrono.module.basic.old;

/**
 * One row of a class-detail field list: a name, a value and how the row is drawn.
 */
public class DetailField {

    public String field_name;
    public String field_value;
    public boolean is_click;
    public boolean id_show_icon;
    public boolean id_divider_area;
    public boolean id_divider_line;
}
