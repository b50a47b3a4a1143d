/*
 * Records selected API calls and crash reports into a Logan log, and uploads the day files it has
 * marked as pending. logInfo and logCrashInfo each write a JSON line through Logan.w. They also
 * set today to false in a date-to-Boolean map stored as JSON in CacheConfig, under "logdates" and
 * "crashInfo" respectively. upLog and upCrashLog walk the dates Logan holds files for and send
 * each flagged date through Logan.s and AppNet.upLoganFile. On a zero result code they set that
 * date's flag to true. subscribeNet wraps each upload so the MUtils network indicator is ended
 * when the request errors or completes.
 */
package com.velrono.module.basic.old;

import android.text.TextUtils;
import android.util.Log;

import com.velrono.module.basic.old.quality.BLRLogBean;
import com.velrono.module.basic.old.quality.CrashLogBean;
import com.velrono.module.basic.utils.GsonUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.dianping.logan.Logan;
import com.dianping.logan.SendLogRunnable;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class UpLogUtils {

    /**
     * Substrings matched against a BLR URL with contains; logInfo writes a bean only if at least
     * one entry occurs in its URL.
     */
    static String[] comprehensiveQualityUrls = new String[]{"getScoreList", "getStuFileAppList", "getDropDownClassList", "getGraduateFileDetail",
            "addOrRemoveAppDailyRecord", "modifyStufileStatus", "modifyGraduateFileComment", "getAppActivitySpecialList",
            "getActivityFieldDetails", "getActivityJoinStudentList", "uploadDailyRecordApp", "getAppTimeActivityList",
            "getAppointTimeActivityList", "addSynthActivityfieldUser", "getNotUploadActivityList", "modifyParticipateStatus",
            "modifyActivityFieldStatus", "getActivityFieldList", "getTopicManagerList", "getTopicManager", "getTopicDailyRecordList",
            "getSynthStatisticsClass", "getSynthStatisticsUserList", "getUserDailyRecordCount",
            "getNoticeList", "getNewsDetail", "getRankingsUserList", "addRankingssupport", "getTermyearBy", "getSynthDynamicList",
            "getClassList", "getStudentList", "getDailyRecordList", "getSynthTypeList", "addOrRemoveDiscussion", "getDailyRecordCount",
            "getUnreadMessage", "getNoReleaseDailyrecord", "getLeftMenuList","common_syn_upload","https://ossfile.example"};


    /**
     * Uploads each Logan day file whose date is in the "logdates" map with a false flag, plus
     * today's file if today is in the map at all, so a day already sent is sent again while it is
     * still today. A date missing from the map, or a null map when nothing is cached, is never
     * uploaded. Uploads run asynchronously, so this returns before any result arrives.
     */
    public static void upLog(){
        final SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        final String currentData=simpleDateFormat.format(new Date(System.currentTimeMillis()));
        TypeToken<HashMap<String,Boolean>> typeToken=new TypeToken<HashMap<String,Boolean>>(){};
        // Read once here only to choose dates; the success callback reads the cache again before
        // writing.
        HashMap<String,Boolean> dates=GsonUtils.fromJson(CacheConfig.getMemberName("logdates"),typeToken);
        if(Logan.getAllFilesInfo()!=null){
            for(String date:Logan.getAllFilesInfo().keySet()){

                // Example: with one past day flagged false, another past day flagged true and
                // today flagged true, the first past day and today are sent and the second past
                // day is skipped.
                if((dates!=null&&dates.get(date)!=null)&&(!dates.get(date)||date.equals(currentData))){
                    // The one-element array carries the date into the callback for the flag
                    // update, and also serves as the date array Logan.s takes.
                    final String[] str=new String[1];
                    str[0]= date;
                    Logan.s(str, new SendLogRunnable() {
                        @Override
                        public void sendLog(File file) {
                            // finish() is called on both the error path and the result path, so
                            // the runnable is closed either way; subscribeNet's error action then
                            // also runs.
                            subscribeNet(AppNet.upLoganFile(file,date).doOnError(e->finish()),status->{
                                finish();
                                if (status.resultcode==0){
                                    Log.d("上传日志测试","日志上传测试结果：成功");
                                    // Only files whose name contains ".copy" are deleted after a
                                    // successful upload; other files stay on disk.
                                    if (file.getName().contains(".copy")){
                                        file.delete();
                                    }
                                    // Re-reading the cache instead of reusing the outer map keeps
                                    // flags written since the loop began. A non-zero result code
                                    // leaves the date false, so the next call retries it.
                                    HashMap<String,Boolean> dates=GsonUtils.fromJson(CacheConfig.getMemberName("logdates"),typeToken);
                                    dates.put(str[0],true);
                                    CacheConfig.setMemberName("logdates",GsonUtils.toJson(dates));
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    //记录综合素质相关接口的日志
    public static void logInfo(BLRLogBean blrLogBean){
        // The bean is stamped to the minute before matching, so it is changed even when no entry
        // matches and nothing is written.
        blrLogBean.setBLRDate(DateUtil.getDateString(new Date(System.currentTimeMillis()),"yyyy-MM-dd HH:mm"));
        // Only the first matching entry writes the bean, so a URL containing two of the
        // substrings is logged once.
        for (String url:comprehensiveQualityUrls){
            if (!StringUtils.isEmpty(url)&&(!StringUtils.isEmpty(blrLogBean.getBLRUrl())&&blrLogBean.getBLRUrl().contains(url))){
                try{
                    HashMap<String,Boolean> dates=null;
                    // An empty cache starts a new map. Setting today to false also turns an
                    // earlier true back to false, so upLog sends the day again.
                    if (TextUtils.isEmpty(CacheConfig.getMemberName("logdates"))){
                        dates=new HashMap<>();
                    }else {
                        dates=GsonUtils.fromJson(CacheConfig.getMemberName("logdates"),new TypeToken<HashMap<String,Boolean>>(){});
                    }
                    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                    dates.put(simpleDateFormat.format(new Date(System.currentTimeMillis())),false);
                    CacheConfig.setMemberName("logdates",GsonUtils.toJson(dates));
                    // A non-empty BLRParameter must be a JSON object string; it replaces the
                    // string field so the log holds a nested object rather than escaped text. If
                    // it does not parse, the JSONException is caught and nothing is written for
                    // this bean, although today's flag was already saved.
                    if (!TextUtils.isEmpty(blrLogBean.getBLRParameter())){
                        JSONObject jsonObject=new JSONObject(GsonUtils.toJson(blrLogBean));
                        jsonObject.put("BLRParameter",new JSONObject(blrLogBean.getBLRParameter()));
                        Logan.w(jsonObject.toString(),1);
                    }else {
                        Logan.w(GsonUtils.toJson(blrLogBean),1);
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
            }
        }

    }

    /**
     * Stamps the crash bean with the current minute. When its crash text is not blank, it flags
     * today false under "crashInfo" and writes the bean to Logan; blank crash text writes nothing
     * and leaves the map unchanged.
     */
    public static void logCrashInfo(CrashLogBean crashLogBean){
        crashLogBean.setCrashDate(DateUtil.getDateString(new Date(System.currentTimeMillis()),"yyyy-MM-dd HH:mm"));
        if (!StringUtils.isTrimEmpty(crashLogBean.getCrashInfo())){
            try{
                HashMap<String,Boolean> dates;
                if (StringUtils.isTrimEmpty(CacheConfig.getMemberName("crashInfo"))){
                    dates=new HashMap<>();
                }else {
                    dates=GsonUtils.fromJson(CacheConfig.getMemberName("crashInfo"),new TypeToken<HashMap<String,Boolean>>(){});
                }
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
                dates.put(simpleDateFormat.format(new Date(System.currentTimeMillis())),false);
                CacheConfig.setMemberName("crashInfo",GsonUtils.toJson(dates));
                if (!StringUtils.isTrimEmpty(crashLogBean.getCrashInfo())){
                    // The bean is serialized by Gson, parsed into a JSONObject and written as a
                    // string; a JSONException is caught below and nothing is logged.
                    Logan.w(new JSONObject(GsonUtils.toJson(crashLogBean)).toString(),1);
                }else {
                    Logan.w(GsonUtils.toJson(crashLogBean),1);
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Same selection and upload flow as upLog, driven by the "crashInfo" map: dates flagged false,
     * and today if present, are sent, and each is set true only after a zero result code.
     */
    public static void upCrashLog(){
        final SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        final String currentData=simpleDateFormat.format(new Date(System.currentTimeMillis()));
        TypeToken<HashMap<String,Boolean>> typeToken=new TypeToken<HashMap<String,Boolean>>(){};
        HashMap<String,Boolean> dates=GsonUtils.fromJson(CacheConfig.getMemberName("crashInfo"),typeToken);
        if(Logan.getAllFilesInfo()!=null){
            for(String date: Logan.getAllFilesInfo().keySet()){
                if((dates!=null&&dates.get(date)!=null)&&(!dates.get(date)||date.equals(currentData))){
                    final String[] str=new String[1];
                    str[0]=date;
                    Logan.s(str, new SendLogRunnable() {
                        @Override
                        public void sendLog(File file) {
                            subscribeNet(AppNet.upLoganFile(file,date).doOnError(e->finish()),status->{
                                finish();
                                if (status.resultcode==0){
                                    Log.d("Crash日志","Crash日志上传成功");
                                    if (file.getName().contains(".copy")){
                                        file.delete();
                                    }
                                    // Fresh read for the same reason as in upLog: flags written
                                    // since the loop started are kept.
                                    HashMap<String,Boolean> map1=GsonUtils.fromJson(CacheConfig.getMemberName("crashInfo"),typeToken);
                                    map1.put(str[0],true);
                                    CacheConfig.setMemberName("crashInfo",GsonUtils.toJson(map1));

                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * 订阅网络
     */
    public static<T> Subscription subscribeNet(Observable<T> observable, Action1<T> success){
        // MUtils.endnet runs on error and on completion, so each request closes the network
        // indicator once it terminates; the success action itself does not call it. The returned
        // Subscription lets a caller cancel, but the uploads here ignore it.
        return observable.subscribe(success,e->{
            MUtils.endnet();
            e.printStackTrace();
        },MUtils::endnet);
    }
}
