package com.velrono.module.basic.old;

/**
 * Notification and eye-care settings, stored as JSON under "key_user_setting"
 * (SharedPreManager) and fetched from the push-settings service.
 */
public class UserSetting {

    public boolean courseNotice;
    public boolean contentNotice;
    public boolean pushNotice;
    public String disablePushStart;
    public String disablePushEnd;
    public boolean needEye;
    public String eyeLight;
    public String eyeLightFormer;
    public String eyeCircle;
}
