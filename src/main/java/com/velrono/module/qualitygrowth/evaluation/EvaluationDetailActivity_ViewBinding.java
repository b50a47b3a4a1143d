/*
 * Connects an EvaluationDetailActivity's view fields to views found by id, using Butter Knife's
 * Utils, and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view. The two-argument constructor searches any given root. unbind drops the
 * stored target before nulling its fields, so this object can be unbound only once.
 */
package com.velrono.module.qualitygrowth.evaluation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class EvaluationDetailActivity_ViewBinding implements Unbinder {
  private EvaluationDetailActivity target;

  @UiThread
  public EvaluationDetailActivity_ViewBinding(EvaluationDetailActivity target) {
    // getWindow().getDecorView() only holds these ids after the activity's content view has been
    // set, so this must be built after that point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationDetailActivity_ViewBinding(EvaluationDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view has a different type, so every listed view must exist in the layout.
    target.recycler_left = Utils.findRequiredViewAsType(source, R.id.recycler_left, "field 'recycler_left'", RecyclerView.class);
    target.recycler_right = Utils.findRequiredViewAsType(source, R.id.recycler_right, "field 'recycler_right'", RecyclerView.class);
    target.txt_next_point = Utils.findRequiredViewAsType(source, R.id.txt_next_point, "field 'txt_next_point'", TextView.class);
    target.txt_previous_point = Utils.findRequiredViewAsType(source, R.id.txt_previous_point, "field 'txt_previous_point'", TextView.class);
    target.rela_loading = Utils.findRequiredViewAsType(source, R.id.rela_loading, "field 'rela_loading'", RelativeLayout.class);
    target.txt_pingjiabiaozhun = Utils.findRequiredViewAsType(source, R.id.txt_pingjiabiaozhun, "field 'txt_pingjiabiaozhun'", TextView.class);
    target.txt_huiping = Utils.findRequiredViewAsType(source, R.id.txt_huiping, "field 'txt_huiping'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_progress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txt_progress'", TextView.class);
    // The id here is observation_point_switch, which differs from the field name img_switch_point.
    target.img_switch_point = Utils.findRequiredViewAsType(source, R.id.observation_point_switch, "field 'img_switch_point'", ImageView.class);
    target.rela_next_previous = Utils.findRequiredViewAsType(source, R.id.rela_next_previous, "field 'rela_next_previous'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding references to its views after unbinding.
    target.recycler_left = null;
    target.recycler_right = null;
    target.txt_next_point = null;
    target.txt_previous_point = null;
    target.rela_loading = null;
    target.txt_pingjiabiaozhun = null;
    target.txt_huiping = null;
    target.txt_title = null;
    target.txt_progress = null;
    target.img_switch_point = null;
    target.rela_next_previous = null;
  }
}
