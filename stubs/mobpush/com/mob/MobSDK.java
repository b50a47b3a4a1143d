/*
 * Stand-in for MobSDK's com.mob.MobSDK, which no registry here serves. There is no Mob service:
 * init has nothing to set up, and the privacy-policy grant is kept in memory; submitting it always
 * succeeds (onComplete on the main thread).
 */
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobSDK {

    private static boolean policyGranted;

    private MobSDK() {
    }

    public static void init(Context context) {
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }

    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(null));
        }
    }
}
