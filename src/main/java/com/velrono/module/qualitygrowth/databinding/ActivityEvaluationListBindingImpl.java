/*
 * Keeps the evaluation list screen in step with its EvaluationListViewModel. Ten MutableLiveData
 * values from the model are copied into text and visibility on the views, and clicks on six views
 * are routed to the model's click method. A long bit mask, mDirtyFlags, records what has changed:
 * bits 0 to 9 each stand for one LiveData, bit 10 for the view model itself and bit 11 for a full
 * invalidation. setViewModel, invalidateAll and the onChange handlers only set bits and request a
 * rebind. executeBindings later takes and clears the mask under the object lock, re-reads only the
 * affected values, re-registers the LiveData observers and writes the results to the views.
 */
package com.velrono.module.qualitygrowth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrono.module.qualitygrowth.BR;
import com.velrono.module.qualitygrowth.R;

public class ActivityEvaluationListBindingImpl extends ActivityEvaluationListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the resource ids of views found by id to their slots 11 to 16 in the bindings
        // array. Slots 0 to 10 are the views whose tags the constructor clears after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tableHead, 11);
        sViewsWithIds.put(R.id.topBarLayout, 12);
        sViewsWithIds.put(R.id.placeHolder, 13);
        sViewsWithIds.put(R.id.contentLayout, 14);
        sViewsWithIds.put(R.id.noDataLayout, 15);
        sViewsWithIds.put(R.id.tableItem, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnClickListener;

    /**
     * mapBindings walks the view tree under root and fills a 17-element array, slots 0 to 16,
     * which the private constructor then casts into the typed fields.
     */
    public ActivityEvaluationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityEvaluationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 10 observable fields, matching local field ids 0 to 9 used in onFieldChange and
        // updateLiveDataRegistration. The casts follow the superclass parameter order, not slot
        // order; for example, slot 2 is title and slot 14 is contentLayout.
        super(bindingComponent, root, 10
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // The lookup tags on the views with bindings are cleared once the views are captured, so
        // the tag slot on each view is left empty.
        this.backtrack.setTag(null);
        this.chooseSemester.setTag(null);
        this.computingRanking.setTag(null);
        this.evaluationButton.setTag(null);
        this.evaluationButtonWithNoData.setTag(null);
        this.evaluationTextWithNoData.setTag(null);
        this.exportResult.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.publishingResults.setTag(null);
        this.tableLayout.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view, so later bind calls on the same root can find it.
        setRootTag(root);
        // Replaces the all-ones initial mask with bit 11 alone and schedules the first pass. Bit
        // 11 is in every group mask in executeBindings, so that pass reads and writes everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is bit 11. For example, 0x800 & 0xc01 is 0x800, which is non-zero, so the
                // title group runs; the same holds for every other group.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check is made under the lock that setViewModel and the onChange handlers use, so it
        // sees bits set by other threads. It returns true while any bit remains set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel belongs to this layout. Any other id leaves the binding untouched and
        // returns false, so the caller can tell the variable was not accepted.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velrono.module.qualitygrowth.evaluation.EvaluationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velrono.module.qualitygrowth.evaluation.EvaluationListViewModel ViewModel) {
        // The field is assigned before the flag is set, so a pass triggered by this call already
        // sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 10 is part of every group mask, so a new model, or null, forces all ten LiveData
            // values to be re-read and their observers moved to the new model's instances.
            mDirtyFlags |= 0x400L;
        }
        // Notifies property-change observers of this binding about BR.viewModel, then schedules
        // the view update.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings gave a LiveData in
        // updateLiveDataRegistration. Each case sets only that value's bit, and a true return
        // makes the base class request a rebind. An unknown id returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMEvaluationNoDataButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelMPublishingResultsButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelMEvaluationNoDataTextHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMComputingRankingButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelMEvaluationNoDataButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMEvaluationButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelMEvaluationButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelMChooseSemester((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelMExportResultsVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMTitle, int fieldId) {
        // A LiveData change arrives with field id BR._all. Any other id returns false and leaves
        // the mask unchanged; the other nine handlers below work the same way, each with its own
        // bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) drives only the visibility of evaluationButtonWithNoData.
     */
    private boolean onChangeViewModelMEvaluationNoDataButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMEvaluationNoDataButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) drives only the visibility of publishingResults.
     */
    private boolean onChangeViewModelMPublishingResultsButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMPublishingResultsButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMEvaluationNoDataTextHint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMEvaluationNoDataTextHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) drives only the visibility of computingRanking.
     */
    private boolean onChangeViewModelMComputingRankingButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMComputingRankingButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMEvaluationNoDataButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMEvaluationNoDataButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMEvaluationButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMEvaluationButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMEvaluationButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMEvaluationButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) drives only the text of chooseSemester.
     */
    private boolean onChangeViewModelMChooseSemester(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMChooseSemester, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) drives only the visibility of exportResult.
     */
    private boolean onChangeViewModelMExportResultsVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMExportResultsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step. A change that arrives while views are
        // being written sets a fresh bit and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMEvaluationNoDataButtonTextGetValue = null;
        int viewModelMEvaluationButtonVisibilitySafeUnbox = 0;
        java.lang.Integer viewModelMEvaluationButtonVisibilityGetValue = null;
        java.lang.String viewModelMEvaluationNoDataTextHintGetValue = null;
        int viewModelMComputingRankingButtonVisibilitySafeUnbox = 0;
        java.lang.Integer viewModelMComputingRankingButtonVisibilityGetValue = null;
        int viewModelMEvaluationNoDataButtonVisibilitySafeUnbox = 0;
        java.lang.Integer viewModelMEvaluationNoDataButtonVisibilityGetValue = null;
        java.lang.String viewModelMTitleGetValue = null;
        int viewModelMExportResultsVisibilitySafeUnbox = 0;
        java.lang.Integer viewModelMExportResultsVisibilityGetValue = null;
        java.lang.String viewModelMEvaluationButtonTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMEvaluationButtonText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMEvaluationButtonVisibility = null;
        int viewModelMPublishingResultsButtonVisibilitySafeUnbox = 0;
        java.lang.Integer viewModelMPublishingResultsButtonVisibilityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMComputingRankingButtonVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMEvaluationNoDataButtonText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMExportResultsVisibility = null;
        // The model is read once into a local, so every value in this pass comes from the same
        // instance even if setViewModel runs at the same time.
        com.velrono.module.qualitygrowth.evaluation.EvaluationListViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMEvaluationNoDataButtonVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMEvaluationNoDataTextHint = null;
        java.lang.String viewModelMChooseSemesterGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMPublishingResultsButtonVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMChooseSemester = null;
        OnClickListenerImpl viewModelOnClickListener = null;

        // 0xfff covers all twelve bits. If none is set, nothing is read, and all later writes are
        // skipped because each of their masks falls within 0xfff.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc01 is bit 0 plus bits 10 and 11. The title is re-read when its LiveData changed,
            // the model was replaced, or everything was invalidated.
            if ((dirtyFlags & 0xc01L) != 0) {

                    // With a null model the LiveData stays null, the registration below drops any
                    // previous observer, and the title is set to null text.
                    if (viewModel != null) {
                        // read viewModel.mTitle
                        viewModelMTitle = viewModel.getMTitle();
                    }
                    // Binds local field 0 to whichever LiveData instance is current, replacing any
                    // earlier one. Later changes to that instance then reach
                    // onChangeViewModelMTitle and set bit 0.
                    updateLiveDataRegistration(0, viewModelMTitle);


                    if (viewModelMTitle != null) {
                        // read viewModel.mTitle.getValue()
                        viewModelMTitleGetValue = viewModelMTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mEvaluationNoDataButtonVisibility
                        viewModelMEvaluationNoDataButtonVisibility = viewModel.getMEvaluationNoDataButtonVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelMEvaluationNoDataButtonVisibility);


                    if (viewModelMEvaluationNoDataButtonVisibility != null) {
                        // read viewModel.mEvaluationNoDataButtonVisibility.getValue()
                        viewModelMEvaluationNoDataButtonVisibilityGetValue = viewModelMEvaluationNoDataButtonVisibility.getValue();
                    }


                    // safeUnbox turns a null Integer into 0, which is View.VISIBLE. For example,
                    // with no model or an unset value, evaluationButtonWithNoData ends up visible.
                    viewModelMEvaluationNoDataButtonVisibilitySafeUnbox = ViewDataBinding.safeUnbox(viewModelMEvaluationNoDataButtonVisibilityGetValue);
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPublishingResultsButtonVisibility
                        viewModelMPublishingResultsButtonVisibility = viewModel.getMPublishingResultsButtonVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelMPublishingResultsButtonVisibility);


                    if (viewModelMPublishingResultsButtonVisibility != null) {
                        // read viewModel.mPublishingResultsButtonVisibility.getValue()
                        viewModelMPublishingResultsButtonVisibilityGetValue = viewModelMPublishingResultsButtonVisibility.getValue();
                    }


                    viewModelMPublishingResultsButtonVisibilitySafeUnbox = ViewDataBinding.safeUnbox(viewModelMPublishingResultsButtonVisibilityGetValue);
            }
            // The click listener depends only on which model is bound, so only bits 10 and 11
            // (0xc00) matter here.
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::click
                        if (mViewModelOnClickListener == null) {
                            // A single listener object is created once and reused for the life of
                            // the binding; setValue only changes the model it calls.
                            mViewModelOnClickListener = new OnClickListenerImpl();
                        }
                        // setValue returns null when the model is null, so the views below are
                        // then given a null listener.
                        viewModelOnClickListener = mViewModelOnClickListener.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mEvaluationNoDataTextHint
                        viewModelMEvaluationNoDataTextHint = viewModel.getMEvaluationNoDataTextHint();
                    }
                    updateLiveDataRegistration(3, viewModelMEvaluationNoDataTextHint);


                    if (viewModelMEvaluationNoDataTextHint != null) {
                        // read viewModel.mEvaluationNoDataTextHint.getValue()
                        viewModelMEvaluationNoDataTextHintGetValue = viewModelMEvaluationNoDataTextHint.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mComputingRankingButtonVisibility
                        viewModelMComputingRankingButtonVisibility = viewModel.getMComputingRankingButtonVisibility();
                    }
                    updateLiveDataRegistration(4, viewModelMComputingRankingButtonVisibility);


                    if (viewModelMComputingRankingButtonVisibility != null) {
                        // read viewModel.mComputingRankingButtonVisibility.getValue()
                        viewModelMComputingRankingButtonVisibilityGetValue = viewModelMComputingRankingButtonVisibility.getValue();
                    }


                    viewModelMComputingRankingButtonVisibilitySafeUnbox = ViewDataBinding.safeUnbox(viewModelMComputingRankingButtonVisibilityGetValue);
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mEvaluationNoDataButtonText
                        viewModelMEvaluationNoDataButtonText = viewModel.getMEvaluationNoDataButtonText();
                    }
                    updateLiveDataRegistration(5, viewModelMEvaluationNoDataButtonText);


                    if (viewModelMEvaluationNoDataButtonText != null) {
                        // read viewModel.mEvaluationNoDataButtonText.getValue()
                        viewModelMEvaluationNoDataButtonTextGetValue = viewModelMEvaluationNoDataButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mEvaluationButtonText
                        viewModelMEvaluationButtonText = viewModel.getMEvaluationButtonText();
                    }
                    updateLiveDataRegistration(6, viewModelMEvaluationButtonText);


                    if (viewModelMEvaluationButtonText != null) {
                        // read viewModel.mEvaluationButtonText.getValue()
                        viewModelMEvaluationButtonTextGetValue = viewModelMEvaluationButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mEvaluationButtonVisibility
                        viewModelMEvaluationButtonVisibility = viewModel.getMEvaluationButtonVisibility();
                    }
                    updateLiveDataRegistration(7, viewModelMEvaluationButtonVisibility);


                    if (viewModelMEvaluationButtonVisibility != null) {
                        // read viewModel.mEvaluationButtonVisibility.getValue()
                        viewModelMEvaluationButtonVisibilityGetValue = viewModelMEvaluationButtonVisibility.getValue();
                    }


                    viewModelMEvaluationButtonVisibilitySafeUnbox = ViewDataBinding.safeUnbox(viewModelMEvaluationButtonVisibilityGetValue);
            }
            // 0xd00 is bit 8 plus bits 10 and 11, and covers the chooseSemester text.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mChooseSemester
                        viewModelMChooseSemester = viewModel.getMChooseSemester();
                    }
                    updateLiveDataRegistration(8, viewModelMChooseSemester);


                    if (viewModelMChooseSemester != null) {
                        // read viewModel.mChooseSemester.getValue()
                        viewModelMChooseSemesterGetValue = viewModelMChooseSemester.getValue();
                    }
            }
            // 0xe00 is bit 9 plus bits 10 and 11, and covers the visibility of exportResult.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mExportResultsVisibility
                        viewModelMExportResultsVisibility = viewModel.getMExportResultsVisibility();
                    }
                    updateLiveDataRegistration(9, viewModelMExportResultsVisibility);


                    if (viewModelMExportResultsVisibility != null) {
                        // read viewModel.mExportResultsVisibility.getValue()
                        viewModelMExportResultsVisibilityGetValue = viewModelMExportResultsVisibility.getValue();
                    }


                    viewModelMExportResultsVisibilitySafeUnbox = ViewDataBinding.safeUnbox(viewModelMExportResultsVisibilityGetValue);
            }
        }
        // All six views share one listener. click receives the tapped view, which is how the model
        // can tell them apart.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.backtrack.setOnClickListener(viewModelOnClickListener);
            this.computingRanking.setOnClickListener(viewModelOnClickListener);
            this.evaluationButton.setOnClickListener(viewModelOnClickListener);
            this.evaluationButtonWithNoData.setOnClickListener(viewModelOnClickListener);
            this.exportResult.setOnClickListener(viewModelOnClickListener);
            this.publishingResults.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals what
            // it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chooseSemester, viewModelMChooseSemesterGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // The unboxed int goes straight to setVisibility, so the LiveData must hold
            // View.VISIBLE, INVISIBLE or GONE; 0 (VISIBLE) is the result of null.
            this.computingRanking.setVisibility(viewModelMComputingRankingButtonVisibilitySafeUnbox);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.evaluationButton, viewModelMEvaluationButtonTextGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            this.evaluationButton.setVisibility(viewModelMEvaluationButtonVisibilitySafeUnbox);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.evaluationButtonWithNoData, viewModelMEvaluationNoDataButtonTextGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // evaluationButtonWithNoData takes its text from bit 5 and its visibility from bit 1,
            // so either can change without rewriting the other.
            this.evaluationButtonWithNoData.setVisibility(viewModelMEvaluationNoDataButtonVisibilitySafeUnbox);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.evaluationTextWithNoData, viewModelMEvaluationNoDataTextHintGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // Each view write is guarded by the same mask as the read that produced its value. A
            // variable left at its default is therefore never written.
            this.exportResult.setVisibility(viewModelMExportResultsVisibilitySafeUnbox);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.publishingResults.setVisibility(viewModelMPublishingResultsButtonVisibilitySafeUnbox);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // title is the last write; its value was read under the same 0xc01 mask at the top of
            // the pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelMTitleGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that receives clicks. It is replaced on every pass in which bit 10 or 11 is
         * set.
         */
        private com.velrono.module.qualitygrowth.evaluation.EvaluationListViewModel value;
        /**
         * Returns this listener only when value is non-null, so the listener is attached to the
         * views only while a model is present.
         */
        public OnClickListenerImpl setValue(com.velrono.module.qualitygrowth.evaluation.EvaluationListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the model's click method.
            this.value.click(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mTitle
        flag 1 (0x2L): viewModel.mEvaluationNoDataButtonVisibility
        flag 2 (0x4L): viewModel.mPublishingResultsButtonVisibility
        flag 3 (0x8L): viewModel.mEvaluationNoDataTextHint
        flag 4 (0x10L): viewModel.mComputingRankingButtonVisibility
        flag 5 (0x20L): viewModel.mEvaluationNoDataButtonText
        flag 6 (0x40L): viewModel.mEvaluationButtonText
        flag 7 (0x80L): viewModel.mEvaluationButtonVisibility
        flag 8 (0x100L): viewModel.mChooseSemester
        flag 9 (0x200L): viewModel.mExportResultsVisibility
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
