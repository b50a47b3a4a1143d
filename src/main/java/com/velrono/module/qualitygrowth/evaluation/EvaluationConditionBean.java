package com.velrono.module.qualitygrowth.evaluation;

/**
 * 属性类
 */
public class EvaluationConditionBean {
    public String key;//条件对象名
    /**
     * Defaults to "EQUAL"; getHuipingData sets only key and value.
     */
    public String operator="EQUAL";//条件操作
    public String value;//条件值
}
