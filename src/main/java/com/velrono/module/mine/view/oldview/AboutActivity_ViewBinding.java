/*
 * Binds the about screen's four TextViews to the activity's fields by id lookup in a root view,
 * and sets them back to null on unbind. The parent binding handles the top bar views first.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velrono.module.basic.old.StudyBaseTopBarActivity_ViewBinding;
import com.velrono.module.mine.R;

public class AboutActivity_ViewBinding extends StudyBaseTopBarActivity_ViewBinding {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's required lookup fails with an exception naming the field if the id is missing
    // or the view has another type.
    target.app_version = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'app_version'", TextView.class);
    target.host_url = Utils.findRequiredViewAsType(source, R.id.host_url, "field 'host_url'", TextView.class);
    target.publisher = Utils.findRequiredViewAsType(source, R.id.publisher, "field 'publisher'", TextView.class);
    target.copyright = Utils.findRequiredViewAsType(source, R.id.copyright, "field 'copyright'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_version = null;
    target.host_url = null;
    target.publisher = null;
    target.copyright = null;

    // The subclass fields are cleared before the parent clears its own bindings.
    super.unbind();
  }
}
