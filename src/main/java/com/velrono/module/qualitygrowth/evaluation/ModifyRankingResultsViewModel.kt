/*
 * Sends the id of each tapped view to observers through mClickId. A null view is ignored.
 */
package com.velrono.module.qualitygrowth.evaluation

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ModifyRankingResultsViewModel : ViewModel() {
    var mClickId: MutableLiveData<Int> = MutableLiveData()

    fun click(v: View?) {
        v?.let { mClickId.postValue(it.id) }
    }
}
