/*
 * Looks up the widgets of InitClassFieldActivity inside a root view, stores them in the activity's
 * fields, and sends clicks on the top-left button, the top-right button and the clear-content
 * image to the activity's one onViewClicked method. The constructor does all the binding at once.
 * unbind reverses it by nulling the activity's fields and detaching the three click listeners, and
 * it may run only once per binding.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.mine.R;

public class InitClassFieldActivity_ViewBinding implements Unbinder {
  private InitClassFieldActivity target;

  /**
   * Kept so unbind can still reach this view to remove its click listener after the activity's
   * field has been set to null.
   */
  private View viewTopLeft;

  private View viewTopRight;

  private View viewImgClearContent;

  /**
   * Binds against the window's decor view, so the activity must have set its content view before
   * this runs, or the required lookups fail.
   */
  public InitClassFieldActivity_ViewBinding(InitClassFieldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InitClassFieldActivity_ViewBinding(final InitClassFieldActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", Button.class);
    viewTopLeft = view;
    // The debouncing listener suppresses rapid repeat clicks before doClick forwards the view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_right, "field 'topRight' and method 'onViewClicked'");
    target.topRight = Utils.castView(view, R.id.top_right, "field 'topRight'", Button.class);
    viewTopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_content, "field 'imgClearContent' and method 'onViewClicked'");
    target.imgClearContent = Utils.castView(view, R.id.img_clear_content, "field 'imgClearContent'", ImageView.class);
    viewImgClearContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etClassName = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'etClassName'", EditText.class);
  }

  @Override
  public void unbind() {
    InitClassFieldActivity target = this.target;
    // A second call finds target already null and throws, so an owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeft = null;
    target.topText = null;
    target.topRight = null;
    target.imgClearContent = null;
    target.etClassName = null;

    viewTopLeft.setOnClickListener(null);
    viewTopLeft = null;
    viewTopRight.setOnClickListener(null);
    viewTopRight = null;
    viewImgClearContent.setOnClickListener(null);
    viewImgClearContent = null;
  }
}
