/*
 * Binds ChangeStrongPsdActivity's annotated views from a root view and sends clicks on both eye
 * buttons and the submit button to onViewClicked. unbind undoes this. The superclass binding runs
 * first in the constructor and last in unbind, so the base activity's views are bound before these
 * and released after them.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.StudyBaseTopBarActivity_ViewBinding;
import com.velrono.module.mine.R;

public class ChangeStrongPsdActivity_ViewBinding extends StudyBaseTopBarActivity_ViewBinding {
  /**
   * Cleared by unbind and used as its guard against a second call.
   */
  private ChangeStrongPsdActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View view7f0b0cfb;

  private View view7f0b0cfc;

  private View view7f0b01a4;

  public ChangeStrongPsdActivity_ViewBinding(ChangeStrongPsdActivity target) {
    // Uses the window's decor view as the root, so it is only valid after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeStrongPsdActivity_ViewBinding(final ChangeStrongPsdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired calls throw IllegalStateException when the id is absent or has the wrong
    // type, naming the field in the message.
    target.head_tip = Utils.findRequiredViewAsType(source, R.id.head_tip, "field 'head_tip'", TextView.class);
    target.login_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.switch_button, "field 'switch_button' and method 'onViewClicked'");
    target.switch_button = Utils.castView(view, R.id.switch_button, "field 'switch_button'", ImageButton.class);
    view7f0b0cfb = view;
    // The debouncing listener drops a repeat click that arrives before its reset runs, so a quick
    // double tap on submit starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.login_password_confirm = Utils.findRequiredViewAsType(source, R.id.login_password_confirm, "field 'login_password_confirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.switch_button_confirm, "field 'switch_button_confirm' and method 'onViewClicked'");
    target.switch_button_confirm = Utils.castView(view, R.id.switch_button_confirm, "field 'switch_button_confirm'", ImageButton.class);
    view7f0b0cfc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_submit_btn, "method 'onViewClicked'");
    view7f0b01a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeStrongPsdActivity target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_tip = null;
    target.login_password = null;
    target.switch_button = null;
    target.login_password_confirm = null;
    target.switch_button_confirm = null;

    // Detaching the listeners releases the anonymous classes that hold the final target, so the
    // views no longer keep the activity reachable.
    view7f0b0cfb.setOnClickListener(null);
    view7f0b0cfb = null;
    view7f0b0cfc.setOnClickListener(null);
    view7f0b0cfc = null;
    view7f0b01a4.setOnClickListener(null);
    view7f0b01a4 = null;

    super.unbind();
  }
}
