/*
 * Connects the views of the PwProblemListActivity screen to that activity's fields and releases
 * them again. The constructor first lets the base binding attach the shared top-bar views. It then
 * looks up three question rows, three answer inputs and the save text by id, and fails if any is
 * missing or has another type. unbind may be called only once: it drops every reference this class
 * set, then hands over to the base class.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velrono.module.basic.old.NormalEditView;
import com.velrono.module.basic.old.ProtectItemView;
import com.velrono.module.basic.old.StudyBaseTopBarActivity_ViewBinding;
import com.velrono.module.mine.R;

public class PwProblemListActivity_ViewBinding extends StudyBaseTopBarActivity_ViewBinding {
  private PwProblemListActivity target;

  /**
   * Binds against the activity's window decor view, so the content view must already be set when
   * this runs.
   */
  public PwProblemListActivity_ViewBinding(PwProblemListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwProblemListActivity_ViewBinding(PwProblemListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.item_view_ask_one = Utils.findRequiredViewAsType(source, R.id.item_view_ask_one, "field 'item_view_ask_one'", ProtectItemView.class);
    target.item_view_ask_two = Utils.findRequiredViewAsType(source, R.id.item_view_ask_two, "field 'item_view_ask_two'", ProtectItemView.class);
    target.item_view_ask_three = Utils.findRequiredViewAsType(source, R.id.item_view_ask_three, "field 'item_view_ask_three'", ProtectItemView.class);
    target.item_edit_answer_one = Utils.findRequiredViewAsType(source, R.id.item_edit_answer_one, "field 'item_edit_answer_one'", NormalEditView.class);
    target.item_edit_answer_two = Utils.findRequiredViewAsType(source, R.id.item_edit_answer_two, "field 'item_edit_answer_two'", NormalEditView.class);
    target.item_edit_answer_three = Utils.findRequiredViewAsType(source, R.id.item_edit_answer_three, "field 'item_edit_answer_three'", NormalEditView.class);
    target.txt_save = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txt_save'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second call fail fast with the exception below rather than
    // clearing the fields twice.
    PwProblemListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_view_ask_one = null;
    target.item_view_ask_two = null;
    target.item_view_ask_three = null;
    target.item_edit_answer_one = null;
    target.item_edit_answer_two = null;
    target.item_edit_answer_three = null;
    target.txt_save = null;

    super.unbind();
  }
}
