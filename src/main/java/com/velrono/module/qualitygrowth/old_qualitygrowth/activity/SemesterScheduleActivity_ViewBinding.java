/*
 * Finds the schedule RecyclerView by id in a source view, assigns it to the activity's field, and
 * nulls that field again on unbind.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class SemesterScheduleActivity_ViewBinding implements Unbinder {
  private SemesterScheduleActivity target;

  public SemesterScheduleActivity_ViewBinding(SemesterScheduleActivity target) {
    // Uses the window's decor view as lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SemesterScheduleActivity_ViewBinding(SemesterScheduleActivity target, View source) {
    this.target = target;

    target.mSchedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'mSchedule'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SemesterScheduleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSchedule = null;
  }
}
