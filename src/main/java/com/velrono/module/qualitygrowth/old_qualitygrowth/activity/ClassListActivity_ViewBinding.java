/*
 * Connects ClassListActivity's annotated fields and click handler to views in its layout, and
 * undoes that on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one looks up top_text and listview_class_list by id and routes top_left clicks to
 * onViewClicked. unbind clears the fields and the listener and may be called only once.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.ListViewForScrollView;
import com.velrono.module.qualitygrowth.R;

public class ClassListActivity_ViewBinding implements Unbinder {
  private ClassListActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View topLeftView;

  public ClassListActivity_ViewBinding(ClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassListActivity_ViewBinding(final ClassListActivity target, View source) {
    this.target = target;

    View view;
    target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
    target.listviewClassList = Utils.findRequiredViewAsType(source, R.id.listview_class_list, "field 'listviewClassList'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.top_left, "method 'onViewClicked'");
    topLeftView = view;
    // A DebouncingOnClickListener filters rapid repeated taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClassListActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topText = null;
    target.listviewClassList = null;

    topLeftView.setOnClickListener(null);
    topLeftView = null;
  }
}
