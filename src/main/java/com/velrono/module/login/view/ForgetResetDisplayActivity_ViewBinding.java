/*
 * Looks up the activity's nine views in a root view, assigns them to its fields, and clears those
 * fields again on unbind. The one-argument constructor uses the window's decor view as the root,
 * so it only works after the content view has been set. findRequiredViewAsType throws if an id is
 * missing or its view has the wrong type.
 */
package com.velrono.module.login.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.NormalEditView;
import com.velrono.module.basic.old.ProtectItemView;

public class ForgetResetDisplayActivity_ViewBinding implements Unbinder {
  private ForgetResetDisplayActivity target;

  public ForgetResetDisplayActivity_ViewBinding(ForgetResetDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetResetDisplayActivity_ViewBinding(ForgetResetDisplayActivity target, View source) {
    this.target = target;

    target.item_view_ask_one = Utils.findRequiredViewAsType(source, R.id.item_view_ask_one, "field 'item_view_ask_one'", ProtectItemView.class);
    target.item_view_ask_two = Utils.findRequiredViewAsType(source, R.id.item_view_ask_two, "field 'item_view_ask_two'", ProtectItemView.class);
    target.item_view_ask_three = Utils.findRequiredViewAsType(source, R.id.item_view_ask_three, "field 'item_view_ask_three'", ProtectItemView.class);
    target.item_edit_answer_one = Utils.findRequiredViewAsType(source, R.id.item_edit_answer_one, "field 'item_edit_answer_one'", NormalEditView.class);
    target.item_edit_answer_two = Utils.findRequiredViewAsType(source, R.id.item_edit_answer_two, "field 'item_edit_answer_two'", NormalEditView.class);
    target.item_edit_answer_three = Utils.findRequiredViewAsType(source, R.id.item_edit_answer_three, "field 'item_edit_answer_three'", NormalEditView.class);
    target.rela_loading = Utils.findRequiredViewAsType(source, R.id.rela_loading, "field 'rela_loading'", RelativeLayout.class);
    target.txt_save = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txt_save'", TextView.class);
    // The back field is bound to id txt_left, the same id the activity's click listener checks
    // before calling finish.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'tvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetResetDisplayActivity target = this.target;
    // Unbind may run only once: target is set to null right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views after unbind.
    target.item_view_ask_one = null;
    target.item_view_ask_two = null;
    target.item_view_ask_three = null;
    target.item_edit_answer_one = null;
    target.item_edit_answer_two = null;
    target.item_edit_answer_three = null;
    target.rela_loading = null;
    target.txt_save = null;
    target.tvBack = null;
  }
}
