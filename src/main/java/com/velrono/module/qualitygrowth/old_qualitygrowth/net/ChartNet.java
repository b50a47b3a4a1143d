/*
 * Static request builders for a class's term and year data, class and user statistics, and
 * daily-record counts, each returned as an rx Observable from the inherited upJson.
 * getSynthStatisticsClass and getSynthStatisticsUserList send their ids, year and term_id as
 * ConditionBean search conditions, while getTermYear and both count methods send theirs as
 * top-level parameters through putParams. Three methods parse into RadarBean, so the user
 * statistics and both count endpoints share one result type.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.net;

import com.velrono.module.basic.old.BaseNet;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.JsonConvert;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ClassInfo;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.QualityChart;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RadarBean;

import rx.Observable;

public class ChartNet extends BaseNet {

    /**
     * The class id is the only parameter, sent at top level.
     */
    public static Observable<ClassInfo> getTermYear(String classId){
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("class_id",classId);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synth/getTermyearBy.json",builder.build(),
                new JsonConvert<ClassInfo>() {});
    }

    /**
     * All three values become search conditions, none optional.
     */
    public static Observable<QualityChart> getSynthStatisticsClass(String classId, String year, String termId){
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.addSearch(new ConditionBean("class_id",classId));
        builder.addSearch(new ConditionBean("year",year));
        builder.addSearch(new ConditionBean("term_id",termId));
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synthStatistics/getSynthStatisticsClass.json",builder.build(),
                new JsonConvert<QualityChart>() {});
    }

    /**
     * The parameters match getSynthStatisticsClass in form, with user_id in place of class_id.
     */
    public static Observable<RadarBean> getSynthStatisticsUserList(String year, String term_id, String user_id){
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.addSearch(new ConditionBean("year", year));
        builder.addSearch(new ConditionBean("term_id", term_id));
        builder.addSearch(new ConditionBean("user_id", user_id));
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synthStatistics/getSynthStatisticsUserList.json",builder.build(),
                new JsonConvert<RadarBean>() {});
    }

    /**
     * getUserDailyRecordCount sends the same three top-level keys; only the endpoint differs.
     */
    public static Observable<RadarBean> getDailyRecordCount(String user_id, String year, String term_id){
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("user_id", user_id);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synth/getDailyRecordCount.json",builder.build(),
                new JsonConvert<RadarBean>() {});
    }

    public static Observable<RadarBean> getUserDailyRecordCount(String user_id, String year, String term_id){
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("user_id", user_id);
        builder.putParams("year",year);
        builder.putParams("term_id",term_id);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synth/getUserDailyRecordCount.json",builder.build(),
                new JsonConvert<RadarBean>() {});
    }
}
