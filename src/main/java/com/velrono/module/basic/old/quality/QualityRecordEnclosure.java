/*
 * Describes one file attached to a record: its id, name, type, size, and cloud and local
 * locations. is_exist starts false until other code sets it.
 */
package com.velrono.module.basic.old.quality;

import java.io.Serializable;

public class QualityRecordEnclosure implements Serializable {
    public boolean is_exist = false;
    public String daily_record_file_id;//": 4618,
    public String filename;//": "微信图片_20181102175539.jpg",
    public String filetype;//": ".jpg",
    public long filesize;//": 305913,
    public String qcloud_url;// 	(string): 腾讯云图片地址 ,
    public String qcloud_fileid;// 	(string): 云控id ,
    public String bizCode;
    public String local_url;//本地地址
}
