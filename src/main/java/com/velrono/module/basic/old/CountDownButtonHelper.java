/*
 * Runs a countdown on a button: start disables it, each tick shows the label with the remaining
 * seconds in parentheses, and at the end the button is re-enabled, its label restored and any
 * OnFinishListener called.
 */
package com.velrono.module.basic.old;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Description: 倒计时类
 */


public class CountDownButtonHelper {


    private CountDownTimer countDownTimer;

    private Button button;
    private boolean flag = false;//第一次点击

    public CountDownButtonHelper(final Button button, final String string, int time, int countTime) {
        this.button = button;

        // time is the total and countTime the tick interval, both in seconds; the interval is 10
        // ms shorter.
        countDownTimer = new CountDownTimer(time * 1000, countTime * 1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 15 ms before the integer division keeps a tick just under a whole second
                // from showing one less, e.g. (59990 + 15) / 1000 = 60.
                button.setText(string + "(" + (millisUntilFinished + 15) / 1000 + "s)");
                if (!flag) {
                    flag = true;
                }
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(string);

                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        countDownTimer.start();
    }


    private OnFinishListener listener;

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
