/*
 * Static request builders for parent and child account calls. Each joins URLConfig.GetUrl() with a
 * path and builds a JSON body from a map, a Gson-serialized object or HttpParams. It then returns
 * the Observable from the inherited upJson. Calls given a JsonConvert produce a typed result; the
 * others produce Observable<String>.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.quality.BakAccompanyDiaryBean;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.ConditionList;
import com.velrono.module.basic.old.quality.DiaryListInfo;
import com.velrono.module.basic.old.quality.Records;
import com.velrono.module.basic.old.userinfo.BaseResponse;
import com.velrono.module.basic.old.userinfo.Parent;
import com.velrono.module.basic.old.userinfo.Student;
import com.velrono.module.basic.utils.GsonUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ParentNet extends BaseNet {
    /**
     * These paths are appended directly to URLConfig.GetUrl(), while the inline paths below go
     * through URLConfig.HOME_URL1.
     */
    private static final String GET_CHILD_LIST = "/rc/a/l/user/getchildList.json";
    private static final String GET_PARENT_LIST = "/rc/a/l/user/getParentList.json";
    private static final String GET_DIARIES = "/rc/a/l/synth/getAccompanyDiaryList.json";
    private static final String GET_CHILD_RECORD = "/rc/a/l/learningView/getUseDynamicsList.json";
    private static final String UPLOAD_DIARY = "/rc/a/l/synth/setAccompanyDiary.json";
    private static final String GET_PARENT_MAINDATA = "/rc/a/l/learningView/getParentHomePage.json";
    private static final String CHECK_CHILD_NOT_DAILYRECORD = "/rc/a/l/synth/getNotMonthDailyrecord.json";

    /**
     * 关联 生成绑定密码
     */
    public static Observable<String> getBindingPassWord() {
        // The body is an empty JSON object; this call carries no parameters.
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "user/createBindingPassWord.json",
                "{}");
    }

    /**
     * 判断 综合素质评价权限
     */
    public static Observable<Jurisdiction> checkComprehensiveQualityEvaluationJurisdiction(String user_id) {
        HttpParams.Builder params = new HttpParams.Builder();
        params.putParams("user_id", user_id);
        // The literal 600003 is the same value releaseBinding compares against the current user's
        // type id.
        params.putParams("user_type_id", "600003");
        // The empty braces create an anonymous JsonConvert subclass, which keeps Jurisdiction
        // readable at runtime through getGenericSuperclass. Every typed call in this class does
        // the same.
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "spaceNew/getLeftMenuList.json",
                params.build(), new JsonConvert<Jurisdiction>() {
                });
    }

    /**
     * 关联 绑定
     */
    public static Observable<String> bindingRelations(String parent_id, String child_id, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("parent_id", parent_id);
        params.put("child_id", child_id);
        params.put("type", type);

        // HashMap gives no key order, which does not matter for a JSON object body.
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "user/bindingParentStu.json", GsonUtils.toJson(params));
    }

    /**
     * 关联 解绑
     */
    public static Observable<String> releaseBinding(String parent_id, String child_id) {
        Map<String, String> params = new HashMap<>();
        params.put("parent_id", parent_id);
        params.put("child_id", child_id);
        // type becomes "0" when the current user's type id equals "600003" and "1" otherwise.
        // MyApplication.getUserInfo() must return a user when this method runs.
        params.put("type", (MyApplication.getUserInfo().getUser_type_id().equals("600003") ? 0 : 1) + "");

        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "user/reBindingParentStu.json", GsonUtils.toJson(params));
    }

    /**
     * 家长获取受教者
     */
    public static Observable<Parent> getChildList() {
        return upJson(URLConfig.GetUrl() + GET_CHILD_LIST, "{}", new JsonConvert<Parent>() {});
    }

    /**
     * 受教者获取家长
     */
    public static Observable<Student> getParentList() {
        return upJson(URLConfig.GetUrl() + GET_PARENT_LIST, "{}", new JsonConvert<Student>() {});
    }

    /**
     * 成长记录
     */
    public static Observable<DiaryListInfo> getDiaryList(ConditionList conditionList) {
        // The whole ConditionList is serialized, so whatever fields it holds become the request
        // body.
        return upJson(URLConfig.GetUrl() + GET_DIARIES, new Gson().toJson(conditionList),
                new JsonConvert<DiaryListInfo>() {});
    }

    /**
     * 获取孩子学习状态
     */
    public static Observable<Records> getChildLearningStatus(ConditionList conditionList) {
        return upJson(URLConfig.GetUrl() + GET_CHILD_RECORD, new Gson().toJson(conditionList),
                new JsonConvert<Records>() {});
    }

    /**
     * 上传陪伴日记
     */
    public static Observable<BaseResponse> uploadDiary(BakAccompanyDiaryBean jsonStr) {
        return upJson(URLConfig.GetUrl() + UPLOAD_DIARY, GsonUtils.toJson(jsonStr),
                new JsonConvert<BaseResponse>(){});
    }

    /**
     * 获取家长主页信息
     */
    public static Observable<ParentMainData> getMainData() {
        // The current child's user id is read when this method is called, not when the Observable
        // is subscribed, so getCurrentChild() must already be set.
        return upJson(URLConfig.GetUrl() + GET_PARENT_MAINDATA, new HttpParams.Builder()
                .addSearch(new ConditionBean("child_user_id", MyApplication.getCurrentChild().getUser_id()))
                .build(), new JsonConvert<ParentMainData>() {});
    }

    /**
     * 判断该月尚未记录陪伴日记的孩子账户数量
     */
    public static Observable<String> checkChildNotRecord() {
        // Same eager read as getMainData, but sent as a plain user_id parameter rather than a
        // search condition, and the answer comes back as a String.
        return upJson(URLConfig.GetUrl() + CHECK_CHILD_NOT_DAILYRECORD, new HttpParams.Builder()
        .putParams("user_id", MyApplication.getCurrentChild().getUser_id()).build());
    }
}
