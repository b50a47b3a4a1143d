package com.velrono.module.basic.old.quality;

import java.io.Serializable;

/**
 * 视频、图片多媒体信息
 */
public class QualityRecordMedia implements Serializable {

    public boolean is_exist = false;
    public String id;
    public String daily_record_file_id;//": 4618,
    public String file_name;
    public String filename;// 	(string): 文件名 ,
    public String filetype; 	//  (string): 文件后缀 ,
    public String play_url; // (string, optional): 播放路径 ,
    public String qcloud_url;//	(string): 腾讯云图片地址 ,
    public String qcloud_fileid; //	(string): 云控id ,
    public String real_path; //客户端文件路径
    /**
     * This is a String, unlike the long in QualityRecordEnclosure, so parse it before any
     * arithmetic.
     */
    public String filesize; //(int, optional): 文件大小
    /**
     * 1 means image and 0 means video. A missing key also gives 0, which reads as video.
     */
    public int type;// 1图片0视频
    public int examine_status; // 	(int): 审核状态 0需要审核1审核通过2不通过3待审
    public String local_url;//本地相册url
}
