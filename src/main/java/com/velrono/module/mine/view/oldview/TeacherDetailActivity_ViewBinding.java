/*
 * Wires TeacherDetailActivity's annotated fields to views found under a given root, attaches the
 * txt_cellphone click handler, and undoes both in unbind. The one-argument constructor uses the
 * window's decor view as that root, so it only finds the views after setContentView has run. Each
 * lookup is a required lookup that fails when the id is missing or the view has another type.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.NoEmojiEditText;
import com.velrono.module.mine.R;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
    private TeacherDetailActivity target;

    /**
     * This view is kept apart from target.txt_cellphone so that unbind can still remove the
     * listener after the target's fields are nulled.
     */
    private View txt_cellphone_view;

    public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
        this.target = target;

        View view;
        target.edit_real_name = Utils.findRequiredViewAsType(source, R.id.edit_real_name, "field 'edit_real_name'", NoEmojiEditText.class);
        target.edit_class_posi = Utils.findRequiredViewAsType(source, R.id.edit_class_posi, "field 'edit_class_posi'", NoEmojiEditText.class);
        // txt_cellphone is looked up as a plain View first because the same view serves as both
        // the field and the click source.
        view = Utils.findRequiredView(source, R.id.txt_cellphone, "field 'txt_cellphone' and method 'onViewClicked'");
        target.txt_cellphone = Utils.castView(view, R.id.txt_cellphone, "field 'txt_cellphone'", TextView.class);
        txt_cellphone_view = view;
        // DebouncingOnClickListener drops taps that come too close together, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.edit_birthday = Utils.findRequiredViewAsType(source, R.id.edit_birthday, "field 'edit_birthday'", NoEmojiEditText.class);
        target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", NoEmojiEditText.class);
        target.txt_province = Utils.findRequiredViewAsType(source, R.id.txt_province, "field 'txt_province'", TextView.class);
        target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
        target.txt_district = Utils.findRequiredViewAsType(source, R.id.txt_district, "field 'txt_district'", TextView.class);
    }

    @Override
    public void unbind() {
        TeacherDetailActivity target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_real_name = null;
        target.edit_class_posi = null;
        target.txt_cellphone = null;
        target.edit_birthday = null;
        target.edit_remark = null;
        target.txt_province = null;
        target.txt_city = null;
        target.txt_district = null;

        // Removing the listener drops the anonymous class's captured reference to the activity.
        txt_cellphone_view.setOnClickListener(null);
        txt_cellphone_view = null;
    }
}
