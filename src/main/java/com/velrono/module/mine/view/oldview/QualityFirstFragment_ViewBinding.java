/*
 * Wires the enter view of QualityFirstFragment to onButtonPressed through a
 * DebouncingOnClickListener, and keeps that view so unbind can remove the listener.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.mine.R;

public class QualityFirstFragment_ViewBinding implements Unbinder {
  private QualityFirstFragment target;

  private View view2131428071;

  public QualityFirstFragment_ViewBinding(final QualityFirstFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.enter, "method 'onButtonPressed'");
    view2131428071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPressed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws; removing the click listener stops further
    // calls into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131428071.setOnClickListener(null);
    view2131428071 = null;
  }
}
