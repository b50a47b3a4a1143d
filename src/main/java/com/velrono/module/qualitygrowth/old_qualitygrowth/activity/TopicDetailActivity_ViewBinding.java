/*
 * Binds the views of a TopicDetailActivity layout to the activity's fields and later clears them.
 * The constructor looks up each view under the given root by resource id and casts it where a
 * concrete type is needed, failing with an error that names the field if an id is missing. unbind
 * nulls the target and every field, and works only once per binding object.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  /**
   * Binds against the window's decor view, so every view in the activity's content can be found;
   * the content view must already be set when this runs, or the required lookups fail.
   */
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    this.target = target;

    // The quoted field names are used only in the error message thrown when a required view is
    // missing.
    target.mActivityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'mActivityLayout'", ConstraintLayout.class);
    // mTopBar, mGradientAlpha and mDividerLine are bound as plain View with no cast, so any view
    // type under these ids is accepted.
    target.mTopBar = Utils.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mAddTopicDiscussion = Utils.findRequiredViewAsType(source, R.id.add_topic_discussion, "field 'mAddTopicDiscussion'", TextView.class);
    target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mWebLayout'", ConstraintLayout.class);
    target.mWebText = Utils.findRequiredViewAsType(source, R.id.web_text, "field 'mWebText'", TextView.class);
    target.mGradientAlpha = Utils.findRequiredView(source, R.id.gradient_alpha, "field 'mGradientAlpha'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mViewFullText = Utils.findRequiredViewAsType(source, R.id.click_to_view_full_text, "field 'mViewFullText'", LinearLayout.class);
    target.mViewAllRecords = Utils.findRequiredViewAsType(source, R.id.view_all_records, "field 'mViewAllRecords'", TextView.class);
    target.mTopicSquareLayoutBottom = Utils.findRequiredViewAsType(source, R.id.topic_square_layout_bottom, "field 'mTopicSquareLayoutBottom'", LinearLayout.class);
    target.mParticipantsLayout = Utils.findRequiredViewAsType(source, R.id.participants_layout, "field 'mParticipantsLayout'", LinearLayout.class);
    target.mDividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'mDividerLine'");
    target.mDimensionAndKeyIndicators = Utils.findRequiredViewAsType(source, R.id.dimension_and_key_indicators, "field 'mDimensionAndKeyIndicators'", TextView.class);
    target.mActiveTimeLayout = Utils.findRequiredViewAsType(source, R.id.active_time_layout, "field 'mActiveTimeLayout'", LinearLayout.class);
    target.mActiveTime = Utils.findRequiredViewAsType(source, R.id.active_time, "field 'mActiveTime'", TextView.class);
    target.mPunchDays = Utils.findRequiredViewAsType(source, R.id.punch_days, "field 'mPunchDays'", TextView.class);
    target.mParticipantsList = Utils.findRequiredViewAsType(source, R.id.participants_list, "field 'mParticipantsList'", RecyclerView.class);
    target.mParticipantsNumber = Utils.findRequiredViewAsType(source, R.id.participants_number, "field 'mParticipantsNumber'", TextView.class);
    target.mActivityNoStart = Utils.findRequiredViewAsType(source, R.id.activity_no_start, "field 'mActivityNoStart'", TextView.class);
    target.mRecordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'mRecordList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeated call is caught above; nulling each field
    // afterwards drops the activity's references to the unbound views.
    this.target = null;

    target.mActivityLayout = null;
    target.mTopBar = null;
    target.mAddTopicDiscussion = null;
    target.mWebLayout = null;
    target.mWebText = null;
    target.mGradientAlpha = null;
    target.mTitle = null;
    target.mViewFullText = null;
    target.mViewAllRecords = null;
    target.mTopicSquareLayoutBottom = null;
    target.mParticipantsLayout = null;
    target.mDividerLine = null;
    target.mDimensionAndKeyIndicators = null;
    target.mActiveTimeLayout = null;
    target.mActiveTime = null;
    target.mPunchDays = null;
    target.mParticipantsList = null;
    target.mParticipantsNumber = null;
    target.mActivityNoStart = null;
    target.mRecordList = null;
  }
}
