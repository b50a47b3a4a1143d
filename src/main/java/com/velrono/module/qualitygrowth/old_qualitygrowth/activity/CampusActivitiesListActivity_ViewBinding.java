/*
 * ButterKnife binding that ButterKnife.bind(this) in CampusActivitiesListActivity uses to fill its
 * @BindView fields from the layout; unbind clears those fields again.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.qualitygrowth.R;

public class CampusActivitiesListActivity_ViewBinding implements Unbinder {
  private CampusActivitiesListActivity target;

  public CampusActivitiesListActivity_ViewBinding(CampusActivitiesListActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CampusActivitiesListActivity_ViewBinding(CampusActivitiesListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.xTypeLayout = Utils.findRequiredViewAsType(source, R.id.Type_Layout, "field 'xTypeLayout'", LinearLayout.class);
    target.xSearchBar = Utils.findRequiredViewAsType(source, R.id.SearchBar, "field 'xSearchBar'", TextView.class);
    target.xTypeSelector = Utils.findRequiredViewAsType(source, R.id.Type_Selector, "field 'xTypeSelector'", ImageView.class);
    target.xActivityList = Utils.findRequiredViewAsType(source, R.id.Activity_List, "field 'xActivityList'", XRecyclerView.class);
    target.xEmptyLayout = Utils.findRequiredViewAsType(source, R.id.xEmptyLayout, "field 'xEmptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CampusActivitiesListActivity target = this.target;
    // A second unbind throws instead of passing silently, since the first one already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTypeLayout = null;
    target.xSearchBar = null;
    target.xTypeSelector = null;
    target.xActivityList = null;
    target.xEmptyLayout = null;
  }
}
