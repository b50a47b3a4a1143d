/*
 * Connects the list field of EvaluationStandardShaoYangOtherFragment to the inflated layout for
 * ButterKnife. The constructor finds the required view by id and casts it to RecyclerView, and
 * unbind releases it again.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class EvaluationStandardShaoYangOtherFragment_ViewBinding implements Unbinder {
    private EvaluationStandardShaoYangOtherFragment target;

    public EvaluationStandardShaoYangOtherFragment_ViewBinding(EvaluationStandardShaoYangOtherFragment target, View source) {
        this.target = target;

        target.mEvaluationStandardList = Utils.findRequiredViewAsType(source, R.id.evaluation_standard_list, "field 'mEvaluationStandardList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EvaluationStandardShaoYangOtherFragment target = this.target;
        // The target is nulled before the field is cleared, so a repeated unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEvaluationStandardList = null;
    }
}
