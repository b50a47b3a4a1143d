/*
 * Connects the view fields of UpLoadCampusActivityRecordActivity to its layout and clears them
 * again on unbind. The constructor resolves each id beneath a source view and assigns the result
 * directly to the activity's fields. unbind nulls the same fields and refuses to run twice.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.GridViewForScrollView;
import com.velrono.module.basic.old.NoEmojiEditText;
import com.velrono.module.qualitygrowth.R;

public class UpLoadCampusActivityRecordActivity_ViewBinding implements Unbinder {
    private UpLoadCampusActivityRecordActivity target;

    public UpLoadCampusActivityRecordActivity_ViewBinding(UpLoadCampusActivityRecordActivity target) {
        // Falls back to the activity window's decor view as the lookup root, which requires the
        // content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public UpLoadCampusActivityRecordActivity_ViewBinding(UpLoadCampusActivityRecordActivity target, View source) {
        this.target = target;

        // Each required lookup throws, citing the quoted field name, if the id is missing or has
        // another view class, so a layout mismatch shows up as soon as binding runs.
        target.xInput = Utils.findRequiredViewAsType(source, R.id.Input, "field 'xInput'", NoEmojiEditText.class);
        target.xWord_Count = Utils.findRequiredViewAsType(source, R.id.Word_Count, "field 'xWord_Count'", TextView.class);
        target.xImageList = Utils.findRequiredViewAsType(source, R.id.ImageList, "field 'xImageList'", GridViewForScrollView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_zhubanfang = Utils.findRequiredViewAsType(source, R.id.tv_zhubanfang, "field 'tv_zhubanfang'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        // vie_bg is bound as a plain View without a type check, unlike the other fields, which are
        // cast to a specific widget class.
        target.vie_bg = Utils.findRequiredView(source, R.id.vie_bg, "field 'vie_bg'");
        target.layout_record_type = Utils.findRequiredViewAsType(source, R.id.record_type_layout, "field 'layout_record_type'", LinearLayout.class);
        target.tv_record_type = Utils.findRequiredViewAsType(source, R.id.tv_record_type, "field 'tv_record_type'", TextView.class);
        target.mSyncAddToArchiveLayout = Utils.findRequiredViewAsType(source, R.id.sync_add_to_archive_layout, "field 'mSyncAddToArchiveLayout'", LinearLayout.class);
        target.mSyncAddToArchiveIcon = Utils.findRequiredViewAsType(source, R.id.sync_add_to_archive_icon, "field 'mSyncAddToArchiveIcon'", ImageView.class);

    }

    @Override
    public void unbind() {
        UpLoadCampusActivityRecordActivity target = this.target;
        // A cleared target means unbind already ran; calling it again throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here so the views are no longer referenced
        // through the activity.
        target.xInput = null;
        target.xWord_Count = null;
        target.xImageList = null;
        target.tv_name = null;
        target.tv_zhubanfang = null;
        target.tv_time = null;
        target.tv_teacher = null;
        target.tv_address = null;
        target.vie_bg = null;
        target.layout_record_type = null;
        target.tv_record_type = null;
        target.mSyncAddToArchiveLayout = null;
        target.mSyncAddToArchiveIcon = null;
    }
}
