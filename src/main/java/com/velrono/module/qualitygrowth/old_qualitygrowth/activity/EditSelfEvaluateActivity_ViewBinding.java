/*
 * Attaches EditSelfEvaluateActivity's view fields and click handler to views found by id under a
 * root view, and detaches them on unbind. The constructor fills topText, topLeft, topRight, the
 * template RecyclerView and the edit box, and routes clicks on both top buttons to the single
 * onViewClicked method, passing the clicked view so the activity can tell the buttons apart by id.
 * unbind nulls every field, removes both listeners and may run only once.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class EditSelfEvaluateActivity_ViewBinding implements Unbinder {
  private EditSelfEvaluateActivity target;

  /**
   * Each button view is kept separately so unbind can clear its listener.
   */
  private View topLeftView;

  private View topRightView;

  public EditSelfEvaluateActivity_ViewBinding(EditSelfEvaluateActivity target) {
    // Without an explicit root, the lookup covers the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditSelfEvaluateActivity_ViewBinding(final EditSelfEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    // The view is looked up once and then cast to Button, so the same reference serves both the
    // field and the click listener.
    target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", Button.class);
    topLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button; onViewClicked branches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right, "field 'topRight' and method 'onViewClicked'");
    target.topRight = Utils.castView(view, R.id.top_right, "field 'topRight'", Button.class);
    topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the left button; only the view passed in differs.
        target.onViewClicked(p0);
      }
    });
    target.studentAndParentCommentsTemplateRv = Utils.findRequiredViewAsType(source, R.id.student_and_parent_comments_template_rv, "field 'studentAndParentCommentsTemplateRv'", RecyclerView.class);
    target.etSelfEvaluate = Utils.findRequiredViewAsType(source, R.id.et_self_evaluate, "field 'etSelfEvaluate'", EditText.class);
  }

  @Override
  public void unbind() {
    EditSelfEvaluateActivity target = this.target;
    // target is nulled right after this check, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topText = null;
    target.topLeft = null;
    target.topRight = null;
    target.studentAndParentCommentsTemplateRv = null;
    target.etSelfEvaluate = null;

    topLeftView.setOnClickListener(null);
    topLeftView = null;
    topRightView.setOnClickListener(null);
    topRightView = null;
  }
}
