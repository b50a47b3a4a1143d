/*
 * Binds PushSettingActivity's nine annotated view fields from a root view by their layout ids, and
 * clears them again in unbind.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velrono.module.basic.old.StudyBaseTopBarActivity_ViewBinding;
import com.velrono.module.mine.R;
import com.kyleduo.switchbutton.SwitchButton;

public class PushSettingActivity_ViewBinding extends StudyBaseTopBarActivity_ViewBinding {
  private PushSettingActivity target;

  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    // With no root view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type. The
    // quoted field name appears in that error message.
    target.txt_system_notify = Utils.findRequiredViewAsType(source, R.id.txt_system_notify, "field 'txt_system_notify'", TextView.class);
    target.switch_system_notify = Utils.findRequiredViewAsType(source, R.id.switch_system_notify, "field 'switch_system_notify'", SwitchButton.class);
    target.switch_disturb_notify = Utils.findRequiredViewAsType(source, R.id.switch_disturb_notify, "field 'switch_disturb_notify'", SwitchButton.class);
    target.rela_disturb = Utils.findRequiredViewAsType(source, R.id.rela_disturb, "field 'rela_disturb'", RelativeLayout.class);
    target.txt_start_time = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txt_start_time'", TextView.class);
    target.txt_end_time = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txt_end_time'", TextView.class);
    target.rela_disturb_detail = Utils.findRequiredViewAsType(source, R.id.rela_disturb_detail, "field 'rela_disturb_detail'", RelativeLayout.class);
    target.rela_loading = Utils.findRequiredViewAsType(source, R.id.rela_loading, "field 'rela_loading'", RelativeLayout.class);
    target.txt_forbidden_tips = Utils.findRequiredViewAsType(source, R.id.txt_forbidden_tips, "field 'txt_forbidden_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    PushSettingActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_system_notify = null;
    target.switch_system_notify = null;
    target.switch_disturb_notify = null;
    target.rela_disturb = null;
    target.txt_start_time = null;
    target.txt_end_time = null;
    target.rela_disturb_detail = null;
    target.rela_loading = null;
    target.txt_forbidden_tips = null;

    // The base class unbinds last, so its own bindings are cleared as well.
    super.unbind();
  }
}
