/*
 * Builds request bodies for teacher identity calls and passes each to the inherited upJson. The
 * URL is the base URL, then HOME_URL1, then an endpoint path, and the result is upJson's
 * Observable<String>.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.utils.GsonUtils;

import java.util.HashMap;

import rx.Observable;

public class TeacherNet extends BaseNet {

    public static Observable<String> getIdentifyStatus() {
        // An empty JSON object, because this call sends no parameters.
        String params = "{}";
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "teacherRecognition/getTeacherRecognition.json", params);
    }

    /**
     * 发展教师认证提交
     */
    public static Observable<String> submitTeacherDevelopmentIdentify(String teacherName, String idCardNumber) {
        HashMap<String, Object> para = new HashMap<>();
        para.put("teacher_name", teacherName);
        para.put("idcard_number", idCardNumber);
        // Gson turns the map into one object keyed teacher_name and idcard_number.
        String param = GsonUtils.toJson(para);
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "user/teacherCertification.json", param);
    }
}
