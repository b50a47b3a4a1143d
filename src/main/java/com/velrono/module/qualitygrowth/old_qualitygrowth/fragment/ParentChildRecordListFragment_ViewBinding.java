/*
 * Connects ParentChildRecordListFragment's fields to views found under a root view. Clicks on the
 * circle, time and record layouts and on the add button go to the fragment's onViewClicked. The
 * constructor does every lookup and listener setup at once, and unbind reverses it once, nulling
 * the fragment's fields and removing the four listeners.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.qualitygrowth.R;

public class ParentChildRecordListFragment_ViewBinding implements Unbinder {
  private ParentChildRecordListFragment target;

  /**
   * Each click view is kept here so that unbind can remove its listener after the fragment's own
   * field has been cleared.
   */
  private View layoutCircleClickView;

  private View layoutTimeClickView;

  private View layoutRecordClickView;

  private View addQualityRecordClickView;

  public ParentChildRecordListFragment_ViewBinding(ParentChildRecordListFragment target, View source) {
    this.target = target;

    View view;
    // An id missing from the layout makes the lookup fail, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.layout_circle, "field 'mLayoutCircle' and method 'onViewClicked'");
    target.mLayoutCircle = Utils.castView(view, R.id.layout_circle, "field 'mLayoutCircle'", RelativeLayout.class);
    layoutCircleClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps lead to one onViewClicked call. All four clickable views share that one fragment
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time, "field 'mLayoutTime' and method 'onViewClicked'");
    target.mLayoutTime = Utils.castView(view, R.id.layout_time, "field 'mLayoutTime'", RelativeLayout.class);
    layoutTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_record, "field 'mLayoutRecord' and method 'onViewClicked'");
    target.mLayoutRecord = Utils.castView(view, R.id.layout_record, "field 'mLayoutRecord'", RelativeLayout.class);
    layoutRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'mTvRecord'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'mTvCircle'", TextView.class);
    target.recordList = Utils.findRequiredViewAsType(source, R.id.recordList, "field 'recordList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addQualityRecord, "field 'addQualityRecord' and method 'onViewClicked'");
    target.addQualityRecord = Utils.castView(view, R.id.addQualityRecord, "field 'addQualityRecord'", ImageView.class);
    addQualityRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRedDot is bound as a plain View with no cast.
    target.mRedDot = Utils.findRequiredView(source, R.id.red_dot, "field 'mRedDot'");
  }

  @Override
  public void unbind() {
    ParentChildRecordListFragment target = this.target;
    // A second call fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutCircle = null;
    target.mLayoutTime = null;
    target.mLayoutRecord = null;
    target.mTvRecord = null;
    target.mTvTime = null;
    target.mTvCircle = null;
    target.recordList = null;
    target.addQualityRecord = null;
    target.mRedDot = null;

    // The anonymous listeners capture the constructor's target parameter, so they still reference
    // the fragment after this.target is set to null. Removing them is what breaks that link from
    // the views.
    layoutCircleClickView.setOnClickListener(null);
    layoutCircleClickView = null;
    layoutTimeClickView.setOnClickListener(null);
    layoutTimeClickView = null;
    layoutRecordClickView.setOnClickListener(null);
    layoutRecordClickView = null;
    addQualityRecordClickView.setOnClickListener(null);
    addQualityRecordClickView = null;
  }
}
