/*
 * Holds per-grade quota counts as strings; default values are label text, with C and D combined
 * under cQuotaNumber.
 */
package com.velrono.module.qualitygrowth.evaluation.entity

data class QuotaEntity(var classMateNumber: String = "班级学生数", var aQuotaNumber: String = "A指标人数",
                       var bQuotaNumber: String = "B指标人数", var cQuotaNumber: String = "C+D指标人数",
                       var dQuotaNumber: String = "")
