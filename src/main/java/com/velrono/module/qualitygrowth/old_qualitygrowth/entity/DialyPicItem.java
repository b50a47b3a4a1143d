/*
 * List entry holding one image URL; getItemType always reports the DIALY_PIC view type.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.velrono.module.qualitygrowth.home.constant.ConstValue;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DialyPicItem implements MultiItemEntity {
    public String url;
    @Override
    public int getItemType() {
        // A multi-type adapter uses this constant to choose the layout for the row.
        return ConstValue.DIALY_PIC;
    }
}
