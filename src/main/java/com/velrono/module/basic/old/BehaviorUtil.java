/*
 * Static helpers for reading the user's stored notification settings and checking whether the
 * current time falls in a do-not-disturb window. They also mask phone numbers, read a text file
 * into one string, pull a width and height from it, and check password format. Settings come from
 * SharedPreManager under key_user_setting. With nothing saved, both notice switches default to on
 * and the quiet window to off.
 */
package com.velrono.module.basic.old;

import android.text.TextUtils;
import android.text.format.Time;

import com.velrono.module.basic.utils.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BehaviorUtil {
  
    public static boolean isReceiveLessonNotify() {
        UserSetting userSetting = SharedPreManager.getObject("key_user_setting", UserSetting.class);
        if (userSetting == null)
            return true;
        return userSetting.courseNotice;
    }

    public static boolean isReceiveContent() {
        UserSetting userSetting = SharedPreManager.getObject("key_user_setting", UserSetting.class);
        if (userSetting == null)
            return true;
        return userSetting.contentNotice;

    }

    public static boolean isDisturbRange() {

        UserSetting userSetting = SharedPreManager.getObject("key_user_setting", UserSetting.class);
        if (userSetting == null) return false;

        if (StringUtils.isEmpty(userSetting.disablePushStart) || StringUtils.isEmpty(userSetting.disablePushEnd))
            return false;

        // Times are stored as HH:mm text. Only the hour and minute are taken from the parsed
        // dates, and an unparsable value counts as outside the window.
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        try {
            Date disableStart = sf.parse(userSetting.disablePushStart);
            Date disableEnd = sf.parse(userSetting.disablePushEnd);
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(disableStart);
            int beginTimeHour = startCal.get(Calendar.HOUR_OF_DAY);
            int beginTimeMinute = startCal.get(Calendar.MINUTE);
            startCal.setTime(disableEnd);
            int endTimeHour = startCal.get(Calendar.HOUR_OF_DAY);
            int endTimeMinute = startCal.get(Calendar.MINUTE);
            return isCurrentInTimeScope(beginTimeHour, beginTimeMinute, endTimeHour, endTimeMinute);
        } catch (ParseException e) {
            return false;
        }

    }


    /**
     * Builds today's begin and end from the current moment with only hour and minute replaced,
     * then compares the current time against them.
     */
    public static boolean isCurrentInTimeScope(int beginTimeHour, int beginTimeMinute, int endTimeHour, int endTimeMinute) {

        long now = System.currentTimeMillis();

        Time nowTime = new Time();
        nowTime.set(now);

        Time beginTime = new Time();
        beginTime.set(now);
        beginTime.hour = beginTimeHour;
        beginTime.minute = beginTimeMinute;

        Time endTime = new Time();
        endTime.set(now);
        endTime.hour = endTimeHour;
        endTime.minute = endTimeMinute;

        boolean result = false;

        // A begin that is not before the end, such as 22:00 to 07:00, means a window that crosses
        // midnight; equal times like 08:00 to 08:00 also land here and match every moment.
        if (!beginTime.before(endTime)) {
            // 通过日期标准化将两个周期都转换到同一天，此时结束时间一定大于开始时间
            beginTime.set(beginTime.toMillis(true) - 3600000 * 24);
            if (!nowTime.before(beginTime) && !nowTime.after(endTime)) {
                result = true;
            }
            // Restores today's begin so that times from 22:00 to midnight also match; at 23:00 the
            // first test fails but this one passes.
            Time startTime = new Time();
            startTime.set(beginTime.toMillis(true) + 3600000 * 24);
            if (!nowTime.before(startTime)) {
                result = true;
            }
        } else {
            // Same-day window, inclusive at both ends: 09:00 to 17:00 matches 12:00 but not 18:00.
            if (!nowTime.before(beginTime) && !nowTime.after(endTime)) {
                result = true;
            }
        }

        return result;
    }


    /**
     * Null or empty gives "". Otherwise the first three characters are kept, characters four to
     * seven are replaced by four asterisks, and the rest is kept; for example, 12345678901 becomes
     * 123****8901.
     */
    public static String setPhone(String mPhone) {
        if (mPhone == null || mPhone.length() <= 0) {
            return "";
        }
        return mPhone.substring(0, 3) + "****" + mPhone.substring(7);
    }

    /**
     * Lines are joined with no separator, so line breaks are dropped; a missing file or any read
     * error returns an empty string.
     */
    public static String readJsonFile(String filePath) {
        File file = null;
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        try {
            file = new File(filePath);
            if (!file.exists()) return "";
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            String temp = null;
            while ((temp = br.readLine()) != null) {
                sb.append(temp);
            }
            br.close();
            isr.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return sb.toString();
    }

    /**
     * Returns {Width, Height} from the JSON file; a missing or empty file, bad JSON or absent keys
     * leave the affected entries at 0.
     */
    public static int[] getBookTypeset(String path) {

        int[] typeset = new int[2];

        String result = readJsonFile(path);
        if (TextUtils.isEmpty(result))
            return typeset;

        try {
            JSONObject jsonObject = new JSONObject(result);
            int width = jsonObject.optInt("Width");
            int height = jsonObject.optInt("Height");

            typeset[0] = width;
            typeset[1] = height;

        } catch (JSONException e) {
        }
        return typeset;
    }


    /**
     * Accepts 8 to 30 characters of any kind, as long as they include a lowercase letter, an
     * uppercase letter and a digit; for example, Abcdefg1 passes and abcdefg1 fails.
     */
    public static boolean checkPassword(String password) {
        Pattern p = Pattern
                .compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(.{8,30})$");
        Matcher m = p.matcher(password);
        return m.matches();
    }

}
