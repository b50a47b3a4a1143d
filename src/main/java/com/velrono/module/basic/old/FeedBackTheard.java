package com.velrono.module.basic.old;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;

/**
 * Sends a feedback on a resource (its id and the feedback text) to URLCommonConfig
 * ADD_FEEDBACK_URL behind a loading dialog. On success it thanks the user and closes the
 * feedback screen; otherwise it shows the server's message and leaves the screen open.
 */
public class FeedBackTheard extends AsyncTask<String, String, String> {

    private final Activity activity;
    private final String resourcesId;
    private final String content;
    private BufferDialog dialog;

    public FeedBackTheard(Activity activity, String resourcesId, String content) {
        this.activity = activity;
        this.resourcesId = resourcesId;
        this.content = content;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new BufferDialog(activity, "提交中...");
        dialog.show();
    }

    @Override
    protected String doInBackground(String... strings) {
        HashMap<String, String> params = new HashMap<>();
        params.put("resources_id", resourcesId == null ? "" : resourcesId);
        params.put("feedback_content", content);
        return new HttpConnection().taskPost(activity, URLCommonConfig.ADD_FEEDBACK_URL, JsonUtil.toJson(params), CacheConfig.getUserId());
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (result != null && JsonUtil.getReturnCode(result) == 0) {
            Toast.makeText(activity, "反馈成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            String msg = result == null ? null : JsonUtil.getReturnMsg(result);
            Toast.makeText(activity, msg == null || msg.isEmpty() ? "反馈失败，请稍后重试" : msg, Toast.LENGTH_SHORT).show();
        }
    }
}
