/*
 * Binds the seven view fields of CampusActivityMainActivity in the ButterKnife way: the
 * constructor looks up each id under the given root view, checks its type and assigns it to the
 * matching field. unbind drops the target and resets those fields to null, and it can succeed only
 * once.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.CampusBottomAdvert;
import com.velrono.module.qualitygrowth.R;

public class CampusActivityMainActivity_ViewBinding implements Unbinder {
    private CampusActivityMainActivity target;

    public CampusActivityMainActivity_ViewBinding(CampusActivityMainActivity target) {
        // Without an explicit root, the window's decor view is searched, so every bound id must be
        // inside the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public CampusActivityMainActivity_ViewBinding(CampusActivityMainActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is absent or the view has
        // another type, so a layout change surfaces at binding time.
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
        target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", TextView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.campus_activity_topic_layout, "field 'mContentLayout'", LinearLayout.class);
        target.mContentItem = Utils.findRequiredViewAsType(source, R.id.campus_activity_topic_item, "field 'mContentItem'", RecyclerView.class);
        target.mBackToTop = Utils.findRequiredViewAsType(source, R.id.back_to_top, "field 'mBackToTop'", ImageView.class);
        target.mCampusBottomAdvert = Utils.findRequiredViewAsType(source, R.id.bottom_advert, "field 'mCampusBottomAdvert'", CampusBottomAdvert.class);
        target.mShutDownBottomAdvert = Utils.findRequiredViewAsType(source, R.id.shut_down_bottom_advert, "field 'mShutDownBottomAdvert'", ImageView.class);
    }

    @Override
    public void unbind() {
        CampusActivityMainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields are reset, so any second unbind hits the null
        // check above and throws.
        this.target = null;

        target.mSearchLayout = null;
        target.mSearchBar = null;
        target.mContentLayout = null;
        target.mContentItem = null;
        target.mBackToTop = null;
        target.mCampusBottomAdvert = null;
        target.mShutDownBottomAdvert = null;
    }
}
