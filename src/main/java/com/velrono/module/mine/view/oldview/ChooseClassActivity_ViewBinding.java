/*
 * Binds ChooseClassActivity's annotated views from a root view and sends seven click sources to
 * its single onViewClicked method; unbind clears every field and detaches every listener. Unlike
 * the password screen's binding, it implements Unbinder directly, so no parent binding is
 * involved.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.mine.R;

public class ChooseClassActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind nulls it first and uses it to reject a
   * repeated call.
   */
  private ChooseClassActivity target;

  /**
   * Each of these fields keeps one clickable view so its listener can be removed in unbind.
   */
  private View view7f0b0dc6;

  private View view7f0b0eaf;

  private View view7f0b071e;

  private View view7f0b049a;

  private View view7f0b0496;

  private View view7f0b0498;

  private View view7f0b0499;

  public ChooseClassActivity_ViewBinding(ChooseClassActivity target) {
    // Uses the decor view as the root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseClassActivity_ViewBinding(final ChooseClassActivity target, View source) {
    this.target = target;

    View view;
    // top_left is both a field and a click source: findRequiredView fetches it once, castView
    // checks its type as Button, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", Button.class);
    view7f0b0dc6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are fields only and get no listener, so clicks on them never reach
    // onViewClicked.
    target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
    target.listClassChooseClass = Utils.findRequiredViewAsType(source, R.id.list_class_choose_class, "field 'listClassChooseClass'", ListView.class);
    target.listRemindText = Utils.findRequiredViewAsType(source, R.id.list_remind_text, "field 'listRemindText'", TextView.class);
    // btnCreateClass is bound as a TextView with no click listener here; any click handling for it
    // must come from the activity itself.
    target.btnCreateClass = Utils.findRequiredViewAsType(source, R.id.btn_create_class, "field 'btnCreateClass'", TextView.class);
    target.btnCreateClassHint = Utils.findRequiredViewAsType(source, R.id.btn_create_class_hint, "field 'btnCreateClassHint'", TextView.class);
    target.tvSchoolGrade = Utils.findRequiredViewAsType(source, R.id.tv_school_grade, "field 'tvSchoolGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invent_create_class, "field 'tvInventCreateClass' and method 'onViewClicked'");
    target.tvInventCreateClass = Utils.castView(view, R.id.tv_invent_create_class, "field 'tvInventCreateClass'", TextView.class);
    view7f0b0eaf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_create_class is bound both as a LinearLayout field and as a click source routed to the
    // same handler.
    view = Utils.findRequiredView(source, R.id.ll_create_class, "field 'llCreateClass' and method 'onViewClicked'");
    target.llCreateClass = Utils.castView(view, R.id.ll_create_class, "field 'llCreateClass'", LinearLayout.class);
    view7f0b071e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_share is bound as a field only; the four share images below receive their own listeners.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    // The four share images have no target field, so onViewClicked must tell them apart by view id
    // alone.
    view = Utils.findRequiredView(source, R.id.img_share_wexin, "method 'onViewClicked'");
    view7f0b049a = view;
    // Every listener here is a debouncing one, so a quick repeat tap on any of these views is
    // dropped before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_circle, "method 'onViewClicked'");
    view7f0b0496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_qq, "method 'onViewClicked'");
    view7f0b0498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_qq_zone, "method 'onViewClicked'");
    view7f0b0499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseClassActivity target = this.target;
    // Throws if bindings were already cleared, so unbind must run exactly once per binding
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so that code running after unbind cannot touch the released views.
    target.topLeft = null;
    target.topText = null;
    target.listClassChooseClass = null;
    target.listRemindText = null;
    target.btnCreateClass = null;
    target.btnCreateClassHint = null;
    target.tvSchoolGrade = null;
    target.tvInventCreateClass = null;
    target.llCreateClass = null;
    target.llShare = null;

    // Removing each listener lets the views stop referencing the captured target, and nulling the
    // fields drops this binding's own references to the views.
    view7f0b0dc6.setOnClickListener(null);
    view7f0b0dc6 = null;
    view7f0b0eaf.setOnClickListener(null);
    view7f0b0eaf = null;
    view7f0b071e.setOnClickListener(null);
    view7f0b071e = null;
    view7f0b049a.setOnClickListener(null);
    view7f0b049a = null;
    view7f0b0496.setOnClickListener(null);
    view7f0b0496 = null;
    view7f0b0498.setOnClickListener(null);
    view7f0b0498 = null;
    view7f0b0499.setOnClickListener(null);
    view7f0b0499 = null;
  }
}
