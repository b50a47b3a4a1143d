/*
 * Holds a status reply with an Int review flag, while the totals and result list stay untyped.
 */
package com.velrono.module.qualitygrowth.evaluation.entity

data class StufileStatus(
    var alltasks_max_total: Any?,
    var evaluation_result_list: Any?,
    var is_review: Int?,
    var responseStatus: ResponseStatus,
    var total: Any?
)
