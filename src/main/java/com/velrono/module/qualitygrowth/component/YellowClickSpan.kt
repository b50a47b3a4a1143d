/*
 * Draws a clickable text span in a resource color without underline, and on tap flashes a
 * highlight before handing the span's parameter to a listener. onClick sets the TextView highlight
 * color, then a 200 ms timer resets it to transparent.
 */
package com.velrono.module.qualitygrowth.component

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.velrono.module.qualitygrowth.R

import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

class YellowClickSpan (val params: Any? = null, val listener: YellowClickListener? = null,
                       val color: Int = -1, val context: Context):ClickableSpan(){

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // color is treated as a color resource id; the default -1 means fall back to
        // R.color.main_color.
        ds.color = RUtils.getColor(if (color == -1) R.color.main_color else color,context)
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        if (widget is TextView){
            widget.highlightColor = RUtils.getColor(R.color.tag_yellow,context)
            //注：延迟还原颜色
            Flowable.timer(200, TimeUnit.MILLISECONDS)
                    .doOnComplete {
                        // Flowable.timer completes on an RxJava background scheduler, so the reset
                        // is posted to the view's UI thread.
                        widget.post { widget.highlightColor = RUtils.getColor(R.color.transparent,context) }
                    }
                    .subscribe()
        }
        // When params is null the listener is not called, so the tap only shows the highlight.
        if (params != null && listener != null){
            listener.onClick(params)
        }
    }
}
