/*
 * Wraps evaluation HTTP calls as RxJava 1 Observables of typed entities. Each companion function
 * joins URLConfig.GetUrl() with a fixed path, packs its arguments into HttpParams under snake_case
 * keys, and hands both to BaseNet.upJson with an anonymous JsonConvert subclass naming the result
 * type. The functions keep no state and need no call order, and callers reach them through the
 * companion without creating an instance.
 */
package com.velrono.module.qualitygrowth.evaluation.respository

import com.velrono.module.basic.old.BaseNet
import com.velrono.module.basic.old.HttpParams
import com.velrono.module.basic.old.JsonConvert
import com.velrono.module.basic.old.OrderDto
import com.velrono.module.basic.old.URLConfig
import com.velrono.module.basic.old.quality.ConditionBean
import com.velrono.module.basic.old.quality.Page
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationHomeEntity
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationListEntity
import com.velrono.module.qualitygrowth.evaluation.entity.RankingResult
import com.velrono.module.qualitygrowth.evaluation.entity.ServeTimeEntity
import com.velrono.module.qualitygrowth.evaluation.entity.StufileStatusInfo
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ClassInfo

import rx.Observable

class EvaluationResultListRespository:BaseNet(){

    companion object {
        /**
         * class_id is sent as a String while year and term_id stay Int, so each key carries its
         * argument's type; these three keys recur in most calls below.
         */
        fun getClassStufileStatus(class_id:String,year:Int,term_id:Int):Observable<StufileStatusInfo>{
            // The object : JsonConvert<StufileStatusInfo>(){} form creates an anonymous subclass
            // whose superclass signature keeps the type argument that erasure would otherwise
            // drop.
            return BaseNet.upJson(URLConfig.GetUrl()+"/rc/a/l/evaluation/getClassStufileStatus.json",
                    HttpParams.Builder()
                            .putParams("class_id",class_id)
                            .putParams("year",year)
                            .putParams("term_id",term_id)
                            .build(), object :JsonConvert<StufileStatusInfo>(){})
        }

        /**
         * Only the class id is sent; the reply decodes into ClassInfo from the older
         * quality-growth package, and the path lives under synth, not evaluation.
         */
        fun getTermYear(class_id: String):Observable<ClassInfo>{
            return BaseNet.upJson(URLConfig.GetUrl()+"/rc/a/l/synth/getTermyearBy.json",
                    HttpParams.Builder()
                            .putParams("class_id",class_id)
                    .build(), object :JsonConvert<ClassInfo>(){})
        }

        fun getEvaluationStudentHomeData(class_id: String, year: Int, term_id: Int,user_id:String):Observable<EvaluationHomeEntity>{
            return BaseNet.upJson(URLConfig.GetUrl()+"/rc/a/l/evaluation/getEvaluationStudentHome.json",
                    HttpParams.Builder()
                            .putParams("class_id",class_id)
                            .putParams("year",year)
                            .putParams("term_id",term_id)
                            .putParams("user_id",user_id)
                    .build(),object:JsonConvert<EvaluationHomeEntity>(){})
        }

        fun getEvaluationTeacherHomeData(class_id: String, year: Int, term_id: Int):Observable<EvaluationHomeEntity>{
            return BaseNet.upJson(URLConfig.GetUrl()+"/rc/a/l/evaluation/getEvaluationTeacherHome.json",
                    HttpParams.Builder()
                            .putParams("class_id",class_id)
                            .putParams("year",year)
                            .putParams("term_id",term_id)
                            .build(),object:JsonConvert<EvaluationHomeEntity>(){})
        }
        //获取评优名额数
        fun getEvaluationQuotaCount(class_id: String,year: Int, term_id: Int, type: Int):Observable<EvaluationHomeEntity>{
            // type is forwarded unchanged, and the reply reuses EvaluationHomeEntity rather than a
            // quota-specific type.
            return BaseNet.upJson(URLConfig.GetUrl()+"/rc/a/l/evaluation/getEvaluation.json",
                    HttpParams.Builder()
                                .putParams("class_id",class_id)
                            .putParams("year",year)
                            .putParams("term_id",term_id)
                            .putParams("type",type)
                    .build(),object:JsonConvert<EvaluationHomeEntity>(){})
        }

        fun getEvaluationResultList(isTeacher:Boolean,
                                    page: Page,
                                    conditionList: List<ConditionBean>,
                                    orderDtoList: List<OrderDto>):Observable<EvaluationListEntity>{
                // The builder is mutated step by step because the condition and order lists vary
                // in length; page takes the page size first, then the page number.
                val builder = HttpParams.Builder()
                builder.page(page.numPerPage,page.pageNo)

                // Each condition is rebuilt from its key and value alone; empty lists add no
                // search or order entries, but the request still carries paging.
                conditionList.forEach { item ->
                    builder.addSearch(ConditionBean(item.key,item.value))
                }

                orderDtoList.forEach { item ->
                    builder.addOrder(item.field,item.method)
                }
                // The if-else is the right operand of +, so it supplies the whole path: isTeacher
                // = true gives GetUrl() +
                // "/rc/a/l/evaluation/getTeacherEvaluationResultList.json", false gives the
                // student path.
                return BaseNet.upJson(URLConfig.GetUrl()+if(isTeacher) "/rc/a/l/evaluation/getTeacherEvaluationResultList.json"
                else "/rc/a/l/evaluation/getEvaluationResultList.json",
                        builder.build(),object:JsonConvert<EvaluationListEntity>(){})
        }


        /**
         * Despite its get name, this posts to modifyEvaluationResult.json, the path ApiService
         * marks as generating evaluation results, and decodes the reply as RankingResult.
         */
        fun getComputingRankingResultList(class_id: String,year: Int, term_id: Int):Observable<RankingResult>{
            return BaseNet.upJson(URLConfig.GetUrl()+"/rc/a/l/evaluation/modifyEvaluationResult.json",
                        HttpParams.Builder()
                                    .putParams("class_id",class_id)
                                    .putParams("year",year)
                                    .putParams("term_id",term_id)
                            .build(),object:JsonConvert<RankingResult>(){})
        }
        //评优结果提交确认
        fun modifyEvaluationResultStatus(class_id: String,year: Int, term_id: Int):Observable<RankingResult>{
            // Sends the same three keys as the call above and decodes into the same RankingResult
            // type.
            return BaseNet.upJson(URLConfig.GetUrl()+"/rc/a/l/evaluation/modifyEvaluationResultStatus.json",
                    HttpParams.Builder()
                            .putParams("class_id",class_id)
                            .putParams("year",year)
                            .putParams("term_id",term_id)
                    .build(),object:JsonConvert<RankingResult>(){})
        }
        //获取服务器时间
        fun getServeTime():Observable<ServeTimeEntity>{
            // An empty HttpParams is built so this call keeps the same upJson shape as the others.
            return BaseNet.upJson(URLConfig.GetUrl()+"/rc/a/l/synth/getTime.json",
                    HttpParams.Builder()
                    .build(),object:JsonConvert<ServeTimeEntity>(){})
        }
    }
}
