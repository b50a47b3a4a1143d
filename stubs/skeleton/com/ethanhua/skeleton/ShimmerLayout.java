// Part of the Skeleton 1.1 stand-in (not served here): a frame that sweeps a band of highlight
// colour, tilted by an angle, across its children, once per duration, while it is attached.
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

class ShimmerLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    private final int mColor;
    private final int mAngle;
    private final int mDuration;
    private ValueAnimator mAnimator;
    private float mProgress;
    private LinearGradient mGradient;

    ShimmerLayout(Context context, int color, int angle, int duration) {
        super(context);
        mColor = color;
        mAngle = angle;
        mDuration = duration;
        setWillNotDraw(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float band = Math.max(1, w / 3f);
        int clear = mColor & 0x00FFFFFF;
        mGradient = new LinearGradient(0, 0, band, 0, new int[]{clear, mColor, clear}, null, Shader.TileMode.CLAMP);
        mPaint.setShader(mGradient);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mGradient == null || getWidth() == 0) {
            return;
        }
        float band = getWidth() / 3f;
        float x = -band + (getWidth() + 2 * band) * mProgress;
        mMatrix.setRotate(mAngle, band / 2, 0);
        mMatrix.postTranslate(x, 0);
        mGradient.setLocalMatrix(mMatrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }
}
