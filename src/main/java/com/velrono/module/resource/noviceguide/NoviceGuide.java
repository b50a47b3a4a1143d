package com.velrono.module.resource.noviceguide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * First-use guide drawn over an activity: a dim layer covering the whole window with holes over
 * the focus views (each hole is the view's bounds grown by the padding, with the entity's corner
 * radius capped by the builder's radius, or an oval), and a guide layout on top. The layout is
 * handed to OnLayoutInflatedListener with the guide so its buttons can dismiss it. While shown,
 * the guide takes every touch outside the layout's own buttons.
 *
 * new NoviceGuide.Builder(context).focusView(entities).setRadius(r).setPadding(l, t, r, b)
 * .setRelyActivity(activity).setLayout(layoutRes, listener).build().show()
 */
public class NoviceGuide {

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(NoviceGuide noviceGuide, View view);
    }

    private static final int MASK_COLOR = 0xB3000000;

    private final Builder builder;
    private FrameLayout overlay;

    private NoviceGuide(Builder builder) {
        this.builder = builder;
    }

    private Activity activity() {
        if (builder.activity != null) {
            return builder.activity;
        }
        return builder.context instanceof Activity ? (Activity) builder.context : null;
    }

    /** Adds the guide over the activity's window (once). */
    public void show() {
        Activity activity = activity();
        if (activity == null || activity.isFinishing() || overlay != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setClickable(true);
        overlay.addView(new MaskView(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.layoutRes != 0) {
            View guideView = LayoutInflater.from(activity).inflate(builder.layoutRes, overlay, false);
            overlay.addView(guideView);
            if (builder.listener != null) {
                builder.listener.onLayoutInflated(this, guideView);
            }
        }
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Removes the guide. */
    public void dismiss() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    /**
     * The dim layer with the holes; hole positions are taken at each draw, which follows every
     * layout and scroll of the window (focus views may still be laid out or scrolled).
     */
    private class MaskView extends View implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final int[] location = new int[2];
        private final int[] own = new int[2];

        MaskView(Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            getViewTreeObserver().addOnGlobalLayoutListener(this);
            getViewTreeObserver().addOnScrollChangedListener(this);
        }

        @Override
        protected void onDetachedFromWindow() {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            getViewTreeObserver().removeOnScrollChangedListener(this);
            super.onDetachedFromWindow();
        }

        @Override
        public void onGlobalLayout() {
            invalidate();
        }

        @Override
        public void onScrollChanged() {
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawColor(MASK_COLOR);
            getLocationInWindow(own);
            for (NoviceGuideEntity entity : builder.focusViews) {
                View view = entity.getView();
                if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
                    continue;
                }
                view.getLocationInWindow(location);
                rect.set(location[0] - own[0] - builder.paddingLeft,
                        location[1] - own[1] - builder.paddingTop,
                        location[0] - own[0] + view.getWidth() + builder.paddingRight,
                        location[1] - own[1] + view.getHeight() + builder.paddingBottom);
                if (entity.isOval()) {
                    canvas.drawOval(rect, clearPaint);
                } else {
                    float radius = Math.min(entity.getRadius(), builder.radius);
                    radius = Math.min(radius, Math.min(rect.width(), rect.height()) / 2);
                    canvas.drawRoundRect(rect, radius, radius, clearPaint);
                }
            }
        }
    }

    public static class Builder {

        private final Context context;
        private final List<NoviceGuideEntity> focusViews = new ArrayList<>();
        private float radius = Float.MAX_VALUE;
        private int paddingLeft;
        private int paddingTop;
        private int paddingRight;
        private int paddingBottom;
        private Activity activity;
        private int layoutRes;
        private OnLayoutInflatedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder focusView(List<NoviceGuideEntity> entities) {
            focusViews.clear();
            if (entities != null) {
                focusViews.addAll(entities);
            }
            return this;
        }

        /** Largest corner radius of the holes, in pixels. */
        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        /** How far each hole extends past its view on each side, in pixels. */
        public Builder setPadding(int left, int top, int right, int bottom) {
            this.paddingLeft = left;
            this.paddingTop = top;
            this.paddingRight = right;
            this.paddingBottom = bottom;
            return this;
        }

        /** The activity whose window the guide covers (default: the context, if an activity). */
        public Builder setRelyActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setLayout(int layoutRes, OnLayoutInflatedListener listener) {
            this.layoutRes = layoutRes;
            this.listener = listener;
            return this;
        }

        public NoviceGuide build() {
            return new NoviceGuide(this);
        }
    }
}
