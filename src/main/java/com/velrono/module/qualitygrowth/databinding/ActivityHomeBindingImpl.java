/*
 * Binds the home screen layout to a holder of its views and a home view model. The static table
 * and the constructor resolve the layout's views into a nine-slot array through mapBindings, then
 * hand them to the parent class. The two LinearLayouts in slots 0 and 1 are kept in this class.
 * The dirty flags are shared with invalidateAll and hasPendingBindings and are guarded by the
 * object lock. setHomeViewModel only stores the model: it sets no flag and asks for no rebind, and
 * executeBindings just takes and clears the flags without touching any view.
 */
package com.velrono.module.qualitygrowth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrono.module.qualitygrowth.BR;
import com.velrono.module.qualitygrowth.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot index in the array that mapBindings fills. Slots 0 and 1 are not
        // listed here; the constructor reads them as the two LinearLayouts held in this class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.semester_begin, 3);
        sViewsWithIds.put(R.id.semester_middle, 4);
        sViewsWithIds.put(R.id.semester_end, 5);
        sViewsWithIds.put(R.id.layout_daily_record, 6);
        sViewsWithIds.put(R.id.title_daily_record, 7);
        sViewsWithIds.put(R.id.radar_daily_record, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length, which covers slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, so onFieldChange is never given work. The
        // casts follow the parent's parameter order, not slot order: for example, slot 6 comes
        // first and slot 2 comes last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (com.velrono.module.basic.old.RadarView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is assigned, so the first scheduled bind sees a fully
        // built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags, which leaves only bit 1, the "null" entry
                // in the flag mapping below.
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
        // The result is true only for BR.homeViewModel, so a caller can tell when a variable id
        // belongs to another layout.
        if (BR.homeViewModel == variableId) {
            setHomeViewModel((com.velrono.module.qualitygrowth.home.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeViewModel(@Nullable com.velrono.module.qualitygrowth.home.viewmodel.HomeViewModel HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock means a flag set after this point is kept
        // for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
