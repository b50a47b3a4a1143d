/*
 * Connects the settings rows in the layout to NewSettingsActivity's fields and later releases
 * them. The one-argument constructor uses the window's decor view as the root; the other lets the
 * superclass bind its views first, then looks up each id as a required view of the given type.
 * unbind reverses this and may be called only once.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velrono.module.basic.old.NormalItemView;
import com.velrono.module.basic.old.StudyBaseTopBarActivity_ViewBinding;
import com.velrono.module.mine.R;

public class NewSettingsActivity_ViewBinding extends StudyBaseTopBarActivity_ViewBinding {
    private NewSettingsActivity target;
    public NewSettingsActivity_ViewBinding(NewSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewSettingsActivity_ViewBinding(NewSettingsActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws, naming the field, when the id is absent or has another
        // view type, so the layout and these fields must stay in step.
        target.item_view_push_notify = Utils.findRequiredViewAsType(source, R.id.item_view_push_notify, "field 'item_view_push_notify'", NormalItemView.class);
        target.item_view_account_safe = Utils.findRequiredViewAsType(source, R.id.item_view_account_safe, "field 'item_view_account_safe'", NormalItemView.class);
        target.item_view_about = Utils.findRequiredViewAsType(source, R.id.item_view_about, "field 'item_view_about'", NormalItemView.class);
        target.item_view_unregister_account = Utils.findRequiredViewAsType(source, R.id.item_view_unregister_account, "field 'item_view_unregister_account'", NormalItemView.class);
        target.item_view_clear_cache = Utils.findRequiredViewAsType(source, R.id.item_view_clear_cache, "field 'item_view_clear_cache'", NormalItemView.class);
        target.item_view_user_agreement = Utils.findRequiredViewAsType(source, R.id.item_view_user_agreement, "field 'item_view_user_agreement'", NormalItemView.class);
        target.item_view_user_policy = Utils.findRequiredViewAsType(source, R.id.item_view_user_policy, "field 'item_view_user_policy'", NormalItemView.class);
        target.txt_logout = Utils.findRequiredViewAsType(source, R.id.txt_logout, "field 'txt_logout'", TextView.class);
        target.item_light_eye = Utils.findRequiredViewAsType(source, R.id.item_light_eye, "field 'item_light_eye'", NormalItemView.class);
    }

    @Override
    public void unbind() {
        NewSettingsActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.item_view_push_notify = null;
        target.item_view_account_safe = null;
        target.item_view_about = null;
        target.item_view_unregister_account = null;
        target.item_view_clear_cache = null;
        target.item_view_user_agreement = null;
        target.item_view_user_policy = null;
        target.txt_logout = null;
        target.item_light_eye = null;
        // Superclass bindings are released after this class's own fields, reversing the
        // constructor's order.
        super.unbind();
    }
}
