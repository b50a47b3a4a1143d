/*
 * Static helpers that build endpoint URLs from URLConfig and return Rx Observables through
 * BaseNet's upJson and upFile. Five calls pass no converter and give a String Observable for the
 * caller to parse. uploadTeamPic, upLoganFile and getSynthVersion pass a JsonConvert subclass to
 * get a typed result. getSystemTime instead reads the response as a plain string and pulls the
 * time field out of it.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.userinfo.UploadPicRes;
import com.lzy.okgo.convert.StringConvert;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class AppNet extends BaseNet {
    public static Observable<String> getClassList() { //获取班级列表
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "class/getClassList.json", "{}");
    }

    public static Observable<UploadPicRes> uploadTeamPic(File file) {//后台上传
        // The empty braces make an anonymous subclass, so UploadPicRes is recorded in its generic
        // superclass and stays readable by reflection at runtime.
        return upFile(URLConfig.formatUploadUrl(file), file, new JsonConvert<UploadPicRes>() {
        });
    }

    public static Observable<ResponseStatus> upLoganFile(File file, String date) {
        // The user id, a fixed type=2, the caller's date and the device id go straight into the
        // query string, so date is sent exactly as given, without URL encoding.
        return upFile(URLConfig.GetUrl() + "/rc/a/n/stufile/loganDecrypt.json?user_id=" + MyApplication.getUserInfo().getUser_id() + "&type=2&date=" + date + "&device=" + AppRequestHeadUtil.getAndroidID(MyApplication.getInstance()), file, new JsonConvert<ResponseStatus>() {
        });
    }

    public static Observable<String> getSystemTime() {
        // StringConvert keeps the body as text so that the flatMap below can inspect it.
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/getTime.json", "{}", StringConvert.create()).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String s) {
                // The result stays an empty string when the return code is not 0 or the JSON fails
                // to parse, and optString also gives an empty string when time is absent.
                String time = "";
                if (JsonUtil.getReturnCode(s) == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        time = jsonObject.optString("time");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return Observable.just(time);
            }
        });
    }

    public static Observable<String> getCurrentTerm() {
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/getTermYear.json", "{}");
    }

    public static Observable<String> addFeedback(String type, String feedbackContent, String feedbackFrom, String resourceName) {
        // The four values are collected in a builder and passed to upJson as the request body.
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("type", type);
        builder.putParams("feedbackcontent", feedbackContent);
        builder.putParams("feedback_from", feedbackFrom);
        builder.putParams("resource_name", resourceName);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/kpiApp/addFeedbackApp.json", builder.build());
    }

    public static Observable<String> checkUpdate(String appTypeId, String appDeviceId, String version) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("app_type_id", appTypeId);
        builder.putParams("app_device_id", appDeviceId);
        builder.putParams("version", version);
        // The millisecond timestamp makes each request URL different, so no cache returns an
        // earlier answer.
        return upJson(URLConfig.GetUrl() + "/rc/a/p/appversion/getListByVersion.json?t=" + System.currentTimeMillis(), builder.build());
    }

    public static Observable<SynthVersionInfo> getSynthVersion() {
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synth/getSynthVersion.json", "{}", new JsonConvert<SynthVersionInfo>() {
        });
    }

    public static Observable<String> getNoReadMessageCount() {
        return upJson(URLConfig.GetUrl() + "/rc/v1/message/getNoReadMessageCount", "{}");
    }
}
