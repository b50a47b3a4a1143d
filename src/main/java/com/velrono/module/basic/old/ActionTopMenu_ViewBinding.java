/*
 * Binds the RecyclerView with id simpleRecyclerView into ActionTopMenu's mSimpleRecyclerView.
 * unbind nulls that field and throws on a second call.
 */
package com.velrono.module.basic.old;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.R;

public class ActionTopMenu_ViewBinding implements Unbinder {
    private ActionTopMenu target;

    public ActionTopMenu_ViewBinding(ActionTopMenu target) {
        // The menu itself is the source view for the lookup.
        this(target, target);
    }

    public ActionTopMenu_ViewBinding(ActionTopMenu target, View source) {
        this.target = target;

        target.mSimpleRecyclerView = Utils.findRequiredViewAsType(source, R.id.simpleRecyclerView, "field 'mSimpleRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActionTopMenu target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSimpleRecyclerView = null;
    }
}
