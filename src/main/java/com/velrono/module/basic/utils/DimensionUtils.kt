/*
 * Converts lengths between screen pixels and dp, sp, points, inches and millimetres using the
 * DisplayMetrics of a given Context, and tests whether one point lies within a radius of another.
 * Each converter reads one metric (density for dp, scaledDensity for sp, xdpi for physical units)
 * and multiplies or divides by it. Every converter shares one guard: a null Context or a zero or
 * negative value yields 0f. The helpers are static through the companion object and keep no state.
 */
package com.velrono.module.basic.utils

import android.content.Context
import android.graphics.Point

class DimensionUtils{
    companion object{
        /**
         * 将px值转换为dip或dp值，保证尺寸大小不变
         *
         * @param value
         * （DisplayMetrics类中属性density）
         * @return
         */
        fun px2dip(context: Context?, value: Float): Float {
            // The return inside apply exits px2dip itself, because apply is inline; the final 0f
            // is reached only for a non-positive value or a null context.
            if (value > 0) {
                context?.apply {
                    val scale = resources.displayMetrics.density
                    // With density 2.0, 10 px becomes 5 dp.
                    return value / scale
                }
            }
            return 0f
        }

        /**
         * 将dip或dp值转换为px值，保证尺寸大小不变
         *
         * @param value
         * （DisplayMetrics类中属性density）
         * @return
         */
        fun dip2px(context: Context?, value: Float): Float {
            if (value > 0) {
                context?.apply {
                    val scale = resources.displayMetrics.density
                    // The result stays fractional: 3 dp at density 1.5 gives 4.5 px.
                    return value * scale
                }
            }
            return 0f
        }

        /**
         * 将px值转换为sp值，保证文字大小不变
         *
         * @param value
         * （DisplayMetrics类中属性scaledDensity）
         * @return
         */
        fun px2sp(context: Context?, value:Float): Float {
            if (value > 0) {
                context?.apply {
                    // scaledDensity includes the user's font-size setting, so sp results can
                    // differ from dp results on the same screen.
                    val fontScale = resources.displayMetrics.scaledDensity
                    return value / fontScale
                }
            }
            return 0f
        }

        /**
         * 将sp值转换为px值，保证文字大小不变
         *
         * @param value
         * （DisplayMetrics类中属性scaledDensity）
         * @return
         */
        fun sp2px(context: Context?, value:Float): Float {
            if (value > 0) {
                context?.apply {
                    val fontScale = resources.displayMetrics.scaledDensity
                    return value * fontScale
                }
            }
            return 0f
        }

        /**
         * 将px值转换为pt值，保证尺寸大小不变
         *
         * @param value
         * （1in=72pt，1in=xdpi px，因此1pt=xdpi/72 px）
         * @return
         */
        fun px2pt(context: Context?, value:Float): Float {
            if (value > 0) {
                context?.apply {
                    val xdpin = resources.displayMetrics.xdpi
                    // Only the horizontal dpi is used for every physical unit; with xdpi 320, 160
                    // px is 0.5 in, or 36 pt.
                    return value / xdpin * 72
                }
            }
            return 0f
        }

        /**
         * 将pt值转换为px值，保证尺寸大小不变
         *
         * @param value
         * （1in=72pt，1in=xdpi px，因此1pt=xdpi/72 px）
         * @return
         */
        fun pt2px(context: Context?, value:Float): Float {
            if (value > 0) {
                context?.apply {
                    val xdpin = resources.displayMetrics.xdpi
                    // With xdpi 320, 72 pt yields 320 px, one inch.
                    return value * xdpin * (1f / 72)
                }
            }
            return 0f
        }

        /**
         * 将px值转换为in值，保证尺寸大小不变
         *
         * @param value
         * （1in=xdpi px）
         * @return
         */
        fun px2in(context: Context?, value:Float): Float {
            if (value > 0) {
                context?.apply {
                    val xdpin = resources.displayMetrics.xdpi
                    return value / xdpin
                }
            }
            return 0f
        }

        /**
         * 将in值转换为px值，保证尺寸大小不变
         *
         * @param value
         * （1in=xdpi px）
         * @return
         */
        fun in2px(context: Context?, value:Float): Float {
            if (value > 0) {
                context?.apply {
                    val xdpin = resources.displayMetrics.xdpi
                    return value * xdpin
                }
            }
            return 0f
        }

        /**
         * 将px值转换为mm值，保证尺寸大小不变
         *
         * @param value
         * （1in=25.4mm=xdpi px，因此1mm=xdpi/25.4 px）
         * @return
         */
        fun px2mm(context: Context?, value:Float): Float {
            if (value > 0) {
                context?.apply {
                    val xdpin = resources.displayMetrics.xdpi
                    // With xdpi 254, 254 px is one inch, giving 25.4 mm.
                    return value / xdpin * 25.4f
                }
            }
            return 0f
        }

        /**
         * 将mm值转换为px值，保证尺寸大小不变
         *
         * @param value
         * （1in=25.4mm=xdpi px，因此1mm=xdpi/25.4 px）
         * @return
         */
        fun mm2px(context: Context?, value:Float): Float {
            if (value > 0) {
                context?.apply {
                    val xdpin = resources.displayMetrics.xdpi
                    return value * xdpin * (1f / 25.4f)
                }
            }
            return 0f
        }


        /**
         * 判断目的点是否在原点为圆心的有效范围内
         */
        fun judgeCircleArea(src: Point, dst: Point, radius:Float):Boolean {
            // Coordinates are widened to Double before squaring, so large offsets do not overflow
            // Int.
            var range = disPos2d(src.x.toDouble(), src.y.toDouble(), dst.x.toDouble(), dst.y.toDouble())
            // The boundary counts as inside: src (0,0) and dst (3,4) are 5 apart, which gives true
            // for radius 5.
            return range <= radius
        }

        /**
         * 求两点距离
         */
        private fun disPos2d(x1: Double, y1: Double, x2: Double, y2: Double): Double {
            return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2))
        }
    }
}
