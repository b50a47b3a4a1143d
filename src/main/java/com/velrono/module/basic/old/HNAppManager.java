package com.velrono.module.basic.old;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open legacy screens (OldBaseActivity, StudyBaseActivity), so they can be closed
 * together.
 */
public class HNAppManager {

    private static HNAppManager sInstance;
    private final Stack<Activity> activityStack = new Stack<>();

    private HNAppManager() {
    }

    public static synchronized HNAppManager getAppManager() {
        if (sInstance == null) {
            sInstance = new HNAppManager();
        }
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes a screen from the stack (the bases call it as they are destroyed) and finishes it
     * if it is still running.
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * Finishes every screen on the stack.
     */
    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
