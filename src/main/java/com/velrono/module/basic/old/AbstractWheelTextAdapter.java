package com.velrono.module.basic.old;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base adapter for WheelView rows that are plain text: subclasses give the row count and each
 * row's text; rows are centred TextViews, reused when the wheel hands one back.
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int TEXT_SIZE_SP = 18;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /** Number of rows. */
    public abstract int getItemsCount();

    /** Text of row index (0 <= index < getItemsCount()). */
    protected abstract CharSequence getItemText(int index);

    /** The view of row index, or null when index is outside the rows. */
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView textView = obtainTextView(convertView);
        CharSequence text = getItemText(index);
        textView.setText(text == null ? "" : text);
        return textView;
    }

    /** The blank view the wheel shows above the first and below the last row. */
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = obtainTextView(convertView);
        textView.setText("");
        return textView;
    }

    private TextView obtainTextView(View convertView) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        textView.setSingleLine(true);
        textView.setHorizontallyScrolling(false);
        textView.setBackgroundColor(Color.TRANSPARENT);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        textView.setPadding(pad, pad, pad, pad);
        return textView;
    }
}
