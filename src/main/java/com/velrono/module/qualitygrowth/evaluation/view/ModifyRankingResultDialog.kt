/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists rank choices through
 * ModifyRankingResultAdapter and reports the chosen rank to the host activity. onCreate reads the
 * current rank and section level from the arguments. onCreateView hands both to the adapter,
 * together with this dialog as its click listener. onStart sets the window to full width with a
 * fixed physical height. onAttach stores the host as ModifyRankingResultListener, and each adapter
 * click reaches onItemClickListener, which forwards the rank to that host.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.module.qualitygrowth.R
import com.velrono.module.qualitygrowth.evaluation.adapter.ModifyRankingResultAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class ModifyRankingResultDialog : DialogFragment(), ModifyRankingResultAdapter.ItemClickListener {

    // The fragment manager re-creates the dialog through its no-argument constructor after a
    // rotation or a process restore, so the context is the one the fragment is attached to.
    private val mContext: Context? get() = context
    /**
     * Assigned in onAttach, before the adapter exists and can deliver any click.
     */
    private lateinit var mListener: ModifyRankingResultListener
    private lateinit var mRank: String
    private lateinit var mSectionLevel: String

    override fun onStart() {
        super.onStart()

        dialog?.window?.let{

            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            val params = it.attributes
            // Bottom gravity combined with full width anchors the window along the lower edge of
            // the screen.
            params.gravity = Gravity.BOTTOM

            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // 300 mm converted to pixels (1 mm = 0.03937008 in)
            if (mContext != null) {
                // For example, xdpi 160 gives 0.03937008 × 160 × 300 ≈ 1889.8, which truncates to
                // 1889 pixels. The horizontal density xdpi drives this height, and without a
                // context the height keeps the window's existing value.
                params.height = (0.03937008f * mContext!!.resources.displayMetrics.xdpi * 300).toInt()
            }
            it.attributes = params
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Absent arguments default to rank "B" and level "800002", and both values go to the
        // adapter unchanged.
        mRank = arguments?.getString("rank") ?: "B"
        mSectionLevel = arguments?.getString("section_level") ?: "800002"
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The window feature must be requested before the dialog gets its content view.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val rootView = inflater.inflate(R.layout.dialog_modify_ranking_result, container, false)
        val listView: RecyclerView = rootView.findViewById(R.id.selectList)

        // With no attached context the list gets no adapter, so no choices appear and no click can
        // arrive.
        mContext?.let{

            listView.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
            listView.addItemDecoration(HorizontalDividerItemDecoration.Builder(it)
                    .size(1)
                    .color(ContextCompat.getColor(it, R.color.color_listview_divider))
                    .showLastDivider()
                    .build())
            // Passing this as the listener routes the adapter's item clicks to onItemClickListener
            // below.
            listView.adapter = ModifyRankingResultAdapter(it, mRank, mSectionLevel, this)

            listView.isNestedScrollingEnabled = false
            listView.setHasFixedSize(true)
        }

        return rootView
    }

    override fun onAttach(context: Context) {

        super.onAttach(context)
        try {

            // A host that does not implement the callback interface fails here at attach time,
            // with the host's class name in the message.
            mListener = context as ModifyRankingResultListener
        } catch (e: ClassCastException) {

            throw ClassCastException(context.javaClass.simpleName
                    + " must implements ModifyRankingResultListener")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
    }

    interface ModifyRankingResultListener {

        fun onModifyRankingResultCompleted(rank: String)
    }

    override fun onItemClickListener(rank: String) {

        // Only forwards the rank to the host; this method does not call dismiss.
        mListener.onModifyRankingResultCompleted(rank)
    }

}
