package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.SharedPreManager;

/**
 * 播放与下载设置. Holds the saved choice whether videos may start on mobile data without asking.
 */
public class PlayDownloadSettingActivity extends OldBaseActivity {

    private static final String KEY_AUTO_PLAY = "auto_play_on_mobile_network";

    public static boolean getAutoPlaySetting() {
        return SharedPreManager.getBoolean(KEY_AUTO_PLAY, false);
    }

    public static void changeAutoPlaySetting(boolean autoPlay) {
        SharedPreManager.putBoolean(KEY_AUTO_PLAY, autoPlay);
    }
}
