/*
 * Copies three ObservableBoolean check states of a MineSwitchStatusViewModel onto three check
 * boxes, and wires four click commands (the back image and the three boxes) through
 * ViewAdapter.onClickCommand. Observable changes, setViewModel and invalidateAll only set dirty
 * bits and request a rebind. executeBindings then takes and clears those bits and re-reads only
 * the sections whose mask matches. Each observable's listener is re-registered during that pass,
 * which keeps the slots pointing at the current view model's fields.
 */
package com.velrono.module.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrono.module.mine.BR;

/**
 * Binds the role check boxes of activity_switchstatus to a MineSwitchStatusViewModel. mDirtyFlags
 * bits 0x1 to 0x4 stand for the three observable slots (slot n is bit 1 << n); 0x8 marks a new
 * view model and 0x10 marks invalidateAll.
 */
public class ActivitySwitchstatusBindingImpl extends ActivitySwitchstatusBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds = null;
	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;
	@NonNull
	private final android.widget.ImageView mboundView1;

	public ActivitySwitchstatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings collects the layout's 5 views into bindings, indexed 0 to 4; the check boxes
		// handed to the super constructor are entries 3, 4 and 2.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private ActivitySwitchstatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 3 observable slots, matching the cases of onFieldChange.
		super(bindingComponent, root, 3
			, (android.widget.CheckBox) bindings[3]
			, (android.widget.CheckBox) bindings[4]
			, (android.widget.CheckBox) bindings[2]
			);
		// Clears the layout tags by which mapBindings found these views.
		this.checkParent.setTag(null);
		this.checkStudent.setTag(null);
		this.checkTeacher.setTag(null);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (android.widget.ImageView) bindings[1];
		this.mboundView1.setTag(null);
		setRootTag(root);
		// Marks everything dirty so the first executeBindings pushes every value and click command
		// onto the views.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Overwrites rather than ORs, since bit 0x10 alone is in every mask that
				// executeBindings tests and so refreshes every section.
				mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any set bit, including the all-ones starting value, means a rebind is pending.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Only BR.viewModel is accepted; any other id returns false and sets nothing.
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			setViewModel((com.velrono.module.mine.viewmodel.MineSwitchStatusViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable com.velrono.module.mine.viewmodel.MineSwitchStatusViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BR.viewModel);
		// notifyPropertyChanged tells observers of this binding about the new view model;
		// requestRebind schedules executeBindings with bit 0x8 set.
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateRegistration in executeBindings; an unknown slot
		// reports no change.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelTeacherChecked((androidx.databinding.ObservableBoolean) object, fieldId);
			case 1 :
				return onChangeViewModelParentChecked((androidx.databinding.ObservableBoolean) object, fieldId);
			case 2 :
				return onChangeViewModelStudentChecked((androidx.databinding.ObservableBoolean) object, fieldId);
			default:
				return false;
		}
	}
	private boolean onChangeViewModelTeacherChecked(androidx.databinding.ObservableBoolean ViewModelTeacherChecked, int fieldId) {
		// ObservableBoolean notifies with BR._all, so only that id marks slot 0 dirty; returning
		// true makes the base class request a rebind.
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelParentChecked(androidx.databinding.ObservableBoolean ViewModelParentChecked, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelStudentChecked(androidx.databinding.ObservableBoolean ViewModelStudentChecked, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Flags are copied and cleared under the lock, so a change arriving during this pass
			// sets new bits and triggers another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velrono.module.mine.viewmodel.MineSwitchStatusViewModel viewModel = mViewModel;
		androidx.databinding.ObservableBoolean viewModelTeacherChecked = null;
		boolean viewModelTeacherCheckedGet = false;
		androidx.databinding.ObservableBoolean viewModelParentChecked = null;
		boolean viewModelParentCheckedGet = false;
		androidx.databinding.ObservableBoolean viewModelStudentChecked = null;
		boolean viewModelStudentCheckedGet = false;
		com.velrono.module.basic.rxbinding.command.BindingCommand viewModelBackOnClickCommand = null;
		com.velrono.module.basic.rxbinding.command.BindingCommand viewModelTeacherOnClickCommand = null;
		com.velrono.module.basic.rxbinding.command.BindingCommand viewModelParentOnClickCommand = null;
		com.velrono.module.basic.rxbinding.command.BindingCommand viewModelStudentOnClickCommand = null;

		if ((dirtyFlags & 0x1fL) != 0) {

			// Mask 0x18 is the view-model or invalidateAll bit. The click commands depend on
			// nothing else, so a change in a check state alone leaves them as they are.
			if ((dirtyFlags & 0x18L) != 0) {

					if (viewModel != null) {
						// read viewModel.backOnClickCommand
						viewModelBackOnClickCommand = viewModel.backOnClickCommand;
						// read viewModel.teacherOnClickCommand
						viewModelTeacherOnClickCommand = viewModel.teacherOnClickCommand;
						// read viewModel.parentOnClickCommand
						viewModelParentOnClickCommand = viewModel.parentOnClickCommand;
						// read viewModel.studentOnClickCommand
						viewModelStudentOnClickCommand = viewModel.studentOnClickCommand;
					}
			}
			// Mask 0x19 adds teacherChecked's own bit to 0x18. A teacherChecked change sets only
			// 0x1, which matches here but not 0x1a or 0x1c, so only the teacher box is re-read and
			// re-set.
			if ((dirtyFlags & 0x19L) != 0) {

					if (viewModel != null) {
						// read viewModel.teacherChecked
						viewModelTeacherChecked = viewModel.teacherChecked;
					}
					// Re-registers slot 0 on the current observable, so a replaced view model's
					// field stops reporting and the new one starts; with no view model, null is
					// registered.
					updateRegistration(0, viewModelTeacherChecked);

					// With no view model or no observable, the box falls back to unchecked
					// (false).
					if (viewModelTeacherChecked != null) {
						// read viewModel.teacherChecked.get()
						viewModelTeacherCheckedGet = viewModelTeacherChecked.get();
					}
			}
			if ((dirtyFlags & 0x1aL) != 0) {

					if (viewModel != null) {
						// read viewModel.parentChecked
						viewModelParentChecked = viewModel.parentChecked;
					}
					updateRegistration(1, viewModelParentChecked);

					if (viewModelParentChecked != null) {
						// read viewModel.parentChecked.get()
						viewModelParentCheckedGet = viewModelParentChecked.get();
					}
			}
			if ((dirtyFlags & 0x1cL) != 0) {

					if (viewModel != null) {
						// read viewModel.studentChecked
						viewModelStudentChecked = viewModel.studentChecked;
					}
					updateRegistration(2, viewModelStudentChecked);

					if (viewModelStudentChecked != null) {
						// read viewModel.studentChecked.get()
						viewModelStudentCheckedGet = viewModelStudentChecked.get();
					}
			}
		}
		if ((dirtyFlags & 0x18L) != 0) {
			// All four views get their click commands together; with a null view model the
			// commands passed are null.
			com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
			com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.checkTeacher, viewModelTeacherOnClickCommand, false);
			com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.checkParent, viewModelParentOnClickCommand, false);
			com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.checkStudent, viewModelStudentOnClickCommand, false);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkTeacher, viewModelTeacherCheckedGet);
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkParent, viewModelParentCheckedGet);
		}
		if ((dirtyFlags & 0x1cL) != 0) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkStudent, viewModelStudentCheckedGet);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): viewModel.teacherChecked
		flag 1 (0x2L): viewModel.parentChecked
		flag 2 (0x4L): viewModel.studentChecked
		flag 3 (0x8L): viewModel
		flag 4 (0x10L): null
	flag mapping end*/
}
