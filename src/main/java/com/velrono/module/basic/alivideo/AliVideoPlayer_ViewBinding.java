/*
 * Connects an AliVideoPlayer's fields to child views found under a root view, and routes taps on
 * twelve of those views to the player's onViewClicked. The constructor looks up each view by
 * resource id and checks its class. It stores the view in the matching player field. For clickable
 * views it also attaches a debouncing listener and keeps the view in a private field. unbind is
 * meant to run once, after construction: it nulls every player field this binding set, detaches
 * each stored listener and drops the stored views.
 */
package com.velrono.module.basic.alivideo;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.IndicatorSeekBar;
import com.velrono.module.basic.old.IndicatorStayLayout;

public class AliVideoPlayer_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which relies on it being null to reject a second
   * call.
   */
  private AliVideoPlayer target;

  /**
   * The twelve views that received click listeners, kept only so unbind can detach those
   * listeners; each holds the same object as the matching player field, for example videoViewRef
   * and target.video_view.
   */
  private View videoViewRef;
  private View imgPlayVideoRef;
  private View imgFullScreenRef;
  private View imgNextVideoRef;
  private View imgReplayVideoRef;
  private View imgShareFullscreenRef;
  private View imgCollectFullscreenRef;
  private View tvVideoDefinitionRef;
  private View tvVideoSpeedRef;
  private View imgNextFullscreenRef;
  private View tvWithoutDataFullscreenRef;
  private View tvChooseItemFullscreenRef;

  /**
   * Searches the player's own subtree, so the player must be a View that contains every id looked
   * up below.
   */
  public AliVideoPlayer_ViewBinding(AliVideoPlayer target) {
    this(target, target);
  }

  /**
   * If an id is absent from source, or holds a view of an incompatible class, the Utils lookup
   * throws and binding stops partway: fields assigned before that point stay set and later ones
   * stay null. The quoted description strings only go into that error message.
   */
  public AliVideoPlayer_ViewBinding(final AliVideoPlayer target, View source) {
    this.target = target;

    View view;
    target.txt_left = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txt_left'", TextView.class);
    // Views with click handlers are fetched untyped first, so one View object can be cast into the
    // player field, stored in a ref and given a listener. Views without handlers use the one-step
    // findRequiredViewAsType instead.
    view = Utils.findRequiredView(source, R.id.video_view, "field 'video_view' and method 'onViewClicked'");
    target.video_view = Utils.castView(view, R.id.video_view, "field 'video_view'", SurfaceView.class);
    videoViewRef = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Every listener
    // here forwards to the same onViewClicked, so the player can tell the twelve sources apart
    // only through the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play_video, "field 'img_play_video' and method 'onViewClicked'");
    target.img_play_video = Utils.castView(view, R.id.img_play_video, "field 'img_play_video'", ImageView.class);
    imgPlayVideoRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_full_screen, "field 'img_full_screen' and method 'onViewClicked'");
    target.img_full_screen = Utils.castView(view, R.id.img_full_screen, "field 'img_full_screen'", ImageView.class);
    imgFullScreenRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_video_full_time = Utils.findRequiredViewAsType(source, R.id.tv_video_full_time, "field 'tv_video_full_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_next_video, "field 'img_next_video' and method 'onViewClicked'");
    // Cast to TextView despite the img prefix, so the layout must put a TextView, or a subclass of
    // it, at this id; any other class fails the cast check at bind time.
    target.img_next_video = Utils.castView(view, R.id.img_next_video, "field 'img_next_video'", TextView.class);
    imgNextVideoRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_replay_video, "field 'img_replay_video' and method 'onViewClicked'");
    // Also cast to TextView, under the same layout requirement as img_next_video above.
    target.img_replay_video = Utils.castView(view, R.id.img_replay_video, "field 'img_replay_video'", TextView.class);
    imgReplayVideoRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layout_video_play = Utils.findRequiredViewAsType(source, R.id.layout_video_play, "field 'layout_video_play'", RelativeLayout.class);
    target.layout_after_end = Utils.findRequiredViewAsType(source, R.id.layout_after_end, "field 'layout_after_end'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_share_fullscreen, "field 'img_share_fullscreen' and method 'onViewClicked'");
    target.img_share_fullscreen = Utils.castView(view, R.id.img_share_fullscreen, "field 'img_share_fullscreen'", ImageView.class);
    imgShareFullscreenRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect_fullscreen, "field 'img_collect_fullscreen' and method 'onViewClicked'");
    target.img_collect_fullscreen = Utils.castView(view, R.id.img_collect_fullscreen, "field 'img_collect_fullscreen'", ImageView.class);
    imgCollectFullscreenRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_video_full_time_fullscreen = Utils.findRequiredViewAsType(source, R.id.tv_video_full_time_fullscreen, "field 'tv_video_full_time_fullscreen'", TextView.class);
    target.layout_top_contrl = Utils.findRequiredViewAsType(source, R.id.layout_top_contrl, "field 'layout_top_contrl'", LinearLayout.class);
    target.rela_bottom_control = Utils.findRequiredViewAsType(source, R.id.rela_bottom_control, "field 'rela_bottom_control'", RelativeLayout.class);
    target.tv_video_name_fullscreen = Utils.findRequiredViewAsType(source, R.id.tv_video_name_fullscreen, "field 'tv_video_name_fullscreen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_video_definition, "field 'tv_video_definition' and method 'onViewClicked'");
    target.tv_video_definition = Utils.castView(view, R.id.tv_video_definition, "field 'tv_video_definition'", TextView.class);
    tvVideoDefinitionRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_speed, "field 'tv_video_speed' and method 'onViewClicked'");
    target.tv_video_speed = Utils.castView(view, R.id.tv_video_speed, "field 'tv_video_speed'", TextView.class);
    tvVideoSpeedRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both seek bar fields and both stay-layout fields need this module's IndicatorSeekBar and
    // IndicatorStayLayout classes in the layout, or the type check throws.
    target.indicator_lesson = Utils.findRequiredViewAsType(source, R.id.indicator_lesson, "field 'indicator_lesson'", IndicatorSeekBar.class);
    target.indicator_layout = Utils.findRequiredViewAsType(source, R.id.indicator_layout, "field 'indicator_layout'", IndicatorStayLayout.class);
    target.layout_progress_fullscreen = Utils.findRequiredViewAsType(source, R.id.layout_progress_fullscreen, "field 'layout_progress_fullscreen'", RelativeLayout.class);
    target.tv_video_time_fullscreen = Utils.findRequiredViewAsType(source, R.id.tv_video_time_fullscreen, "field 'tv_video_time_fullscreen'", TextView.class);
    target.linear_right_fullscreen = Utils.findRequiredViewAsType(source, R.id.linear_right_fullscreen, "field 'linear_right_fullscreen'", LinearLayout.class);
    target.indicator_layout_fullscreen = Utils.findRequiredViewAsType(source, R.id.indicator_layout_fullscreen, "field 'indicator_layout_fullscreen'", IndicatorStayLayout.class);
    target.indicator_lesson_fullscreen = Utils.findRequiredViewAsType(source, R.id.indicator_lesson_fullscreen, "field 'indicator_lesson_fullscreen'", IndicatorSeekBar.class);
    view = Utils.findRequiredView(source, R.id.img_next_fullscreen, "field 'img_next_fullscreen' and method 'onViewClicked'");
    target.img_next_fullscreen = Utils.castView(view, R.id.img_next_fullscreen, "field 'img_next_fullscreen'", ImageView.class);
    imgNextFullscreenRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_without_data_fullscreen, "field 'tv_without_data_fullscreen' and method 'onViewClicked'");
    target.tv_without_data_fullscreen = Utils.castView(view, R.id.tv_without_data_fullscreen, "field 'tv_without_data_fullscreen'", TextView.class);
    tvWithoutDataFullscreenRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_item_fullscreen, "field 'tv_choose_item_fullscreen' and method 'onViewClicked'");
    target.tv_choose_item_fullscreen = Utils.castView(view, R.id.tv_choose_item_fullscreen, "field 'tv_choose_item_fullscreen'", TextView.class);
    tvChooseItemFullscreenRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a plain View with no cast and no listener, so any view class is accepted at this
    // id.
    target.view_insert = Utils.findRequiredView(source, R.id.view_insert, "field 'view_insert'");
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below can still reach the
    // player.
    AliVideoPlayer target = this.target;
    // A second unbind throws IllegalStateException rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 29 fields set in the constructor, including those of clickable views; their
    // listeners are detached separately below.
    target.txt_left = null;
    target.video_view = null;
    target.img_play_video = null;
    target.tv_video_time = null;
    target.img_full_screen = null;
    target.tv_video_full_time = null;
    target.img_next_video = null;
    target.img_replay_video = null;
    target.layout_video_play = null;
    target.layout_after_end = null;
    target.img_share_fullscreen = null;
    target.img_collect_fullscreen = null;
    target.tv_video_full_time_fullscreen = null;
    target.layout_top_contrl = null;
    target.rela_bottom_control = null;
    target.tv_video_name_fullscreen = null;
    target.tv_video_definition = null;
    target.tv_video_speed = null;
    target.indicator_lesson = null;
    target.indicator_layout = null;
    target.layout_progress_fullscreen = null;
    target.tv_video_time_fullscreen = null;
    target.linear_right_fullscreen = null;
    target.indicator_layout_fullscreen = null;
    target.indicator_lesson_fullscreen = null;
    target.img_next_fullscreen = null;
    target.tv_without_data_fullscreen = null;
    target.tv_choose_item_fullscreen = null;
    target.view_insert = null;

    // Each anonymous listener captured target, so detaching it removes the path from the view back
    // to the player.
    videoViewRef.setOnClickListener(null);
    videoViewRef = null;
    imgPlayVideoRef.setOnClickListener(null);
    imgPlayVideoRef = null;
    imgFullScreenRef.setOnClickListener(null);
    imgFullScreenRef = null;
    imgNextVideoRef.setOnClickListener(null);
    imgNextVideoRef = null;
    imgReplayVideoRef.setOnClickListener(null);
    imgReplayVideoRef = null;
    imgShareFullscreenRef.setOnClickListener(null);
    imgShareFullscreenRef = null;
    imgCollectFullscreenRef.setOnClickListener(null);
    imgCollectFullscreenRef = null;
    tvVideoDefinitionRef.setOnClickListener(null);
    tvVideoDefinitionRef = null;
    tvVideoSpeedRef.setOnClickListener(null);
    tvVideoSpeedRef = null;
    imgNextFullscreenRef.setOnClickListener(null);
    imgNextFullscreenRef = null;
    tvWithoutDataFullscreenRef.setOnClickListener(null);
    tvWithoutDataFullscreenRef = null;
    tvChooseItemFullscreenRef.setOnClickListener(null);
    tvChooseItemFullscreenRef = null;
  }
}
