/*
 * Wraps a single nullable ResponseStatus and holds nothing else.
 */
package com.velrono.module.qualitygrowth.evaluation.entity

data class ResStatus(
    var responseStatus: ResponseStatus?
)
