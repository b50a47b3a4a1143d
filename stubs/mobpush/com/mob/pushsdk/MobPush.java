/*
 * Stand-in for MobPush's com.mob.pushsdk.MobPush, which no registry here serves. No push channel
 * exists: alias, device token, the stopped flag and the local notifications added are kept in
 * memory (getLocalNotifications lists them); nothing is shown.
 */
package com.mob.pushsdk;

import java.util.ArrayList;
import java.util.List;

public final class MobPush {

    private static String alias;
    private static String deviceToken;
    private static boolean pushStopped;
    private static final List<MobPushLocalNotification> LOCAL_NOTIFICATIONS = new ArrayList<>();

    private MobPush() {
    }

    public static synchronized void setAlias(String value) {
        alias = value;
    }

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized void setDeviceTokenByUser(String token) {
        deviceToken = token;
    }

    public static synchronized String getDeviceToken() {
        return deviceToken;
    }

    public static synchronized boolean isPushStopped() {
        return pushStopped;
    }

    public static synchronized void stopPush() {
        pushStopped = true;
    }

    public static synchronized void restartPush() {
        pushStopped = false;
    }

    public static synchronized boolean addLocalNotification(MobPushLocalNotification notification) {
        if (notification == null) {
            return false;
        }
        LOCAL_NOTIFICATIONS.add(notification);
        return true;
    }

    public static synchronized List<MobPushLocalNotification> getLocalNotifications() {
        return new ArrayList<>(LOCAL_NOTIFICATIONS);
    }
}
