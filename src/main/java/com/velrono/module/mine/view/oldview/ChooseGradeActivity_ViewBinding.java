/*
 * Connects ChooseGradeActivity to its layout by finding each required view under a root and
 * assigning the annotated fields. It routes clicks on the next-step, save and back buttons to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the three listeners, and
 * it may run only once.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.R;

public class ChooseGradeActivity_ViewBinding implements Unbinder {
  private ChooseGradeActivity target;

  private View btnNextStepView;
  private View topRightView;
  private View topLeftView;

  public ChooseGradeActivity_ViewBinding(ChooseGradeActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseGradeActivity_ViewBinding(final ChooseGradeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
    target.tvChooseClassDescription = Utils.findRequiredViewAsType(source, R.id.tv_choose_class_description, "field 'tvChooseClassDescription'", TextView.class);
    target.gridClass = Utils.findRequiredViewAsType(source, R.id.grid_class, "field 'gridClass'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    // The view is kept so unbind can remove its listener later.
    btnNextStepView = view;
    // The debouncing listener drops a click that arrives while another click is still being
    // handled, so a fast double tap does not start two saves or two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right, "field 'topRight' and method 'onViewClicked'");
    target.topRight = Utils.castView(view, R.id.top_right, "field 'topRight'", Button.class);
    topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.top_left, "method 'onViewClicked'");
    topLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseGradeActivity target = this.target;
    // A second unbind fails fast because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topText = null;
    target.tvChooseClassDescription = null;
    target.gridClass = null;
    target.btnNextStep = null;
    target.topRight = null;

    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    topRightView.setOnClickListener(null);
    topRightView = null;
    topLeftView.setOnClickListener(null);
    topLeftView = null;
  }
}
