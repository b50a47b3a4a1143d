/*
 * Fills an OldYearTermDialog's list field with the RecyclerView whose id is list_term under a
 * source view, and clears it again on unbind. The one-argument constructor passes the dialog
 * itself as that source.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class OldYearTermDialog_ViewBinding implements Unbinder {
    private OldYearTermDialog target;

    public OldYearTermDialog_ViewBinding(OldYearTermDialog target) {
        this(target, target);
    }

    public OldYearTermDialog_ViewBinding(OldYearTermDialog target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list_term, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OldYearTermDialog target = this.target;
        // Nulling target below makes any second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
    }
}
