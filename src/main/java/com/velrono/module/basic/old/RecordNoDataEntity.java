/*
 * Holds the single reminder text that RecordNoDataAdapter shows in one row.
 */
package com.velrono.module.basic.old;

/**
 * 描述：没有数据的显示的实体类
 */
public class RecordNoDataEntity {

    public String remindText;

    public RecordNoDataEntity(String remindText) {
        this.remindText = remindText;
    }
}
