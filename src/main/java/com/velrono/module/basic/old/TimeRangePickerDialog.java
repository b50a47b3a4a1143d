/*
 * Parses the initial "start - end" text once, in the constructor, into two {hour, minute} arrays.
 * onCreate loads those arrays into the pickers. On confirm, the pickers' current values are
 * formatted back to zero-padded "HH:mm" strings for the callback. A half that cannot be read falls
 * back to 23:00 for the start and 06:00 for the end.
 */
package com.velrono.module.basic.old;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TimePicker;

import com.velrono.module.basic.R;

import java.util.Locale;

/**
 * Dialog picking a daily time range with two 24-hour pickers. The initial range is given as
 * "HH:mm - HH:mm". "取消" calls ConfirmAction.onLeftClick, "确定" onRightClick(start, end) with
 * both times as "HH:mm"; either button closes the dialog.
 */
public class TimeRangePickerDialog extends Dialog {

    public interface ConfirmAction {
        void onLeftClick();

        void onRightClick(String start, String end);
    }

    private final ConfirmAction confirmAction;
    /**
     * Holds {hour, minute} as checked by parse; onCreate reads these arrays only to fill the
     * pickers.
     */
    private final int[] start;
    private final int[] end;

    public TimeRangePickerDialog(Context context, String startEndTime, ConfirmAction confirmAction) {
        super(context, R.style.UserDialog);
        this.confirmAction = confirmAction;
        String startText = startEndTime;
        String endText = startEndTime;
        // Splits at the first '-': "22:30 - 07:00" gives "22:30 " and " 07:00", which parse trims
        // to {22, 30} and {7, 0}. Without a '-', both halves get the whole text, so "08:00" opens
        // both pickers at 08:00, while null falls through to the defaults.
        if (startEndTime != null && startEndTime.contains("-")) {
            startText = startEndTime.substring(0, startEndTime.indexOf('-'));
            endText = startEndTime.substring(startEndTime.indexOf('-') + 1);
        }
        this.start = parse(startText, 23, 0);
        this.end = parse(endText, 6, 0);
    }

    private static int[] parse(String text, int defHour, int defMinute) {
        try {
            // Null text, a missing ':' part and non-numbers all throw a RuntimeException that the
            // catch turns into the default; the range check rejects e.g. "25:10" the same way.
            String[] parts = text.trim().split(":");
            int hour = Integer.parseInt(parts[0].trim());
            int minute = Integer.parseInt(parts[1].trim());
            if (hour >= 0 && hour < 24 && minute >= 0 && minute < 60) {
                return new int[]{hour, minute};
            }
        } catch (RuntimeException ignored) {
            // falls back to the default time
        }
        return new int[]{defHour, defMinute};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_range_picker);
        TimePicker startPicker = findViewById(R.id.time_range_start_picker);
        TimePicker endPicker = findViewById(R.id.time_range_end_picker);
        startPicker.setIs24HourView(true);
        endPicker.setIs24HourView(true);
        startPicker.setHour(start[0]);
        startPicker.setMinute(start[1]);
        endPicker.setHour(end[0]);
        endPicker.setMinute(end[1]);

        // Both buttons close the dialog first; with a null ConfirmAction they only close it.
        findViewById(R.id.time_range_cancel).setOnClickListener(v -> {
            dismiss();
            if (confirmAction != null) {
                confirmAction.onLeftClick();
            }
        });
        findViewById(R.id.time_range_confirm).setOnClickListener(v -> {
            dismiss();
            if (confirmAction != null) {
                confirmAction.onRightClick(format(startPicker.getHour(), startPicker.getMinute()),
                        format(endPicker.getHour(), endPicker.getMinute()));
            }
        });

        // Docks the dialog at the bottom of the screen at full width, with its height sized to the
        // content.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private static String format(int hour, int minute) {
        // Locale.US keeps ASCII digits whatever the device language; 7 and 5 give "07:05".
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }
}
