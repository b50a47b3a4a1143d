/*
 * Maps each evaluation table kind to the integer type code it is identified by.
 */
package com.velrono.module.qualitygrowth.evaluation.entity

enum class EvaluationListType(val type: Int) {
    // 学生自评
    TABLE_SELF_EVALUATION(1),
    //学生互评
    TABLE_MUTUAL_EVALUATION(2),
    //师评
    TABLE_TEACHER_EVALUATION(3),
    //综合评价
    TABLE_EVALUATION_RESULT(4),
}
