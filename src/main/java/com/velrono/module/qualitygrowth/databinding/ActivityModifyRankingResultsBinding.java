/*
 * Declares the typed view fields and the view model holder for the modify-ranking-results layout,
 * together with static ways to create a binding. Each inflate overload ends in inflateInternal
 * with R.layout.activity_modify_ranking_results. The overloads without a component pass
 * DataBindingUtil's default component. bind wraps a view that is already inflated instead of
 * inflating a new one. A concrete subclass supplies the views through the protected constructor
 * and implements setViewModel, which is expected to store into mViewModel.
 */
package com.velrono.module.qualitygrowth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.evaluation.ModifyRankingResultsViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityModifyRankingResultsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final TextView describe;
    @NonNull
    public final EditText describeEt;
    @NonNull
    public final TextView describeTv;
    @NonNull
    public final TextView fileName;
    @NonNull
    public final View line;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout topBarLayout;
    /**
     * Read back by getViewModel, which returns null until a model has been set.
     */
    @Bindable
    protected ModifyRankingResultsViewModel mViewModel;

    /**
     * The view arguments are stored as they are; the parent constructor receives only the
     * component, the root and the count of watched fields.
     */
    protected ActivityModifyRankingResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView back, TextView confirm, TextView describe, EditText describeEt, TextView describeTv,
        TextView fileName, View line, TextView title, ConstraintLayout topBarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.confirm = confirm;
        this.describe = describe;
        this.describeEt = describeEt;
        this.describeTv = describeTv;
        this.fileName = fileName;
        this.line = line;
        this.title = title;
        this.topBarLayout = topBarLayout;
    }

    public abstract void setViewModel(@Nullable ModifyRankingResultsViewModel viewModel);

    @Nullable
    public ModifyRankingResultsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityModifyRankingResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityModifyRankingResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout params.
        return ViewDataBinding.<ActivityModifyRankingResultsBinding>inflateInternal(inflater, R.layout.activity_modify_ranking_results, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityModifyRankingResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityModifyRankingResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the new view is detached and its layout params are not
        // resolved against any container.
        return ViewDataBinding.<ActivityModifyRankingResultsBinding>inflateInternal(inflater, R.layout.activity_modify_ranking_results, null, false, component);
    }

    public static ActivityModifyRankingResultsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityModifyRankingResultsBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view inflated from this same layout id; the cast
        // relies on that layout match.
        return (ActivityModifyRankingResultsBinding)bind(component, view, R.layout.activity_modify_ranking_results);
    }
}
