/*
 * Background task that requests the constant key list from the server, passing a last_modify_time
 * parameter, and saves the response into the cache settings when its return code is 0.
 * onPostExecute then runs on the main thread and, again only for return code 0, stores the current
 * time under SaveCache and isOpenAPP.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取常量列表并缓存到本地
 */
public class NewMainTheard extends AsyncTask<String, String, String> {

	Activity activity;
	private static final String TAG = "MainTheard";

	public NewMainTheard(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... arg0) {
		// The task's string arguments are ignored; everything comes from the activity and fixed
		// values.
		CacheConfig config = new CacheConfig(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("last_modify_time", "2017-04-18 12:00:00");
		String parameter = JsonUtil.toJson(map);
		HttpConnection http = new HttpConnection();
		String json = http.taskPost(activity, URLConfig.HOME_URL, "common/getConstantKeyList", parameter, CacheConfig.getUserId());
		if (json != null && JsonUtil.getReturnCode(json) == 0) {
			CommonUtil.SaveNewCache(json, config.getSettings());
			Log.e(TAG, "缓存常量");
		}
		return json;
	}


	/**
	 * 获取当前时间
	 *
	 */

	private String getDate() {
		// Formats the current time with the same yyyy-MM-dd HH:mm:ss pattern used for the request
		// parameter.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		return sdf.format(curDate);
	}

	/**
	 * 记录缓存常量的时间
	 *
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			int res = JsonUtil.getReturnCode(result);
			if (res == 110000) {

			} else if (res == 0) {
				String date = getDate();
				new CacheConfig(activity);
				CacheConfig.setMemberName("SaveCache", date);
				CacheConfig.setMemberName("isOpenAPP", date);
			}
		}
	}
}
