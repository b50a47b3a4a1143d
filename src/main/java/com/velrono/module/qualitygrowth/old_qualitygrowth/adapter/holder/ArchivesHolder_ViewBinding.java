/*
 * Looks up each field of an ArchivesHolder in the row view and sets those fields back to null on
 * unbind.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.qualitygrowth.R;

public class ArchivesHolder_ViewBinding implements Unbinder {
    private ArchivesHolder target;

    public ArchivesHolder_ViewBinding(ArchivesHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing from the
        // layout. A layout change therefore surfaces when the binding is constructed rather than
        // as a null later on.
        target.catalog = Utils.findRequiredViewAsType(source, R.id.catalog, "field 'catalog'", TextView.class);
        target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", RoundedImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    }

    @Override
    public void unbind() {
        ArchivesHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once. Target is cleared before the fields so that the check trips on any repeat
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.catalog = null;
        target.bottom_line = null;
        target.userIcon = null;
        target.userName = null;
        target.tv_rank = null;
    }
}
