/*
 * Sizes a FrameLayout so that height = width × ratio, reading ratio from the RatioView styleable
 * attribute. A ratio of 0 means no constraint.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velrono.module.basic.R;

public class RatioView extends FrameLayout {

    private float ratio;

    public RatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioView);
        ratio = typedArray.getFloat(R.styleable.RatioView_ratio, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only the dimension that is not EXACTLY is derived: width 300 with ratio 0.75 gives
        // height (int)(225 + 0.5) = 225. When both or neither dimension is exact, or ratio is 0,
        // the specs pass through unchanged.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize * ratio + 0.5f), MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY & heightMode == MeasureSpec.EXACTLY & ratio != 0) {
            // Divides by ratio, which the ratio != 0 check keeps nonzero: height 300 with ratio
            // 0.75 gives width 400.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize / ratio + 0.5f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
