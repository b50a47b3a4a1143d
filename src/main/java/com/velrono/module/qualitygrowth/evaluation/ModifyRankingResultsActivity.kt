/*
 * Lowers one student's evaluation rank to D on a screen that requires a written note before
 * saving. onCreate reads the ids, names, year and term from the launching intent, and only then
 * runs initViews, which parses those fields to build the header texts. Every text change in the
 * note field is stored in mDescriptionRecord. Button taps come back as view ids through the
 * ViewModel's mClickId LiveData. A confirm with a non-blank note opens a dialog whose done button
 * sends the change through ModifyEvaluationResultsRespository, and the outcome decides whether the
 * screen closes with RESULT_OK.
 */
package com.velrono.module.qualitygrowth.evaluation

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.velrono.module.basic.old.MyRemindDialog
import com.velrono.module.basic.old.OldBaseActivity
import com.velrono.module.basic.old.OnMultiClickListener
import com.velrono.module.basic.utils.StringUtils
import com.velrono.module.basic.utils.ToastUtils
import com.velrono.module.qualitygrowth.R
import com.velrono.module.qualitygrowth.databinding.ActivityModifyRankingResultsBinding
import com.velrono.module.qualitygrowth.evaluation.respository.ModifyEvaluationResultsRespository

class ModifyRankingResultsActivity : OldBaseActivity() {
    private var mEvaluationResultId: Int = 0
    private lateinit var mRank: String
    private lateinit var mClassId: String
    private lateinit var mUserId: String
    private lateinit var mUserName: String
    private lateinit var mCurrentYear: String
    private lateinit var mCurrentSemester: String
    private lateinit var mSectionLevel: String
    private lateinit var mViewModel: ModifyRankingResultsViewModel
    var confirmDialog: MyRemindDialog? = null
    private var mDescriptionRecord = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_ranking_results)

        mViewModel = ViewModelProviders.of(this).get(ModifyRankingResultsViewModel::class.java)

        DataBindingUtil.setContentView<ActivityModifyRankingResultsBinding>(this, R.layout.activity_modify_ranking_results)?.apply {
            viewModel = mViewModel
            lifecycleOwner = this@ModifyRankingResultsActivity
        }

        // Missing extras fall back to 0 or an empty string, so the values read here must be in
        // place before initViews parses them.
        mEvaluationResultId = intent.getIntExtra("evaluation_result_id", 0)
        mRank = intent.getStringExtra("evaluation") ?: ""
        mClassId = intent.getStringExtra("class_id") ?: ""
        mUserId = intent.getStringExtra("user_id") ?: ""
        mCurrentYear = intent.getStringExtra("year") ?: ""
        mCurrentSemester = intent.getStringExtra("term_id") ?: ""
        mUserName = intent.getStringExtra("user_name") ?: ""
        mSectionLevel = intent.getStringExtra("section_level") ?: ""

        initViews()
        observeClick()
    }

    private fun initViews() {
        // Takes the last two characters of the year and adds one, so "2023" gives "23", which
        // becomes "24". mCurrentYear must end in at least two digits, or substring or parseInt
        // throws.
        val nextYear = "${Integer.parseInt(mCurrentYear.substring(mCurrentYear.length - 2, mCurrentYear.length)) + 1}"

        // Only the exact term id "101000" selects 上, and every other value, including an empty
        // one, selects 下.
        val semester = if (mCurrentSemester == "101000") "上" else "下"
        findViewById<TextView>(R.id.file_name)
                .text = String.format(getString(R.string.file_name), mCurrentYear, nextYear, semester)

        // Shown as the new rank here, and it must match the literal "D" sent in modifyRankResult.
        val currentLevel = "D"
        // Highlight the old rank just before "降低为" and the new rank just after it
        val spannable1 = SpannableString(String.format(getString(R.string.lower_ranking_result), mUserName, mRank, currentLevel))
        // The marker is three characters long, so +4 skips it and one more character. If the
        // formatted string lacks the marker, indexOf returns -1 and the negative span start makes
        // setSpan throw.
        spannable1.setSpan(ForegroundColorSpan(Color.parseColor("#222200")), spannable1.indexOf("降低为") - 2, spannable1.indexOf("降低为") - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable1.setSpan(StyleSpan(Typeface.BOLD), spannable1.indexOf("降低为") - 2, spannable1.indexOf("降低为") - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable1.setSpan(ForegroundColorSpan(Color.parseColor("#FF2A2A")), spannable1.indexOf("降低为") + 4, spannable1.indexOf("降低为") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.describe).text = spannable1

        val spannable3 = SpannableString("*说明记录:")
        spannable3.setSpan(ForegroundColorSpan(Color.parseColor("#FF2A2A")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.describe_tv).text = spannable3

        findViewById<EditText>(R.id.describe_et).hint = getString(R.string.explain_and_record_the_reason_for_this_reduction)

        findViewById<EditText>(R.id.describe_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Updated on every keystroke, so the confirm check and the request always use the
                // field's current text.
                mDescriptionRecord = s.toString()
            }
        })

    }

    private fun observeClick() {
        // Receives ids posted by ModifyRankingResultsViewModel.click, presumably from the layout's
        // data binding. Ids not matched below are ignored.
        mViewModel.mClickId.observe(this@ModifyRankingResultsActivity, Observer<Int> {
            when (it) {
                R.id.back -> {
                    onBackPressed()
                }

                R.id.confirm -> {
                    // A note that is empty or only whitespace blocks the dialog and shows a toast
                    // instead.
                    if (!StringUtils.isTrimEmpty(mDescriptionRecord)) {
                        // Built once and reused, so later confirm taps show the same dialog and
                        // listener.
                        if (confirmDialog == null) {
                            confirmDialog = MyRemindDialog(this@ModifyRankingResultsActivity, object : OnMultiClickListener() {
                                override fun onMultiClick(v: View?) {
                                    if (v == null) return
                                    when (v.id) {
                                        R.id.sure -> {
                                            // This button only closes the dialog. Only done sends
                                            // the request, and it leaves the dialog as it is.
                                            if (confirmDialog?.isShowing == true) {
                                                confirmDialog?.dismiss()
                                            }
                                        }

                                        R.id.done -> {
                                            modifyRankResult()
                                        }
                                    }
                                }

                            }, "确定后不可撤回，相关学生的等第结果将做调整，确定修改？", "取消", "确认", false)
                        }

                        confirmDialog?.run { show() }
                        // Applied after each show, on the reused dialog.
                        confirmDialog?.setLeftButtonColor(ContextCompat.getColor(this@ModifyRankingResultsActivity, R.color.main_color))
                    } else {
                        ToastUtils.showShortSafe("请填写说明记录")
                    }

                }
            }
        })
    }


    fun modifyRankResult() {
        // Shared between the callbacks: onNext sets it and onComplete reads it to decide whether
        // to close the screen.
        var rejected = false
        addSub(ModifyEvaluationResultsRespository.modifyRankResult(mEvaluationResultId, "D", mDescriptionRecord, mClassId)
                .subscribe({
                    // A null response or null responseStatus leaves rejected false, so completion
                    // still closes the screen with RESULT_OK.
                    it?.run {
                        responseStatus?.let {
                            if (it.resultcode == 0) {
                                ToastUtils.showShort("修改完成")
                            } else {
                                rejected = true
                                ToastUtils.showShort(it.msg)
                            }
                        }
                    }

                }, {
                    // On error only the message is shown. onComplete never runs, so the user can
                    // retry from the same screen.
                    if (it.message != null) {
                        ToastUtils.showShort(it.message)
                    }
                }, {
                    // Runs only when the request completes without error, and closes unless a
                    // nonzero resultcode came back. After an error the screen stays open.
                    if (!rejected) {
                        // Reports success to the activity that launched this screen.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }))
    }
}
