/*
 * Connects the view fields of UpLoadCampusActivityListActivity to the views in its layout and lets
 * them be released again. The constructor looks up each id under a source view and writes the cast
 * result straight into the activity's fields. unbind nulls the same fields and can be called only
 * once per binding.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.qualitygrowth.R;

public class UpLoadCampusActivityListActivity_ViewBinding implements Unbinder {
    private UpLoadCampusActivityListActivity target;

    public UpLoadCampusActivityListActivity_ViewBinding(UpLoadCampusActivityListActivity target) {
        // With no source given, the activity window's decor view is used as the root, so the
        // layout must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public UpLoadCampusActivityListActivity_ViewBinding(UpLoadCampusActivityListActivity target, View source) {
        this.target = target;

        // Each lookup uses the library's required-view helper, which throws naming the quoted
        // field when the id is absent or the view has a different class. A missing view therefore
        // fails at bind time instead of surfacing later as a null field.
        target.menu_list = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menu_list'", RecyclerView.class);
        target.xTopicLayout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'xTopicLayout'", LinearLayout.class);
        target.xHotTopic = Utils.findRequiredViewAsType(source, R.id.hot_topic, "field 'xHotTopic'", TextView.class);
        target.xSeeMoreTopic = Utils.findRequiredViewAsType(source, R.id.see_more_topic, "field 'xSeeMoreTopic'", TextView.class);
        target.xTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'xTopicTitle'", TextView.class);
        target.xTopicContent = Utils.findRequiredViewAsType(source, R.id.topic_content, "field 'xTopicContent'", TextView.class);
        target.xTopicPageViews = Utils.findRequiredViewAsType(source, R.id.topic_page_views, "field 'xTopicPageViews'", TextView.class);
        target.xTopicDiscuss = Utils.findRequiredViewAsType(source, R.id.topic_discuss, "field 'xTopicDiscuss'", TextView.class);
        target.xTopicCover = Utils.findRequiredViewAsType(source, R.id.topic_cover, "field 'xTopicCover'", RoundedImageView.class);
        target.xActivityList = Utils.findRequiredViewAsType(source, R.id.xActivityList, "field 'xActivityList'", XRecyclerView.class);
        target.xEmptyLayout = Utils.findRequiredViewAsType(source, R.id.xEmptyLayout, "field 'xEmptyLayout'", LinearLayout.class);
        target.xUpload = Utils.findRequiredViewAsType(source, R.id.xUpload, "field 'xUpload'", TextView.class);
        target.xAddCampusActivity = Utils.findRequiredViewAsType(source, R.id.xAddCampusActivity, "field 'xAddCampusActivity'", TextView.class);
        target.tv_has_activitys = Utils.findRequiredViewAsType(source, R.id.tv_has_activitys, "field 'tv_has_activitys'", TextView.class);
    }

    @Override
    public void unbind() {
        UpLoadCampusActivityListActivity target = this.target;
        // A second unbind throws because target has already been cleared to null; this guards
        // against double release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the activity's views be collected; any code touching
        // these fields afterwards sees null.
        target.menu_list = null;
        target.xTopicLayout = null;
        target.xHotTopic = null;
        target.xSeeMoreTopic = null;
        target.xTopicTitle = null;
        target.xTopicContent = null;
        target.xTopicPageViews = null;
        target.xTopicDiscuss = null;
        target.xTopicCover = null;
        target.xActivityList = null;
        target.xEmptyLayout = null;
        target.xUpload = null;
        target.xAddCampusActivity = null;
        target.tv_has_activitys = null;
    }
}
