/*
 * Holds the evaluation home screen's response data: the evaluation result, several integer status
 * and permission flags, and time strings.
 */
package com.velrono.module.qualitygrowth.evaluation.entity

data class EvaluationHomeEntity(
    var evaluation_result: EvaluationResultBean?,
    var evaluation_result_list: Any?,
    var responseStatus: ResponseStatus?,
    var status: Any?,
    var stufile_status: Int?,
    var is_edit: Int?,
    var time: String?,
    var is_teacher_comment: Int?,
    var is_class_teacher: Int?,
    var is_start_edit: Int?,
    var start_time: String?
)
