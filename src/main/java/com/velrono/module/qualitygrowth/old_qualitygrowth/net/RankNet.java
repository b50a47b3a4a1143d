/*
 * Builds the two ranking requests as Observables. Each one passes the base URL plus an endpoint
 * path, a parameter set and a typed converter to the upJson helper inherited from BaseNet.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.net;

import com.velrono.module.basic.http.model.ResponseStatus;
import com.velrono.module.basic.old.BaseNet;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.JsonConvert;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RankData;

import rx.Observable;

public class RankNet extends BaseNet {
    /*
     *  榜单
     *
     * */
    public static Observable<RankData> getClassRankList(String class_id, String student_id) {
        // The empty anonymous JsonConvert subclass records RankData as the type argument of its
        // generic superclass, which can be read by reflection at runtime.
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synthStatistics/getRankingsUserList.json", new HttpParams.Builder()
                .putParams("class_id", class_id)
                .putParams("student_id", student_id)
                .build(), new JsonConvert<RankData>() {
        });
    }

    public static Observable<ResponseStatus> addSupport(String cover_user_id, int type) {
        // The covered user's id is sent together with type as an int, whose values are not
        // interpreted here.
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synthStatistics/addRankingssupport.json", new HttpParams.Builder()
                .putParams("cover_user_id", cover_user_id)
                .putParams("type", type)
                .build(), new JsonConvert<ResponseStatus>() {
        });
    }
}
