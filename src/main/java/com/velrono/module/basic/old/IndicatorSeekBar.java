/*
 * Draws a seek bar from mMax, mProgress and the marks list, and turns touches into progress.
 * Values map to x through xOf, which clamps value/mMax to 0..1 across the track, inset by the
 * thumb radius; moveTo does the reverse for a touch x. setProgress is ignored while mIsTouching,
 * so programmatic updates cannot fight a drag. During a drag, onSeeking receives SeekParams with
 * fromUser true, between onStartTrackingTouch and onStopTrackingTouch.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;

/**
 * Horizontal seek bar with a bubble indicator over the thumb while it is dragged. setMax also
 * takes a sorted set of (label, position) marks: each mark is drawn as a tick on the track, the
 * span from one mark to the next is shaded, and while dragging the bubble shows the label of the
 * last mark at or before the thumb (or the position as m:ss when the position is before all
 * marks; positions are in milliseconds, as the video player uses them).
 */
public class IndicatorSeekBar extends View {

    /** True while a finger is on the bar. */
    public boolean mIsTouching;

    /**
     * Defaults to 100 until setMax; setMax turns a negative max into 0, and xOf and moveTo then
     * map every value to the left end.
     */
    private float mMax = 100f;
    private float mProgress;
    /**
     * Kept in the sorted set's order; indicatorText and the shading in onDraw rely on that order.
     */
    private final List<KeyValuePair<String, Float>> marks = new ArrayList<>();
    private OnSeekChangeListener mListener;
    private boolean showIndicator;
    /**
     * When true, the bubble sits a fixed 4 dp above the thumb even if that is outside the view;
     * when false, it is pushed down to stay inside the view.
     */
    private boolean indicatorStay;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint zonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float trackHeight;
    private final float thumbRadius;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackHeight = dp(3);
        thumbRadius = dp(7);
        trackPaint.setColor(0x66FFFFFF);
        progressPaint.setColor(0xFF1C9AF2);
        zonePaint.setColor(0x99FFC107);
        thumbPaint.setColor(Color.WHITE);
        bubblePaint.setColor(0xCC000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** Set by IndicatorStayLayout: the bubble may then be drawn above the bar's own bounds. */
    void setIndicatorStay(boolean stay) {
        indicatorStay = stay;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    /** Sets the maximum and the marks (null or empty for none). */
    public void setMax(float max, SortedSet<KeyValuePair<String, Float>> trackSet) {
        // Progress is clamped after the max changes, so the thumb stays on the track; e.g. max
        // going from 100 to 50 with progress 80 leaves progress at 50.
        mMax = max > 0 ? max : 0;
        marks.clear();
        if (trackSet != null) {
            marks.addAll(trackSet);
        }
        if (mProgress > mMax) {
            mProgress = mMax;
        }
        invalidate();
    }

    /**
     * Moves the thumb to progress (clamped to 0..max) unless the user is dragging it; with
     * notify the listener's onSeeking hears the change (fromUser false).
     */
    public void setProgress(float progress, boolean notify) {
        // Returns without changing anything while a finger is down, so during a drag the thumb
        // follows only the user.
        if (mIsTouching) {
            return;
        }
        // E.g. max 60000 and progress 75000 gives 60000; any negative input gives 0.
        mProgress = Math.max(0, Math.min(mMax, progress));
        invalidate();
        if (notify && mListener != null) {
            mListener.onSeeking(buildParams(false));
        }
    }

    public float getmProgress() {
        return mProgress;
    }

    /** Hides the indicator bubble. */
    public void closeIndicator() {
        showIndicator = false;
        invalidate();
    }

    private SeekParams buildParams(boolean fromUser) {
        SeekParams params = new SeekParams(this);
        // The integer progress is rounded, while progressFloat keeps the exact value.
        params.progress = Math.round(mProgress);
        params.progressFloat = mProgress;
        params.fromUser = fromUser;
        params.thumbPosition = (int) thumbX();
        params.tickText = indicatorText();
        return params;
    }

    private float trackLeft() {
        // The track is inset by the thumb radius at both ends, so the thumb circle at 0 or at max
        // is not cut off.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        // E.g. max 60000, value 15000 and a track from 20 to 420 give ratio 0.25 and x 120.
        float ratio = mMax <= 0 ? 0 : Math.max(0, Math.min(1, value / mMax));
        return trackLeft() + (trackRight() - trackLeft()) * ratio;
    }

    private float thumbX() {
        return xOf(mProgress);
    }

    private String indicatorText() {
        String label = null;
        for (KeyValuePair<String, Float> mark : marks) {
            // Scans every mark and keeps the last one at or before the progress; with sorted
            // marks, that is the nearest mark behind the thumb. Marks with a null value are
            // skipped.
            if (mark.getValue() != null && mark.getValue() <= mProgress) {
                label = mark.getKey();
            }
        }
        if (label != null) {
            return label;
        }
        // No mark matched, so elapsed time is shown; e.g. progress 125400 gives 125 s, shown as
        // 2:05.
        int seconds = (int) (mProgress / 1000);
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the thumb diameter plus padding and 4 dp; the width takes whatever the
        // parent allows.
        int desired = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + dp(4));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Vertical centre of the area inside the padding; the track, marks and thumb all sit on
        // this line.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = trackLeft();
        float right = trackRight();
        rect.set(left, cy - trackHeight / 2, right, cy + trackHeight / 2);
        canvas.drawRoundRect(rect, trackHeight / 2, trackHeight / 2, trackPaint);
        // Every other span between consecutive marks is shaded; each mark gets a tick.
        for (int i = 0; i < marks.size(); i++) {
            Float value = marks.get(i).getValue();
            if (value == null) {
                continue;
            }
            float x = xOf(value);
            // Shading runs from an even-indexed mark to the next mark, or to the track end when it
            // is the last mark or the next mark has no value; e.g. marks at 10 s, 20 s and 30 s
            // shade 10 to 20 s and 30 s to the end.
            if (i % 2 == 0) {
                float end = i + 1 < marks.size() && marks.get(i + 1).getValue() != null ? xOf(marks.get(i + 1).getValue()) : right;
                rect.set(x, cy - trackHeight / 2, end, cy + trackHeight / 2);
                canvas.drawRect(rect, zonePaint);
            }
            // Each mark with a value gets a dot with a radius equal to trackHeight.
            canvas.drawCircle(x, cy, trackHeight, zonePaint);
        }
        float tx = thumbX();
        rect.set(left, cy - trackHeight / 2, tx, cy + trackHeight / 2);
        // Progress is drawn after the marks, so it covers their shading left of the thumb.
        canvas.drawRoundRect(rect, trackHeight / 2, trackHeight / 2, progressPaint);
        canvas.drawCircle(tx, cy, thumbRadius, thumbPaint);
        if (showIndicator) {
            String text = indicatorText();
            float textWidth = textPaint.measureText(text);
            float bubbleHeight = dp(22);
            // Without indicatorStay, the bubble bottom is at least bubbleHeight, so its top never
            // goes above y 0 of the view.
            float bottom = indicatorStay ? cy - thumbRadius - dp(4) : Math.max(bubbleHeight, cy - thumbRadius);
            rect.set(tx - textWidth / 2 - dp(6), bottom - bubbleHeight, tx + textWidth / 2 + dp(6), bottom);
            canvas.drawRoundRect(rect, dp(4), dp(4), bubblePaint);
            // Centres the text vertically inside the bubble, as in the captcha view.
            canvas.drawText(text, tx, rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsTouching = true;
                showIndicator = true;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final x is applied before mIsTouching is cleared, so a last onSeeking with
                // fromUser true can still arrive before onStopTrackingTouch.
                moveTo(event.getX());
                mIsTouching = false;
                showIndicator = false;
                invalidate();
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                // Other actions, such as extra pointers, get the default View handling.
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float width = trackRight() - trackLeft();
        // The reverse of xOf; e.g. a track from 20 to 420, a touch at 320 and max 60000 give ratio
        // 0.75 and progress 45000. Touches past either end clamp to 0 or to max.
        float ratio = width <= 0 ? 0 : (x - trackLeft()) / width;
        float progress = Math.max(0, Math.min(1, ratio)) * mMax;
        // The listener hears only actual changes, so repeated moves at the same spot fire nothing.
        if (progress != mProgress) {
            mProgress = progress;
            invalidate();
            if (mListener != null) {
                mListener.onSeeking(buildParams(true));
            }
        }
    }
}
