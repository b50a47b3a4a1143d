/*
 * Holds the body for a new diary entry: a child id and text set at construction, and an attachment
 * list that starts empty rather than null, so files can be added directly.
 */
package com.velrono.module.basic.old.quality;

import java.util.ArrayList;
import java.util.List;

/**
 *      教育感恩&成长日记
 */

public class BakAccompanyDiaryBean {

    public String child_id; //宝贝id
    public String contents; //文字
    public List<BakAccompanyDiaryFileDto> attachmentList = new ArrayList<>(); //媒体类型

    public BakAccompanyDiaryBean(String child_id, String contents) {
        this.child_id = child_id;
        this.contents = contents;
    }
}
