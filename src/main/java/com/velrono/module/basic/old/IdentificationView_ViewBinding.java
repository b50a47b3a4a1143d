/*
 * Assigns the three badge fields of an IdentificationView by looking each one up by id in a source
 * view, and clears them again on unbind.
 */
package com.velrono.module.basic.old;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.R;

public class IdentificationView_ViewBinding implements Unbinder {
    private IdentificationView target;

    /**
     * The view inflates its layout into itself, so it is also the source that is searched.
     */
    public IdentificationView_ViewBinding(IdentificationView target) {
        this(target, target);
    }

    public IdentificationView_ViewBinding(IdentificationView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view found is not an
        // ImageView.
        target.orgIdentification = Utils.findRequiredViewAsType(source, R.id.org_identification, "field 'orgIdentification'", ImageView.class);
        target.teacherIdentification = Utils.findRequiredViewAsType(source, R.id.teacher_identification, "field 'teacherIdentification'", ImageView.class);
        target.developmentCenterIdentification = Utils.findRequiredViewAsType(source, R.id.development_center_identification, "field 'developmentCenterIdentification'", ImageView.class);
    }

    @Override
    public void unbind() {
        IdentificationView target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orgIdentification = null;
        target.teacherIdentification = null;
        target.developmentCenterIdentification = null;
    }
}
