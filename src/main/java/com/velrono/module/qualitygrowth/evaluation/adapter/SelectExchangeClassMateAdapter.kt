/*
 * Lists classmates by full name for a single choice, marks the row at the selected index with a
 * check icon, and reports a tapped row's index to the listener. The initial selection comes from
 * the constructor. A tap updates the stored index, and later binds compare against it to decide
 * which check is shown.
 */
package com.velrono.module.qualitygrowth.evaluation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.velrono.module.qualitygrowth.R
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationResult

/**
 * @className: SelectExchangeClassMateAdapter
 * @packageName: com.velrono.module.qualitygrowth.evaluation.adapter
 */
class SelectExchangeClassMateAdapter(
    context: Context, private val mClassMateList: ArrayList<EvaluationResult>, choosePosition: Int,
    private val mListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mContext = context
    /**
     * Index into mClassMateList of the checked row; a value outside 0 until size leaves every
     * check hidden.
     */
    private var mPosition = choosePosition

    override fun getItemCount(): Int {
        return mClassMateList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_exchange_class_mate, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        // A null entry shows an empty name rather than failing.
        viewHolder.mName.text = mClassMateList[position]?.full_name ?: ""
        // 判断是否是选中的子项
        if (mPosition == position) {
            viewHolder.mCheck.visibility = View.VISIBLE
        } else {
            viewHolder.mCheck.visibility = View.GONE
        }



        holder.mClassMateLayout.setOnClickListener {
            // Records the index captured when this row was bound, then hands it to the listener.
            mPosition = position
            mListener.onItemClickListener(mPosition)
        }
    }

    class ItemViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val mClassMateLayout: ConstraintLayout = item.findViewById(R.id.classMateLayout)
        val mName: TextView = item.findViewById(R.id.name)
        val mCheck: ImageView = item.findViewById(R.id.check)
    }

    interface ItemClickListener {
        fun onItemClickListener(position: Int)
    }
}
