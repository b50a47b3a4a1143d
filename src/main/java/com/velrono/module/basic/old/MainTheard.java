/*
 * Fetches a common list from the server in the background and caches it locally, remembering when
 * it last succeeded so later runs can ask only for newer entries. doInBackground builds the
 * request body from stored settings, posts it, and saves a response whose return code is 0. It
 * then hands the raw response to onPostExecute, which runs on the UI thread and stamps the current
 * time under "SaveCache" and "isOpenAPP". That time is what the next run posts, so the two methods
 * form a loop across executions.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class MainTheard extends AsyncTask<String, String, String> {
    private static final String TAG = "MainTheard";

    Activity activity;

    public MainTheard(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        String returnMssage = null;
        //获取配置文件对象
        CacheConfig cache = new CacheConfig(activity);
        String last_modify_time = "";
        // "isOpenAPP" is only written after a successful run, so on the first run last_modify_time
        // stays empty and the body remains "{}".
        if (CacheConfig.getMemberName("isOpenAPP") != null) {
            last_modify_time = CacheConfig.getMemberName("SaveCache");
        }
        String jsonStr = "{}";
        HashMap<String, String> postParam = new HashMap<>();
        // 如果该字段为空，则返回所有的常量信息，否则则只返回last_modify_time字段以后的值
        if (last_modify_time.length() > 0) {
            // The posted value is the stored "SaveCache" time.
            postParam.put("last_modify_time", last_modify_time);
            jsonStr = JsonUtil.toJson(postParam);
        }
        HttpConnection httpConnection = new HttpConnection();

        returnMssage = httpConnection.taskPost(activity,
                URLCommonConfig.GETCOMMONLIST_URL, jsonStr);

        // A null response skips caching and is passed on as null, which onPostExecute also
        // ignores.
        if (returnMssage != null) {
            int returnCode = JsonUtil.getReturnCode(returnMssage);
            if (returnCode == 0) {
                //写入字典文件
                CommonUtil.SaveCache(returnMssage, cache.getSettings());
                Log.e(TAG, "缓存常量");
            }
        }
        // The raw response goes to onPostExecute, which parses the return code again to decide
        // whether to record the time.
        return returnMssage;
    }

    /**
     * The time is taken on the device, formatted as local "yyyy-MM-dd HH:mm:ss", and becomes the
     * value posted as last_modify_time on the next run.
     */
    private String getDate() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = new Date(time);
        return format.format(d1);
    }

    @Override
    protected void onPostExecute(String returnMssage) {
        super.onPostExecute(returnMssage);
        if (returnMssage != null) {
            int returnCode = JsonUtil.getReturnCode(returnMssage);
            if (returnCode != 110000) {
                // Only a code of 0 advances the stored time, so after a failed request the next
                // run asks again from the previous point.
                if (returnCode == 0) {
                    String nowTime = getDate();
                    new CacheConfig(activity);
                    CacheConfig.setMemberName("SaveCache", nowTime);
                    CacheConfig.setMemberName("isOpenAPP", nowTime);
                }
            }
        }
    }
}
