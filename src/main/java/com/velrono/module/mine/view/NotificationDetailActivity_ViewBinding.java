/*
 * ButterKnife view binding for NotificationDetailActivity. The constructor looks up the four views
 * by id in the window's decor view, or in the given source view, and assigns them to the
 * activity's fields. findRequiredViewAsType throws if a view is missing or of the wrong type.
 * unbind clears those fields and the target reference.
 */
package com.velrono.module.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.mine.R;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
  private NotificationDetailActivity target;

  @UiThread
  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target) {
    // Without a source view, the activity's whole decor view is the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target, View source) {
    this.target = target;

    target.xTitle = Utils.findRequiredViewAsType(source, R.id.xTitle, "field 'xTitle'", TextView.class);
    target.xTime = Utils.findRequiredViewAsType(source, R.id.xTime, "field 'xTime'", TextView.class);
    target.xContent = Utils.findRequiredViewAsType(source, R.id.xContent, "field 'xContent'", TextView.class);
    target.xEnclosure = Utils.findRequiredViewAsType(source, R.id.xEnclosure, "field 'xEnclosure'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationDetailActivity target = this.target;
    // Clearing the target first makes a second unbind call fail with IllegalStateException instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTitle = null;
    target.xTime = null;
    target.xContent = null;
    target.xEnclosure = null;
  }
}
