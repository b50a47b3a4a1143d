/*
 * Builds the list of ranks that a given rank may be changed to and shows each one as a clickable
 * row that passes the chosen rank to the listener. The list is computed once at construction from
 * the rank and section level and does not change afterwards. When the section level is "800000"
 * the choices move among A+, A, A- and B; otherwise they move one letter up or down among A to D.
 */
package com.velrono.module.qualitygrowth.evaluation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velrono.module.qualitygrowth.R

class ModifyRankingResultAdapter(
    context: Context,
    private val mRank: String,
    private val mSectionLevel: String,
    private var mListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mContext = context

    /**
     * 排名数组
     */
    private val mRankList = arrayListOf<String>()

    /**
     * Clears and refills mRankList. Matching accepts upper or lower case, and a rank not listed in
     * the chosen branch leaves the list empty, which gives zero rows. For example, rank "b" with a
     * level other than "800000" yields ["A", "C"], which is two rows.
     */
    private fun determineSelectedRange() {
        mRankList.clear()
        if (mSectionLevel == "800000") {
            when (mRank) {
                "A", "a" -> {
                    mRankList.add("A+")
                    mRankList.add("A-")
                }

                "B", "b" -> {
                    mRankList.add("A-")
                }

                "A+", "a+" -> {
                    mRankList.add("A")
                }

                "A-", "a-" -> {
                    mRankList.add("A")
                    mRankList.add("B")
                }
            }
        } else {
            when (mRank) {
                "A", "a" -> {
                    mRankList.add("B")
                }

                "B", "b" -> {
                    mRankList.add("A")
                    mRankList.add("C")
                }

                "C", "c" -> {
                    mRankList.add("B")
                    mRankList.add("D")
                }

                "D", "d" -> {
                    mRankList.add("C")
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mRankList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_modify_rangking_result, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        itemViewHolder.mSelectItem.text = if (mRankList.size > position) mRankList[position] else  "-"

        holder.mSelectItem.setOnClickListener {
            // The listener receives the row's displayed text, so it gets the rank label itself
            // rather than the position.
            mListener.onItemClickListener(holder.mSelectItem.text.toString())
        }
    }


    class ItemViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val mSelectItem = item.findViewById<TextView>(R.id.selectItem)
    }


    /**
     * This runs after mRankList is initialized because Kotlin runs property initializers and init
     * blocks in declaration order; moving it above that declaration would call clear on an
     * uninitialized list.
     */
    init {
        determineSelectedRange()
    }

    interface ItemClickListener {
        fun onItemClickListener(rank: String)
    }

}
