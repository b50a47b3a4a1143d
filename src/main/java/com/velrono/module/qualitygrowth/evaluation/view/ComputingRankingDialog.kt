/*
 * Shows a centered confirmation dialog that names a section, enrollment year and class, and lists
 * a two-row quota table before a ranking is computed. onCreate reads the fragment arguments into
 * string fields and builds the table rows. onCreateView binds those rows to the layout, and
 * onStart sizes the window once the dialog exists. The host activity must implement
 * ComputingRankingListener, which onAttach stores. The confirm button calls that listener and then
 * dismisses, while cancel only dismisses.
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
import com.velrono.module.qualitygrowth.evaluation.adapter.ComputingRankingDialogAdapter
import com.velrono.module.qualitygrowth.evaluation.entity.QuotaEntity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class ComputingRankingDialog : DialogFragment() {

    // The fragment manager re-creates the dialog through its no-argument constructor after a
    // rotation or a process restore, so the context is the one the fragment is attached to.
    private val mContext: Context? get() = context
    /**
     * Assigned in onAttach, which runs before onCreateView, so it is set by the time the confirm
     * click can happen.
     */
    private lateinit var mListener: ComputingRankingListener
    private lateinit var mSectionName: String
    private lateinit var mEnrollYear: String
    private lateinit var mClassName: String
    /**
     * Holds the two rows built in onCreate, a header entity and then the counts as strings; the
     * adapter receives this list.
     */
    private lateinit var mQuotaList: ArrayList<QuotaEntity>
    private lateinit var mClassMateNumber: String
    private lateinit var mAQuotaNumber: String
    private lateinit var mBQuotaNumber: String
    private lateinit var mCOrDQuotaNumber: String
    private lateinit var mSectionLevel: String

    override fun onStart() {
        super.onStart()

        // When the dialog or its window is null, no sizing is applied. The transparent background
        // replaces the default window background, so only the inflated layout's own drawing shows.
        dialog?.window?.let{

            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            val params = it.attributes
            params.gravity = Gravity.CENTER

            // Wrap-content in both directions sizes the window to the inflated layout, and the
            // gravity above keeps it centered.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Missing string arguments fall back to fixed placeholders, so every lateinit field is
        // assigned here before onCreateView reads it.
        mSectionName = arguments?.getString("sectionName") ?: ""
        mEnrollYear = arguments?.getString("enrollYear") ?: "201X"
        mClassName = arguments?.getString("className") ?: "XX"
        // getInt yields 0 for an absent key, and the elvis covers null arguments. Each count
        // becomes a decimal string, e.g. 42 gives "42" and a missing count gives "0".
        mClassMateNumber = (arguments?.getInt("classMateNumber") ?: 0).toString()
        mAQuotaNumber = (arguments?.getInt("aQuotaNumber") ?: 0).toString()
        mBQuotaNumber = (arguments?.getInt("bQuotaNumber") ?: 0).toString()
        mCOrDQuotaNumber = (arguments?.getInt("cOrdQuotaNumber") ?: 0).toString()
        mSectionLevel = arguments?.getString("section_level") ?: "800000"

        // Header row: for section level "800000" the quota columns get their own titles, otherwise the defaults
        val list = arrayOf(
                if (mSectionLevel == "800000")
                    QuotaEntity(
                            aQuotaNumber = "A+指标人数",
                            bQuotaNumber = "A指标人数",
                            cQuotaNumber = "A-+B指标人数")
                else QuotaEntity(),
                QuotaEntity(
                        mClassMateNumber,
                        mAQuotaNumber,
                        mBQuotaNumber,
                        mCOrDQuotaNumber)
        )
        // The spread copies the two-element array into a mutable ArrayList in order, so row 0 is
        // the title row and row 1 holds the values.
        mQuotaList = arrayListOf(*list)
    }

    override fun onCreateView(inflater: LayoutInflater,
                               container: ViewGroup?,
                               savedInstanceState: Bundle?): View? {
        // The window feature must be requested before the dialog gets its content view.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val rootView = inflater.inflate(R.layout.dialog_computing_ranking, container, false)

        val dialogText: TextView = rootView.findViewById(R.id.content)
        val listView: RecyclerView = rootView.findViewById(R.id.table)
        val confirmButton: TextView = rootView.findViewById(R.id.confirm)
        val cancelButton: TextView = rootView.findViewById(R.id.cancel)

        // The format string's two placeholders take the section name joined to the year plus the 级
        // suffix, then the class name. For example, section "X" and year "2019" give "X2019级".
        dialogText.text = String.format(getString(R.string.computing_ranking_dialog_content),
                "$mSectionName${mEnrollYear}级",
                "$mClassName")

        // Without an attached context the list gets no layout manager, divider or adapter, so the
        // table shows nothing.
        mContext?.let{

            listView.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
            // Draws a 1-size divider in the main color between rows, and showLastDivider adds one
            // after the last row as well.
            listView.addItemDecoration(HorizontalDividerItemDecoration.Builder(it)
                    .size(1)
                    .color(ContextCompat.getColor(it, R.color.main_color))
                    .showLastDivider()
                    .build())
            listView.adapter = ComputingRankingDialogAdapter(it, mQuotaList)

            // Nested scrolling is off and the size is fixed, because the list built in onCreate
            // never changes.
            listView.isNestedScrollingEnabled = false
            listView.setHasFixedSize(true)
        }

        confirmButton.setOnClickListener {

            // The listener is notified before dismiss, so the host's callback runs while the
            // dialog is still showing.
            mListener.onComputingRanking()
            dismiss()
        }

        cancelButton.setOnClickListener {

            dismiss()
        }

        return rootView
    }

    override fun onAttach(context: Context) {

        super.onAttach(context)
        try {

            // A host that does not implement the interface fails here at attach time, rather than
            // later on the confirm click.
            mListener = context as ComputingRankingListener
        } catch (e: ClassCastException) {

            throw ClassCastException(context.javaClass.simpleName + "must implements ComputingRankingCompletedListener")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A touch outside the dialog closes it without notifying the listener, just like the
        // cancel button.
        dialog?.setCanceledOnTouchOutside(true)
    }

    interface ComputingRankingListener {

        fun onComputingRanking()
    }
}
