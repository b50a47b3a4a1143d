/*
 * Looks up each view the activity marks with @BindView in a root view and assigns it to the
 * matching field; the one-argument constructor uses the window's decor view as that root. unbind
 * nulls the same eight fields and may run once per binding.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.qualitygrowth.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RecordRankActivity_ViewBinding implements Unbinder {
  private RecordRankActivity target;

  public RecordRankActivity_ViewBinding(RecordRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordRankActivity_ViewBinding(RecordRankActivity target, View source) {
    this.target = target;

    // Each lookup must succeed: an absent id or a view of another type makes
    // findRequiredViewAsType throw with the quoted field name instead of leaving the field null.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", RoundedImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mContentTab = Utils.findRequiredViewAsType(source, R.id.contentTab, "field 'mContentTab'", SlidingTabLayout.class);
    target.mContentPager = Utils.findRequiredViewAsType(source, R.id.contentPager, "field 'mContentPager'", ViewPager.class);
    target.mUserTotal = Utils.findRequiredViewAsType(source, R.id.user_total, "field 'mUserTotal'", TextView.class);
    target.mUserRank = Utils.findRequiredViewAsType(source, R.id.user_rank, "field 'mUserRank'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.rl_userinfo = Utils.findRequiredViewAsType(source, R.id.rl_userinfo, "field 'rl_userinfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecordRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call reaches the exception above.
    this.target = null;

    target.mUserIcon = null;
    target.mUserName = null;
    target.mContentTab = null;
    target.mContentPager = null;
    target.mUserTotal = null;
    target.mUserRank = null;
    target.mDate = null;
    target.rl_userinfo = null;
  }
}
