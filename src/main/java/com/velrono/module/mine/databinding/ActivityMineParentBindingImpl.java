/*
 * Concrete binding for activity_mine_parent that wires eleven clickable views to commands on
 * MineParentViewModel. The constructor maps every view in the layout into an 18-slot array, hands
 * the id-only views to the parent class and keeps the rest as private fields. Changes are tracked
 * with two dirty bits: setViewModel sets bit 0 and invalidateAll sets bit 1. After requestRebind,
 * executeBindings reads and clears both bits under the lock, and rebinds every click command when
 * either bit is set.
 */
package com.velrono.module.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrono.module.mine.BR;
import com.velrono.module.mine.R;

public class ActivityMineParentBindingImpl extends ActivityMineParentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings looks only at this layout's own views.
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to slots 12 to 17; views with
        // expressions take slots 0 to 11 from their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 12);
        sViewsWithIds.put(R.id.bottom_layout, 13);
        sViewsWithIds.put(R.id.user_name, 14);
        sViewsWithIds.put(R.id.advertisement_layout, 15);
        sViewsWithIds.put(R.id.advertisement, 16);
        sViewsWithIds.put(R.id.advertisement_tag, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    @NonNull
    private final android.widget.RelativeLayout mboundView9;

    public ActivityMineParentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 covers slots 0 through 17; the array is filled once here and passed to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMineParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The trailing 0 is the count of observable local fields. The slot numbers must match
        // sViewsWithIds and the layout tags: for example, the Banner is in slot 16 and the avatar
        // in tag slot 2.
        super(bindingComponent, root, 0
            , (com.velrono.module.resource.banner.Banner) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (com.velrono.module.basic.old.RoundedImageView) bindings[2]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that was used to find this view during mapping; each tagged view below
        // gets the same step.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.userAvatar.setTag(null);
        // Stores this binding on the root view, so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first pass with bit 1 set, so every click command is bound even if
        // setViewModel is never called; in that case each command is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops a pending viewModel bit; both bits lead to
                // the same full rebind, so one is enough.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; there are no included bindings to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognized; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.velrono.module.mine.viewmodel.MineParentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velrono.module.mine.viewmodel.MineParentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags during the
            // binding pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and then clears the flags under the lock, so a setViewModel call during this pass
        // sets a fresh bit and requests another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velrono.module.mine.viewmodel.MineParentViewModel viewModel = mViewModel;
        // 0x3 covers both bits, so either a new view model or a full invalidation rewires every
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                    // When viewModel is null, every view is still passed to the adapter, with a
                    // null command.
                    com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(mboundView1, (viewModel!=null)?viewModel.backOnClickCommand:null, false);
                    com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(mboundView10, (viewModel!=null)?viewModel.contactCustomerServiceOnClickCommand:null, false);
                    com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(mboundView11, (viewModel!=null)?viewModel.settingOnClickCommand:null, false);
                    com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(mboundView3, (viewModel!=null)?viewModel.myChildOnClickCommand:null, false);
                    com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(mboundView4, (viewModel!=null)?viewModel.growupRecordOnClickCommand:null, false);
                    com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(mboundView5, (viewModel!=null)?viewModel.historicalDailyRecordClickCommand:null, false);
                    com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(mboundView6, (viewModel!=null)?viewModel.switchUserOnClickCommand:null, false);
                    com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(mboundView7, (viewModel!=null)?viewModel.notificationOnClickCommand:null, false);
                    com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(mboundView8, (viewModel!=null)?viewModel.systemMsgOnClickCommand:null, false);
                    com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(mboundView9, (viewModel!=null)?viewModel.helpCenterOnClickCommand:null, false);
                    com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.userAvatar, (viewModel!=null)?viewModel.userIconOnClickCommand:null, false);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, so no change notification marks it dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
