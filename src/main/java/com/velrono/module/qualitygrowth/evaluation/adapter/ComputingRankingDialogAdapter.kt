/*
 * Backs a dialog's RecyclerView with one row per QuotaEntity in the list passed in. Each row is
 * inflated from item_dialog_computing_ranking and filled from the entity at that position. The
 * adapter keeps the caller's list itself, so changes to that list appear only after the caller
 * notifies the adapter.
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

class ComputingRankingDialogAdapter
    (private val mContext: Context, private val mQuotaList: ArrayList<QuotaEntity>) :
    RecyclerView.Adapter<ComputingRankingDialogAdapter.QuotaViewHolder>() {
    override fun getItemCount(): Int = mQuotaList.size

    class QuotaViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuotaViewHolder {
        return  QuotaViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_dialog_computing_ranking, parent, false))
    }

    // QuotaViewHolder keeps no view references, so each bind looks up all four TextViews with
    // findViewById. Each one is then given the matching field of the entity at this position.
    override fun onBindViewHolder(holder: QuotaViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.classMateNumber).text=mQuotaList[position].classMateNumber
        holder.itemView.findViewById<TextView>(R.id.aQuota).text=mQuotaList[position].aQuotaNumber
        holder.itemView.findViewById<TextView>(R.id.bQuota).text=mQuotaList[position].bQuotaNumber
        holder.itemView.findViewById<TextView>(R.id.cOrdQuota).text=mQuotaList[position].cQuotaNumber
    }
}
