package com.velrono.module.basic.old;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Older twin of JsonUtil, kept for the screens written against it; the reply helpers delegate to
 * JsonUtil so both read a reply the same way.
 */
public class JsonTools {

    public static String toJson(Map<?, ?> map) {
        return JsonUtil.toJson(map);
    }

    public static int getReturnCode(String json) {
        return JsonUtil.getReturnCode(json);
    }

    public static String getReturnMsg(String json) {
        return JsonUtil.getReturnMsg(json);
    }

    public static String getReturnData(String json, String key) {
        return JsonUtil.getReturnData(json, key);
    }

    /**
     * The subjects a teacher teaches, joined with "、" (e.g. "语文、数学"): the subject_name of each
     * entry of teacher_subject_list (or subject_list), else the object's own subject_name; "" when
     * there is none.
     */
    public static String getSubjectsContent(JSONObject teacher) {
        if (teacher == null) {
            return "";
        }
        JSONArray subjects = teacher.optJSONArray("teacher_subject_list");
        if (subjects == null) {
            subjects = teacher.optJSONArray("subject_list");
        }
        StringBuilder builder = new StringBuilder();
        ArrayList<String> seen = new ArrayList<>();
        if (subjects != null) {
            for (int i = 0; i < subjects.length(); i++) {
                JSONObject subject = subjects.optJSONObject(i);
                String name = subject == null ? "" : subject.optString("subject_name");
                if (!name.isEmpty() && !seen.contains(name)) {
                    seen.add(name);
                    if (builder.length() > 0) {
                        builder.append('、');
                    }
                    builder.append(name);
                }
            }
        }
        if (builder.length() == 0) {
            return teacher.optString("subject_name");
        }
        return builder.toString();
    }

    /**
     * Records that a resource was opened (the resource click statistics of StatisticsNet) and
     * appends it to the scan history ScanRecordActivity shows: the Gson list of ScanRecord under
     * CAMERA_SCAN_LIST_JSON, all users' records, each with its user's id.
     */
    public static void addLog(Context context, String resourceId, String resourceName, int type, String collectId) {
        StatisticsNet.addRescount(resourceId, type, null);
        Gson gson = new Gson();
        ArrayList<ScanRecord> records = gson.fromJson(CacheConfig.getMemberName("CAMERA_SCAN_LIST_JSON"),
                new TypeToken<ArrayList<ScanRecord>>() {}.getType());
        if (records == null) {
            records = new ArrayList<>();
        }
        ScanRecord record = new ScanRecord();
        record.name = resourceName;
        record.date = BakDateUtil.dateToStr(new Date(), "yyyy-MM-dd HH:mm");
        record.sId = resourceId;
        record.userId = CacheConfig.getUserId();
        record.collectId = collectId;
        record.restype = type;
        records.add(record);
        CacheConfig.setMemberName("CAMERA_SCAN_LIST_JSON", gson.toJson(records));
    }

    /**
     * Fills the list (made when null, emptied first) from a JSON array of messages and returns it,
     * so a list already shown by an adapter stays the same instance.
     */
    public static ArrayList<UserMessage> getMessagList(String json, ArrayList<UserMessage> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                UserMessage message = new UserMessage();
                message.message_id = item.optString("message_id");
                message.message_type = item.optString("message_type");
                message.message_content = item.optString("message_content");
                message.send_time = item.optString("send_time");
                message.send_user_id = item.optString("send_user_id");
                message.send_user_name = item.optString("send_user_name");
                message.receive_user_id = item.optString("receive_user_id");
                message.receive_user_name = item.optString("receive_user_name");
                message.is_read = item.optBoolean("is_read") || item.optInt("is_read") == 1;
                list.add(message);
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return list;
    }
}
