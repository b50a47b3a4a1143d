/*
 * Connects RecordDetailActivity's fields to views found by id under a root view. Clicks on the
 * send text and the reply box are routed to target.onViewClicked through Butterknife's debouncing
 * listener, which drops rapid repeat clicks. unbind reverses the setup by clearing the fields and
 * detaching both listeners. It can run only once; a second call throws IllegalStateException.
 */
package com.velrono.module.mine.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.RecordItemView;
import com.velrono.module.mine.R;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  private RecordDetailActivity target;

  /**
   * Kept so unbind can detach the click listeners after the target's fields are nulled.
   */
  private View tvCommentSendView;
  private View articleReplyBoxView;

  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RecordDetailActivity_ViewBinding(final RecordDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text only names the field in that error.
    target.mRecordItemView = Utils.findRequiredViewAsType(source, R.id.record_item, "field 'mRecordItemView'", RecordItemView.class);
    target.articleEdit = Utils.findRequiredViewAsType(source, R.id.articleEdit, "field 'articleEdit'", EditText.class);
    View view;
    // The view is looked up once, then used both for the cast field and for attaching the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_comment_send, "field 'tvCommentSend' and method 'onViewClicked'");
    target.tvCommentSend = Utils.castView(view, R.id.tv_comment_send, "field 'tvCommentSend'", TextView.class);
    tvCommentSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.articleReplyBox, "field 'articleReplyBox' and method 'onViewClicked'");
    target.articleReplyBox = Utils.castView(view, R.id.articleReplyBox, "field 'articleReplyBox'", RelativeLayout.class);
    articleReplyBoxView = view;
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
    // Guards against a second unbind, because target is already null after the first.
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

    // Detaching the listeners removes the views' reference to the target held by the anonymous
    // click handlers.
    tvCommentSendView.setOnClickListener(null);
    tvCommentSendView = null;
    articleReplyBoxView.setOnClickListener(null);
    articleReplyBoxView = null;
  }
}
