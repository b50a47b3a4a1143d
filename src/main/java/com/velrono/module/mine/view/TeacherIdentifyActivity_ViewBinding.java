/*
 * Connects TeacherIdentifyActivity's annotated fields and its click method to the inflated layout.
 * The constructor finds each view by id, casts it to the field's type and stores it on the
 * activity, then hooks three views to onViewClicked through debouncing listeners. The clickable
 * views are kept here as well, so that unbind can detach their listeners after clearing every
 * field. ButterKnife.bind in the activity creates this object.
 */
package com.velrono.module.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.mine.R;

public class TeacherIdentifyActivity_ViewBinding implements Unbinder {
    /**
     * A null target means the bindings were already released.
     */
    private TeacherIdentifyActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View view2131430696;
    private View view2131430694;
    private View view2131430854;

    public TeacherIdentifyActivity_ViewBinding(TeacherIdentifyActivity target) {
        // Searches from the window's decor view, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public TeacherIdentifyActivity_ViewBinding(final TeacherIdentifyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so the layout and the fields must stay in step.
        target.img_teacher_center = Utils.findRequiredViewAsType(source, R.id.img_teacher_center, "field 'img_teacher_center'", ImageView.class);
        target.teacher_center_identify_status = Utils.findRequiredViewAsType(source, R.id.teacher_center_identify_status, "field 'teacher_center_identify_status'", TextView.class);
        // One lookup serves both the field and the click method, hence the combined description
        // used in error messages.
        view = Utils.findRequiredView(source, R.id.teacher_center_identify, "field 'teacher_center_identify' and method 'onViewClicked'");
        target.teacher_center_identify = Utils.castView(view, R.id.teacher_center_identify, "field 'teacher_center_identify'", TextView.class);
        view2131430696 = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it,
        // so a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.text_teacher_center = Utils.findRequiredViewAsType(source, R.id.text_teacher_center, "field 'text_teacher_center'", TextView.class);
        target.img_teacher_authority = Utils.findRequiredViewAsType(source, R.id.img_teacher_authority, "field 'img_teacher_authority'", ImageView.class);
        target.teacher_authority_identify_status = Utils.findRequiredViewAsType(source, R.id.teacher_authority_identify_status, "field 'teacher_authority_identify_status'", TextView.class);
        view = Utils.findRequiredView(source, R.id.teacher_authority_identify, "field 'teacher_authority_identify' and method 'onViewClicked'");
        target.teacher_authority_identify = Utils.castView(view, R.id.teacher_authority_identify, "field 'teacher_authority_identify'", TextView.class);
        view2131430694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.text_teacher_authority = Utils.findRequiredViewAsType(source, R.id.text_teacher_authority, "field 'text_teacher_authority'", TextView.class);
        target.img_teacher_org = Utils.findRequiredViewAsType(source, R.id.img_teacher_org, "field 'img_teacher_org'", ImageView.class);
        target.teacher_org_identify_status = Utils.findRequiredViewAsType(source, R.id.teacher_org_identify_status, "field 'teacher_org_identify_status'", TextView.class);
        target.text_teacher_org = Utils.findRequiredViewAsType(source, R.id.text_teacher_org, "field 'text_teacher_org'", TextView.class);
        // top_left has no field and is bound only for the click method, so only the view reference
        // is kept.
        view = Utils.findRequiredView(source, R.id.top_left, "method 'onViewClicked'");
        view2131430854 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TeacherIdentifyActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any later use of them in the activity
        // fails.
        target.img_teacher_center = null;
        target.teacher_center_identify_status = null;
        target.teacher_center_identify = null;
        target.text_teacher_center = null;
        target.img_teacher_authority = null;
        target.teacher_authority_identify_status = null;
        target.teacher_authority_identify = null;
        target.text_teacher_authority = null;
        target.img_teacher_org = null;
        target.teacher_org_identify_status = null;
        target.text_teacher_org = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the target.
        view2131430696.setOnClickListener(null);
        view2131430696 = null;
        view2131430694.setOnClickListener(null);
        view2131430694 = null;
        view2131430854.setOnClickListener(null);
        view2131430854 = null;
    }
}
