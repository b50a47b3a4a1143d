/*
 * Holds LiveData state for an evaluation list screen: title, semester, deadline, button
 * visibilities and texts, progress flags, grade quota counts and evaluation counters. A view binds
 * to these fields. click() turns any view click into a posted view id that observers of mClickId
 * react to.
 */
package com.velrono.module.qualitygrowth.evaluation

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EvaluationListViewModel: ViewModel() {

    var mTitle = MutableLiveData<String>()
    var mChooseSemester = MutableLiveData<String>()
    /**
     * Visibility fields hold View constants such as View.GONE or View.VISIBLE, and all start as
     * View.GONE.
     */
    var mEvaluationButtonVisibility = MutableLiveData(View.GONE)
    var mEvaluationNoDataButtonVisibility = MutableLiveData(View.GONE)
    var mEvaluationButtonText = MutableLiveData<String>()
    var mEvaluationNoDataTextHint = MutableLiveData<String>()
    var mEvaluationNoDataButtonText = MutableLiveData<String>()
    var mComputingRankingButtonVisibility = MutableLiveData(View.GONE)
    var mDeadLine = MutableLiveData<String>()
    var mHasAllocationIndex = MutableLiveData(false)
    var mEnAbleComputingRanking = MutableLiveData(false)
    var mComputingRankingCompleted = MutableLiveData(false)
    var mPublishingResultsButtonVisibility = MutableLiveData(View.GONE)
    var mPostingResultsCompleted = MutableLiveData(false)
    var mExportResultsVisibility = MutableLiveData(View.GONE)
    var mArchivesStatus = MutableLiveData(false)

    /**
     * Quota counts start at 0 until set.
     */
    var mAQuotaCount = MutableLiveData(0)
    var mBQuotaCount = MutableLiveData(0)
    var mCAndDQuotaCount = MutableLiveData(0)
    var mDQuotaCount = MutableLiveData(0)

    var mCompletedEvaluationCount = MutableLiveData(0)
    var mMutualEvaluationTaskCount = MutableLiveData(0)
    var mSelfEvaluationCount = MutableLiveData(0)
    var mMutualEvaluationCount = MutableLiveData(0)
    var mTeacherEvaluationCount = MutableLiveData(0)
    var mClassMateCount = MutableLiveData(0)

    /**
     * Carries the id of the most recently clicked view, so one observer can branch on which
     * control was pressed.
     */
    var mClickId = MutableLiveData<Int>()

    /**
     * A null view is ignored. postValue may be called from any thread; if several posts happen
     * before the main thread runs, observers receive only the last id.
     */
    fun click(v: View?){
        v?.run {
            mClickId.postValue(v.id)
        }
    }

}
