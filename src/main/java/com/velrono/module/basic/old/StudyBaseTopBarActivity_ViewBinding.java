/*
 * Binds the five top-bar views of StudyBaseTopBarActivity from a source view and clears them again
 * on unbind. The one-argument constructor looks them up under the window's decor view. Each lookup
 * fails with an exception when the id is missing or has the wrong type, and unbind may be called
 * only once.
 */
package com.velrono.module.basic.old;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.R;

public class StudyBaseTopBarActivity_ViewBinding implements Unbinder {
  private StudyBaseTopBarActivity target;

  public StudyBaseTopBarActivity_ViewBinding(StudyBaseTopBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyBaseTopBarActivity_ViewBinding(StudyBaseTopBarActivity target, View source) {
    this.target = target;

    target.txt_left = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txt_left'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_right = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txt_right'", TextView.class);
    target.layout_right = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layout_right'", LinearLayout.class);
    target.rela_top_bar = Utils.findRequiredViewAsType(source, R.id.rela_top_bar,"field 'rela_top_bar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StudyBaseTopBarActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_left = null;
    target.txt_title = null;
    target.txt_right = null;
    target.layout_right = null;
    target.rela_top_bar = null;
  }
}
