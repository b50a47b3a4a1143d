/*
 * Displays one row per QuotaEntity in a RecyclerView, filling the classmate number and the A, B
 * and C quota numbers, with "-" in place of any missing value. The D quota column is handled
 * differently: it is hidden outright when its value is null or blank, so a row can show either
 * three or four quota columns.
 */
package com.velrono.module.qualitygrowth.evaluation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velrono.module.qualitygrowth.R
import com.velrono.module.qualitygrowth.evaluation.entity.QuotaEntity

class EvaluationResultDialogAdapter(
    context: Context,
    private val mQuotaList: ArrayList<QuotaEntity>
) : RecyclerView.Adapter<EvaluationResultDialogAdapter.QuotaViewHolder>() {
    private val mContext = context

    override fun getItemCount(): Int {
        return mQuotaList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuotaViewHolder {
        return QuotaViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_dialog_publish_evaluation_result, parent, false)
        )
    }

    override fun onBindViewHolder(holder: QuotaViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.classMateNumber).text =
            mQuotaList[position]?.classMateNumber ?: "-"
        holder.itemView.findViewById<TextView>(R.id.aQuota).text =
            mQuotaList[position]?.aQuotaNumber ?: "-"
        holder.itemView.findViewById<TextView>(R.id.bQuota).text =
            mQuotaList[position]?.bQuotaNumber ?: "-"
        holder.itemView.findViewById<TextView>(R.id.cQuota).text =
            mQuotaList[position]?.cQuotaNumber ?: "-"

        // A null entry and a null field both make dQuota null here, so either case falls into the
        // hidden branch below.
        val dQuota = mQuotaList[position]?.dQuotaNumber
        if (dQuota.isNullOrBlank()) {
            // 隐藏
            holder.itemView.findViewById<TextView>(R.id.dQuota).visibility = View.GONE
        } else {
            // Recycled holders may arrive with this view already GONE from an earlier row, so
            // visibility is reset before the text is set.
            holder.itemView.findViewById<TextView>(R.id.dQuota).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.dQuota).text = dQuota
        }
    }

    class QuotaViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
