/*
 * Connects the archives publicity screen's views to the activity's fields and routes clicks on the
 * grade and class choosers to onViewClicked. Each chooser is also kept in a private field so
 * unbind can remove its listener after the activity's fields are cleared. A debouncing listener
 * wraps each click, so quick repeated taps are not all forwarded.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.SideBar;
import com.velrono.module.qualitygrowth.R;

public class ArchivesPublicityActivity_ViewBinding implements Unbinder {
  private ArchivesPublicityActivity target;

  /**
   * Holds the grade chooser so its listener can be removed in unbind.
   */
  private View view476;

  /**
   * Holds the class chooser for the same reason.
   */
  private View view475;

  public ArchivesPublicityActivity_ViewBinding(ArchivesPublicityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArchivesPublicityActivity_ViewBinding(final ArchivesPublicityActivity target, View source) {
    this.target = target;

    View view;
    target.gradeValue = Utils.findRequiredViewAsType(source, R.id.grade_value, "field 'gradeValue'", TextView.class);
    // The view is found without casting first, because the same view is both stored as a field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.choose_grade, "field 'chooseGrade' and method 'onViewClicked'");
    target.chooseGrade = Utils.castView(view, R.id.choose_grade, "field 'chooseGrade'", LinearLayout.class);
    view476 = view;
    // Both choosers forward to the same onViewClicked, which receives the clicked view and can
    // tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classValue = Utils.findRequiredViewAsType(source, R.id.class_value, "field 'classValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_class, "field 'chooseClass' and method 'onViewClicked'");
    target.chooseClass = Utils.castView(view, R.id.choose_class, "field 'chooseClass'", LinearLayout.class);
    view475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.top_tab = Utils.findRequiredViewAsType(source, R.id.top_tab, "field 'top_tab'", LinearLayout.class);
    target.mDetailsList = Utils.findRequiredViewAsType(source, R.id.details_list, "field 'mDetailsList'", RecyclerView.class);
    target.mSider = Utils.findRequiredViewAsType(source, R.id.sider, "field 'mSider'", SideBar.class);
  }

  @Override
  public void unbind() {
    ArchivesPublicityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradeValue = null;
    target.chooseGrade = null;
    target.classValue = null;
    target.chooseClass = null;
    target.top_tab = null;
    target.mDetailsList = null;
    target.mSider = null;

    // Listeners are removed through the saved references, since the activity's fields were already
    // set to null above.
    view476.setOnClickListener(null);
    view476 = null;
    view475.setOnClickListener(null);
    view475 = null;
  }
}
