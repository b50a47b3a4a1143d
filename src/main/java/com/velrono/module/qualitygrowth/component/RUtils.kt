/*
 * Wraps ContextCompat.getColor so callers pass a color resource id plus context and get back a
 * resolved color int.
 */
package com.velrono.module.qualitygrowth.component

import android.content.Context

import androidx.core.content.ContextCompat

class RUtils {


    companion object{
        fun getColor(rId: Int, context: Context): Int {
            return ContextCompat.getColor(context, rId)
        }
    }
}
