/*
 * Countdown timer driven by a Handler. It calls onTick at fixed intervals against an
 * elapsed-realtime deadline and calls onFinish when the deadline passes. The start, cancel and
 * message-handling code lock the same instance, so a cancel cannot interleave with a tick that is
 * being handled.
 */
package com.velrono.module.basic.old;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

public abstract class StudyCountDownTimer {
    private static final int MSG = 1;
    private static final int STOP = 99;



    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private boolean mCancelled = false;

    public StudyCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }


    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.sendMessage(mHandler.obtainMessage(STOP));
        mHandler.removeMessages(MSG);
    }


    public abstract void onTick(long millisUntilFinished);


    public abstract void onFinish();


    /**
     * A duration of zero or less calls onFinish at once, on the calling thread, with no onTick.
     */
    public final synchronized StudyCountDownTimer start() {
        mCancelled = false;
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    /**
     * Uses the looper of the thread that creates the timer, so onTick and onFinish run on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            synchronized (StudyCountDownTimer.this) {

                // 过滤掉stop消息执行后的任务
                if (msg.what == STOP) {
                    Log.i("countcccccc","STOP return");
                    return;
                }

                Log.i("checkCancelled",mCancelled+"");
                if (mCancelled) {
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < mCountdownInterval) {
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // Subtracts the time onTick took. With a 1000 ms interval and an onTick
                    // lasting 2500 ms, delay starts at -1500 and the loop adds 1000 twice to reach
                    // 500, so missed ticks are skipped instead of queued.
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();

                    while (delay < 0) delay += mCountdownInterval;

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

}
