/*
 * Draws a horizontal progress bar: a grey rounded track spanning the measured width, with a
 * coloured fill whose length is animated over time. XML attributes supply the colours and the bar
 * thickness, falling back to defaults. onMeasure stores the width and height that onDraw and the
 * animation read. Callers pass the target, start value, maximum, duration and style to start().
 * start() clamps them into range and runs the inner Animation, which recomputes the fill length
 * each frame and requests a redraw.
 */
package com.velrono.module.resource

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.annotation.ColorInt
import kotlin.math.max
import kotlin.math.min

class StraightProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mHeight = 0f

    /**
     * A null style draws the fill with rounded ends, because only RECT selects square corners.
     */
    private var mStyle: Style? = null

    /**
     * Fill length in pixels, written by the animation and clamped to the track in onDraw.
     */
    private var progressSweepLength = 0f

    private var totalSweepLength = 0f

    private var defaultLength = 0

    private var defaultHeight = 0

    @ColorInt
    private var progressBarColor = 0

    @ColorInt
    private var backFrameColor = 0

    private var barWidth = 0f

    private var maxProgress = 0f

    /**
     * The colour is read on first use, after init has loaded the attributes; later changes to
     * progressBarColor do not reach this paint.
     */
    private val mProgressPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = progressBarColor
        }
    }

    private val mBackFramePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = backFrameColor
        }
    }

    private var progress = 0f

    private var initialProgress = 0f

    private var anim: StraightProgressBarAnimation? = null

    sealed class Style {
        object ROUND : Style()
        object RECT : Style()
    }

    init {
        defaultLength = dip2px(context, 100f).toInt()
        defaultHeight = dip2px(context, 6f).toInt()
        progressBarColor = Color.parseColor("#1C9AF2")
        backFrameColor = Color.parseColor("#D9D9D9")
        barWidth = dip2px(context, 6f)
        maxProgress = 100f
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.StraightProgressBar)
        progressBarColor = typedArray.getColor(
            R.styleable.StraightProgressBar_spb_progress_color,
            Color.parseColor("#1C9AF2")
        )
        backFrameColor = typedArray.getColor(
            R.styleable.StraightProgressBar_spb_bg_color,
            Color.parseColor("#D9D9D9")
        )
        barWidth = typedArray.getDimension(
            R.styleable.StraightProgressBar_spb_bar_width,
            dip2px(context, 6f)
        )
        typedArray.recycle()
        if (maxProgress < 0) {
            maxProgress = 100f
        }
        if (progress < 0) {
            progress = 0f
        } else if (progress > maxProgress) {
            progress = maxProgress
        }
        anim = StraightProgressBarAnimation()
    }

    /**
     * EXACTLY takes the spec size, and AT_MOST caps the default at the spec size. For example, a
     * 100dp default at density 2 is 200px, and AT_MOST 150 gives 150. Any other mode keeps the
     * default.
     */
    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.EXACTLY -> result = specSize
            MeasureSpec.AT_MOST -> result = min(defaultSize, specSize)
            else -> result = defaultSize
        }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var height = measureSize(defaultHeight, heightMeasureSpec)
        val width = measureSize(defaultLength, widthMeasureSpec)
        // Keeps the view at least as tall as barWidth; an exact 4px height with a 12px barWidth
        // becomes 12px.
        height = max(height, barWidth.toInt())
        setMeasuredDimension(width, height)
        // The full measured width is the track length that both the fill and the animation scale
        // against.
        totalSweepLength = width.toFloat()
        mHeight = height.toFloat()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        // The 90px radii on both axes round the track's ends.
        canvas.drawRoundRect(
            0f,
            0f,
            totalSweepLength,
            mHeight,
            90f,
            90f,
            mBackFramePaint
        )
        if (mStyle == Style.RECT) {
            // Keeps the fill between zero and the track width, so an out-of-range sweep never
            // paints outside the track.
            val right =
                if (progressSweepLength < 0f) 0f else if (progressSweepLength > totalSweepLength) totalSweepLength else progressSweepLength
            canvas.drawRect(0f, 0f, right, mHeight, mProgressPaint)
        } else {
            val right =
                if (progressSweepLength < 0f) 0f else if (progressSweepLength > totalSweepLength) totalSweepLength else progressSweepLength
            canvas.drawRoundRect(0f, 0f, right, mHeight, 90f, 90f, mProgressPaint)
        }
    }

    fun start(
        progress: Float,
        time: Int,
        style: Style? = null,
        initialProgress: Float = 0f,
        maxProgress: Float? = null,
    ) {
        // A null maximum keeps the previous one, and a negative maximum becomes zero.
        if (maxProgress != null) {
            if (maxProgress < 0f) {
                this.maxProgress = 0f
            } else {
                this.maxProgress = maxProgress
            }
        }
        // Clamps the start value into 0..maxProgress. The else branch is reached only by NaN,
        // which fails every comparison and so keeps the previous start value.
        this.initialProgress = when {
            initialProgress < 0f -> 0f
            initialProgress in 0f..this.maxProgress -> initialProgress
            initialProgress > this.maxProgress -> this.maxProgress
            else -> this.initialProgress
        }
        when {
            // Clamped the same way as the start value; a NaN target matches no branch and leaves
            // the previous target in place.
            progress < 0f -> this@StraightProgressBar.progress = 0f
            progress in 0f..this@StraightProgressBar.maxProgress -> this@StraightProgressBar.progress =
                progress

            progress > this@StraightProgressBar.maxProgress -> this@StraightProgressBar.progress =
                this@StraightProgressBar.maxProgress
        }
        // A negative time keeps the duration from the last call.
        if (time >= 0) {
            anim?.duration = time.toLong()
        }
        if (style != null) {
            mStyle = style
        }
        // The same Animation instance is restarted on each call.
        startAnimation(anim)
    }

    inner class StraightProgressBarAnimation : Animation() {
        /**
         * Is called every frame of animation
         *
         * @param interpolatedTime the value of the normalized time (0.0 to 1.0)
         * after the interpolator is applied
         * @param t                current Transformation
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            // Linear interpolation from the start value to the target, scaled to pixels. With
            // width 300, max 100, start 20 and target 80, the length is 60 at time 0, 150 at 0.5
            // and 240 at 1.
            progressSweepLength =
                totalSweepLength * initialProgress / maxProgress + (interpolatedTime * totalSweepLength * (progress - initialProgress) / maxProgress)
            postInvalidate()
        }
    }

    /**
     * Converts density-independent pixels to pixels by multiplying by the display density, so 6dp
     * at density 3 is 18px. Zero, negative or NaN input returns 0.
     */
    fun dip2px(context: Context?, dipValue: Float): Float {
        if (!(dipValue > 0f)) {
            return 0f
        }
        return if (context != null) {
            val scale = context.resources.displayMetrics.density
            dipValue * scale
        } else 0f
    }

}
