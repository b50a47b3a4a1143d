/*
 * Connects the login screen's inflated views to a LoginViewModel. The constructor resolves the
 * layout's views into a 31-slot array and then requests a full bind. mDirtyFlags is a bit mask
 * guarded by synchronized(this). Bits 0x1 to 0x800 each track one of twelve observable fields,
 * 0x1000 marks a new view model and 0x2000 forces everything to refresh. Observable changes reach
 * onFieldChange, which sets the matching bit and lets the base class schedule executeBindings.
 * That pass reads the marked values and writes them into the views, and it also re-registers each
 * observable. Until a view model is set, every bound view receives null, 0 or false defaults.
 */
package com.velrono.module.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.module.login.BR;
import com.velrono.module.login.R;

public class ActivityLoginLoginBindingImpl extends ActivityLoginLoginBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to slots 17–30 of the bindings array.
     * For example, R.id.app_name maps to 18, so bindings[18] becomes the first view handed to the
     * superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 17);
        sViewsWithIds.put(R.id.app_name, 18);
        sViewsWithIds.put(R.id.user_and_privacy_protocol_layout, 19);
        sViewsWithIds.put(R.id.user_and_privacy_protocol, 20);
        sViewsWithIds.put(R.id.option_layout, 21);
        sViewsWithIds.put(R.id.velrono_layout, 22);
        sViewsWithIds.put(R.id.one_click_login_layout, 23);
        sViewsWithIds.put(R.id.on_click_login_left_divider_line, 24);
        sViewsWithIds.put(R.id.on_click_login, 25);
        sViewsWithIds.put(R.id.on_click_login_right_divider_line, 26);
        sViewsWithIds.put(R.id.quick_login_layout, 27);
        sViewsWithIds.put(R.id.velrono_icon, 28);
        sViewsWithIds.put(R.id.bottom_layout, 29);
        sViewsWithIds.put(R.id.divider_line, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The views in slots 0, 3, 6, 8, 12 and 13 receive bound values but are not passed to the
     * superclass, so this class keeps its own final references to them. Slot 0 is the root
     * ConstraintLayout.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;

    /**
     * mapBindings walks the root view and fills an array of 31 slots, indices 0–30. Tagged views
     * with expressions fill slots 0–16, and the views listed in sViewsWithIds fill slots 17–30.
     */
    public ActivityLoginLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityLoginLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots (localFieldIds 0–11). It must match the cases in
        // onFieldChange and the slot numbers passed to updateRegistration in executeBindings. The
        // casts depend on each slot holding the view type named here.
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.view.View) bindings[30]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.EditText) bindings[2]
            );
        // mapBindings found these views by their layout tags. Setting the tags to null afterwards
        // leaves them empty for any later use of setTag.
        this.velronoQuickLogin.setTag(null);
        this.edtInputPsw.setTag(null);
        this.imgPswHind.setTag(null);
        this.imgloginBtn.setTag(null);
        this.inputErrorHint.setTag(null);
        this.inputVerificationCode.setTag(null);
        this.loginInstructions.setTag(null);
        this.loginMeansAgreeImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.parentRegistration.setTag(null);
        this.switchRegion.setTag(null);
        this.userInput.setTag(null);
        // Stores this binding on the root view, so the data binding library can look it up from
        // that view later.
        setRootTag(root);
        // The mDirtyFlags field starts with every bit set, because its initializer runs before
        // this body. This call then narrows it to 0x2000 and schedules the first full bind.
        invalidateAll();
    }

    /**
     * 0x2000 lies outside the twelve observable bits and the 0x1000 view-model bit, but it is
     * inside every 0x3xxx mask in executeBindings, so the next pass rereads and rewrites
     * everything. Plain assignment replaces any pending bits, and this loses nothing because
     * 0x2000 already covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is still set, which means some change has not yet been written to
     * the views.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewmodel is accepted. Any other id returns false and changes nothing. Passing an
     * object that is not a LoginViewModel under BR.viewmodel throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.velrono.module.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting bit 0x1000 makes every read block in executeBindings run, so all twelve observables
     * of the new model are read and registered. A null model is allowed: the next pass unregisters
     * every slot and writes the defaults. notifyPropertyChanged informs anyone observing this
     * binding, and requestRebind schedules the pass.
     */
    @Override
    public void setViewmodel(@Nullable com.velrono.module.login.viewmodel.LoginViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings passed to updateRegistration for that
     * observable. Each handler sets bit 1 << slot, so slot 4 (edtUser) sets 0x10. Any unknown slot
     * returns false, and then no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelEdtPsw((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelRlytPswErrVisiblity((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewmodelTvUserInputHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelTvLoginClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewmodelEdtUser((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelTvGetCodeEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewmodelRlytPswVisiblity((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewmodelTvSwitchLoginType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewmodelTvGetCodeTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewmodelEdtCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewmodelRlytCodeVisiblity((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeViewmodelTvGetCodeBg((androidx.databinding.ObservableInt) object, fieldId);
            default:
                return false;
        }
    }
    /**
     * Slot 0, bit 0x1, feeds the password EditText's text. Only a BR._all notification, meaning
     * the whole value changed, marks the field dirty. Returning true tells the base class to
     * request a rebind. Notifications for any other fieldId are ignored.
     */
    private boolean onChangeViewmodelEdtPsw(androidx.databinding.ObservableField<java.lang.String> ViewmodelEdtPsw, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2, drives the visibility of inputErrorHint.
     */
    private boolean onChangeViewmodelRlytPswErrVisiblity(androidx.databinding.ObservableInt ViewmodelRlytPswErrVisiblity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4, sets the hint on userInput.
     */
    private boolean onChangeViewmodelTvUserInputHint(androidx.databinding.ObservableField<java.lang.String> ViewmodelTvUserInputHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8, sets whether imgloginBtn is clickable.
     */
    private boolean onChangeViewmodelTvLoginClickable(androidx.databinding.ObservableBoolean ViewmodelTvLoginClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10, sets the text of userInput.
     */
    private boolean onChangeViewmodelEdtUser(androidx.databinding.ObservableField<java.lang.String> ViewmodelEdtUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20, sets whether mboundView8 is enabled.
     */
    private boolean onChangeViewmodelTvGetCodeEnable(androidx.databinding.ObservableBoolean ViewmodelTvGetCodeEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40, sets the visibility of the mboundView3 container.
     */
    private boolean onChangeViewmodelRlytPswVisiblity(androidx.databinding.ObservableInt ViewmodelRlytPswVisiblity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80, sets the text of mboundView13.
     */
    private boolean onChangeViewmodelTvSwitchLoginType(androidx.databinding.ObservableField<java.lang.String> ViewmodelTvSwitchLoginType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100, sets the text of mboundView8.
     */
    private boolean onChangeViewmodelTvGetCodeTip(androidx.databinding.ObservableField<java.lang.String> ViewmodelTvGetCodeTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200, sets the text of inputVerificationCode.
     */
    private boolean onChangeViewmodelEdtCode(androidx.databinding.ObservableField<java.lang.String> ViewmodelEdtCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400, sets the visibility of the mboundView6 container.
     */
    private boolean onChangeViewmodelRlytCodeVisiblity(androidx.databinding.ObservableInt ViewmodelRlytCodeVisiblity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800, sets the text color of mboundView8.
     */
    private boolean onChangeViewmodelTvGetCodeBg(androidx.databinding.ObservableInt ViewmodelTvGetCodeBg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. The first phase reads values only for the dirty bits, and the second
     * writes them to the views under the same masks. A bit that is clear skips both its read and
     * its write, so the view keeps what it last showed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under one lock. A change that arrives during this pass
        // therefore sets a fresh bit and triggers another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelEdtPswGet = null;
        int viewmodelRlytPswErrVisiblityGet = 0;
        java.lang.String viewmodelTvUserInputHintGet = null;
        // The view model is read into a local once, so this whole pass works against a single
        // model even if setViewmodel runs meanwhile.
        com.velrono.module.login.viewmodel.LoginViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelEdtUserGet = null;
        androidx.databinding.ObservableBoolean viewmodelTvGetCodeEnable = null;
        java.lang.String viewmodelTvSwitchLoginTypeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelEdtPsw = null;
        androidx.databinding.ObservableInt viewmodelRlytPswErrVisiblity = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand<java.lang.String> viewmodelTvLoginAccout = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelTvUserInputHint = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand<java.lang.String> viewmodelTvSmsCode = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand viewmodelForgetPswClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelEdtUser = null;
        int viewmodelTvGetCodeBgGet = 0;
        com.velrono.module.basic.rxbinding.command.BindingCommand viewmodelSwtichLoginTypeCommand = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand viewmodelLoginMeansAgree = null;
        boolean viewmodelTvLoginClickableGet = false;
        java.lang.String viewmodelTvGetCodeTipGet = null;
        androidx.databinding.ObservableInt viewmodelRlytCodeVisiblity = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelTvGetCodeTip = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand viewmodelParentRegisterClickCommand = null;
        java.lang.String viewmodelEdtCodeGet = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand viewmodelLoginClickCommand = null;
        boolean viewmodelTvGetCodeEnableGet = false;
        androidx.databinding.ObservableBoolean viewmodelTvLoginClickable = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand viewmodelQuickLoginVelronoCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelEdtCode = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand viewmodelLoginNotificationCommand = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand viewmodelGetCodeClickCommand = null;
        int viewmodelRlytCodeVisiblityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewmodelTvSwitchLoginType = null;
        androidx.databinding.ObservableInt viewmodelRlytPswVisiblity = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand viewmodelSwitchRegionClickCommand = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand viewmodelPswShowSwitchOnClickCommand = null;
        int viewmodelRlytPswVisiblityGet = 0;
        androidx.databinding.ObservableInt viewmodelTvGetCodeBg = null;
        com.velrono.module.basic.rxbinding.command.BindingCommand<java.lang.String> viewmodelTvPassWord = null;

        // 0x3fff covers bits 0–13. If none of them is set, the read phase is skipped, and the
        // write blocks below test the same bits, so they are skipped too.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // The commands are plain fields, not observables. They are reread only when the view
            // model is replaced (0x1000) or invalidateAll runs (0x2000). Assigning a new command
            // to a field of the same model is not picked up until one of those happens.
            if ((dirtyFlags & 0x3000L) != 0) {

                    // With a null view model every command stays null, and null is what the click
                    // and text adapters receive below.
                    if (viewmodel != null) {
                        // read viewmodel.quickLoginVelronoCommand
                        viewmodelQuickLoginVelronoCommand = viewmodel.quickLoginVelronoCommand;
                        // read viewmodel.parentRegisterClickCommand
                        viewmodelParentRegisterClickCommand = viewmodel.parentRegisterClickCommand;
                        // read viewmodel.tvLoginAccout
                        viewmodelTvLoginAccout = viewmodel.tvLoginAccout;
                        // read viewmodel.loginClickCommand
                        viewmodelLoginClickCommand = viewmodel.loginClickCommand;
                        // read viewmodel.tvSmsCode
                        viewmodelTvSmsCode = viewmodel.tvSmsCode;
                        // read viewmodel.forgetPswClickCommand
                        viewmodelForgetPswClickCommand = viewmodel.forgetPswClickCommand;
                        // read viewmodel.loginNotificationCommand
                        viewmodelLoginNotificationCommand = viewmodel.loginNotificationCommand;
                        // read viewmodel.pswShowSwitchOnClickCommand
                        viewmodelPswShowSwitchOnClickCommand = viewmodel.pswShowSwitchOnClickCommand;
                        // read viewmodel.getCodeClickCommand
                        viewmodelGetCodeClickCommand = viewmodel.getCodeClickCommand;
                        // read viewmodel.swtichLoginTypeCommand
                        viewmodelSwtichLoginTypeCommand = viewmodel.swtichLoginTypeCommand;
                        // read viewmodel.loginMeansAgree
                        viewmodelLoginMeansAgree = viewmodel.loginMeansAgree;
                        // read viewmodel.switchRegionClickCommand
                        viewmodelSwitchRegionClickCommand = viewmodel.switchRegionClickCommand;
                        // read viewmodel.tvPassWord
                        viewmodelTvPassWord = viewmodel.tvPassWord;
                    }


            }

            // Each observable block follows the same pattern. It runs when the observable's own
            // bit, 0x1000 or 0x2000 is set. For example, flags 0x1 or 0x1000 pass 0x3001, but 0x2
            // does not.
            if ((dirtyFlags & 0x3001L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.edtPsw
                        viewmodelEdtPsw = viewmodel.edtPsw;
                    }
                    // Attaches the change listener for slot 0 to the observable just read and
                    // detaches it from any earlier one, or only detaches if the value is null.
                    // Without this step, a replaced model's old field would keep reaching
                    // onFieldChange.
                    updateRegistration(0, viewmodelEdtPsw);


                    // A null observable leaves the local at its default, so the EditText receives
                    // null text.
                    if (viewmodelEdtPsw != null) {
                        // read viewmodel.edtPsw.get()
                        viewmodelEdtPswGet = viewmodelEdtPsw.get();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.rlytPswErrVisiblity
                        viewmodelRlytPswErrVisiblity = viewmodel.rlytPswErrVisiblity;
                    }
                    updateRegistration(1, viewmodelRlytPswErrVisiblity);


                    if (viewmodelRlytPswErrVisiblity != null) {
                        // read viewmodel.rlytPswErrVisiblity.get()
                        viewmodelRlytPswErrVisiblityGet = viewmodelRlytPswErrVisiblity.get();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.tvUserInputHint
                        viewmodelTvUserInputHint = viewmodel.tvUserInputHint;
                    }
                    updateRegistration(2, viewmodelTvUserInputHint);


                    if (viewmodelTvUserInputHint != null) {
                        // read viewmodel.tvUserInputHint.get()
                        viewmodelTvUserInputHintGet = viewmodelTvUserInputHint.get();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.tvLoginClickable
                        viewmodelTvLoginClickable = viewmodel.tvLoginClickable;
                    }
                    updateRegistration(3, viewmodelTvLoginClickable);


                    if (viewmodelTvLoginClickable != null) {
                        // read viewmodel.tvLoginClickable.get()
                        viewmodelTvLoginClickableGet = viewmodelTvLoginClickable.get();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.edtUser
                        viewmodelEdtUser = viewmodel.edtUser;
                    }
                    updateRegistration(4, viewmodelEdtUser);


                    if (viewmodelEdtUser != null) {
                        // read viewmodel.edtUser.get()
                        viewmodelEdtUserGet = viewmodelEdtUser.get();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.tvGetCodeEnable
                        viewmodelTvGetCodeEnable = viewmodel.tvGetCodeEnable;
                    }
                    updateRegistration(5, viewmodelTvGetCodeEnable);


                    if (viewmodelTvGetCodeEnable != null) {
                        // read viewmodel.tvGetCodeEnable.get()
                        viewmodelTvGetCodeEnableGet = viewmodelTvGetCodeEnable.get();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.rlytPswVisiblity
                        viewmodelRlytPswVisiblity = viewmodel.rlytPswVisiblity;
                    }
                    updateRegistration(6, viewmodelRlytPswVisiblity);


                    if (viewmodelRlytPswVisiblity != null) {
                        // read viewmodel.rlytPswVisiblity.get()
                        viewmodelRlytPswVisiblityGet = viewmodelRlytPswVisiblity.get();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.tvSwitchLoginType
                        viewmodelTvSwitchLoginType = viewmodel.tvSwitchLoginType;
                    }
                    updateRegistration(7, viewmodelTvSwitchLoginType);


                    if (viewmodelTvSwitchLoginType != null) {
                        // read viewmodel.tvSwitchLoginType.get()
                        viewmodelTvSwitchLoginTypeGet = viewmodelTvSwitchLoginType.get();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.tvGetCodeTip
                        viewmodelTvGetCodeTip = viewmodel.tvGetCodeTip;
                    }
                    updateRegistration(8, viewmodelTvGetCodeTip);


                    if (viewmodelTvGetCodeTip != null) {
                        // read viewmodel.tvGetCodeTip.get()
                        viewmodelTvGetCodeTipGet = viewmodelTvGetCodeTip.get();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.edtCode
                        viewmodelEdtCode = viewmodel.edtCode;
                    }
                    updateRegistration(9, viewmodelEdtCode);


                    if (viewmodelEdtCode != null) {
                        // read viewmodel.edtCode.get()
                        viewmodelEdtCodeGet = viewmodelEdtCode.get();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.rlytCodeVisiblity
                        viewmodelRlytCodeVisiblity = viewmodel.rlytCodeVisiblity;
                    }
                    updateRegistration(10, viewmodelRlytCodeVisiblity);


                    if (viewmodelRlytCodeVisiblity != null) {
                        // read viewmodel.rlytCodeVisiblity.get()
                        viewmodelRlytCodeVisiblityGet = viewmodelRlytCodeVisiblity.get();
                    }
            }
            // The value is later passed straight to setTextColor(int), so it must hold a color
            // value, not a resource id.
            if ((dirtyFlags & 0x3800L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.tvGetCodeBg
                        viewmodelTvGetCodeBg = viewmodel.tvGetCodeBg;
                    }
                    updateRegistration(11, viewmodelTvGetCodeBg);


                    if (viewmodelTvGetCodeBg != null) {
                        // read viewmodel.tvGetCodeBg.get()
                        viewmodelTvGetCodeBgGet = viewmodelTvGetCodeBg.get();
                    }
            }
        }

        // Commands and text-change handlers are attached only under 0x3000 (new model or full
        // refresh). The listener block runs before the value writes in the same pass.
        if ((dirtyFlags & 0x3000L) != 0) {

            com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.velronoQuickLogin, viewmodelQuickLoginVelronoCommand, false);
            com.velrono.module.basic.rxbinding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.edtInputPsw, viewmodelTvPassWord);
            com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.imgPswHind, viewmodelPswShowSwitchOnClickCommand, false);
            com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.imgloginBtn, viewmodelLoginClickCommand, false);
            com.velrono.module.basic.rxbinding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.inputVerificationCode, viewmodelTvSmsCode);
            com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.loginInstructions, viewmodelLoginNotificationCommand, false);
            com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.loginMeansAgreeImg, viewmodelLoginMeansAgree, false);
            com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewmodelForgetPswClickCommand, false);
            com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, viewmodelSwtichLoginTypeCommand, false);
            com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewmodelGetCodeClickCommand, false);
            com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.parentRegistration, viewmodelParentRegisterClickCommand, false);
            com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.switchRegion, viewmodelSwitchRegionClickCommand, false);
            com.velrono.module.basic.rxbinding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.userInput, viewmodelTvLoginAccout);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // The adapter is handed the password string read from the observable; when the model
            // is null, that string is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtInputPsw, viewmodelEdtPswGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // Only clickability follows tvLoginClickable. The button's enabled state is not
            // touched here.
            this.imgloginBtn.setClickable(viewmodelTvLoginClickableGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // The int goes directly to setVisibility, so the observable must hold View.VISIBLE,
            // INVISIBLE or GONE. With a null model the default 0 means VISIBLE.
            this.inputErrorHint.setVisibility(viewmodelRlytPswErrVisiblityGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputVerificationCode, viewmodelEdtCodeGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewmodelTvSwitchLoginTypeGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // The mboundView3 and mboundView6 containers take their visibility from separate
            // observables, rlytPswVisiblity and rlytCodeVisiblity, so each can be shown or hidden
            // independently.
            this.mboundView3.setVisibility(viewmodelRlytPswVisiblityGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            this.mboundView6.setVisibility(viewmodelRlytCodeVisiblityGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // mboundView8 takes its enabled state, text and color from three separate bits. A
            // change to tvGetCodeTip (0x100) rewrites only its text.
            this.mboundView8.setEnabled(viewmodelTvGetCodeEnableGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewmodelTvGetCodeTipGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            // With a null model the color is 0, which as an ARGB value is fully transparent.
            this.mboundView8.setTextColor(viewmodelTvGetCodeBgGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // The hint changes independently of the text, because they have different bits (0x4
            // and 0x10).
            this.userInput.setHint(viewmodelTvUserInputHintGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInput, viewmodelEdtUserGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
