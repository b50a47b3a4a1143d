/*
 * Maps a Gson-parsed reply with a status, an untyped type list and a time string, each bound to
 * its JSON key.
 */
package com.velrono.module.qualitygrowth.evaluation.entity

import com.google.gson.annotations.SerializedName

data class ServeTimeEntity(
    @SerializedName("responseStatus")
    var responseStatus: ResponseStatus,
    @SerializedName("synth_type_list")
    var synthTypeList: Any?,
    @SerializedName("time")
    var time: String
)
