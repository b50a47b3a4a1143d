/*
 * Binds the category screen's back button, tab strip, description text and subtype list. Clicks on
 * the back button reach onViewClicked through a debouncing listener. unbind clears the four fields
 * and removes that listener, and it fails if called twice.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.CategoryTabStrip;
import com.velrono.module.qualitygrowth.R;

public class QualityTypeSettingActivity_ViewBinding implements Unbinder {
  private QualityTypeSettingActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View topLeftClickView;

  public QualityTypeSettingActivity_ViewBinding(QualityTypeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QualityTypeSettingActivity_ViewBinding(QualityTypeSettingActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then used both for the typed field and for the click listener.
    view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", Button.class);
    topLeftClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.categoryStrip = Utils.findRequiredViewAsType(source, R.id.category_strip, "field 'categoryStrip'", CategoryTabStrip.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.listQulitySubType = Utils.findRequiredViewAsType(source, R.id.list_qulity_sub_type, "field 'listQulitySubType'", ListView.class);
  }

  @Override
  public void unbind() {
    QualityTypeSettingActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeft = null;
    target.categoryStrip = null;
    target.tvDescription = null;
    target.listQulitySubType = null;

    // Removing the listener stops later clicks from reaching an activity whose bound fields are
    // now null.
    topLeftClickView.setOnClickListener(null);
    topLeftClickView = null;
  }
}
