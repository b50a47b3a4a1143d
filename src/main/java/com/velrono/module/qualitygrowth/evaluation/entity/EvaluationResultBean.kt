/*
 * Holds one evaluation result record as a plain data holder, with no behaviour beyond what Kotlin
 * generates for data classes.
 */
package com.velrono.module.qualitygrowth.evaluation.entity

/**
 * Every property is a nullable var with no default, so callers must pass every argument, null
 * included; equals, hashCode and copy cover all of them.
 */
data class EvaluationResultBean(
    var a_index_num: Int?,
    var alltasks_max_total: Int?,
    var b_index_num: Int?,
    var basictask_max_total: Int?,
    var c_index_num: Int?,
    var class_name: String?,
    var class_student_number: Int?,
    var d_index_num: Int?,
    var evaluation_result_id: Int?,
    var is_rank: Int?,
    var mutual_total: Int?,
    var own_total: Int?,
    var schedule_total: Int?,
    var shsj: Double?,
    var status: Int?,
    var sxjk: Double?,
    var sxpd: Double?,
    var teacher_total: Int?,
    var total: Double?,
    var xysp: Double?,
    var yssy: Double?
)
