/*
 * Holds typed references to the views of the activity_evaluation_list layout, along with the
 * EvaluationListViewModel bound to it. Static factories either inflate that layout or attach to a
 * view already inflated from it. This abstract class only stores what its constructor receives;
 * setViewModel and all copying of model values into views belong to a subclass. Each inflate and
 * bind overload without a component argument forwards to the overload that takes one, passing
 * DataBindingUtil.getDefaultComponent().
 */
package com.velrono.module.qualitygrowth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.evaluation.EvaluationListViewModel;

public abstract class ActivityEvaluationListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backtrack;

  @NonNull
  public final TextView chooseSemester;

  @NonNull
  public final TextView computingRanking;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView evaluationButton;

  @NonNull
  public final TextView evaluationButtonWithNoData;

  @NonNull
  public final TextView evaluationTextWithNoData;

  @NonNull
  public final TextView exportResult;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final View placeHolder;

  @NonNull
  public final TextView publishingResults;

  @NonNull
  public final View tableHead;

  @NonNull
  public final RecyclerView tableItem;

  @NonNull
  public final LinearLayout tableLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topBarLayout;

  /**
   * The current view model, returned by getViewModel; it is null until setViewModel is called. The
   * subclass writes it before scheduling a rebind, so the next pass reads the new model.
   */
  @Bindable
  protected EvaluationListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable values the subclass tracks; the evaluation-list
   * subclass passes 10, one per MutableLiveData it watches. Each view argument must already be
   * cast to its declared type, because the fields are final and assigned only here.
   */
  protected ActivityEvaluationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backtrack, TextView chooseSemester, TextView computingRanking,
      LinearLayout contentLayout, TextView evaluationButton, TextView evaluationButtonWithNoData,
      TextView evaluationTextWithNoData, TextView exportResult, LinearLayout noDataLayout,
      View placeHolder, TextView publishingResults, View tableHead, RecyclerView tableItem,
      LinearLayout tableLayout, TextView title, ConstraintLayout topBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backtrack = backtrack;
    this.chooseSemester = chooseSemester;
    this.computingRanking = computingRanking;
    this.contentLayout = contentLayout;
    this.evaluationButton = evaluationButton;
    this.evaluationButtonWithNoData = evaluationButtonWithNoData;
    this.evaluationTextWithNoData = evaluationTextWithNoData;
    this.exportResult = exportResult;
    this.noDataLayout = noDataLayout;
    this.placeHolder = placeHolder;
    this.publishingResults = publishingResults;
    this.tableHead = tableHead;
    this.tableItem = tableItem;
    this.tableLayout = tableLayout;
    this.title = title;
    this.topBarLayout = topBarLayout;
  }

  /**
   * Implementations store the model and mark the binding dirty so the views are refreshed from it;
   * null is accepted.
   */
  public abstract void setViewModel(@Nullable EvaluationListViewModel viewModel);

  @Nullable
  public EvaluationListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout parameters for the inflated views; when attachToRoot is true the inflated
   * layout is also added to root.
   */
  @NonNull
  public static ActivityEvaluationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEvaluationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEvaluationListBinding>inflateInternal(inflater, R.layout.activity_evaluation_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the chain ends in the overload below with root null and attachToRoot
   * false, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static ActivityEvaluationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEvaluationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEvaluationListBinding>inflateInternal(inflater, R.layout.activity_evaluation_list, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_evaluation_list, instead of inflating a
   * new copy.
   */
  @NonNull
  public static ActivityEvaluationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEvaluationListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast from ViewDataBinding, so the layout id passed here decides which binding
    // type comes back.
    return (ActivityEvaluationListBinding)bind(component, view, R.layout.activity_evaluation_list);
  }
}
