/*
 * Builds the two notification requests on top of BaseNet.upJson. Each method fills an HttpParams
 * builder and sends it to a path under URLConfig.GetUrl(). It returns an Observable of the
 * response parsed by an anonymous JsonConvert subclass, whose type argument fixes the target
 * class.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.quality.ConditionBean;

import rx.Observable;

/**
 * 通知管理部分的请求方法类
 */
public class NotificationNet extends BaseNet {

    /**
     * 获取通知列表
     * @param tr_org_ids 删选标识
     * @param curPage 当前页
     * @param pageSize 每一页显示的总数
     * @return
     */
    public static Observable<NotificationList> getNoticeList(String tr_org_ids, int curPage, int pageSize){
        HttpParams.Builder builder = new HttpParams.Builder();
        // The filter string goes in as a search condition on field tr_org_id, and paging goes
        // through page(curPage, pageSize).
        builder.addSearch(new ConditionBean("tr_org_id",tr_org_ids));
        builder.page(curPage, pageSize);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synth/getNoticeList.json",
                builder.build(),new JsonConvert<NotificationList>(){});
    }

    /**
     * 获取通知明细
     * @param news_id 通知id
     * @return
     */
    public static Observable<NotificationDetail> getNoticeDetail(int news_id){
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("news_id",news_id);
        // is_clicked is sent as true on every detail fetch.
        builder.putParams("is_clicked",true);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synth/getNewsDetail.json"
                ,builder.build(),new JsonConvert<NotificationDetail>(){});
    }
}
