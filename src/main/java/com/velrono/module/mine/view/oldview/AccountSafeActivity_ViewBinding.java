/*
 * Looks up the security screen's four item rows and its loading overlay by id and assigns them to
 * the activity's fields. unbind sets those fields back to null. The parent binding handles the top
 * bar views first.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velrono.module.basic.old.NormalItemView;
import com.velrono.module.basic.old.StudyBaseTopBarActivity_ViewBinding;
import com.velrono.module.mine.R;

public class AccountSafeActivity_ViewBinding extends StudyBaseTopBarActivity_ViewBinding {
  private AccountSafeActivity target;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // With no root given, the window decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view is not the expected type.
    target.item_view_cellphone = Utils.findRequiredViewAsType(source, R.id.item_view_cellphone, "field 'item_view_cellphone'", NormalItemView.class);
    target.item_view_mail = Utils.findRequiredViewAsType(source, R.id.item_view_mail, "field 'item_view_mail'", NormalItemView.class);
    target.item_view_password = Utils.findRequiredViewAsType(source, R.id.item_view_password, "field 'item_view_password'", NormalItemView.class);
    target.item_view_pw_problem = Utils.findRequiredViewAsType(source, R.id.item_view_pw_problem, "field 'item_view_pw_problem'", NormalItemView.class);
    target.rela_loading = Utils.findRequiredViewAsType(source, R.id.rela_loading, "field 'rela_loading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_view_cellphone = null;
    target.item_view_mail = null;
    target.item_view_password = null;
    target.item_view_pw_problem = null;
    target.rela_loading = null;

    // Subclass fields are cleared first, then the parent releases its bindings.
    super.unbind();
  }
}
