/*
 * Shows a full-width list of classmates, anchored to the bottom of the screen, from which the user
 * picks one for an exchange. onCreate takes the list from the "classMateList" parcelable argument.
 * onCreateView binds that list to SelectExchangeClassMateAdapter, passing this dialog as the
 * adapter's click listener and mPosition as the selection. A row tap stores its position and
 * redraws the list; confirm hands the classmate at that index to the host's
 * SelectExchangeClassMateListener, which onAttach takes from the host context.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.module.qualitygrowth.R
import com.velrono.module.qualitygrowth.evaluation.adapter.SelectExchangeClassMateAdapter
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationResult
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * Explanation：选择交换班级的学生
 */

class SelectExchangeClassMateDialog : DialogFragment(), SelectExchangeClassMateAdapter.ItemClickListener {

    // The fragment manager re-creates the dialog through its no-argument constructor after a
    // rotation or a process restore, so the context is the one the fragment is attached to.
    private val mContext: Context get() = requireContext()
    private lateinit var mAdapter: SelectExchangeClassMateAdapter
    private lateinit var mClassmateList: ArrayList<EvaluationResult>
    /**
     * Selected row index; it starts at the first row, is given to the adapter when the adapter is
     * created and is updated by onItemClickListener.
     */
    private var mPosition: Int = 0
    private lateinit var mListener: SelectExchangeClassMateListener

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            //设置背景框透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val layoutParams = window.attributes
            // Anchored to the bottom edge and stretched to full width, with the height following
            // the list.
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Callers must put the list under "classMateList"; without it the cast to ArrayList
        // throws.
        mClassmateList = arguments?.getParcelableArrayList<EvaluationResult>("classMateList") as ArrayList<EvaluationResult>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window feature must be requested before the dialog gets its content view.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val v = inflater.inflate(R.layout.dialog_select_exchange_class_mate, container, false)
        val table: RecyclerView = v.findViewById(R.id.classMateTable)
        val cancel: ImageView = v.findViewById(R.id.cancel)
        val confirm: TextView = v.findViewById(R.id.confirm)
        table.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        table.addItemDecoration(HorizontalDividerItemDecoration.Builder(mContext).size(1).color(ContextCompat.getColor(mContext, R.color.line_color)).showLastDivider().build())
        // The adapter receives the starting index and this dialog as its callback, so row taps
        // come back through onItemClickListener.
        mAdapter = SelectExchangeClassMateAdapter(mContext, mClassmateList, mPosition, this)
        table.adapter = mAdapter
        table.isNestedScrollingEnabled = false
        table.setHasFixedSize(true)
        cancel.setOnClickListener {
            dismiss()
        }
        confirm.setOnClickListener {
            // The bounds check stops an empty list, or an index past the end, from reaching the
            // listener. The dialog stays open after confirm.
            if (mClassmateList.size > mPosition) {
                mListener.onSelectExchangeClassMateCompleted(mClassmateList[mPosition])
            }
        }
        return v
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement SelectExchangeClassMateListener; otherwise
            // attaching rethrows a ClassCastException naming the host class.
            mListener = context as SelectExchangeClassMateListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.javaClass.simpleName + " must implements ModifyRankingResultListener")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Touching outside the dialog closes it without reporting a selection.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onItemClickListener(position: Int) {
        mPosition = position
        // Redraws every row after a tap; e.g. a tap on row 3 sets mPosition to 3, and confirm then
        // reports mClassmateList[3].
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Host callback that receives the chosen EvaluationResult when confirm is tapped.
     */
    interface SelectExchangeClassMateListener {
        fun onSelectExchangeClassMateCompleted(userInfo: EvaluationResult)
    }

}
