/*
 * ButterKnife view binding for NotificationListActivity. The constructor finds the notice list and
 * the empty layout by id in the decor view, or in the given source view, and assigns them to the
 * activity's fields, throwing if either view is missing or of the wrong type. unbind clears both
 * fields and the target. A second call throws IllegalStateException.
 */
package com.velrono.module.mine.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.mine.R;

public class NotificationListActivity_ViewBinding implements Unbinder {
  private NotificationListActivity target;

  @UiThread
  public NotificationListActivity_ViewBinding(NotificationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationListActivity_ViewBinding(NotificationListActivity target, View source) {
    this.target = target;

    target.xNotification = Utils.findRequiredViewAsType(source, R.id.xNotification, "field 'xNotification'", XRecyclerView.class);
    target.xEmptyLayout = Utils.findRequiredViewAsType(source, R.id.xEmptyLayout, "field 'xEmptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xNotification = null;
    target.xEmptyLayout = null;
  }
}
