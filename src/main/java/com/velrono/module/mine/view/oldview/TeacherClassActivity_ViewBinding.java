/*
 * Connects TeacherClassActivity's fields to views in its layout. Each field is found by id and
 * cast to its declared type. The six clickable views get a DebouncingOnClickListener that calls
 * onViewClicked with the tapped view, and they are also kept in the view-prefixed fields so that
 * unbind can detach those listeners. unbind nulls every bound field and the target, and it can run
 * only once.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.mine.R;

public class TeacherClassActivity_ViewBinding implements Unbinder {
  private TeacherClassActivity target;

  private View view2338;

  private View view233a;

  private View view2320;

  private View view1326;

  private View view1325;

  private View view1309;

  public TeacherClassActivity_ViewBinding(TeacherClassActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherClassActivity_ViewBinding(final TeacherClassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, so the layout must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", Button.class);
    view2338 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so rapid
    // taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling get only a typed lookup and are not kept for unbind.
    target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
    target.tvClassAddSchoolGrade = Utils.findRequiredViewAsType(source, R.id.tv_class_add_school_grade, "field 'tvClassAddSchoolGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_school_class, "field 'llSetSchoolClass' and method 'onViewClicked'");
    target.llSetSchoolClass = Utils.castView(view, R.id.ll_set_school_class, "field 'llSetSchoolClass'", LinearLayout.class);
    view233a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listTeacherClass = Utils.findRequiredViewAsType(source, R.id.list_teacher_class, "field 'listTeacherClass'", ListView.class);
    target.listRemindText = Utils.findRequiredViewAsType(source, R.id.list_remind_text, "field 'listRemindText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_join_class, "field 'btnJoinClass' and method 'onViewClicked'");
    target.btnJoinClass = Utils.castView(view, R.id.btn_join_class, "field 'btnJoinClass'", Button.class);
    view2320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_class_add, "field 'tvNoClassAdd' and method 'onViewClicked'");
    target.tvNoClassAdd = Utils.castView(view, R.id.tv_no_class_add, "field 'tvNoClassAdd'", TextView.class);
    view1326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_class_dis, "field 'tvNoClassDis' and method 'onViewClicked'");
    target.tvNoClassDis = Utils.castView(view, R.id.tv_no_class_dis, "field 'tvNoClassDis'", TextView.class);
    view1325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_class_add_option, "field 'rlClassAddOption' and method 'onViewClicked'");
    target.rlClassAddOption = Utils.castView(view, R.id.rl_class_add_option, "field 'rlClassAddOption'", RelativeLayout.class);
    view1309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherClassActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of failing halfway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeft = null;
    target.topText = null;
    target.tvClassAddSchoolGrade = null;
    target.llSetSchoolClass = null;
    target.listTeacherClass = null;
    target.listRemindText = null;
    target.btnJoinClass = null;
    target.tvNoClassAdd = null;
    target.tvNoClassDis = null;
    target.rlClassAddOption = null;

    // Listeners are removed because the anonymous classes capture target and would keep it
    // reachable through the views.
    view2338.setOnClickListener(null);
    view2338 = null;
    view233a.setOnClickListener(null);
    view233a = null;
    view2320.setOnClickListener(null);
    view2320 = null;
    view1326.setOnClickListener(null);
    view1326 = null;
    view1325.setOnClickListener(null);
    view1325 = null;
    view1309.setOnClickListener(null);
    view1309 = null;
  }
}
