/*
 * Holds one ranking reply: evaluation results, a file reference, response status and a total
 * count.
 */
package com.velrono.module.qualitygrowth.evaluation.entity

data class RankingResult(
    var evaluation_result_list: List<EvaluationResult>?,
    var file_url: Any?,
    var responseStatus: ResponseStatus?,
    var total: Int?
)
