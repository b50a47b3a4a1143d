/*
 * Holds shared integer codes: three type codes, a page size of 50 rows for the reply list, and
 * request-type codes for the comment-handbook interface. Values 1 to 3 appear in more than one
 * group, so the group a value belongs to depends on where it is read.
 */
package com.velrono.module.qualitygrowth.home.constant;

public class ConstValue {
    public static final int TYPE_ZIPING = 1;
    public static final int TYPE_HUPING = 2;
    public static final int TYPE_SHIPING = 3;

    //回评一页显示条数
    public static final int HUIPING_PAGE_NUM = 50;

    //评语手册接口类型
    public static final int TEACHER_EVALUATION_INDEX = 1;//获取索引主页
    public static final int TEACHER_EVALUATION_DATA = 2;//获取老师评价初始化数据
    public static final int PEER_EVALUATION_SEVEN_DATA = 3;//获取同学评价初始数据    //维度目标
    public static final int TEACHER_EVALUATION_FIVE_DATA = 4;//获取老师评价数据    //指标维度
    public static final int EVALUATION_DETAIL_DIALY = 5;//获取日记评语
    public static final int DIALY_PIC = 6;//查看图片
    public static final int EVALUATION_SCORE = 7;//班级成绩
    public static final int HUIPING_TYPE = 8;//1 班级、2学区

    /**
     * Codes 10 and 11 are declared out of numeric order, and no constant here uses 9.
     */
    public static final int EVALUATION_PHYSICAL = 11;//试述体侧
    public static final int EVALUATION_SUBJECT = 10;//学科毕业流程
}
