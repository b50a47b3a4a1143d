/*
 * Keeps per-day Logan log files together with a "logdates" map stored in CacheConfig as JSON,
 * mapping each date string to whether that day has been uploaded. logInfo writes an entry for
 * beans whose URL contains a listed name, and marks today as not uploaded. upLog goes through
 * Logan's files and sends those days marked false, plus today. A server resultcode of 0 sets that
 * day to true. subscribeNet subscribes to the upload and calls MUtils.endnet on error or
 * completion.
 */
package com.velrono.module.basic.old.log.utils;

import android.text.TextUtils;
import android.util.Log;

import com.velrono.module.basic.old.AppNet;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.ResponseStatus;
import com.velrono.module.basic.old.log.bean.BLRLogBean;
import com.velrono.module.basic.utils.GsonUtils;
import com.dianping.logan.Logan;
import com.dianping.logan.SendLogRunnable;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class UpLogUtils {
    public static void upLog() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        java.util.Date curDate = new java.util.Date(System.currentTimeMillis());//获取当前时间

        // Uses the same "yyyy-MM-dd" pattern that logInfo uses for its map keys.
        String today = formatter.format(curDate);
        HashMap<String, Boolean> map = GsonUtils.fromJson(CacheConfig.getMemberName("logdates"), new TypeToken<HashMap<String, Boolean>>() {
        });
        if (Logan.getAllFilesInfo() != null)
            for (final String date : Logan.getAllFilesInfo().keySet()) {
                // Dates missing from the map are skipped, so a Logan file for a day that logInfo
                // never recorded is not uploaded. For example, with {A:true, B:false} and today T
                // also in the map: B and T are sent, and A is not.
                if (map.get(date) != null) {
                    // upload dates not yet uploaded, and always today's log
                    if (!map.get(date) || date.equals(today)) {
                        Logan.s(new String[]{date}, new SendLogRunnable() {
                            @Override
                            public void sendLog(File logFile) {
                                // finish() runs both on error and on every response, before the
                                // result is checked.
                                subscribeNet(AppNet.upLoganFile(logFile, date).doOnError(e -> finish()), new Action1<ResponseStatus>() {
                                    @Override
                                    public void call(ResponseStatus status) {
                                        finish();
                                        if (status.resultcode == 0) {
                                            Log.d("上传日志测试", "日志上传测试结果：成功");
                                            // Only a file whose name contains ".copy" is deleted
                                            // after a successful upload.
                                            if (logFile.getName().contains(".copy")) logFile.delete();
                                            // The map is re-read from the cache instead of reusing
                                            // the outer one, so dates that logInfo added while the
                                            // upload was running are kept.
                                            HashMap<String, Boolean> map = GsonUtils.fromJson(CacheConfig.getMemberName("logdates"), new TypeToken<HashMap<String, Boolean>>() {
                                            });
                                            // Today's true flag lasts only until the next logInfo
                                            // call, which sets it back to false.
                                            map.put(date, true);
                                            CacheConfig.setMemberName("logdates", GsonUtils.toJson(map));
                                        }
                                    }
                                });
                            }
                        });

                    }
                }
            }
    }

    /**
     * Each name is matched as a substring of the full request URL.
     */
    static String[] comprehensiveQualityUrls = new String[]{
            "getScoreList",
            "getStuFileAppList",
            "getDropDownClassList",
            "getGraduateFileDetail",
            "addOrRemoveAppDailyRecord",
            "modifyStufileStatus",
            "modifyGraduateFileComment",
            "getAppActivitySpecialList",
            "getActivityFieldDetails",
            "getActivityJoinStudentList",
            "uploadDailyRecordApp",
            "getAppTimeActivityList",
            "getAppointTimeActivityList",
            "addSynthActivityfieldUser",
            "getNotUploadActivityList",
            "modifyParticipateStatus",
            "modifyActivityFieldStatus",
            "getActivityFieldList",
            "getTopicManagerList",
            "getTopicManager",
            "getTopicDailyRecordList",
            "getSynthStatisticsClass",
            "getSynthStatisticsUserList",
            "getUserDailyRecordCount",
            "getNoticeList",
            "getNewsDetail",
            "getRankingsUserList",
            "addRankingssupport",
            "getTermyearBy",
            "getSynthDynamicList",
            "getClassList",
            "getStudentList",
            "getDailyRecordList",
            "getSynthTypeList",
            "addOrRemoveDiscussion",
            "getDailyRecordCount",
            "getUnreadMessage",
            "getNoReleaseDailyrecord",
            "getLeftMenuList",
            "common_syn_upload",
    };

    /**
     * On the first listed name that the URL contains, marks today as not uploaded and appends the
     * bean to Logan as JSON with type 1.
     */
    public static void logInfo(BLRLogBean blrLogBean) {
        // The date is overwritten with the time of writing.
        blrLogBean.setBLRDate(DateUtil.getDateString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
        for (String url : comprehensiveQualityUrls) {
            // Empty entries in the list are skipped.
            if (!MyTools.isNullOrAirForString(url)) {
                if (!MyTools.isNullOrAirForString(blrLogBean.getBLRUrl()))
                    if (blrLogBean.getBLRUrl().contains(url)) {

                        try {
                            HashMap<String, Boolean> map;
                            // An empty cache starts a fresh map; otherwise the stored one is
                            // parsed.
                            if (TextUtils.isEmpty(CacheConfig.getMemberName("logdates"))) {
                                map = new HashMap<>();
                            } else {
                                map = GsonUtils.fromJson(CacheConfig.getMemberName("logdates"), new TypeToken<HashMap<String, Boolean>>() {
                                });
                            }
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            java.util.Date curDate = new java.util.Date(System.currentTimeMillis());
                            String today = formatter.format(curDate);
                            // Today is set back to false even if it was already uploaded, so the
                            // next upLog sends it again.
                            map.put(today, false);
                            CacheConfig.setMemberName("logdates", GsonUtils.toJson(map));
                            if (!TextUtils.isEmpty(blrLogBean.getBLRParameter())) {
                                // Gson output is re-parsed so that the BLRParameter string can be
                                // replaced by a nested JSON object rather than an escaped string.
                                // A parameter that is not a JSON object throws JSONException, and
                                // then nothing goes to Logan, although the map has already been
                                // saved.
                                JSONObject jsonObject = new JSONObject(GsonUtils.toJson(blrLogBean));
                                jsonObject.put("BLRParameter", new JSONObject(blrLogBean.getBLRParameter()));
                                Logan.w(jsonObject.toString(), 1);
                            } else
                                Logan.w(GsonUtils.toJson(blrLogBean), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Stops at the first matching name, so each bean is written at most once.
                        break;
                    }
            }
        }


    }

    /**
     * endnet runs on error or on completion, but not after onNext alone. The returned Subscription
     * lets a caller unsubscribe.
     */
    public static <T> Subscription subscribeNet(Observable<T> observable, Action1<T> onNext) {
        return observable.subscribe(onNext, e -> {
            MUtils.endnet();
            e.printStackTrace();
        }, () -> {
            MUtils.endnet();
        });
    }

}
