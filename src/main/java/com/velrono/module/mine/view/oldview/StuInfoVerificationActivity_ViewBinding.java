/*
 * Binds the views of StuInfoVerificationActivity's layout to its fields and routes their clicks to
 * two handlers. onEidtClick receives the name, student number, identity number and three classmate
 * rows, plus the next-step button. onChooseClick receives the school, grade and class rows. The
 * constructor looks up every view under a root view, casts each row container to LinearLayout,
 * stores it on the target and attaches a debouncing listener to every clickable one. unbind must
 * be called once: it nulls the target's view fields, detaches the stored listeners and then
 * releases the parent binding.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.StudyBaseTopBarActivity_ViewBinding;
import com.velrono.module.mine.R;

public class StuInfoVerificationActivity_ViewBinding extends StudyBaseTopBarActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private StuInfoVerificationActivity target;

  /**
   * Each clickable view is also held here so unbind can detach its listener after the target's own
   * fields have been cleared.
   */
  private View layoutNameView;

  private View layoutStuNumberView;

  private View layoutIdentityNumberView;

  private View layoutSchoolView;

  private View layoutGradeView;

  private View layoutClassView;

  private View layoutClassmateOneView;

  private View layoutClassmateThreeView;

  private View layoutClassmateTwoView;

  private View nextStepView;

  public StuInfoVerificationActivity_ViewBinding(StuInfoVerificationActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public StuInfoVerificationActivity_ViewBinding(final StuInfoVerificationActivity target,
      View source) {
    // The parent binding runs first, against the same target and root view.
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // absent from the layout, so a layout missing any of these ids fails here at bind time rather
    // than later with a null field.
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'layout_name' and method 'onEidtClick'");
    target.layout_name = Utils.castView(view, R.id.layout_name, "field 'layout_name'", LinearLayout.class);
    layoutNameView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap calls the
    // handler once; the clicked view is passed along so the handler can tell rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEidtClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_stu_number, "field 'layout_stu_number' and method 'onEidtClick'");
    target.layout_stu_number = Utils.castView(view, R.id.layout_stu_number, "field 'layout_stu_number'", LinearLayout.class);
    layoutStuNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEidtClick(p0);
      }
    });
    target.tv_stu_number = Utils.findRequiredViewAsType(source, R.id.tv_stu_number, "field 'tv_stu_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_identity_number, "field 'layout_identity_number' and method 'onEidtClick'");
    target.layout_identity_number = Utils.castView(view, R.id.layout_identity_number, "field 'layout_identity_number'", LinearLayout.class);
    layoutIdentityNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEidtClick(p0);
      }
    });
    target.tv_identity_number = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'tv_identity_number'", TextView.class);
    // School, grade and class rows go to onChooseClick, while the other rows share onEidtClick.
    view = Utils.findRequiredView(source, R.id.layout_school, "field 'layout_school' and method 'onChooseClick'");
    target.layout_school = Utils.castView(view, R.id.layout_school, "field 'layout_school'", LinearLayout.class);
    layoutSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseClick(p0);
      }
    });
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_grade, "field 'layout_grade' and method 'onChooseClick'");
    target.layout_grade = Utils.castView(view, R.id.layout_grade, "field 'layout_grade'", LinearLayout.class);
    layoutGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseClick(p0);
      }
    });
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_class, "field 'layout_class' and method 'onChooseClick'");
    target.layout_class = Utils.castView(view, R.id.layout_class, "field 'layout_class'", LinearLayout.class);
    layoutClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseClick(p0);
      }
    });
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_classmate_one, "field 'layout_classmate_one' and method 'onEidtClick'");
    target.layout_classmate_one = Utils.castView(view, R.id.layout_classmate_one, "field 'layout_classmate_one'", LinearLayout.class);
    layoutClassmateOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEidtClick(p0);
      }
    });
    target.tv_classmate_one = Utils.findRequiredViewAsType(source, R.id.tv_classmate_one, "field 'tv_classmate_one'", TextView.class);
    // Divider views are bound as plain View with no cast and no listener, so they get no listener
    // cleanup in unbind.
    target.layout_classmate_one_line = Utils.findRequiredView(source, R.id.layout_classmate_one_line, "field 'layout_classmate_one_line'");
    view = Utils.findRequiredView(source, R.id.layout_classmate_two, "field 'layout_classmate_two' and method 'onEidtClick'");
    target.layout_classmate_two = Utils.castView(view, R.id.layout_classmate_two, "field 'layout_classmate_two'", LinearLayout.class);
    layoutClassmateTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEidtClick(p0);
      }
    });
    target.tv_classmate_two = Utils.findRequiredViewAsType(source, R.id.tv_classmate_two, "field 'tv_classmate_two'", TextView.class);
    target.layout_classmate_two_line = Utils.findRequiredView(source, R.id.layout_classmate_two_line, "field 'layout_classmate_two_line'");
    view = Utils.findRequiredView(source, R.id.layout_classmate_three, "field 'layout_classmate_three' and method 'onEidtClick'");
    target.layout_classmate_three = Utils.castView(view, R.id.layout_classmate_three, "field 'layout_classmate_three'", LinearLayout.class);
    layoutClassmateThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEidtClick(p0);
      }
    });
    target.tv_classmate_three = Utils.findRequiredViewAsType(source, R.id.tv_classmate_three, "field 'tv_classmate_three'", TextView.class);
    // The next-step button is a TextView rather than a LinearLayout and shares onEidtClick with
    // the editable rows, so that handler must tell it apart by its id.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'next_step' and method 'onEidtClick'");
    target.next_step = Utils.castView(view, R.id.next_step, "field 'next_step'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEidtClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local first lets this.target be nulled immediately while the activity's fields
    // are still reachable for clearing.
    StuInfoVerificationActivity target = this.target;
    // A second unbind call fails here instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.layout_name = null;
    target.tv_name = null;
    target.layout_stu_number = null;
    target.tv_stu_number = null;
    target.layout_identity_number = null;
    target.tv_identity_number = null;
    target.layout_school = null;
    target.tv_school = null;
    target.layout_grade = null;
    target.tv_grade = null;
    target.layout_class = null;
    target.tv_class = null;
    target.layout_classmate_one = null;
    target.tv_classmate_one = null;
    target.layout_classmate_one_line = null;
    target.layout_classmate_two = null;
    target.tv_classmate_two = null;
    target.layout_classmate_two_line = null;
    target.layout_classmate_three = null;
    target.tv_classmate_three = null;
    target.next_step = null;

    // Removing the listeners drops each anonymous listener's reference to the activity, which
    // would otherwise stay reachable through the views.
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
    layoutStuNumberView.setOnClickListener(null);
    layoutStuNumberView = null;
    layoutIdentityNumberView.setOnClickListener(null);
    layoutIdentityNumberView = null;
    layoutSchoolView.setOnClickListener(null);
    layoutSchoolView = null;
    layoutGradeView.setOnClickListener(null);
    layoutGradeView = null;
    layoutClassView.setOnClickListener(null);
    layoutClassView = null;
    layoutClassmateOneView.setOnClickListener(null);
    layoutClassmateOneView = null;
    layoutClassmateTwoView.setOnClickListener(null);
    layoutClassmateTwoView = null;
    layoutClassmateThreeView.setOnClickListener(null);
    layoutClassmateThreeView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;

    // The parent is released last, after this subclass has cleared its own bindings.
    super.unbind();
  }
}
