package com.velrono.module.basic.rxbinding.viewadapter.view;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.velrono.module.basic.rxbinding.command.BindingCommand;

/**
 * Binding adapters for any View.
 */
public class ViewAdapter {

    /** Clicks within this many milliseconds of the last handled one are dropped. */
    public static final int CLICK_INTERVAL = 1000;

    /**
     * Runs the command on each click of the view; with isThrottleFirst only the first click of
     * every CLICK_INTERVAL ms is handled.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                if (isThrottleFirst) {
                    long now = System.currentTimeMillis();
                    if (lastClick != 0 && now - lastClick < CLICK_INTERVAL) {
                        return;
                    }
                    lastClick = now;
                }
                clickCommand.execute();
            }
        });
    }
}
