/*
 * Declares Retrofit POST endpoints for the evaluation feature, each taking a caller-built
 * RequestBody and emitting the raw reply as a Gson JsonObject on an RxJava 2 Observable, so
 * parsing into typed entities is left to the caller. Paths have no leading slash, so Retrofit
 * resolves them against its configured base URL; the repositories below reach many of the same
 * paths through BaseNet and RxJava 1 instead.
 */
package com.velrono.module.qualitygrowth.evaluation.network

import com.google.gson.JsonObject

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("rc/a/l/evaluation/getClassStufileStatus.json")
    fun getClassStufileStatus(@Body body: RequestBody): Observable<JsonObject>


    @POST("rc/a/l/evaluation/getEvaluationStudentHome.json")//获取学生主页面评优信息
    fun getEvaluationStudentHomeData(@Body body: RequestBody): Observable<JsonObject>


    @POST("rc/a/l/evaluation/getEvaluationTeacherHome.json")//老师
    fun getEvaluationTeacherHomeData(@Body body: RequestBody): Observable<JsonObject>


    @POST("rc/a/l/evaluation/getInverseEvaluationResultList.json")//返回修改列表
    fun getInverseEvaluationResultList(@Body body: RequestBody): Observable<JsonObject>

    /**
     * Student and teacher result lists are separate paths; the repository picks between them with
     * its isTeacher flag.
     */
    @POST("rc/a/l/evaluation/getEvaluationResultList.json")
    fun getStudentEvaluationResultList(@Body body: RequestBody): Observable<JsonObject>

    @POST("rc/a/l/evaluation/getTeacherEvaluationResultList.json")
    fun getTeacherEvaluationResultList(@Body body: RequestBody): Observable<JsonObject>

    @POST("rc/a/l/synth/getTermyearBy.json")
    fun getTermYear(@Body body: RequestBody): Observable<JsonObject>

    @POST("rc/a/l/evaluation/modifyEvaluationResult.json")//生成评优结果
    fun modifyEvaluationResult(@Body body: RequestBody): Observable<JsonObject>

    @POST("rc/a/l/evaluation/modifyEvaluationResultStatus.json")
    fun modifyEvaluationResultStatus(@Body body: RequestBody): Observable<JsonObject>

    @POST("rc/a/l/evaluation/modifyRankResult.json")
    fun modifyRankResult(@Body body: RequestBody): Observable<JsonObject>
}
