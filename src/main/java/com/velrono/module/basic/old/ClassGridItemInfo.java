/*
 * Serializable chapter entry with an id, a name, a join flag, term and class-number strings that
 * default to empty, and a checked flag that the selection adapter reads.
 */
package com.velrono.module.basic.old;

import java.io.Serializable;

/**
 * 功能描述：班级选择章节实体
 */
public class ClassGridItemInfo implements Serializable {
    /**
     * class_grid_item_id : 章节ID
     * class_grid_item_name : 章节名称
     * is_join_class : 是否加入班级
     */

    public String class_grid_item_id;
    public String class_grid_item_name;
    public int is_join_class;

    public String term_id = "";

    public String class_num = "";

    public boolean isChecked = false;
}
