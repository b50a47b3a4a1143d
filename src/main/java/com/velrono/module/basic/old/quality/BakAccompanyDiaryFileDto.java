package com.velrono.module.basic.old.quality;

/**
 *     教育感恩&成长日记 媒体类型 Dto
 */

public class BakAccompanyDiaryFileDto {

    public String accompany_diary_file_id; //媒体id

    public String filename; //文件名称

    public String filetype; //文件类型

    /**
     * This is a primitive long, so a size that was never set reads as 0.
     */
    public long filesize; //大小

    public String local_url; //文件原本路径

    public String qcloud_url;

    public String qcloud_fileid;

    public String creator_id; //creator 的 id

    public String create_time; //创建时间
}
