/*
 * Holds one attachment's fields as public data and always reports ConstValue.DIALY_PIC as its item
 * type, so a multi-type adapter shows every attachment with the same layout.
 */
package com.velrono.module.qualitygrowth.evaluation.entity;

import com.velrono.module.qualitygrowth.home.constant.ConstValue;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AttachmentEntity implements MultiItemEntity {
    public long daily_record_file_id;//	TYPE:long	日常记录实体对应附件ID


    public String qcloud_url;//	TYPE:string	云平台地址
    public String qcloud_fileId;
    public long fileSize;
    public String filename;//	TYPE:string	附件名称
    public String local_url;
    public String filetype;//	TYPE:string	文件类型


    public AttachmentEntity() {
    }

    @Override
    public int getItemType() {
        return ConstValue.DIALY_PIC;
    }
}
