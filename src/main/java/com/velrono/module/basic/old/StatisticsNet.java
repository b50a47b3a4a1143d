/*
 * Sends usage-tracking events as JSON posts to paths under URLConfig.GetUrl() through the
 * inherited upJson call. Most methods build a map or HttpParams string, subscribe at once and only
 * print the reply or the error, so callers get nothing back; addSharecount instead returns the
 * Observable. addInletflag alone keeps state, a per-type timestamp map on MyApplication, to limit
 * repeat sends.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.utils.GsonUtils;

import java.util.HashMap;

import rx.Observable;

/**
 * 各种埋点请求
 */
public class StatisticsNet extends BaseNet {

    /**
     * Shared by addLearningDynamics and both addPcbDynamics overloads, which differ only in the
     * body they post.
     */
    private static final String addUseDynamics = "/rc/a/l/learningView/addUseDynamics.json";

    /**
     * 主页
     */
    public static int first_main = 301000;
    public static int first_find = 303000;
    /**
     * 个人中心
     */
    public static int first_my = 304000;


    /**
     * A type already in inletflags is skipped if it is one of the three constants above, so those
     * post once while the map keeps them, or if it was sent under 1500 ms ago; e.g. type 305000
     * sent at t=0 is dropped at t=1000 and posted at t=2000.
     */
    public static void addInletflag(int type) {
        if (MyApplication.getInstance().inletflags.containsKey(type)
                && (type == first_main || type == first_find || type == first_my
                || System.currentTimeMillis() - MyApplication.getInstance().inletflags.get(type).longValue() < 1500)) {
            return;
        }
        HashMap map = new HashMap();
        map.put("is_first", 0);
        map.put("type", type);
        upJson(URLConfig.GetUrl() + "/rc/a/l/kpiApp/addInletflag.json", GsonUtils.toJson(map)).subscribe(System.out::println, (a) -> a.printStackTrace());
        // Stored right after subscribing, whether or not the request succeeds, so a failed post
        // still blocks the next one within the window.
        MyApplication.getInstance().inletflags.put(type, System.currentTimeMillis()); //记录
    }


    /**
     * 资源点击统计
     */
    public static void addRescount(int id, int type) {
        // The numeric id is sent as its decimal string and module_name is left null.
        addRescount(id + "", type, null);
    }

    /**
     * 资源点击统计
     */
    public static void addRescount(String resource_id, int type, String path) {

        HashMap map = new HashMap();
        map.put("resource_id", resource_id);
        map.put("type", type);
        map.put("module_name", path);
        upJson(URLConfig.GetUrl() + "/rc/a/l/kpiApp/addRescount.json", GsonUtils.toJson(map)).subscribe(System.out::println, (a) -> a.printStackTrace());
    }


    /**
     * 分享统计
     */
    public static Observable<String> addSharecount(String share_url, String share_title, String platform, int type) {
        HashMap map = new HashMap();
        map.put("share_url", share_url);
        map.put("share_title", share_title);
        map.put("platform", platform);
        map.put("type", type);
        // Nothing subscribes here, so subscribing and error handling are left to the caller.
        return upJson(URLConfig.GetUrl() + "/rc/a/l/kpiApp/addSharecount.json", GsonUtils.toJson(map));
    }


    /**
     * 上传学习动态
     */
    public static void addLearningDynamics(String httpParams) {
        upJson(URLConfig.GetUrl() + addUseDynamics, httpParams).subscribe(System.out::println, (a) -> a.printStackTrace());
    }

    /**
     * 详情埋点  上传微课信息和课件信息
     */
    public static void addPcbDynamics(String resource_id, String resource_name) {
        // type=1 传参 resource_id, resource_name
        String httpParams = new HttpParams.Builder().putParams("resource_id", resource_id).putParams("resource_name", resource_name).putParams("type", 1).build();
        upJson(URLConfig.GetUrl() + addUseDynamics, httpParams).subscribe(System.out::println, (a) -> a.printStackTrace());
    }

    /**
     * 详情埋点  上传微课信息和课件信息
     */
    public static void addPcbDynamics(String resource_id, String resource_name, int question_total, int right_total) {
        // type=2 传参 resource_id, resource_name, question_total, right_total
        String httpParams = new HttpParams.Builder().putParams("resource_id", resource_id).putParams("resource_name", resource_name).putParams("question_total", question_total).putParams("right_total", right_total).putParams("type", 2).build();
        upJson(URLConfig.GetUrl() + addUseDynamics, httpParams).subscribe(System.out::println, (a) -> a.printStackTrace());
    }


}
