/*
 * Describes one row of a table in a multi-type list: getItemType hands columnType to the adapter
 * to pick a layout, and the public Strings carry cell text.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TableItem implements MultiItemEntity {
    public int columnType;
    public String name;

    public String scoreXueyeshuiping;
    public String scoreZipingzongfen;
    public String scoreYishusuyang;
    public String scoreSixiangpingde;
    public String scoreShenxinjiankang;
    public String scoreShehuishijian;

    public String oneText;
    public String twoText;
    public String threeText;
    public String fourText;
    public String fiveText;
    public String sixText;
    public String sevenText;

    public boolean isLast;

    @Override
    public int getItemType() {
        // Returns columnType unchanged, so rows sharing a value share a layout.
        return columnType;
    }
}
