/*
 * Four public string fields with no behaviour, read and written directly.
 */
package com.velrono.module.basic.old.quality;

public class LearningRecord {

    public String create_time;//学习时间
    public String chapter_name;//章节名称
    public String resource_name;// 资源名称
    public String subject_name;//科目名称
}
