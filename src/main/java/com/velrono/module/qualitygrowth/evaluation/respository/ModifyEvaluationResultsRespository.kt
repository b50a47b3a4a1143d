/*
 * Provides the two calls behind revising evaluation results: one fetches the inverse result list
 * for a class, user and term, and the other submits a changed rank with remarks. Both follow the
 * same BaseNet.upJson pattern of fixed path, HttpParams keys and an anonymous JsonConvert subclass
 * for the reply type, and keep no state.
 */
package com.velrono.module.qualitygrowth.evaluation.respository

import com.velrono.module.basic.old.BaseNet
import com.velrono.module.basic.old.HttpParams
import com.velrono.module.basic.old.JsonConvert
import com.velrono.module.basic.old.URLConfig
import com.velrono.module.qualitygrowth.evaluation.entity.InverseEvaluationResultListEntity
import com.velrono.module.qualitygrowth.evaluation.entity.ResStatus

import rx.Observable

class ModifyEvaluationResultsRespository:BaseNet(){

    companion object {
        /**
         * All five arguments are sent unchanged under their own names; evaluation goes as a
         * String, and year and term_id as Int.
         */
        fun getInverseEvaluationResultList(evaluation:String, class_id: String, user_id:String, year: Int, term_id: Int):Observable<InverseEvaluationResultListEntity>{
                return BaseNet.upJson(URLConfig.GetUrl()+"/rc/a/l/evaluation/getInverseEvaluationResultList.json",
                        HttpParams.Builder()
                                .putParams("evaluation",evaluation)
                                .putParams("class_id",class_id)
                                .putParams("user_id",user_id)
                                .putParams("year",year)
                                .putParams("term_id",term_id)
                        .build(),object:JsonConvert<InverseEvaluationResultListEntity>(){})
        }

        //修改排名结果
        fun modifyRankResult(evaluation_result_id:Int, evaluation: String,modify_remarks:String,class_id:String):Observable<ResStatus>{
                // evaluation_result_id goes as an Int while class_id stays a String; unlike the
                // list call above, no year, term or user id is sent.
                return BaseNet.upJson(URLConfig.GetUrl()+"/rc/a/l/evaluation/modifyRankResult.json",
                        HttpParams.Builder()
                                .putParams("evaluation_result_id",evaluation_result_id)
                                .putParams("evaluation",evaluation)
                                .putParams("modify_remarks",modify_remarks)
                                .putParams("class_id",class_id)
                        .build(),object:JsonConvert<ResStatus>(){})
        }
    }
}
