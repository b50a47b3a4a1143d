/*
 * Re-wraps the text by inserting explicit line breaks wherever the measured width would overflow
 * the content area, breaking between any two characters rather than only at spaces. The work
 * happens in onMeasure, only when both measure specs are EXACTLY, the view already has a non-zero
 * size and splitting is enabled. The result replaces the text through setText before the normal
 * measurement runs.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自动换行的TextView
 */
public class AutoSplitTextView extends TextView {

    /**
     * Disabling only stops later splits; any breaks already written into the text stay.
     */
    private boolean mEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAutoSplitEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // Before the first layout getWidth() and getHeight() are still 0, so splitting waits
            // for a pass after the view has been given a size.
            if (getWidth() > 0 && getHeight() > 0) {
                if( mEnabled) {
                    String textResult = autoSplitText(this);
                    if (!TextUtils.isEmpty(textResult)) {
                        // Text that is already split fits line by line, so a later pass rebuilds
                        // the same string.
                        setText(textResult);
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private String autoSplitText(final TextView tv) {
        String rawText = tv.getText().toString();

        Paint tvPaint = tv.getPaint();
        // The available width leaves out the left and right padding.
        float textWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();

        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= textWidth) {
                sbNewText.append(rawTextLine);
            } else {
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // A char wider than the whole line still goes on a line of its own.
                    if (lineWidth <= textWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        // After a break the same character is measured again from lineWidth 0, so
                        // it fits as the first char of the new line and the loop moves on.
                        // Example: with a width of 100 and 30-wide characters, three fit per line
                        // (30, 60, 90), and the fourth, at 120, starts a new line.
                        --cnt;
                    }
                }
            }
            sbNewText.append("\n");
        }

        // Every source line was given a trailing "\n", so the last one is dropped unless the
        // original text ended with one; empty text therefore yields "" and setText is skipped.
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        return sbNewText.toString();
    }
}
