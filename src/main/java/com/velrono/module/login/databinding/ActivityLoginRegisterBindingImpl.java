/*
 * Connects the views of the parent registration screen to a ParentRegisterViewModel. The
 * constructor collects the views found by mapBindings, clears their tags and calls invalidateAll.
 * setViewmodel and the onChange methods only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then reads the bits and resets them to zero under the lock, re-reads only the
 * viewmodel members whose bits are set, moves its observable registrations to the new fields and
 * pushes the values into the views. Click and text commands are wired only when the viewmodel
 * itself changed or everything was invalidated.
 */
package com.velrono.module.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.module.login.BR;
import com.velrono.module.login.R;

/**
 * Binds the parent registration layout to a ParentRegisterViewModel. mDirtyFlags bits 0x1 to 0x10
 * stand for the five observable slots (slot n is bit 1 << n); 0x20 marks a new viewmodel and 0x40
 * marks invalidateAll.
 */
public class ActivityLoginRegisterBindingImpl extends ActivityLoginRegisterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression follow the bound views' slots 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        // The agreement text view gets slot 9, which the constructor hands to the base class with
        // no expression bound to it.
        sViewsWithIds.put(R.id.user_and_privacy_protocol, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ActivityLoginRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 10 slots, one for each tagged
        // or id-listed view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 5, 6, 7 and 9 go to the base class fields; the rest are kept here as mboundView
     * fields.
     */
    private ActivityLoginRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots, matching the cases of onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Each tag was only a marker for mapBindings; clearing it leaves the view's tag free for
        // other use.
        this.imgRegisterBtn.setTag(null);
        this.registerMeansAgreeImg.setTag(null);
        this.registerMeansAgreeTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Tags the root with this binding so the library can find the binding again from the view.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x40 alone is enough because every mask in executeBindings
                // includes it, so any slot bits set earlier are covered.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts; there are no included layouts to ask, since sIncludes is null.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel (1) is taken; for any other id the method returns false and ignores
        // the object. A value of another type throws ClassCastException in the cast.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.velrono.module.login.viewmodel.ParentRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.velrono.module.login.viewmodel.ParentRegisterViewModel Viewmodel) {
        // The field is set before the lock is taken; only the flag update is synchronised.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x20 makes the next executeBindings re-read every member of the new viewmodel,
            // because every mask below includes 0x20.
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners of this binding that its viewmodel variable changed, before the rebind
        // is asked for.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; the casts hold
        // because each slot is only ever registered with that field's type.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelEdtPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelEdtCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelTvGetCodeEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewmodelTvGetCodeTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelTvGetCodeBg((androidx.databinding.ObservableInt) object, fieldId);
            default:
                // Slots outside 0 to 4 report no change.
                return false;
        }
    }
    private boolean onChangeViewmodelEdtPhone(androidx.databinding.ObservableField<java.lang.String> ViewmodelEdtPhone, int fieldId) {
        // Only a whole-value change (BR._all, id 0) marks the slot; returning true makes the base
        // class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEdtCode(androidx.databinding.ObservableField<java.lang.String> ViewmodelEdtCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTvGetCodeEnable(androidx.databinding.ObservableBoolean ViewmodelTvGetCodeEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTvGetCodeTip(androidx.databinding.ObservableField<java.lang.String> ViewmodelTvGetCodeTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTvGetCodeBg(androidx.databinding.ObservableInt ViewmodelTvGetCodeBg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during the rebind
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The viewmodel is read once into a local, so a setViewmodel call during the pass cannot
        // mix members of two viewmodels.
        com.velrono.module.login.viewmodel.ParentRegisterViewModel viewmodel = mViewmodel;
        androidx.databinding.ObservableField<java.lang.String> viewmodelEdtPhone = null;
        java.lang.String viewmodelEdtPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelEdtCode = null;
        java.lang.String viewmodelEdtCodeGet = null;
        androidx.databinding.ObservableBoolean viewmodelTvGetCodeEnable = null;
        boolean viewmodelTvGetCodeEnableGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewmodelTvGetCodeTip = null;
        java.lang.String viewmodelTvGetCodeTipGet = null;
        androidx.databinding.ObservableInt viewmodelTvGetCodeBg = null;
        int viewmodelTvGetCodeBgGet = 0;
        com.velrono.module.basic.rxbinding.command.BindingCommand viewmodelBackClickCommand = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand<java.lang.String> viewmodelTvPhone = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand<java.lang.String> viewmodelTvSmsCode = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand viewmodelGetCodeClickCommand = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand viewmodelRegisterClickCommand = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand viewmodelRegisterMeansAgree = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand viewmodelRegisterNotificationCommand = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand viewmodelPolicyClickCommand = null;

        // 0x7f covers all seven bits; when none is set nothing is read, and the view updates below
        // are skipped too, since all their masks fall inside it.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Commands are plain fields, re-read only for a new viewmodel or a full refresh.
            if ((dirtyFlags & 0x60L) != 0) {

                    // A null viewmodel leaves every command null, and these nulls are still passed
                    // to the adapters below.
                    if (viewmodel != null) {
                        // read viewmodel.backClickCommand
                        viewmodelBackClickCommand = viewmodel.backClickCommand;
                        // read viewmodel.tvPhone
                        viewmodelTvPhone = viewmodel.tvPhone;
                        // read viewmodel.tvSmsCode
                        viewmodelTvSmsCode = viewmodel.tvSmsCode;
                        // read viewmodel.getCodeClickCommand
                        viewmodelGetCodeClickCommand = viewmodel.getCodeClickCommand;
                        // read viewmodel.registerClickCommand
                        viewmodelRegisterClickCommand = viewmodel.registerClickCommand;
                        // read viewmodel.registerMeansAgree
                        viewmodelRegisterMeansAgree = viewmodel.registerMeansAgree;
                        // read viewmodel.registerNotificationCommand
                        viewmodelRegisterNotificationCommand = viewmodel.registerNotificationCommand;
                        // read viewmodel.policyClickCommand
                        viewmodelPolicyClickCommand = viewmodel.policyClickCommand;
                    }
            }
            // 0x61 means the edtPhone field changed, the viewmodel was replaced, or everything was
            // invalidated; the same pattern holds for 0x62, 0x64, 0x68 and 0x70.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.edtPhone
                        viewmodelEdtPhone = viewmodel.edtPhone;
                    }
                    // Moves the slot-0 listener from the previous observable to this one; a null
                    // field leaves slot 0 listening to nothing.
                    updateRegistration(0, viewmodelEdtPhone);

                    if (viewmodelEdtPhone != null) {
                        // read viewmodel.edtPhone.get()
                        viewmodelEdtPhoneGet = viewmodelEdtPhone.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.edtCode
                        viewmodelEdtCode = viewmodel.edtCode;
                    }
                    updateRegistration(1, viewmodelEdtCode);

                    if (viewmodelEdtCode != null) {
                        // read viewmodel.edtCode.get()
                        viewmodelEdtCodeGet = viewmodelEdtCode.get();
                    }
            }
            // Example: tvGetCodeEnable.set(false) sets 0x4; in the next pass only this block and
            // the setEnabled call match, so the phone and code fields are not rewritten.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.tvGetCodeEnable
                        viewmodelTvGetCodeEnable = viewmodel.tvGetCodeEnable;
                    }
                    updateRegistration(2, viewmodelTvGetCodeEnable);

                    // With no observable, the defaults above stand: false here, null for the text,
                    // 0 for the colour.
                    if (viewmodelTvGetCodeEnable != null) {
                        // read viewmodel.tvGetCodeEnable.get()
                        viewmodelTvGetCodeEnableGet = viewmodelTvGetCodeEnable.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.tvGetCodeTip
                        viewmodelTvGetCodeTip = viewmodel.tvGetCodeTip;
                    }
                    updateRegistration(3, viewmodelTvGetCodeTip);

                    if (viewmodelTvGetCodeTip != null) {
                        // read viewmodel.tvGetCodeTip.get()
                        viewmodelTvGetCodeTipGet = viewmodelTvGetCodeTip.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.tvGetCodeBg
                        viewmodelTvGetCodeBg = viewmodel.tvGetCodeBg;
                    }
                    updateRegistration(4, viewmodelTvGetCodeBg);

                    if (viewmodelTvGetCodeBg != null) {
                        // read viewmodel.tvGetCodeBg.get()
                        viewmodelTvGetCodeBgGet = viewmodelTvGetCodeBg.get();
                    }
            }
        }
        // Commands are attached only in passes that also read them, under the same 0x60 test.
        if ((dirtyFlags & 0x60L) != 0) {

            com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.imgRegisterBtn, viewmodelRegisterClickCommand, false);
            com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewmodelBackClickCommand, false);
            // Text listeners are attached in that same pass; a change to edtPhone alone does not
            // reach this line.
            com.velrono.module.basic.rxbinding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView2, viewmodelTvPhone);
            com.velrono.module.basic.rxbinding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView3, viewmodelTvSmsCode);
            com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewmodelGetCodeClickCommand, false);
            com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewmodelPolicyClickCommand, false);
            com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.registerMeansAgreeImg, viewmodelRegisterMeansAgree, false);
            com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.registerMeansAgreeTv, viewmodelRegisterNotificationCommand, false);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the text is already
            // equal, so pushing the value back while the user types does not move the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelEdtPhoneGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelEdtCodeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The code button's enabled state, text and colour come from three separate slots, so
            // each can change without touching the others.
            this.mboundView4.setEnabled(viewmodelTvGetCodeEnableGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewmodelTvGetCodeTipGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The int is passed straight to setTextColor, so it is used as a colour value, not as
            // a resource id.
            this.mboundView4.setTextColor(viewmodelTvGetCodeBgGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.edtPhone
        flag 1 (0x2L): viewmodel.edtCode
        flag 2 (0x4L): viewmodel.tvGetCodeEnable
        flag 3 (0x8L): viewmodel.tvGetCodeTip
        flag 4 (0x10L): viewmodel.tvGetCodeBg
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
    flag mapping end*/
}
