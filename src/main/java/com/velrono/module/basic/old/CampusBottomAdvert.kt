/*
 * Shows an image clipped to a rounded rectangle over a white circle, and can animate that shape
 * from the measured size toward one as wide as it is tall. start() runs ZoomAnimation, which
 * updates mZoomWidth and mZoomRadius each frame and asks for a redraw, and onDraw rebuilds mPath
 * and mAreaRegion from them. When the animation ends, the final width and radius are stored once.
 * onDraw then uses those values and squeezes the image to a quarter of its width.
 * dispatchTouchEvent passes on only the events that fall inside the last drawn region.
 */
package com.velrono.module.basic.old

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

import androidx.appcompat.widget.AppCompatImageView

import com.velrono.module.basic.utils.DimensionUtils

/**
 * 任务完成底部广告自定义View
 */
class CampusBottomAdvert : AppCompatImageView {

    /**
     * 动画宽度
     */
    private var mZoomWidth = 0.0f

    /**
     * 初始宽度
     */
    private var mInitWidth = 0.0f

    /**
     * 初始高度
     */
    private var mInitHeight = 0.0f
    /**
     * These are pixel sizes for 100dp by 30dp, which measureSize uses when the parent gives no
     * size and as the upper bound under AT_MOST.
     */
    private val defaultWidth =  DimensionUtils.dip2px(context, 100.0f).toInt()
    private val defaultHeight = DimensionUtils.dip2px(context, 30.0f).toInt()

    /**
     * 背景
     */
    private val bgColor = Color.parseColor("#FFFFFF")

    /**
     * A white fill for the circle behind the image, created on the first draw.
     */
    private val mPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = bgColor
        }
    }

    /**
     * 圆角
     */
    private var mRadius = DimensionUtils.dip2px(context, 10.0f)

    constructor(context: Context ) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    private val mPath: Path = Path()

    private val mAreaRegion: Region = Region()

    /**
     * 动画圆角
     */
    private var mZoomRadius = mRadius

    /**
     * 最终的动画宽度
     */
    private var mFinalZoomWidth = 0.0f

    /**
     * 最终的动画圆角
     */
    private var mFinalZoomRadius = 0.0f

    /**
     * 动画监听
     */
    private var mListener: AnimationListener? = null

    // 测量方式与系统控件的默认测量一致：EXACTLY 取给定值，AT_MOST 取默认值与给定值中较小者
    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        // Example: with a default of 300 px, AT_MOST 200 gives 200, EXACTLY 400 gives 400 and
        // UNSPECIFIED gives 300.
        var result = defaultSize
        val mode = View.MeasureSpec.getMode(measureSpec)
        val size = View.MeasureSpec.getSize(measureSpec)
        when (mode) {
            View.MeasureSpec.UNSPECIFIED -> {
                result = defaultSize
            }
            View.MeasureSpec.AT_MOST -> result = Math.min(defaultSize, size)
            View.MeasureSpec.EXACTLY -> result = size
        }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Each measure pass resets mZoomWidth to the measured width, and the animation only
        // changes what is drawn, so the view's measured size stays mInitWidth by mInitHeight.
        mInitWidth = measureSize(defaultWidth, widthMeasureSpec).toFloat()
        mInitHeight = measureSize(defaultHeight, heightMeasureSpec).toFloat()
        mZoomWidth = mInitWidth
        setMeasuredDimension(mZoomWidth.toInt(), mInitHeight.toInt())
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.apply {
            save()
            with(mPath) {
                reset()
                // mFinalZoomWidth and mFinalZoomRadius start at zero and are set only when the
                // animation reaches its end, and nothing here clears them, so once one run has
                // finished every later draw takes this branch.
                if (mFinalZoomWidth != 0.0f && mFinalZoomRadius != 0.0f) {
                    // 动画结束后，直接使用最终的宽度和圆角绘制
                    addRoundRect(
                        0.0f,
                        0.0f,
                        mFinalZoomWidth,
                        mInitHeight,
                        mFinalZoomRadius,
                        mFinalZoomRadius,
                        Path.Direction.CW
                    )
                    canvas.clipPath(mPath)
                    // The region of the clip path, bounded by the drawn rectangle, is what
                    // dispatchTouchEvent tests touches against.
                    mAreaRegion.setPath(this, Region(0, 0, mFinalZoomWidth.toInt(), mInitHeight.toInt()))
                    canvas.drawCircle(mFinalZoomWidth / 2, mFinalZoomWidth / 2, mFinalZoomRadius, mPaint)
                    // 横向缩放内部的背景Image
                    canvas.scale(0.25f, 1.0f)
                } else {
                    addRoundRect(0.0f, 0.0f, mZoomWidth, mInitHeight, mZoomRadius, mZoomRadius, Path.Direction.CW)
                    canvas.clipPath(mPath)
                    mAreaRegion.setPath(this, Region(0, 0, mZoomWidth.toInt(), mInitHeight.toInt()))
                    // The circle is drawn before super.onDraw, so it lies under the image and
                    // shows only inside the clip.
                    canvas.drawCircle(mZoomWidth / 2, mInitHeight / 2, mZoomRadius, mPaint)
                }
            }
            // The image is drawn under the clip, and in the final branch also under the
            // quarter-width scale; restore() then removes both so they do not carry over to later
            // drawing on this canvas.
            super.onDraw(canvas)
            restore()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            // mAreaRegion stays empty until the first onDraw, so every non-null event before then
            // ends in false and is not handled.
            if (mAreaRegion.contains(it.x.toInt(), it.y.toInt())) {
                return super.dispatchTouchEvent(event)
            }
        } ?:let {
            // event为空时交给父类处理
            return super.dispatchTouchEvent(event)
        }

        return false
    }

    /**
     * 缩放动画
     */
    private var mAnim: ZoomAnimation = ZoomAnimation()
    fun start(time: Int, listener: AnimationListener) {
        // A negative time keeps whatever duration the animation already had.
        if (time >= 0) {
            mAnim.duration = time.toLong()
        }
        this.mListener = listener

        startAnimation(mAnim)
    }

    /**
     * 自定义的动画类
     */
    inner class ZoomAnimation : Animation() {

        /**
         * The width moves linearly from the measured width to the measured height, and the radius
         * from mRadius to 90 px; for a 300 by 90 view at interpolatedTime 0.5 the width is 300 -
         * 210 × 0.5 = 195, and a 30 px radius becomes 60.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            // 控制动画的宽度，以及圆角， interpolatedTime 取值从0到1的取值，0为开始，1为结束
            mZoomWidth = when {
                // 宽度向高度过渡
                mInitWidth > mInitHeight -> mInitWidth - (mInitWidth - mInitHeight) * interpolatedTime
                mInitWidth < mInitHeight -> mInitWidth + (mInitHeight - mInitWidth) * interpolatedTime
                else -> mInitWidth
            }
            mZoomRadius = when  {
                // 圆角向90过渡
                mRadius > 90.0f -> mRadius - (mRadius - 90.0f) * interpolatedTime
                mRadius < 90.0f -> mRadius + (90.0f - mRadius) * interpolatedTime
                else -> mRadius
            }

            postInvalidate()

            // The end values are stored only while still zero, and animEnd is called on each frame
            // whose interpolatedTime is exactly 1.
            if (1.0f == interpolatedTime) {
                // 动画结束时，记录最终的宽度和圆角
                if (0.0f == mFinalZoomWidth) {
                    mFinalZoomWidth = mZoomWidth
                }
                if (0.0f == mFinalZoomRadius) {
                    mFinalZoomRadius = mZoomRadius
                }
                mListener?.animEnd()
            }
        }
    }

    interface AnimationListener {
        fun animEnd()
    }
}
