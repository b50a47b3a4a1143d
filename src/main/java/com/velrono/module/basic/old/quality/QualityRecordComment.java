package com.velrono.module.basic.old.quality;

import java.io.Serializable;

/**
 * 评论列表
 */
public class QualityRecordComment implements Serializable {
    //	(int): 评论id ,
    public int synth_discussion_id;
    //	(string): 评论内容 ,
    public String discussion_content;
    //	(int): 用户id ,
    public int user_id;
    //	(string): 评论时间 ,
    public String create_time;
    //2教师 3监护人 4学生 ,
    public String user_type_id;
    /**
     * Holds the text "1" or "0", so compare it with equals, not as a number.
     */
    public String status;//(string): 1主评论，0被评论 ,
    public String discussion_count;//(string, optional): 被评论 ,
    public int daily_record_id;//(int): 记录id ,
    public int parent_user_id;//父评论人id ,
    public String parent_user_name;//(string, optional): 被评论人name ,
    public String parent_user_type_id;//(string, optional): 被评论人类型type ,
    public String genearch_user_id;//(string, optional): 评论人家族身份id ,
    public String genearch_parent_user_id;//(string, optional): 被评论人家族身份id ,
    public String image_id;//(string, optional): 后期加的参数 ,
    public String id_photo;//(string, optional): 监护人照片 ,
    public String user_name;//用户名


}
