/*
 * Connects each annotated field of StudentDetailActivity to its view by id and throws when a view
 * is missing or of the wrong type. The phone view is looked up once, then cast and stored in
 * tv_phone, and it gets a debounced click listener that forwards to onViewClicked. unbind nulls
 * every field, removes that listener, and throws if the bindings were already cleared.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.mine.R;

public class StudentDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity is held until unbind clears it, and the null there marks the bindings as cleared.
   */
  private StudentDetailActivity target;

  /**
   * Kept so unbind can remove the click listener after tv_phone on the activity has been set to
   * null.
   */
  private View phoneView;

  public StudentDetailActivity_ViewBinding(StudentDetailActivity target) {
    // Without an explicit root, views are searched from the window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public StudentDetailActivity_ViewBinding(final StudentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.img_identification_photo = Utils.findRequiredViewAsType(source, R.id.img_identification_photo, "field 'img_identification_photo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_school_and_class = Utils.findRequiredViewAsType(source, R.id.tv_school_and_class, "field 'tv_school_and_class'", TextView.class);
    target.tv_parent = Utils.findRequiredViewAsType(source, R.id.tv_parent, "field 'tv_parent'", TextView.class);
    target.tv_native_place = Utils.findRequiredViewAsType(source, R.id.tv_native_place, "field 'tv_native_place'", TextView.class);
    target.tv_nation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tv_nation'", TextView.class);
    target.tv_political_status = Utils.findRequiredViewAsType(source, R.id.tv_political_status, "field 'tv_political_status'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The error text names both the field and the handler, because this single lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onViewClicked'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    phoneView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so one quick double tap starts only
    // one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_student_code = Utils.findRequiredViewAsType(source, R.id.tv_student_code, "field 'tv_student_code'", TextView.class);
    target.tv_identity_number = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'tv_identity_number'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentDetailActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_identification_photo = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.tv_school_and_class = null;
    target.tv_parent = null;
    target.tv_native_place = null;
    target.tv_nation = null;
    target.tv_political_status = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.tv_student_code = null;
    target.tv_identity_number = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity alive.
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
