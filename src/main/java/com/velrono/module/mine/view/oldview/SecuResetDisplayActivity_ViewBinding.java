/*
 * Looks up the nine views of SecuResetDisplayActivity by id, assigns them to its fields, and
 * clears them again on unbind. The single-argument constructor searches the activity window's
 * decor view; the other searches any given root view.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.NormalEditView;
import com.velrono.module.basic.old.ProtectItemView;
import com.velrono.module.mine.R;

public class SecuResetDisplayActivity_ViewBinding implements Unbinder {
    private SecuResetDisplayActivity target;

    public SecuResetDisplayActivity_ViewBinding(SecuResetDisplayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SecuResetDisplayActivity_ViewBinding(SecuResetDisplayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name when a view is missing or of
        // another type, so a layout mismatch shows up at bind time.
        target.item_view_ask_one = Utils.findRequiredViewAsType(source, R.id.item_view_ask_one, "field 'item_view_ask_one'", ProtectItemView.class);
        target.item_view_ask_two = Utils.findRequiredViewAsType(source, R.id.item_view_ask_two, "field 'item_view_ask_two'", ProtectItemView.class);
        target.item_view_ask_three = Utils.findRequiredViewAsType(source, R.id.item_view_ask_three, "field 'item_view_ask_three'", ProtectItemView.class);
        target.item_edit_answer_one = Utils.findRequiredViewAsType(source, R.id.item_edit_answer_one, "field 'item_edit_answer_one'", NormalEditView.class);
        target.item_edit_answer_two = Utils.findRequiredViewAsType(source, R.id.item_edit_answer_two, "field 'item_edit_answer_two'", NormalEditView.class);
        target.item_edit_answer_three = Utils.findRequiredViewAsType(source, R.id.item_edit_answer_three, "field 'item_edit_answer_three'", NormalEditView.class);
        target.rela_loading = Utils.findRequiredViewAsType(source, R.id.rela_loading, "field 'rela_loading'", RelativeLayout.class);
        target.txt_save = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txt_save'", TextView.class);
        target.txt_left = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txt_left'", TextView.class);
    }

    @Override
    public void unbind() {
        SecuResetDisplayActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference lets the activity be released even if this binder is still held.
        this.target = null;

        target.item_view_ask_one = null;
        target.item_view_ask_two = null;
        target.item_view_ask_three = null;
        target.item_edit_answer_one = null;
        target.item_edit_answer_two = null;
        target.item_edit_answer_three = null;
        target.rela_loading = null;
        target.txt_save = null;
        target.txt_left = null;
    }
}
