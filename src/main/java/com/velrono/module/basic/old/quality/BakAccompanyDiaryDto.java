package com.velrono.module.basic.old.quality;

import java.util.ArrayList;
import java.util.List;

/**
 *      教育感恩&成长日记 相册 、动态列表 dto
 */

public class BakAccompanyDiaryDto {
    public String accompany_diary_id;


    public String create_time; //创建日期

    public String contents; //文字

    /**
     * Starts as an empty list, not null.
     */
    public List<BakAccompanyDiaryFileDto> attachmentList = new ArrayList<>(); //媒体类型
}
