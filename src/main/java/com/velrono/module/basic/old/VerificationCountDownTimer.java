package com.velrono.module.basic.old;

import android.os.CountDownTimer;
import android.os.SystemClock;

/**
 * Countdown for a "get verification code" button: subclasses update the button in onTick and
 * restore it in onFinish. timerStart starts the countdown (from the full time when restart is
 * true, otherwise only if it is not already running); timerStop cancels it.
 */
public abstract class VerificationCountDownTimer extends CountDownTimer {

    private final long millisInFuture;
    private long endAt;

    public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.millisInFuture = millisInFuture;
    }

    public void timerStart(boolean restart) {
        if (!restart && SystemClock.elapsedRealtime() < endAt) {
            return;
        }
        cancel();
        endAt = SystemClock.elapsedRealtime() + millisInFuture;
        start();
    }

    public void timerStop() {
        endAt = 0;
        cancel();
    }
}
