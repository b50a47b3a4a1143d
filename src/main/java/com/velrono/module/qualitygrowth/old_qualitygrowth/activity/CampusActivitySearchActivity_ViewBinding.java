/*
 * Binds the search screen's views for Butter Knife: the constructors look up each view by id under
 * a root view and store it in the matching field of CampusActivitySearchActivity, and unbind sets
 * those fields back to null. The activity calls bind after setContentView in onCreate and calls
 * unbind in onDestroy, so the fields are only usable between those two calls.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;
import com.flyco.tablayout.SlidingTabLayout;

public class CampusActivitySearchActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled; it is set to null on unbind, so a second unbind can be
     * detected.
     */
    private CampusActivitySearchActivity target;

    @UiThread
    public CampusActivitySearchActivity_ViewBinding(CampusActivitySearchActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CampusActivitySearchActivity_ViewBinding(CampusActivitySearchActivity target, View source) {
        this.target = target;
        // Throws when the id is not found or the view is not of the given class, and the field
        // name is included in the message.
        target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", EditText.class);
        target.mClearSearch = Utils.findRequiredViewAsType(source, R.id.clear_search, "field 'mClearSearch'", ImageView.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
        target.mEmptyHint = Utils.findRequiredViewAsType(source, R.id.empty_hint, "field 'mEmptyHint'", TextView.class);
        target.mEmptyBack = Utils.findRequiredViewAsType(source, R.id.empty_back, "field 'mEmptyBack'", TextView.class);
        target.mSearchResultLayout = Utils.findRequiredViewAsType(source, R.id.search_result_layout, "field 'mSearchResultLayout'", LinearLayout.class);
        target.mSearchResultTab = Utils.findRequiredViewAsType(source, R.id.search_result_tab, "field 'mSearchResultTab'", SlidingTabLayout.class);
        target.mSearchResultVP = Utils.findRequiredViewAsType(source, R.id.search_result_vp, "field 'mSearchResultVP'", ViewPager.class);
        target.mFuzzySearchResultLayout = Utils.findRequiredViewAsType(source, R.id.fuzzy_search_result_layout, "field 'mFuzzySearchResultLayout'", ScrollView.class);
        target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResult'", TextView.class);
        // The divider fields are plain View, so they are looked up without a cast.
        target.mDividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'mDividerLine'");
        target.mCampusActivityLayout = Utils.findRequiredViewAsType(source, R.id.campus_activity_layout, "field 'mCampusActivityLayout'", LinearLayout.class);
        target.mCampusActivityTitle = Utils.findRequiredViewAsType(source, R.id.campus_activity_title, "field 'mCampusActivityTitle'", TextView.class);
        target.mCampusActivityRV = Utils.findRequiredViewAsType(source, R.id.campus_activity_list, "field 'mCampusActivityRV'", RecyclerView.class);
        target.mDividerLayout = Utils.findRequiredView(source, R.id.divider_layout, "field 'mDividerLayout'");
        target.mTopicLayout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'mTopicLayout'", LinearLayout.class);
        target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'mTopicTitle'", TextView.class);
        target.mTopicRV = Utils.findRequiredViewAsType(source, R.id.topic_list, "field 'mTopicRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CampusActivitySearchActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to the views after unbinding.
        target.mSearchBar = null;
        target.mClearSearch = null;
        target.mCancel = null;
        target.mEmptyLayout = null;
        target.mEmptyHint = null;
        target.mEmptyBack = null;
        target.mSearchResultLayout = null;
        target.mSearchResultTab = null;
        target.mSearchResultVP = null;
        target.mFuzzySearchResultLayout = null;
        target.mSearchResult = null;
        target.mDividerLine = null;
        target.mCampusActivityLayout = null;
        target.mCampusActivityTitle = null;
        target.mCampusActivityRV = null;
        target.mDividerLayout = null;
        target.mTopicLayout = null;
        target.mTopicTitle = null;
        target.mTopicRV = null;
    }
}
