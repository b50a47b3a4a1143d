/*
 * Finds the activity's required views under a root view, stores five of them in the activity's
 * fields, and sends clicks on the top-left view and the submit button to the activity's
 * onViewClicked through the library's debouncing listener. unbind undoes this by nulling the
 * fields and removing both click listeners, and it may be called only once.
 */
package com.velrono.module.mine.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.IdentifyCodeView;
import com.velrono.module.mine.R;

public class CenterVerificationActivity_ViewBinding implements Unbinder {
  private CenterVerificationActivity target;

  private View view7f0c05e4;

  private View view7f0c00bf;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this constructor runs.
   */
  public CenterVerificationActivity_ViewBinding(CenterVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CenterVerificationActivity_ViewBinding(final CenterVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // text names the field in that error.
    target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.userCardNumber = Utils.findRequiredViewAsType(source, R.id.user_card_number, "field 'userCardNumber'", EditText.class);
    target.identifyCode = Utils.findRequiredViewAsType(source, R.id.identify_code, "field 'identifyCode'", EditText.class);
    target.identifyCodeView = Utils.findRequiredViewAsType(source, R.id.identify_code_view, "field 'identifyCodeView'", IdentifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.top_left, "method 'onViewClicked'");
    // The view is kept so that unbind can remove its listener later.
    view7f0c05e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view7f0c00bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CenterVerificationActivity target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topText = null;
    target.userName = null;
    target.userCardNumber = null;
    target.identifyCode = null;
    target.identifyCodeView = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    view7f0c05e4.setOnClickListener(null);
    view7f0c05e4 = null;
    view7f0c00bf.setOnClickListener(null);
    view7f0c00bf = null;
  }
}
