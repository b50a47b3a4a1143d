/*
 * Binding for EvaluationStandardFragment: the constructor looks up the required RecyclerView in
 * the inflated view and assigns it to the fragment's field, and unbind sets that field back to
 * null.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class EvaluationStandardFragment_ViewBinding implements Unbinder {
  private EvaluationStandardFragment target;

  public EvaluationStandardFragment_ViewBinding(EvaluationStandardFragment target, View source) {
    this.target = target;

    target.mEvaluationStandardList = Utils.findRequiredViewAsType(source, R.id.evaluation_standard_list, "field 'mEvaluationStandardList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EvaluationStandardFragment target = this.target;
    // This check makes a second unbind fail instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEvaluationStandardList = null;
  }
}
