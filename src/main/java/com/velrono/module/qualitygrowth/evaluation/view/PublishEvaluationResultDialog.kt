/*
 * Shows a centered confirmation dialog that sums up an evaluation result before it is published.
 * onCreate reads the class and quota figures from the fragment arguments and builds a two-row
 * table of grade labels and counts. onCreateView binds the description text and that table to the
 * layout, and onStart sizes the window. The host activity must implement
 * PublishEvaluationResultCompletedListener: onAttach casts the host to it, and confirm notifies it
 * before closing, while cancel only closes.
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
import com.velrono.module.qualitygrowth.R
import com.velrono.module.qualitygrowth.evaluation.adapter.EvaluationResultDialogAdapter
import com.velrono.module.qualitygrowth.evaluation.entity.QuotaEntity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import me.jessyan.autosize.AutoSize

/**
 * Explanation：发布评价结果的确认弹窗
 */

class PublishEvaluationResultDialog : DialogFragment() {

    // The fragment manager re-creates the dialog through its no-argument constructor after a
    // rotation or a process restore, so the context is the one the fragment is attached to.
    private val mContext: Context get() = requireContext()
    private lateinit var mSectionName: String
    private lateinit var mEnrollYear: String
    private lateinit var mClassName: String
    private lateinit var mClassMateNumber: String
    private lateinit var mAQuotaNumber: String
    private lateinit var mBQuotaNumber: String
    private lateinit var mCQuotaNumber: String
    private lateinit var mDQuotaNumber: String
    private lateinit var mQuotaList: ArrayList<QuotaEntity>
    private lateinit var mSectionLevel: String //学部代码
    private var mPrimary: Boolean = false //是否为基础部
    private var mIsGraduation: Boolean = false //是否为毕业年级
    private lateinit var mYearSemester: String //学年学期

    /**
     * Set in onAttach from the host context, so a host without the interface fails when the dialog
     * attaches rather than when confirm is tapped.
     */
    private lateinit var mListener: PublishEvaluationResultCompletedListener

    override fun onStart() {
        super.onStart()
        // onStart runs once the dialog window exists, so the attributes set here replace the
        // layout defaults: the window is centered and wraps its content.
        val window = dialog?.window
        if (window != null) {
            //设置背景框透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing string arguments fall back to fixed placeholder text; the int counts are turned
        // into strings because the table rows hold text.
        mSectionName = arguments?.getString("sectionName") ?: ""
        mEnrollYear = arguments?.getString("enrollYear") ?: "201X"
        mClassName = arguments?.getString("className") ?: "XX"
        mClassMateNumber = (arguments?.getInt("classMateNumber") ?: 0).toString()
        mAQuotaNumber = (arguments?.getInt("aQuotaNumber") ?: 0).toString()
        mBQuotaNumber = (arguments?.getInt("bQuotaNumber") ?: 0).toString()
        mCQuotaNumber = (arguments?.getInt("cQuotaNumber") ?: 0).toString()
        mDQuotaNumber = (arguments?.getInt("dQuotaNumber") ?: 0).toString()
        mSectionLevel = arguments?.getString("section_level") ?: "800000"
        mIsGraduation = arguments?.getBoolean("is_graduation", false) ?: false
        mYearSemester = arguments?.getString("year_semester") ?: ""
        // The default level "800000" also takes this branch, so a dialog opened without
        // section_level shows the mPrimary labels.
        if(mSectionLevel == "800000") {
        mPrimary = true
        }
        // Header labels: with mPrimary the four quota columns read A+, A, A-, B; otherwise they
        // read A, B, C, D.
        val a = if (mPrimary) "A+" else "A"
        val b = if (mPrimary) "A" else "B"
        val c = if (mPrimary) "A-" else "C"
        val d = if (mPrimary) "B" else "D"
        // 表头行：首列使用默认值
        val tableHeader = QuotaEntity(aQuotaNumber = a, bQuotaNumber = b, cQuotaNumber = c, dQuotaNumber = d)
        // The content row has the classmate count first, then the four quotas in header order;
        // e.g. 40 students with quotas 10, 15, 10 and 5 gives the row "40", "10", "15", "10", "5".
        val tableContent = QuotaEntity(mClassMateNumber, mAQuotaNumber, mBQuotaNumber, mCQuotaNumber, mDQuotaNumber)
        mQuotaList = arrayListOf(tableHeader, tableContent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window feature must be requested before the dialog gets its content view.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val v = inflater.inflate(R.layout.dialog_publish_evaluation_result, container, false)
        val description: TextView = v.findViewById(R.id.description)
        val table: RecyclerView = v.findViewById(R.id.table)
        val confirm: TextView = v.findViewById(R.id.confirm)
        val cancel: TextView = v.findViewById(R.id.cancel)
        // The format arguments are, in order: section name, enroll year followed by 级, class name,
        // then 毕业 for a graduating grade or the academic year-semester otherwise.
        description.text = String.format(
            getString(R.string.publish_evaluation_result_description),
            mSectionName, "$mEnrollYear" + "级", mClassName,
            if (mIsGraduation) "毕业" else mYearSemester
        )
        table.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // Dividers are 1 unit tall and drawn in main_color. showLastDivider also draws one below
        // the final row, which closes the table at the bottom.
        table.addItemDecoration(HorizontalDividerItemDecoration.Builder(mContext).size(1).color(ContextCompat.getColor(mContext, R.color.main_color)).showLastDivider().build())
        table.adapter = EvaluationResultDialogAdapter(mContext, mQuotaList)
        table.isNestedScrollingEnabled = false
        // The two rows are built once in onCreate, so the table's size does not depend on adapter
        // content changes here.
        table.setHasFixedSize(true)
        // Confirm notifies the host and then closes; cancel closes without notifying.
        confirm.setOnClickListener {
            mListener.onPublishEvaluationResultCompleted()
            dismiss()
        }
        cancel.setOnClickListener {
            dismiss()
        }
        // Re-applies AutoSize density adaptation to the host activity, scaling by width against a
        // 750-unit design size.
        activity?.let { AutoSize.autoConvertDensity(it, 750f, true) }
        return v
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A failed cast is rethrown as a ClassCastException whose message names the host
            // class.
            mListener = context as PublishEvaluationResultCompletedListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.javaClass.simpleName + " must implements PublishEvaluationResultCompletedListener")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Touching outside the dialog closes it without calling the listener.
        dialog?.setCanceledOnTouchOutside(true)
    }

    interface PublishEvaluationResultCompletedListener {
        fun onPublishEvaluationResultCompleted()
    }
}
