/*
 * Concrete binding for the modify-ranking-results layout. It sends clicks on the back and confirm
 * views to the view model's click method. setViewModel sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes the flags and, if either of the two known bits is set, attaches one
 * shared OnClickListenerImpl to both views. With no view model, null is attached, which removes
 * any earlier listener. The dirty flags are shared between these methods and are read and written
 * only under the object lock.
 */
package com.velrono.module.qualitygrowth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrono.module.qualitygrowth.BR;
import com.velrono.module.qualitygrowth.R;

public class ActivityModifyRankingResultsBindingImpl extends ActivityModifyRankingResultsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // back and confirm sit in slots 1 and 2 and the root sits in slot 0; these are not keyed
        // by id here, and the constructor reads them by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBarLayout, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.file_name, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.describe, 7);
        sViewsWithIds.put(R.id.describe_tv, 8);
        sViewsWithIds.put(R.id.describe_et, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelClickAndroidViewViewOnClickListener;

    public ActivityModifyRankingResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, indexed 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityModifyRankingResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order. For example, slot 7 becomes
        // describe and slot 3 becomes topBarLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // The tags are cleared once mapping has read them, leaving these views' tag slots empty
        // for other use.
        this.back.setTag(null);
        this.confirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 1 set, which on its own still passes the 0x3 mask in
                // executeBindings, so the first bind always sets the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velrono.module.qualitygrowth.evaluation.ModifyRankingResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velrono.module.qualitygrowth.evaluation.ModifyRankingResultsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed in so that a full invalidation already pending is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding that the viewModel property changed, then schedules
        // executeBindings to run later rather than updating the views right away.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velrono.module.qualitygrowth.evaluation.ModifyRankingResultsViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelClickAndroidViewViewOnClickListener = null;

        // 0x3 covers bit 0 (viewModel) and bit 1 (invalidate all). For example, after the
        // constructor the flags are 0x2, and 0x2 & 0x3 is nonzero, so this branch runs even before
        // any model is set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel::click
                if (mViewModelClickAndroidViewViewOnClickListener == null) {
                    mViewModelClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                viewModelClickAndroidViewViewOnClickListener = mViewModelClickAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When viewModel is null the local listener is still null, so both views lose any
            // listener attached earlier.
            this.back.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            this.confirm.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.velrono.module.qualitygrowth.evaluation.ModifyRankingResultsViewModel value;
        public OnClickListenerImpl setValue(com.velrono.module.qualitygrowth.evaluation.ModifyRankingResultsViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller attach no listener instead of one
            // that would call into null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // One click method handles both views and is given the clicked view, which is how it
            // can tell back from confirm.
            this.value.click(arg0); 
        }
    }
}
