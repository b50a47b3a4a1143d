/*
 * Holds one selectable activity type. checkable starts true and isChecked starts false.
 */
package com.velrono.module.basic.old.quality;

import java.io.Serializable;

/**
 * 活动类型的实体
 */
public class QualityRecordType implements Serializable {
    public int id; //活动类型的id
    public boolean isChecked;
    public String content; //活动类型的名称
    public boolean checkable = true; //是否可点
}
