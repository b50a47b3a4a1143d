/*
 * Reads and writes the system brightness level and auto mode through Settings.System, using the
 * application's ContentResolver. setScreenBrightness first checks write permission on Android 6.0
 * and later. If the permission is missing, it opens the system grant page and returns without
 * changing anything. Otherwise it switches to manual mode, writes the level, and notifies
 * observers of the brightness URI. A level of 0 or -1 asks for a stored user preference instead of
 * a literal value.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class ScreenManager {

    private Application m_application = null;

    public ScreenManager(Application state) {
        m_application = state;
    }

    //获得屏幕亮度的自动调节模式
    public int getScreenBrightnessMode() {
        // Returns -1 if the setting is not found.
        int screenBrightMode = -1;
        try {
            screenBrightMode = Settings.System.getInt(m_application.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return screenBrightMode;
    }

    //获得屏幕的亮度数值
    public int getScreenBrightness() {
        // Returns -1 if the setting is not found; otherwise it returns the stored level.
        int screenBrightness = -1;
        try {
            screenBrightness = Settings.System.getInt(m_application.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return screenBrightness;
    }

    //设置屏幕亮度的自动调节模式
    /*
     * @parm 0 为手动调节
     * @parm 非0 为自动调节
     */
    public void setScreenBrightnessMode(int mode) {
        // Any exception from the write is caught and printed, so the caller gets no sign of
        // failure.
        try {
            Settings.System.putInt(m_application.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
            Uri uri = Settings.System.getUriFor("screen_brightness");
            m_application.getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 设置屏幕的亮度数值
     * @parm 亮度范围：0-255
     */
    public void setScreenBrightness(int brightness, Activity activity) {
        try {
            // 如果在android 6.0以上的手机上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without permission, the user is sent to the write-settings page for this package
                // and the requested level is dropped. The caller has to call again after the
                // grant.
                if (!Settings.System.canWrite(activity)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    return;
                }
            }
            //当为0 -1运行时
            if (brightness == 0 || brightness == -1) {
                // 0 uses the saved eyeLight setting and -1 uses eyeLightFormer. The percent is
                // mapped onto 0-255: "10%" gives 255 × 0.1 = 25.5, rounded to 26, and "30%" gives
                // 76.5, rounded to 77. Any other value, including null, falls back to 51, the 20%
                // level.
                UserSetting userSetting = SharedPreManager.getObject("key_user_setting", UserSetting.class);
                String eyeLight = brightness == 0 ? userSetting.eyeLight : userSetting.eyeLightFormer;
                if ("10%".equals(eyeLight)) {
                    brightness = 26;
                } else if ("20%".equals(eyeLight)) {
                    brightness = 51;
                } else if ("30%".equals(eyeLight)) {
                    brightness = 77;
                } else {
                    brightness = 51;
                }
            }
            //切换为手动调节后设置屏幕亮度 范围：0-255
            setScreenBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            // The mode is set to manual before the level is written. "screen_brightness" is the
            // key that Settings.System.SCREEN_BRIGHTNESS names.
            Settings.System.putInt(m_application.getContentResolver(),
                    "screen_brightness", brightness);
            Uri uri = Settings.System.getUriFor("screen_brightness");
            m_application.getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
