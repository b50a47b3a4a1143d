package com.velrono.module.basic.old;

import java.io.Serializable;
import java.util.ArrayList;

public class Resoucelnfo implements Serializable {
    public String resource_id;	//课程资源唯一ID
    public int resource_type_id;	//资源类型ID
    public String resource_type_value;	//资源类型名称
    public int resource_xtype_id;  //扩展类型ID
    public String resource_name; //资源名称
    public String resource_comment; //资源描述
    public String cover_cloud_url;	//封面链接地址
    public String file_cloud_url;	//文件链接地址
    /**
     * A String here, while FileInfo.file_type_id is an int.
     */
    public String file_type_id;	//资源格式
    public String grade_id;	//年级id
    public String edition_id;	//版本id
    public String term_id;	//学期id
    public String subject_id;	//学科id
    public String collectid;	//收藏标识，0已收藏，1：未收藏，默认为0
    public ArrayList<String> quiz_list;	//试题ID列表
    /**
     * A non-static inner class, so each FileInfo needs an enclosing Resoucelnfo instance to be
     * created.
     */
    public class FileInfo implements Serializable {
        public String file_id;	//文件id
        public int file_type_id; //文件类型id
    }
    public ArrayList<FileInfo> file_list; //文件ID列表
    public String section_id;//范围关联ID
    public String publication_phase_id;


}
