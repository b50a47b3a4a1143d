package com.velrono.module.basic.old.quality;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * 素质记录的实体对象
 */
public class QualityRecord implements Serializable {
    public static final int UN_KNOW = 0;
    public static final int NOT_OVERSTEP = 1;
    public static final int SHOW_MIN = 2;
    public static final int SHOW_ALL = 3;

    /**
     * 日常记录的id
     */
    @SerializedName(value = "daily_record_id")
    public int daily_record_id;

    public NotUploadList.NotUploadBean synthActivity;

    /**
     * The annotation fixes the JSON key, so renaming the field does not change what is read.
     */
    @SerializedName(value = "synth_type_id")
    public int synth_type_id;//活动类型 1全部 2兴趣爱好 3竞赛获奖 4社会实践 5学生奖励 6学生惩戒

    public int synth_type_score_id;

    public String creator_id;// (string): 创建者id ,

    public int privilege_type; //(int) 	权限类型 3根据日期分组显示 4根据活动类型进行分组显示

    /**
     *  记录标题
     */
    public String title;
    /**
     * Gson accepts content or contents when reading and always writes content. If both keys
     * appear, the later one in the JSON wins.
     */
    @SerializedName(value = "content", alternate = "contents")
    public String content;
    public int contentState;
    /**
     * Read from time or create_time and written back as time.
     */
    @SerializedName(value = "time", alternate = "create_time")
    public String time;
    /**
     * Optional int. A missing key leaves 0, so 0 cannot be told apart from an absent id.
     */
    public int topic_manager_id;//	(int, optional): 专题审核记录id ,
    /**
     * Read from img_head_url or id_photo and written back as img_head_url.
     */
    @SerializedName(value = "img_head_url", alternate = "id_photo")
    public String img_head_url;
    /**
     * Filled from attachmentList. Gson leaves it null, not an empty list, when the key is missing.
     */
    @SerializedName(value = "attachmentList")
    public List<QualityRecordMedia> midiaList;//	(Array[textbooks_paperFile], optional): 附件列表 ,
    /**
     * Read from name or full_name. real_name below is a separate key.
     */
    @SerializedName(value = "name", alternate = "full_name")
    public String name;// 	(string, optional): 记录人姓名 ,
    public String real_name;
    @SerializedName(value = "physical_health_list")
    public List<QualityPhysicalStrength> physicalStrengthList;
    public int is_support; //(int): 是否点赞 0无1点赞,
    public int is_report_accusation;//(int): 是否举报 0无1举报 ,
    public int is_history;// 	(int): 是否历史记录 0无1历史记录 ,
    /**
     * Typed as Object, so Gson stores whatever JSON type arrives. A number becomes a Double, not
     * an int.
     */
    public Object accusation_type; //(int, optional): 举报类型 ,
    public Object accusation_user_id;// 	(string, optional): 举报用户id ,
    public Object h5Termscore_list;// 	(string, optional): h5比赛分数列表 ,
    @SerializedName(value = "synth_discussionList")
    public List<QualityRecordComment> commentsList; //	(Array[textbooks_paperDiscussion], optional): 评论列表 ,
    public String shield_title;  	//(string, optional): 屏蔽后的标题 ,
    public String shield_contents;//    	(string, optional): 屏蔽后的内容 ,

    public String sort_identification; //(string): 排序标识
    public String reject_reason; //(string): 驳回理由
    @JsonAdapter(RejectStatusAdapter.class)
    public boolean reject_status;//(int, optional): 1为驳回,
    public String division;//(string): 分组职责
    public Object report_user_id; //(int, optional): 举报人id
    /**
     * 0：未审核，1：审核通过，2：审核不通过。3审核中
     */
    public int examine_status; //审核状态(int): 审核状态 0需要审核1审核通过2不通过3待审 ,
    public int daily_examine_status;
    public int examine_contents_status;// 	(int): 审核的内容状态 1内容审核显示(正常状态，不需要显示) 3审核不通过, 5过滤词汇显示 ,
    public boolean is_wait_judge;// (boolean, optional): 老师待评审 ,
    public boolean is_wait_appeal; // (boolean, optional): 老师待申诉 ,
    /**
     * 研学id
     */
    public int synth_activity_special_id;
    public int synth_activity_field_id; // (int, optional): 研学领域id
    public String evaluation_standard; // (string, optional): 评分标准
    public String evaluation; //  (string, optional): 评价标注
    /**
     * 成绩（满分参考评价标准）
     */
    public float score; 	//  (float, optional): 成绩(满分参考评价标准)
    public String remarks; // (string, optional): 备注
    public String topic_title; // (string, optional): 专题标题
    public String image_id; // (image_id, optional): 后期加的参数
    public String cover_url; //  (string, optional): 图片链接
    /**
     * 八个年级时 的学期及成绩
     */
    @SerializedName(value = "semester_list")
    public List<QualityAchievement> semesterList; // (string, optional): 学期信息
    @SerializedName(value = "academic_level_list")
    public List<QualityAchievement> academicLevelList; // (string, optional): 学业水平信息（一般为毕业班有，小学组八个年级时就有）

    /**
     * 中招组
     */
    public List<QualityAchievement> midterm_list; // (string, optional): 中招信息（为初三或高三时有中招成绩）
    public List<QualityAchievement> terminal_list; //(Array[h5_AcademicLevel], optional): 高三组终考成绩
    @SerializedName(value = "synth_supportList")
    public List<QualityRecordSupplyer> supplyerList; //(Array[textbooks_paperSupport], optional): 点赞列表 ,
    public boolean isEdit;
    public boolean isChecked;
    public int uploadStatus;//上传中3上传完成4上传失败0

    public String graduation_studentfile_extinfo_id;
    public int graduation_studentfile_id;
    public int graduation_stufile_status;
    public String link_class_id;
    public int link_id;
    public String link_user_id;
    public String link_user_type;
    public String parent_user_id;
    public int studentfile_id;
    public String stufile_name;
    public int stufile_status;
    public int term_id;
    public String terminal_studentfile_extinfo_id;
    public int terminal_studentfile_id;
    public String type;
    public int type_explain_id;
    public String type_name;
    public String user_type_id;
    public String xtype;
    public String xtype_name;
    public int year;

    /**
     * Reads reject_status as the int the server sends (1 rejected, any other number not), or as a
     * boolean; writes it as a boolean.
     */
    static class RejectStatusAdapter extends TypeAdapter<Boolean> {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            return in.peek() == JsonToken.BOOLEAN ? in.nextBoolean() : in.nextInt() == 1;
        }
    }
}
