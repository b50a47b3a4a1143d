package com.velrono.module.basic.old.quality;

public class ExperimentRecord {
    /**
     * Type codes include negative values, so a negative type is still a real code.
     */
    public int type;//i资源type代码 1 表示实验题 2 表示为在线操作实验 -21-26表示生物实验 31-33表示地理三维立体图
    //(创新教育-创新教室平板小学课程-数学 其 type=-99)4 表示音频实体 5表示虚拟实验 (-98)表示音频动画;6 表示在线测试 7 表示互动视频'
    public int right_total;
    public String subject_name;
    public String resource_name;//资源名称
    public String create_time;
    public int question_total;

}
