/*
 * Holds one row of evaluation table text as strings; a no-argument instance carries column label
 * text instead of student data.
 */
package com.velrono.module.qualitygrowth.evaluation.entity

/**
 * Each two-part default label contains a newline, so it shows as two lines.
 */
data class EvaluationTopEntity(var name: String = "学生姓名", var evaluationNumber: String = "评/被评",
                               var moral: String = "思想\n品德", var academicLevel: String = "学业\n水平",
                               var physicalAndMentalHealth: String = "身心\n健康", var artisticLiteracy: String = "艺术\n素养",
                               var socialPractice: String = "社会\n实践", var score: String = "评分\n结果",
                               var rank: String = "等第\n结果")
