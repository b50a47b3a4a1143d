/*
 * Connects FeedBackActivity's annotated fields to their views and routes submit taps to
 * onViewClicked. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches a given view. unbind clears the fields and the click listener, and a
 * second call throws.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.mine.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Keeps the submit view so unbind can remove its listener after the target's field is cleared.
   */
  private View view7f0b0ce5;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has another type, and the
    // message names the field.
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f0b0ce5 = view;
    // A DebouncingOnClickListener passes a tap on to onViewClicked, but drops extra taps that
    // arrive very close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.more_txt = Utils.findRequiredViewAsType(source, R.id.more_txt, "field 'more_txt'", TextView.class);
    target.typeValue = Utils.findRequiredViewAsType(source, R.id.type_value, "field 'typeValue'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Clearing target first makes any later unbind call fail here rather than clear things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackContent = null;
    target.submit = null;
    target.more_txt = null;
    target.typeValue = null;

    view7f0b0ce5.setOnClickListener(null);
    view7f0b0ce5 = null;
  }
}
