/*
 * Finds the four views of a PeopleInfoHolder in its row view and releases them on unbind.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.qualitygrowth.R;

public class PeopleInfoHolder_ViewBinding implements Unbinder {
    private PeopleInfoHolder target;

    public PeopleInfoHolder_ViewBinding(PeopleInfoHolder target, View source) {
        this.target = target;

        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", RoundedImageView.class);
        // The ids here mix naming styles, with userName and completionInfo beside user_icon. Each
        // must match the layout exactly, or the lookup fails with an exception naming the field.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
        target.mArrowRight = Utils.findRequiredViewAsType(source, R.id.arrowRight, "field 'mArrowRight'", ImageView.class);
        target.mCompletionInfo = Utils.findRequiredViewAsType(source, R.id.completionInfo, "field 'mCompletionInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        PeopleInfoHolder target = this.target;
        // A repeat unbind throws because target is cleared on the first call, before the fields
        // are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserIcon = null;
        target.mUserName = null;
        target.mArrowRight = null;
        target.mCompletionInfo = null;
    }
}
