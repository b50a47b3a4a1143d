/*
 * Fetches the server time off the main thread and hands it to a listener. getSerVerTime starts an
 * AsyncTask that posts an empty JSON body to synth/getTime.json. On the main thread the task reads
 * the return code. Code 0 parses the "time" field as yyyy-MM-dd HH:mm:ss and calls the listener;
 * other codes show a toast. The listener field is read only when the response arrives, so it can
 * be set after the request starts.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.velrono.module.basic.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取服务器时间
 */
public class ServerTimeModel {
	public ServerTimeListener serverTimeListener;
	
	public void setServerTimeListener(ServerTimeListener _serverTimeListener) {
		serverTimeListener = _serverTimeListener;
	}
	
	public void getSerVerTime(Activity activity) {
		new GetServerTimeRequest(activity).execute();
	}
	
	/**
	 * 获取后台时间
	 */
	class GetServerTimeRequest extends AsyncTask<String, String, String>{
		Activity activity;
		
		public GetServerTimeRequest(Activity _activity) {
			activity = _activity;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... params) {
			HttpConnection httpConnection = new HttpConnection();
			// A CacheConfig is built from the activity before CacheConfig.getUserId is read; the
			// instance is not kept.
			new CacheConfig(activity);
			return httpConnection.taskPost(activity, URLConfig.HOME_URL1, "synth/getTime.json", "{}", CacheConfig.getUserId());
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			// A null result shows nothing and never calls the listener.
			if (result != null) {
				try {
					int code = JsonUtil.getReturnCode(result);
					
					switch (code) {
					case 0:
						try {
							JSONObject jsonObject = new JSONObject(result);
							String serverTime = jsonObject.optString("time");
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							
							// A missing "time" becomes "" through optString and fails to parse.
							// Parse errors are only printed, and the listener is not called.
							Date date = simpleDateFormat.parse(serverTime);
							if (serverTimeListener != null) {
								serverTimeListener.getServerTime(date);
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
						
						break;
					// 110000 shows the HTTP_CONNECTION string, and any other non-zero code shows
					// the generic data-failure hint.
					case 110000:
						Toast.makeText(activity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
						break;
					default:
						Toast.makeText(activity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
						break;
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
					Toast.makeText(activity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
