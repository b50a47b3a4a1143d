/*
 * Looks up the rank_hint TextView and the recycleView RecyclerView in the given root and stores
 * them on the RecordRankFragment at construction, failing if either is missing or of another type.
 * unbind releases both and runs only once, since the cleared target makes a second call throw.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class RecordRankFragment_ViewBinding implements Unbinder {
  private RecordRankFragment target;

  public RecordRankFragment_ViewBinding(RecordRankFragment target, View source) {
    this.target = target;

    target.rankHint = Utils.findRequiredViewAsType(source, R.id.rank_hint, "field 'rankHint'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecordRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankHint = null;
    target.recycleView = null;
  }
}
