/*
 * Shows a centered dialog that reports how many students of a class have done self, mutual and
 * teacher evaluation, as three progress bars with count labels, plus a two-row quota table.
 * onCreate reads every figure from the arguments bundle into string fields. onCreateView parses
 * those strings back to floats to fill and color the bars, and hands the prepared rows to
 * EvaluationResultDialogAdapter. onStart then styles and sizes the window. The string fields are
 * the shared state, so onCreate must run before the view is built.
 */
package com.velrono.module.qualitygrowth.evaluation.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.module.basic.component.BarPercentView
import com.velrono.module.qualitygrowth.R
import com.velrono.module.qualitygrowth.evaluation.adapter.EvaluationResultDialogAdapter
import com.velrono.module.qualitygrowth.evaluation.entity.QuotaEntity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class UnComputingRankingDialog : DialogFragment(){

    // The fragment manager re-creates the dialog through its no-argument constructor after a
    // rotation or a process restore, so the context is the one the fragment is attached to.
    private val mContext : Context get() = requireContext()

    /**
     * Held as text so a dash can be shown, then parsed back to a float to set the maximum of each
     * bar.
     */
    private lateinit var mClassMateNumber : String

    private lateinit var mSelfEvaluationNumber : String

    private lateinit var mMutualEvaluationNumber : String

    private lateinit var mTeacherEvaluationNumber : String

    private lateinit var mAQuotaNumber : String

    private lateinit var mBQuotaNumber : String

    private lateinit var mCOrDQuotaNumber : String

    private lateinit var mSectionLevel : String

    private var mHasAllocationIndex = false

    /**
     * Row 0 holds the column headings and row 1 the figures; it is built in onCreate and shown by
     * the table adapter.
     */
    private lateinit var mQuotaList : ArrayList<QuotaEntity>

    override fun onStart() {
        super.onStart()

        // The window is styled after super.onStart; if the window is null, none of this styling is
        // applied.
        var win = dialog?.window
        //显示dialog相关样式设置
        if (win != null) {
            //设置dialog透明,去除白色边角
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            //设置窗口大小
            val lp = win.attributes
            lp.gravity = Gravity.CENTER

            // Wrap content lets the inflated layout decide the dialog size, and the gravity keeps
            // it centered.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Reassigning the attributes makes the window apply the changed values.
            win.attributes = lp

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt returns 0 for an absent key, so the dash fallback appears only when there is no
        // arguments bundle at all; a count of 35 becomes "35".
        mClassMateNumber = (arguments?.getInt("classMateNumber") ?: "-").toString()

        mSelfEvaluationNumber = (arguments?.getInt("self_evaluation_count") ?: "-").toString()

        mMutualEvaluationNumber = (arguments?.getInt("mutual_evaluation_count") ?: "-").toString()

        mTeacherEvaluationNumber = (arguments?.getInt("teacher_evaluation_count") ?: "-").toString()

        mAQuotaNumber = (arguments?.getInt("aQuotaNumber") ?: "-").toString()

        mBQuotaNumber = (arguments?.getInt("bQuotaNumber") ?: "-").toString()

        mCOrDQuotaNumber = (arguments?.getInt("cOrdQuotaNumber") ?: "-").toString()

        mSectionLevel = arguments?.getString("section_level") ?: ""

        mHasAllocationIndex = arguments?.getBoolean("has_allocation_index") ?: false

        // Without an allocation index, the three quota cells show a dash whatever numbers were
        // passed.
        if (!mHasAllocationIndex) {
            mAQuotaNumber = "-"
            mBQuotaNumber = "-"
            mCOrDQuotaNumber = "-"
        }

        // Only the section level 800000 gets these headings; any other value, including the empty
        // default, uses QuotaEntity's no-argument form.
        val head = if (mSectionLevel == "800000") QuotaEntity("班级学生数", "A+指标人数", "A指标人数", "A-+B指标人数") else QuotaEntity()

        mQuotaList = arrayListOf(head, QuotaEntity(mClassMateNumber,mAQuotaNumber,mBQuotaNumber,mCOrDQuotaNumber))

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window feature must be requested before the dialog gets its content view.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val view = inflater.inflate(R.layout.dialog_un_computing_ranking, container, false)

        val selfEvaluationProgress = view.findViewById<BarPercentView>(R.id.self_evaluation_progress)
        val selfEvaluationPercent = view.findViewById<TextView>(R.id.self_evaluation_percent)
        val mutualEvaluationProgress = view.findViewById<BarPercentView>(R.id.mutual_evaluation_progress)
        val mutualEvaluationPercent = view.findViewById<TextView>(R.id.mutual_evaluation_percent)
        val teacherEvaluationProgress = view.findViewById<BarPercentView>(R.id.teacher_evaluation_progress)
        val teacherEvaluationPercent = view.findViewById<TextView>(R.id.teacher_evaluation_percent)
        val table = view.findViewById<RecyclerView>(R.id.table)
        val understood = view.findViewById<TextView>(R.id.understood)

        // Non-numeric text such as the dash parses to 0, so the bars stay empty rather than
        // throwing.
        val classMate = mClassMateNumber.toFloatOrNull() ?: 0f

        // Every bar uses the class size as its maximum, so a count equal to it fills the bar
        // completely.
        selfEvaluationProgress.MAX = classMate

        val selfEvaluationCount = mSelfEvaluationNumber.toFloatOrNull() ?: 0f

        selfEvaluationProgress.setPercentage(selfEvaluationCount)

        // The label uses the raw strings, so a dash is shown as a dash rather than as 0.
        selfEvaluationPercent.text = String.format(getString(R.string.evaluation_positive_negative), mSelfEvaluationNumber, mClassMateNumber)

        mutualEvaluationProgress.MAX = classMate

        val mutualEvaluationCount = mMutualEvaluationNumber.toFloatOrNull() ?: 0f

        mutualEvaluationProgress.setPercentage(mutualEvaluationCount)

        mutualEvaluationPercent.text = String.format(getString(R.string.evaluation_positive_negative), mMutualEvaluationNumber, mClassMateNumber)

        teacherEvaluationProgress.MAX = classMate

        val teacherEvaluationCount = mTeacherEvaluationNumber.toFloatOrNull() ?: 0f

        teacherEvaluationProgress.setPercentage(teacherEvaluationCount)

        teacherEvaluationPercent.text = String.format(getString(R.string.evaluation_positive_negative), mTeacherEvaluationNumber, mClassMateNumber)

        if (mContext != null) {
            // A bar and its label turn main_color only when the count exactly equals the class
            // size, and progress_red otherwise. With 40 students, 40 evaluations give main_color
            // and 38 give red. Two dashes both parse to 0, so they also count as equal.
            selfEvaluationProgress.setProgressColor(ContextCompat.getColor(mContext, if (classMate == selfEvaluationCount) R.color.main_color else R.color.progress_red))
            selfEvaluationPercent.setTextColor(ContextCompat.getColor(mContext, if (classMate == selfEvaluationCount) R.color.main_color else R.color.progress_red))

            mutualEvaluationProgress.setProgressColor(ContextCompat.getColor(mContext, if (classMate == mutualEvaluationCount) R.color.main_color else R.color.progress_red))
            mutualEvaluationPercent.setTextColor(ContextCompat.getColor(mContext, if (classMate == mutualEvaluationCount) R.color.main_color else R.color.progress_red))

            teacherEvaluationProgress.setProgressColor(ContextCompat.getColor(mContext, if (classMate == teacherEvaluationCount) R.color.main_color else R.color.progress_red))
            teacherEvaluationPercent.setTextColor(ContextCompat.getColor(mContext, if (classMate == teacherEvaluationCount) R.color.main_color else R.color.progress_red))

            table.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            // Dividers one unit thick in main_color, including one after the last row, separate
            // the table rows.
            table.addItemDecoration(HorizontalDividerItemDecoration.Builder(mContext)
                    .size(1)
                    .colorResId(R.color.main_color)
                    .showLastDivider()
                    .build())

            table.adapter = EvaluationResultDialogAdapter(mContext, mQuotaList)
            // The table always has two rows, so nested scrolling is turned off and its size is
            // treated as fixed.
            table.isNestedScrollingEnabled = false
            table.setHasFixedSize(true)
        }

        // Tapping understood only dismisses the dialog; nothing is reported back to the caller.
        understood.setOnClickListener {
            dismiss()
        }


        return view
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Touching outside the dialog dismisses it as well, the same as tapping understood.
        dialog?.setCanceledOnTouchOutside(true)
    }

}
