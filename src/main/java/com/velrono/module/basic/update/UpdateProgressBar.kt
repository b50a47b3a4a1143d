/*
 * Draws a number label above a rounded outline track with a filled bar inside it, and animates bar
 * and label from a start value to a target. start() clamps the values to 0..maxProgress, stores
 * style and duration, and runs UpdateProgressBarAnimation. Each frame, that animation sets
 * progressSweepLength (the bar's right edge in pixels) and stepProgress (the amount added to
 * initialProgress for the label), then asks for a redraw. onMeasure has to run first, since it
 * sets the totalSweepLength and mHeight that both the animation and onDraw read. onDraw places the
 * label so it follows the bar end without leaving the view.
 */
package com.velrono.module.basic.update

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

import com.velrono.module.basic.R
import com.velrono.module.basic.utils.DimensionUtils

import java.text.DecimalFormat

class UpdateProgressBar : View {

    /**
     * 步进值
     */
    private var stepProgress = 0f
    /**
     * 初始值
     */
    private var initialProgress = 0f
    /**
     * 目标值
     */
    private var progress = 0f
    /**
     * 动画值
     */
    private var progressSweepLength = 0f
    /**
     * 当前总长
     */
    private var totalSweepLength = 0f
    /**
     * 系统定义的默认长度
     */
    private var defaultLength = DimensionUtils.dip2px(context, 100.0f).toInt()
    /**
     * 系统定义的默认高度
     */
    private var defaultHeight = DimensionUtils.dip2px(context, 25.0f).toInt()
    /**
     * 动画控件
     */
    private var anim: UpdateProgressBarAnimation
    /**
     * 文本高度
     */
    private var mTextHeight = 0f

    /**
     * 当前的高度
     */
    private var mHeight = 0f


    /**
     * 进度条默认颜色
     */
    private var progressBarColor = Color.parseColor("#1C9AF2")
    /**
     * 进度条背景颜色
     */
    private var backFrameColor = Color.parseColor("#1C9AF2")
    /**
     * 进度条宽度
     */
    private var barWidth = DimensionUtils.dip2px(context, 15.0f)
    /**
     * 背景框宽度
     */
    private var backFrameWidth = DimensionUtils.dip2px(context, 2.0f)
    /**
     * 进度条样式，目前提供矩形和圆角矩形
     */
    private var mStyle: Style? = null
    /**
     * 进度条文本大小
     */
    private var progressTextSize = DimensionUtils.dip2px(context, 16.0f)
    /**
     * 文本距离进度条的距离
     */
    private val textMarginProgressDistance =
        DimensionUtils.dip2px(context, 10.0f)
    /**
     * 最大百分比
     */
    private var maxProgress = 100.0f

    /**
     * 进度条画笔
     */
    private val mProgressPaint by lazy {
        // The paints are lazy, so they are built on first use in onMeasure or onDraw, after the
        // constructor has copied the XML colors into progressBarColor and backFrameColor.
        Paint().apply {
            isAntiAlias = true
            color = progressBarColor
        }
    }

    /**
     * 进度条背景颜色画笔
     */
    private val mBackFramePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = backFrameColor
            style = Paint.Style.STROKE
            // A stroke is centred on its path, which is why onDraw insets the outline by half of
            // backFrameWidth.
            strokeWidth = backFrameWidth
        }
    }

    /**
     * 文本画笔
     */
    private val mTextPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = progressBarColor
            textSize = progressTextSize
        }
    }

    /**
     *  使用构造方法，在继承View时，是必须的，否则启动程序时会找不到该属性
     */
    constructor(context: Context ) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Attribute values override the field defaults, with barWidth falling back to 15dp in
        // pixels, and the attribute array is recycled right after reading.
        val mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.UpdateProgressBar)
        mTypeArray.apply {
            progressBarColor =
                getColor(
                    R.styleable.UpdateProgressBar_spb_progress_color,
                    Color.parseColor("#1C9AF2")
                )
            backFrameColor =
                getColor(
                    R.styleable.UpdateProgressBar_spb_bg_color,
                    Color.parseColor("#1C9AF2")
                )
            barWidth = getDimension(
                R.styleable.UpdateProgressBar_spb_bar_width,
                DimensionUtils.dip2px(context, 15.0f)
            )
        }.recycle()
        // At construction these checks see only the field defaults, so maxProgress stays 100 and
        // progress stays 0.
        if (maxProgress < 0.0f) {
            maxProgress = 100.0f
        }
        if (progress < 0.0f) {
            progress = 0.0f
        } else if (progress > maxProgress) {
            progress = maxProgress
        }
        // anim has no initializer, so it has to be assigned here before the constructor returns.
        anim = UpdateProgressBarAnimation()
    }

    // 测量方式与系统控件的默认测量一致：EXACTLY 取给定值，AT_MOST 取默认值与给定值中较小者
    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        var result = defaultSize
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        when (mode) {
            MeasureSpec.UNSPECIFIED -> {
                result = defaultSize
            }
            MeasureSpec.AT_MOST -> result = Math.min(defaultSize, size)
            MeasureSpec.EXACTLY -> result = size
        }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This local shadows the mHeight field; the field gets the final, possibly larger, height
        // at the end of onMeasure.
        val mHeight = measureSize(defaultHeight, heightMeasureSpec)
        val mWidth = measureSize(defaultLength, widthMeasureSpec)
        // 获取文本的高度
        val fontMetrics = mTextPaint.fontMetrics
        mTextHeight = fontMetrics.bottom - fontMetrics.top
        /**
         * mTextHeight + textMarginProgressDistance  ： 为文本和进度条的高度
         * barWidth + backFrameWidth * 3  ： 为进度条的高度，以及进度条最大进度所占用的底部背景框的宽度
         */
        val viewHeight = mHeight.coerceAtLeast(
            (mTextHeight + textMarginProgressDistance + barWidth + backFrameWidth * 3).toInt())
        // The height is raised to fit label, gap, bar and three frame widths; with a 6 px frame,
        // 45 px bar, 30 px gap and label height T the view is at least T + 93 px tall, while the
        // width is kept as measured.
        setMeasuredDimension(
            mWidth,
            viewHeight
        )
        // This is the outline's right edge, one frame width in from the view edge; the animation
        // scales the bar length against it, so the bar has no length until the view is measured.
        totalSweepLength = mWidth - backFrameWidth
        this.mHeight = viewHeight.toFloat()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            // The number is initialProgress + stepProgress rounded to a whole value, not a share
            // of maxProgress.
            val text = "${formatValue(initialProgress + stepProgress)}%"
            // Example with a 300 px view and a 40 px label: a sweep of 10 puts the text at 0, a
            // sweep of 150 centres it at 130, and a sweep of 290, past 280, pins its left edge at
            // 260.
            val textWith = mTextPaint.measureText("${formatValue(initialProgress + stepProgress)}%")
            // 首先画百分比的文本，文本的长度是不固定的，所以偏移值需要重点定义，如果文本右侧采用顶格会越界。当前进度大于文本宽度即则文本跟随动画
            val progressWidth =
                if (progressSweepLength < textWith / 2) {
                    // 当 当前的进度长度小于需要展示的文本长度的一半，则文本的起始为0
                    0.0f
                } else {
                    // 否则优先取进度数值，但是进度数值不能大于文本右侧到顶点的位置
                    if (progressSweepLength > width - mTextPaint.measureText("${formatValue(initialProgress + stepProgress)}%") / 2) {
                        // 文本右侧贴齐画布右边缘
                        width.toFloat() - mTextPaint.measureText("${formatValue(initialProgress + stepProgress)}%")
                    } else {
                        // 文本居中于当前进度位置
                        progressSweepLength - mTextPaint.measureText("${formatValue(initialProgress + stepProgress)}%") / 2
                    }
                }
            // The baseline sits at the full font height from the top, so even the tallest glyphs
            // stay inside the view.
            canvas.drawText(
                text,
                progressWidth,
                mTextHeight,
                mTextPaint
            )

            /**
             * 绘制底部的背景框。
             * 左偏移量和top偏移量需要加上半个背景框的宽度，底部偏移量需要减去半个背景框的宽度，
             * 右侧为已减去一个背景框宽度的总长
             */
            canvas.drawRoundRect(
                0.0f + backFrameWidth / 2,
                mTextHeight + textMarginProgressDistance + backFrameWidth / 2,
                totalSweepLength,
                mHeight - backFrameWidth / 2,
                90f,
                90f,
                mBackFramePaint
            )

            /**
             * 绘制前方的进度条
             */
            mStyle?.let {
                // Only RECT gives square corners; ROUND, like a null style, draws with 90 px
                // corners.
                if (it == Style.RECT) {
                    // 矩形
                    canvas.drawRect(
                        0.0f + backFrameWidth * 3 / 2,
                        mTextHeight + textMarginProgressDistance + backFrameWidth * 3 / 2,
                        when {
                            // The bar starts 1.5 frame widths in from the left, top and bottom,
                            // leaving a half-frame gap inside the outline stroke; its right edge
                            // is held between that start and one frame width short of
                            // totalSweepLength, so with a 6 px frame and totalSweepLength 294 it
                            // spans at most 9 to 288.
                            progressSweepLength < backFrameWidth * 3 / 2 -> backFrameWidth * 3 / 2
                            progressSweepLength > totalSweepLength - backFrameWidth -> totalSweepLength - backFrameWidth
                            else -> progressSweepLength
                        },
                        mHeight - backFrameWidth * 3 / 2,
                        mProgressPaint
                    )
                } else {
                    //  圆角矩形
                    canvas.drawRoundRect(
                        0.0f + backFrameWidth * 3 / 2,
                        mTextHeight + textMarginProgressDistance + backFrameWidth * 3 / 2,
                        when {
                            progressSweepLength < backFrameWidth * 3 / 2 -> backFrameWidth * 3 / 2
                            progressSweepLength > totalSweepLength - backFrameWidth -> totalSweepLength - backFrameWidth
                            else -> progressSweepLength
                        },
                        mHeight - backFrameWidth * 3 / 2,
                        90.0f,
                        90.0f,
                        mProgressPaint
                    )
                }
            } ?: let {
                //  圆角矩形
                canvas.drawRoundRect(
                    0.0f + backFrameWidth * 3 / 2,
                    mTextHeight + textMarginProgressDistance + backFrameWidth * 3 / 2,
                    when {
                        progressSweepLength < backFrameWidth * 3 / 2 -> backFrameWidth * 3 / 2
                        progressSweepLength > totalSweepLength - backFrameWidth -> totalSweepLength - backFrameWidth
                        else -> progressSweepLength
                    },
                    mHeight - backFrameWidth * 3 / 2,
                    90.0f,
                    90.0f,
                    mProgressPaint
                )
            }
        }
    }

    /**
     * The DecimalFormat pattern is "###,####" plus a dot and one # per decimal place; with the
     * default of 0 places 42.6 prints as "43", and the grouping size of four makes 12345 print as
     * "1,2345".
     */
    private fun formatValue(value: Float, decimalPointNum: Int = 0): String {
        return synchronized(value as Any) {
            val symbol: String = run {
                val sb = StringBuilder()
                var i = 0
                if (decimalPointNum > 0) {
                    do {
                        ++i
                        sb.append("#")
                    } while (i < decimalPointNum)
                }
                if (sb.isBlank()) "" else ".$sb"
            }
            val format = DecimalFormat("###,####$symbol")
            format.format(value) ?: ""
        }
    }


    /**
     * @param progress 最终展示的进度
     * @param time 动画执行时间
     * @param style 进度条样式
     * @param initialProgress 初始进度
     * @param maxProgress 最大进度
     */
    fun start(progress: Float, time: Int, style: Style? = null,
              initialProgress: Float = 0.0f, maxProgress: Float? = null) {
        // A null maxProgress keeps the previous maximum, and a negative one becomes 0.
        if (maxProgress != null) {
            this.maxProgress = if (maxProgress < 0.0f) {
                // 最大值小于0时取0
                0.0f
            } else {
                maxProgress
            }
        }
        // Values below 0 become 0 and values above the maximum become the maximum, so with
        // maxProgress 100 an initialProgress of 130 becomes 100; the last branch is reached only
        // by NaN, which keeps the previous value.
        this.initialProgress = if (initialProgress < 0.0f) {
            // 初始值小于0时取0
            0.0f
        } else if (initialProgress in 0.0f..this.maxProgress){
            initialProgress
        } else if (initialProgress > this.maxProgress) {
            this.maxProgress
        } else {
            this.initialProgress
        }

        // The target is clamped the same way, so with maxProgress 100 a target of -5 becomes 0 and
        // 130 becomes 100.
        this.progress = if (progress < 0.0f) {
            // 目标值小于0时取0
            0.0f
        } else if (progress in 0.0f..this.maxProgress){
            progress
        } else if (progress > this.maxProgress) {
            this.maxProgress
        } else {
            this.progress
        }


        // A negative time or a null style leaves the previous duration or style in place.
        if (time >= 0) {
            anim.duration = time.toLong()
        }

        if (style != null) {
            this.mStyle = style
        }

        // This restarts the single anim instance, so a call during a run begins again from the new
        // initialProgress.
        startAnimation(anim)
    }

    /**
     * 自定义的动画类
     */
    inner class UpdateProgressBarAnimation : Animation() {

        /**
         * The bar length is totalSweepLength × (initialProgress + interpolatedTime × (progress −
         * initialProgress)) / maxProgress; with totalSweepLength 294, initial 20, target 80,
         * maximum 100 and interpolatedTime 0.5 that is 294 × 50 / 100 = 147 px, and stepProgress
         * is 30, so the label reads 50%.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            // 计算进度长度和步进值， interpolatedTime 取值从0到1的取值，0为开始，1为结束
            progressSweepLength = (totalSweepLength * initialProgress / maxProgress + (totalSweepLength * interpolatedTime * (progress - initialProgress)) / maxProgress)

            stepProgress = (progress - initialProgress) * interpolatedTime
            postInvalidate()

        }
    }

    /**
     * 进度条样式
     */
    sealed class Style {
        object RECT : Style()
        object ROUND : Style()
    }
}
