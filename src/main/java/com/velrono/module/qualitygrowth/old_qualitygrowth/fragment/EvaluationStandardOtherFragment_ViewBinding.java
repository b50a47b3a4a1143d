/*
 * Binding for EvaluationStandardOtherFragment: the constructor looks up the title TextView and the
 * RecyclerView by id in the inflated layout and assigns them to the fragment's fields. unbind
 * clears both fields and the stored target.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class EvaluationStandardOtherFragment_ViewBinding implements Unbinder {
  private EvaluationStandardOtherFragment target;

  public EvaluationStandardOtherFragment_ViewBinding(EvaluationStandardOtherFragment target,
      View source) {
    this.target = target;

    target.mTitleHint = Utils.findRequiredViewAsType(source, R.id.title_hint, "field 'mTitleHint'", TextView.class);
    target.mEvaluationStandardList = Utils.findRequiredViewAsType(source, R.id.evaluation_standard_list, "field 'mEvaluationStandardList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EvaluationStandardOtherFragment target = this.target;
    // A second unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleHint = null;
    target.mEvaluationStandardList = null;
  }
}
