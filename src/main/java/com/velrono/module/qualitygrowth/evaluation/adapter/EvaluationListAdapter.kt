/*
 * Renders one table row per EvaluationResult. The evaluation type given at construction decides
 * which columns show and what the rank cell holds: nothing for self-evaluation, an average score
 * for teacher scoring, or a grade for results, while mutual evaluation adds a count column. Role
 * flags from the constructor, plus the recommend flag set through isRecommendTeacher, steer both
 * visibility and which clicks do anything. While binding, rows whose status is -1 show dashes in
 * the six score cells, and their positions are gathered in a list. Every click passes that list to
 * ItemClickListener along with the clicked position.
 */
package com.velrono.module.qualitygrowth.evaluation.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.velrono.module.basic.utils.StringUtils
import com.velrono.module.qualitygrowth.R
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationListType
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationResult

import java.util.Locale

import me.jessyan.autosize.AutoSize

/**
 * The context parameter is copied into mContext once in init, so assigning context later does not
 * change what inflation, colours and AutoSize use.
 */
class EvaluationListAdapter(
    var context: Context?,
    private var mEvaluationType: Int,
    isTeacher: Boolean,
    isHeadTeacher: Boolean,
    evaluationDataList: List<EvaluationResult>,
    private val mItemClickListener: ItemClickListener,private val  mAverageScoreClickListener: AverageScoreClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mIsTeacher = false
    private var mIsHeadTeacher = false
    /**
     * Defaults to false and changes only through isRecommendTeacher. It is read during binding, so
     * rows already on screen keep their old look until they are bound again.
     */
    private var mIsRecommendTeacher = false
    private var mContext: Context? = null
    private var mEvaluationDataListEntity: List<EvaluationResult>
    /**
     * Holds the positions whose status was -1 when last bound. A position is added or removed only
     * as its row is bound, so rows never bound are absent. The same list object is handed to
     * ItemClickListener.
     */
    private var mNotSubmittedPositionList: MutableList<Int>  = mutableListOf()

    override fun getItemCount(): Int {
        return mEvaluationDataListEntity.size
    }

    /**
     * Inflates with mContext rather than the parent's context. All rows share one layout, so
     * viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_evaluation_list_table_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        itemViewHolder.mName.text =
            if (mEvaluationDataListEntity[position].full_name != null) mEvaluationDataListEntity[position].full_name else "X学生"
        // Self-evaluation hides the count column and the rank cell with its divider, and leaves
        // the score cells as laid out.
        if (mEvaluationType == EvaluationListType.TABLE_SELF_EVALUATION.type) { //学生每日评价
            itemViewHolder.mFrequency.visibility = View.GONE
            itemViewHolder.mFrequencyLine.visibility = View.GONE //隐藏第一条分割线
            itemViewHolder.mScoreLine.visibility = View.GONE
            itemViewHolder.mRank.visibility = View.GONE
        } else if (mEvaluationType == EvaluationListType.TABLE_MUTUAL_EVALUATION.type) { //同学互评
            // In mutual evaluation only teachers see the count column and its divider.
            itemViewHolder.mFrequency.visibility = if (mIsTeacher) View.VISIBLE else View.GONE //学生隐藏答辩次数
            itemViewHolder.mFrequencyLine.visibility = if (mIsTeacher) View.VISIBLE else View.GONE //隐藏第一条分割线
            itemViewHolder.mFrequency.text = "0/0"
            // The count text stays "0/0" unless both counts are non-null, both are non-negative
            // and mContext is set. For review_number 3 and rated_number 5, the format string
            // receives 3 and then 5, in that order.
            if (mEvaluationDataListEntity[position].rated_number != null &&
                mEvaluationDataListEntity[position].review_number != null){
                val ratedNumber = mEvaluationDataListEntity[position].rated_number as Int
                val reviewNumber = mEvaluationDataListEntity[position].review_number as Int
                mContext?.let {
                    if(ratedNumber >= 0  && reviewNumber >= 0){
                        itemViewHolder.mFrequency.text = String.format(Locale.CHINESE,it.getString(R.string.evaluation_positive_negative),reviewNumber,ratedNumber)
                    }
                }
            }
            itemViewHolder.mScoreLine.visibility = View.GONE //隐藏行政班排名
            itemViewHolder.mRank.visibility = View.GONE
        } else if (mEvaluationType == EvaluationListType.TABLE_TEACHER_EVALUATION.type) { //老师打分
            itemViewHolder.mFrequency.visibility = View.GONE
            itemViewHolder.mFrequencyLine.visibility = View.GONE
            // Here mRank serves as the average-score cell, and a null average_score shows "-". The
            // visibility set in this branch is overridden later by the head-teacher check near the
            // end of binding.
            if (mIsRecommendTeacher) {
                itemViewHolder.mScore.visibility = View.VISIBLE
                itemViewHolder.mScoreLine.visibility = View.VISIBLE //显示行政班排名
                itemViewHolder.mRank.visibility = View.VISIBLE
                itemViewHolder.mRank.text = mEvaluationDataListEntity[position].average_score?.toString()?:"-"
            } else {
                itemViewHolder.mScore.visibility = View.GONE
                itemViewHolder.mScoreLine.visibility = View.GONE
                itemViewHolder.mRank.visibility = View.GONE
                itemViewHolder.mRank.text = "-"
            }
            mContext?.let {
                if (mIsRecommendTeacher) {
                    itemViewHolder.mName.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                }
                itemViewHolder.mScore.setTextColor(ContextCompat.getColor(it, R.color.my_teachers_total_score_color))
            }

        } else if (mEvaluationType == EvaluationListType.TABLE_EVALUATION_RESULT.type) { //评价结果
            itemViewHolder.mFrequency.visibility = View.GONE
            itemViewHolder.mFrequencyLine.visibility = View.GONE
            itemViewHolder.mScoreLine.visibility = View.VISIBLE
            itemViewHolder.mRank.visibility = View.VISIBLE

            // A blank modify_evaluation shows the plain evaluation. Otherwise the modified grade
            // is followed by the original in brackets: modify_evaluation "A" with evaluation "B"
            // gives "A(B)", and a null evaluation gives "A(-)".
            if (StringUtils.isTrimEmpty(mEvaluationDataListEntity[position].modify_evaluation)) {
                itemViewHolder.mRank.text = mEvaluationDataListEntity[position].evaluation?:"-"
            } else {
                val evaluationString =
                    mEvaluationDataListEntity[position].modify_evaluation + "(" + (mEvaluationDataListEntity[position].evaluation ?: "-") + ")"
                //设置SpannableString
                val spannableString = SpannableString(evaluationString)
                //设置该SpannableString的前景色
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF0000")),
                    0,  //需要设置字体颜色的文字起始位置
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#000000")),
                    1,  //需要设置字体颜色的文字起始位置
                    evaluationString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                itemViewHolder.mRank.text = spannableString
            }
        }

        //列表最后一个的背景色为圆角矩形
        mContext?.let {
            // The last row gets the rounded bottom background and hides its start and end lines,
            // while other rows use the divider background. Both cases assign every one of these,
            // so a recycled view is always reset.
            itemViewHolder.mItemLayout.background = ContextCompat.getDrawable(
                it,if (position == mEvaluationDataListEntity.size - 1)
                    R.drawable.bg_circle_bottom_left_right_radius_5_white_solid_blue_stroke
                else
                    R.drawable.bg_blue_divider
            )
            itemViewHolder.mStartLine.visibility = if (position == mEvaluationDataListEntity.size - 1) View.INVISIBLE else View.VISIBLE
            itemViewHolder.mEndLine.visibility = if (position == mEvaluationDataListEntity.size - 1) View.INVISIBLE else View.VISIBLE
        }

        // Status -1 marks a row as not submitted: all six cells show "-" and the position is
        // recorded. Any other status, including null, shows the field's value and drops the
        // position from the list. Each cell repeats the same check, and the contains guard keeps
        // any position in the list at most once.
        itemViewHolder.mMoral.text = if (mEvaluationDataListEntity[position].status != null && mEvaluationDataListEntity[position].status == -1){
            if (!mNotSubmittedPositionList.contains(position))
                mNotSubmittedPositionList.add(position)
            "-"
        }else {
            if (mNotSubmittedPositionList.contains(position))
                mNotSubmittedPositionList.remove(position)
            mEvaluationDataListEntity[position].sxpd.toString()
        }
        itemViewHolder.mAcademic.text = if (mEvaluationDataListEntity[position].status != null && mEvaluationDataListEntity[position].status == -1){
            if (!mNotSubmittedPositionList.contains(position))
                mNotSubmittedPositionList.add(position)
            "-"
        }else {
            if (mNotSubmittedPositionList.contains(position))
                mNotSubmittedPositionList.remove(position)
            mEvaluationDataListEntity[position].xysp.toString()
        }
        itemViewHolder.mHealth.text = if (mEvaluationDataListEntity[position].status != null && mEvaluationDataListEntity[position].status == -1){
            if (!mNotSubmittedPositionList.contains(position))
                mNotSubmittedPositionList.add(position)
            "-"
        }else {
            if (mNotSubmittedPositionList.contains(position))
                mNotSubmittedPositionList.remove(position)
            mEvaluationDataListEntity[position].sxjk.toString()
        }
        itemViewHolder.mArtistic.text = if (mEvaluationDataListEntity[position].status != null && mEvaluationDataListEntity[position].status == -1){
            if (!mNotSubmittedPositionList.contains(position))
                mNotSubmittedPositionList.add(position)
            "-"
        }else {
            if (mNotSubmittedPositionList.contains(position))
                mNotSubmittedPositionList.remove(position)
            mEvaluationDataListEntity[position].yssy.toString()
        }
        itemViewHolder.mPractice.text = if (mEvaluationDataListEntity[position].status != null && mEvaluationDataListEntity[position].status == -1){
            if (!mNotSubmittedPositionList.contains(position))
                mNotSubmittedPositionList.add(position)
            "-"
        }else {
            if (mNotSubmittedPositionList.contains(position))
                mNotSubmittedPositionList.remove(position)
            mEvaluationDataListEntity[position].shsj.toString()
        }
        itemViewHolder.mScore.text = if (mEvaluationDataListEntity[position].status != null && mEvaluationDataListEntity[position].status == -1){
            if (!mNotSubmittedPositionList.contains(position))
                mNotSubmittedPositionList.add(position)
            "-"
        }else {
            if (mNotSubmittedPositionList.contains(position))
                mNotSubmittedPositionList.remove(position)
            mEvaluationDataListEntity[position].total.toString()
        }

        // In teacher scoring only the name is clickable, and only for a teacher who is also a
        // recommend teacher. The rank cell is shown only to a head teacher and reports its
        // position through AverageScoreClickListener. Every other type makes the whole row
        // clickable with no role check. Each listener captures the position as it was at bind
        // time.
        if (mEvaluationType == EvaluationListType.TABLE_TEACHER_EVALUATION.type) {
            itemViewHolder.mName.setOnClickListener {
                if (mIsTeacher && mIsRecommendTeacher)
                    mItemClickListener.onItemClickListener(position,mNotSubmittedPositionList)
            }
            if(mIsHeadTeacher){
                itemViewHolder.mRank.visibility = View.VISIBLE

            }else{
                itemViewHolder.mRank.visibility = View.GONE
            }
            itemViewHolder.mRank.setOnClickListener {
                if(mIsHeadTeacher){
                    mAverageScoreClickListener.onAverageScoreClickListener(position)
                }
            }
        } else
            itemViewHolder.itemView.setOnClickListener {  mItemClickListener.onItemClickListener(position,mNotSubmittedPositionList) }
        // Re-applies AutoSize density conversion on every bind, using the 750f size argument and
        // width as the base. mContext is cast to Activity for this call.
        AutoSize.autoConvertDensity(mContext as Activity?, 750f, true)
    }

    /**
     * Finds every cell once, when the holder is created, so binding only has to set text, colour
     * and visibility.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mStartLine: View = itemView.findViewById(R.id.start_line)
        val mEndLine: View = itemView.findViewById(R.id.end_line)
        val mItemLayout: LinearLayout = itemView.findViewById(R.id.table_item_layout)
        val mName: TextView = itemView.findViewById(R.id.table_name)
        val mFrequency: TextView = itemView.findViewById(R.id.table_evaluation_frequency)
        val mFrequencyLine: View = itemView.findViewById(R.id.table_evaluation_frequency_line)
        val mMoral: TextView = itemView.findViewById(R.id.table_moral)
        val mAcademic: TextView = itemView.findViewById(R.id.table_academic)
        val mHealth: TextView = itemView.findViewById(R.id.table_health)
        val mArtistic: TextView = itemView.findViewById(R.id.table_artistic)
        val mPractice: TextView = itemView.findViewById(R.id.table_practice)
        val mScore: TextView = itemView.findViewById(R.id.table_score)
        val mScoreLine: View = itemView.findViewById(R.id.table_score_line)
        val mRank: TextView = itemView.findViewById(R.id.table_rank)
    }

    /**
     * Runs after the property initializers above, so these assignments replace the false and null
     * defaults. mEvaluationDataListEntity has no initializer and gets its only value here.
     */
    init {
        mContext = context
        mEvaluationDataListEntity = evaluationDataList
        mIsTeacher = isTeacher
        mIsHeadTeacher = isHeadTeacher
    }

    /**
     * Call this before the rows are bound, or refresh the adapter afterwards, because the flag is
     * read only in onBindViewHolder.
     */
    fun isRecommendTeacher(isRecommendTeacher: Boolean) {
        this.mIsRecommendTeacher = isRecommendTeacher
    }

    /**
     * notSubmittedPositionList is the adapter's own live list and holds only positions that have
     * been bound so far.
     */
    interface ItemClickListener {
        fun onItemClickListener(position: Int,notSubmittedPositionList:List<Int>)
    }

    interface  AverageScoreClickListener{
        fun onAverageScoreClickListener(position: Int)
    }

}
