/*
 * Fills YearTermDialog's list field with the RecyclerView whose id is list_term under a source
 * view, and clears it on unbind; the one-argument constructor uses the dialog as its own source.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class YearTermDialog_ViewBinding implements Unbinder {
  private YearTermDialog target;

  public YearTermDialog_ViewBinding(YearTermDialog target) {
    this(target, target);
  }

  public YearTermDialog_ViewBinding(YearTermDialog target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list_term, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YearTermDialog target = this.target;
    // A repeated unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
