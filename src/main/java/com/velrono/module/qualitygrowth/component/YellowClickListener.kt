/*
 * Callback that YellowClickSpan invokes with the span's attached parameter when the span is
 * tapped.
 */
package com.velrono.module.qualitygrowth.component

interface YellowClickListener{

    fun onClick(any:Any?)
}
