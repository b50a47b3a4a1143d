/*
 * ButterKnife binding class that fills HelpCenterActivity's view fields and attaches a click
 * listener to every row and header button. Every listener forwards to the activity's single
 * onViewClicked, which decides what to do from the view id. The constructor must run after
 * setContentView, so the ids can be found in the window. unbind reverses the work: it nulls the
 * activity's fields, detaches each listener and then refuses a second call.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.mine.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  /**
   * Each of these fields keeps a view that has a click listener, so unbind can detach it. Views
   * bound only as fields, such as topText, have no listener and need no entry here.
   */
  private View viewKefu;

  private View viewTopLeft;

  private View viewLearningView;

  private View viewOnlineLesson;

  private View viewWiseBook;

  private View viewLearningGame;

  private View viewFind;

  private View viewAccount;

  private View viewCharge;

  private View viewQualityEvaluation;

  private View viewOtherFunctions;

  private View viewTeacherLive;

  private View viewNoPaperPrepareLesson;

  private View viewBakActivity;

  private View viewTeachingResearch;

  /**
   * Searches from the window's decor view, so every id is looked up across the activity's whole
   * content.
   */
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
    target.guessText = Utils.findRequiredViewAsType(source, R.id.guess_text, "field 'guessText'", TextView.class);
    target.layoutLearningDataLay = Utils.findRequiredViewAsType(source, R.id.layout_learning_data_lay, "field 'layoutLearningDataLay'", LinearLayout.class);
    target.layoutGameLay = Utils.findRequiredViewAsType(source, R.id.layout_game_lay, "field 'layoutGameLay'", LinearLayout.class);
    target.layoutTeacherLiveLay = Utils.findRequiredViewAsType(source, R.id.layout_teacher_live_lay, "field 'layoutTeacherLiveLay'", LinearLayout.class);
    target.layoutBakActivityLay = Utils.findRequiredViewAsType(source, R.id.layout_bak_activity_lay, "field 'layoutBakActivityLay'", LinearLayout.class);
    // The separator lines are bound as plain Views, so they need no cast.
    target.lineBeforeGameLay = Utils.findRequiredView(source, R.id.line_before_game_lay, "field 'lineBeforeGameLay'");
    target.lineBeforeTeacherLiveLay = Utils.findRequiredView(source, R.id.line_before_teacher_live_lay, "field 'lineBeforeTeacherLiveLay'");
    target.lineBeforeBakActivityLay = Utils.findRequiredView(source, R.id.line_before_bak_activity_lay, "field 'lineBeforeBakActivityLay'");
    target.lineBoforeAccountLay = Utils.findRequiredView(source, R.id.line_bofore_account_lay, "field 'lineBoforeAccountLay'");
    // top_kefu is both a field and a click target. It is looked up once, cast to Button for the
    // field, and also kept in viewKefu for unbind.
    view = Utils.findRequiredView(source, R.id.top_kefu, "field 'btnKefu' and method 'onViewClicked'");
    target.btnKefu = Utils.castView(view, R.id.top_kefu, "field 'btnKefu'", Button.class);
    viewKefu = view;
    // DebouncingOnClickListener in ButterKnife shares one enabled flag across all its instances
    // and re-enables it with a post to the main thread. If two rows are tapped within the same
    // frame, only the first one reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked can use getId to tell the
        // rows apart.
        target.onViewClicked(p0);
      }
    });
    // top_left has no field in the activity, so the view is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.top_left, "method 'onViewClicked'");
    viewTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_learning_view, "method 'onViewClicked'");
    viewLearningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_online_lesson, "method 'onViewClicked'");
    viewOnlineLesson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wise_book, "method 'onViewClicked'");
    viewWiseBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_learning_game, "method 'onViewClicked'");
    viewLearningGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_find, "method 'onViewClicked'");
    viewFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_account, "method 'onViewClicked'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_charge, "method 'onViewClicked'");
    viewCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_quality_evaluation, "method 'onViewClicked'");
    viewQualityEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_other_functions, "method 'onViewClicked'");
    viewOtherFunctions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_teacher_live, "method 'onViewClicked'");
    viewTeacherLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_no_paper_prepare_lesson, "method 'onViewClicked'");
    viewNoPaperPrepareLesson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bak_activity, "method 'onViewClicked'");
    viewBakActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_teaching_research, "method 'onViewClicked'");
    viewTeachingResearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views.
    target.topText = null;
    target.guessText = null;
    target.layoutLearningDataLay = null;
    target.layoutGameLay = null;
    target.layoutTeacherLiveLay = null;
    target.layoutBakActivityLay = null;
    target.lineBeforeGameLay = null;
    target.lineBeforeTeacherLiveLay = null;
    target.lineBeforeBakActivityLay = null;
    target.lineBoforeAccountLay = null;
    target.btnKefu = null;

    // Clearing each listener removes the link from the view back to the activity, which the
    // anonymous listener held through target.
    viewKefu.setOnClickListener(null);
    viewKefu = null;
    viewTopLeft.setOnClickListener(null);
    viewTopLeft = null;
    viewLearningView.setOnClickListener(null);
    viewLearningView = null;
    viewOnlineLesson.setOnClickListener(null);
    viewOnlineLesson = null;
    viewWiseBook.setOnClickListener(null);
    viewWiseBook = null;
    viewLearningGame.setOnClickListener(null);
    viewLearningGame = null;
    viewFind.setOnClickListener(null);
    viewFind = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewCharge.setOnClickListener(null);
    viewCharge = null;
    viewQualityEvaluation.setOnClickListener(null);
    viewQualityEvaluation = null;
    viewOtherFunctions.setOnClickListener(null);
    viewOtherFunctions = null;
    viewTeacherLive.setOnClickListener(null);
    viewTeacherLive = null;
    viewNoPaperPrepareLesson.setOnClickListener(null);
    viewNoPaperPrepareLesson = null;
    viewBakActivity.setOnClickListener(null);
    viewBakActivity = null;
    viewTeachingResearch.setOnClickListener(null);
    viewTeachingResearch = null;
  }
}
