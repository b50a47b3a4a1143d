/*
 * Stand-in for MobPush's com.mob.pushsdk.MobPushLocalNotification: a notification the app posts
 * itself.
 */
package com.mob.pushsdk;

/**
 * Holds an id, title and content through plain getters and setters.
 */
public class MobPushLocalNotification {

    private int notificationId;
    private String title;
    private String content;

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
