package com.velrono.module.qualitygrowth.evaluation.entity;

import com.velrono.module.qualitygrowth.home.constant.ConstValue;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * One daily observation record together with its attachments.
 */
public class DailyRecordEntity implements MultiItemEntity {
    public long daily_record_id;//	TYPE:long	日常记录主键ID
    public long synth_evaluation_criterion_id;//	TYPE:long


    public String id_photo;//	TYPE:string	人员头像

    public String type_name;//	TYPE:string	观察点类型文件夹名称
    public String xtype_name;//	TYPE:string	合成评价名称
    public String title;//	TYPE:string	日常记录标题
    public String real_name;//用户真实姓名

    public String full_name;//	TYPE:string	人员姓名
    public String image_id;//	TYPE:string	人员照片
    public String contents;//	TYPE:string	日常记录内容
    public String create_time;//	TYPE:datetime	添加时间
    public int type_explain_id;
    public int year;//	TYPE:int	年
    public int term_id;//	TYPE:int	学期id

    /**
     * Null until assigned, since there is no default empty list.
     */
    public ArrayList<AttachmentEntity> attachmentList;


    /**
     * Fixed view type 5. AttachmentEntity uses 6, so both can share a multi-type list.
     */
    @Override
    public int getItemType() {
        return ConstValue.EVALUATION_DETAIL_DIALY;
    }
}
