/*
 * Resolves the seven view fields of a MonitorViewHolder from the row view and sets them back to
 * null when unbound.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.qualitygrowth.R;

public class MonitorViewHolder_ViewBinding implements Unbinder {
    private MonitorViewHolder target;

    public MonitorViewHolder_ViewBinding(MonitorViewHolder target, View source) {
        this.target = target;

        // The lookup fails with an exception naming the field if an id is missing from the layout.
        // It also fails if the view's class does not match the requested type, such as
        // LinearLayout for bottom_layout.
        target.catalog = Utils.findRequiredViewAsType(source, R.id.catalog, "field 'catalog'", TextView.class);
        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", RoundedImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.mUserTotal = Utils.findRequiredViewAsType(source, R.id.user_total, "field 'mUserTotal'", TextView.class);
        target.mCurMonthCount = Utils.findRequiredViewAsType(source, R.id.cur_month_count, "field 'mCurMonthCount'", TextView.class);
        target.mUpMonthCount = Utils.findRequiredViewAsType(source, R.id.up_month_count, "field 'mUpMonthCount'", TextView.class);
    }

    @Override
    public void unbind() {
        MonitorViewHolder target = this.target;
        // Unbinding twice throws because target is nulled on the first call. After unbind, the
        // holder's fields are null, so code must not touch them again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.catalog = null;
        target.bottom_layout = null;
        target.userIcon = null;
        target.userName = null;
        target.mUserTotal = null;
        target.mCurMonthCount = null;
        target.mUpMonthCount = null;
    }
}
