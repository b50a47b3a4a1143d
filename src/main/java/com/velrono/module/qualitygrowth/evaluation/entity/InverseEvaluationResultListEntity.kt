package com.velrono.module.qualitygrowth.evaluation.entity

/**
 * 反向评价数据结果集合
 */
data class InverseEvaluationResultListEntity(var evaluation_result: Any?, var evaluation_result_list: List<EvaluationResult>?
                                             , var responseStatus: ResponseStatus?)
