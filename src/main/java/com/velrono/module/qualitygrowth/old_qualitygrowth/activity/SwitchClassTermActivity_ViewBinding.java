/*
 * Binds SwitchClassTermActivity's four view fields and routes clicks on top_left and
 * layout_choose_class to onViewClicked; the one-argument constructor looks the views up in the
 * window's decor view. unbind clears the fields and listeners.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class SwitchClassTermActivity_ViewBinding implements Unbinder {
  private SwitchClassTermActivity target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View topLeftView;

  private View layoutChooseClassView;

  public SwitchClassTermActivity_ViewBinding(SwitchClassTermActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchClassTermActivity_ViewBinding(final SwitchClassTermActivity target, View source) {
    this.target = target;

    target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
    target.gradeName = Utils.findRequiredViewAsType(source, R.id.grade_name, "field 'gradeName'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_left, "method 'onViewClicked'");
    topLeftView = view;
    // DebouncingOnClickListener drops clicks arriving too close together, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_class, "method 'onViewClicked'");
    layoutChooseClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchClassTermActivity target = this.target;
    // Because target is nulled before the cleanup, a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topText = null;
    target.gradeName = null;
    target.className = null;
    target.listView = null;

    // Removing the listeners stops taps from reaching the activity after unbind.
    topLeftView.setOnClickListener(null);
    topLeftView = null;
    layoutChooseClassView.setOnClickListener(null);
    layoutChooseClassView = null;
  }
}
