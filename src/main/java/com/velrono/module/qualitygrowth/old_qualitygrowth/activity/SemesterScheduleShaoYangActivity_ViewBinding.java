/*
 * Binds the RecyclerView with id schedule into the activity's mSchedule field when constructed,
 * and clears that field on unbind; the one-argument constructor looks the view up in the activity
 * window's decor view.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class SemesterScheduleShaoYangActivity_ViewBinding implements Unbinder {
  private SemesterScheduleShaoYangActivity target;

  public SemesterScheduleShaoYangActivity_ViewBinding(SemesterScheduleShaoYangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SemesterScheduleShaoYangActivity_ViewBinding(SemesterScheduleShaoYangActivity target,
      View source) {
    this.target = target;

    target.mSchedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'mSchedule'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SemesterScheduleShaoYangActivity target = this.target;
    // Because target is nulled first, a second unbind finds it null and throws, so unbind may run
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSchedule = null;
  }
}
