/*
 * Binds ActionTopTabMenu's listView. The constructor looks up simple_listview in the source view,
 * and findRequiredViewAsType fails if it is absent or not a ListView. unbind clears the field and
 * may run only once.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class ActionTopTabMenu_ViewBinding implements Unbinder {
    private ActionTopTabMenu target;

    public ActionTopTabMenu_ViewBinding(ActionTopTabMenu target) {
        // Passes target itself as the source View, so the lookup searches the menu's own
        // hierarchy.
        this(target, target);
    }

    public ActionTopTabMenu_ViewBinding(ActionTopTabMenu target, View source) {
        this.target = target;
        target.listView = Utils.findRequiredViewAsType(source, R.id.simple_listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        ActionTopTabMenu target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.listView = null;
    }
}
