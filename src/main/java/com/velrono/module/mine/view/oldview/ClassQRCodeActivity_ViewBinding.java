/*
 * Connects ClassQRCodeActivity's annotated fields to views in a layout and sends clicks on five of
 * them to onViewClicked. The constructor looks up every view by id, casts it to the field type and
 * keeps the clickable ones. This lets unbind later detach their listeners and clear every field it
 * set.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.mine.R;

public class ClassQRCodeActivity_ViewBinding implements Unbinder {
  private ClassQRCodeActivity target;

  /**
   * Each stored view is kept only so unbind can remove the click listener set on it.
   */
  private View view2131430854;

  private View view2131428506;

  private View view2131428502;

  private View view2131428504;

  private View view2131428505;

  /**
   * Uses the window's decor view as the root, so the lookup covers the whole content set by
   * setContentView; it must run after that call.
   */
  public ClassQRCodeActivity_ViewBinding(ClassQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassQRCodeActivity_ViewBinding(final ClassQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description when the id is absent, so a
    // layout without one of these views fails at bind time rather than on later use.
    view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", Button.class);
    view2131430854 = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, across all
    // such listeners, until the main thread has moved on, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topText, tvClassAddSchoolGrade and imgClassQrcode take no clicks, so they are found and cast
    // in one step and not kept in a view field.
    target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
    target.tvClassAddSchoolGrade = Utils.findRequiredViewAsType(source, R.id.tv_class_add_school_grade, "field 'tvClassAddSchoolGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_share_wexin, "field 'imgShareWexin' and method 'onViewClicked'");
    target.imgShareWexin = Utils.castView(view, R.id.img_share_wexin, "field 'imgShareWexin'", ImageView.class);
    view2131428506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_circle, "field 'imgShareCircle' and method 'onViewClicked'");
    target.imgShareCircle = Utils.castView(view, R.id.img_share_circle, "field 'imgShareCircle'", ImageView.class);
    view2131428502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_qq, "field 'imgShareQq' and method 'onViewClicked'");
    target.imgShareQq = Utils.castView(view, R.id.img_share_qq, "field 'imgShareQq'", ImageView.class);
    view2131428504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_qq_zone, "field 'imgShareQqZone' and method 'onViewClicked'");
    target.imgShareQqZone = Utils.castView(view, R.id.img_share_qq_zone, "field 'imgShareQqZone'", ImageView.class);
    view2131428505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgClassQrcode = Utils.findRequiredViewAsType(source, R.id.img_class_qrcode, "field 'imgClassQrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassQRCodeActivity target = this.target;
    // unbind may run only once: the first call clears target, so a second call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeft = null;
    target.topText = null;
    target.tvClassAddSchoolGrade = null;
    target.imgShareWexin = null;
    target.imgShareCircle = null;
    target.imgShareQq = null;
    target.imgShareQqZone = null;
    target.imgClassQrcode = null;

    // Listeners are removed as well as the fields nulled, so the views no longer reach the
    // activity through their click handlers.
    view2131430854.setOnClickListener(null);
    view2131430854 = null;
    view2131428506.setOnClickListener(null);
    view2131428506 = null;
    view2131428502.setOnClickListener(null);
    view2131428502 = null;
    view2131428504.setOnClickListener(null);
    view2131428504 = null;
    view2131428505.setOnClickListener(null);
    view2131428505 = null;
  }
}
