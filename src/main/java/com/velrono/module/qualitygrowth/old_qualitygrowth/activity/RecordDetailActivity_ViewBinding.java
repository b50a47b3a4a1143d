/*
 * Binds the record detail screen's views: the record item, the reply editor, the send button, the
 * reply box, the reply-to label, and the failure layout with its text and button. The send button
 * and the reply box both forward their clicks to the same onViewClicked method, which must tell
 * them apart by view id. unbind nulls all eight fields and removes both click listeners, and a
 * second call throws IllegalStateException.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.RecordItemView;
import com.velrono.module.qualitygrowth.R;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  private RecordDetailActivity target;

  /**
   * Click view for tv_comment_send, kept so unbind can remove its listener.
   */
  private View sendClickView;

  /**
   * Click view for articleReplyBox, kept for the same reason.
   */
  private View replyBoxClickView;

  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecordItemView = Utils.findRequiredViewAsType(source, R.id.record_item, "field 'mRecordItemView'", RecordItemView.class);
    target.articleEdit = Utils.findRequiredViewAsType(source, R.id.articleEdit, "field 'articleEdit'", EditText.class);
    // findRequiredView followed by castView splits the lookup. The untyped view is kept for the
    // listener while the field gets the TextView type.
    view = Utils.findRequiredView(source, R.id.tv_comment_send, "field 'tvCommentSend' and method 'onViewClicked'");
    target.tvCommentSend = Utils.castView(view, R.id.tv_comment_send, "field 'tvCommentSend'", TextView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view variable is reused, and sendClickView already holds the send button, so overwriting
    // it here loses nothing.
    view = Utils.findRequiredView(source, R.id.articleReplyBox, "field 'articleReplyBox' and method 'onViewClicked'");
    target.articleReplyBox = Utils.castView(view, R.id.articleReplyBox, "field 'articleReplyBox'", RelativeLayout.class);
    replyBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReplyUser = Utils.findRequiredViewAsType(source, R.id.tv_reply_user, "field 'tvReplyUser'", TextView.class);
    target.failedLayout = Utils.findRequiredViewAsType(source, R.id.failed_layout, "field 'failedLayout'", LinearLayout.class);
    target.failedText = Utils.findRequiredViewAsType(source, R.id.failed_text, "field 'failedText'", TextView.class);
    target.failedButton = Utils.findRequiredViewAsType(source, R.id.failed_button, "field 'failedButton'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordItemView = null;
    target.articleEdit = null;
    target.tvCommentSend = null;
    target.articleReplyBox = null;
    target.tvReplyUser = null;
    target.failedLayout = null;
    target.failedText = null;
    target.failedButton = null;

    // Both listeners are removed so that clicks on views that outlive the binding no longer call
    // into the activity.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    replyBoxClickView.setOnClickListener(null);
    replyBoxClickView = null;
  }
}
