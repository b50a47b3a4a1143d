/*
 * Binds the activity_mine_student layout to a MineStudentViewModel by copying twelve click
 * commands from the view model onto twelve views through ViewAdapter.onClickCommand. The
 * constructor maps the layout into a 19-slot array, keeps the views it needs, clears their tags
 * and queues a first bind. setViewModel and invalidateAll record work as bits in mDirtyFlags under
 * the object's lock and then request a rebind. executeBindings later takes those bits, clears them
 * and applies the commands. No observable fields are tracked, so a command field the view model
 * reassigns later is only picked up after another setViewModel or invalidateAll.
 */
package com.velrono.module.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrono.module.mine.BR;
import com.velrono.module.mine.R;
import com.velrono.module.mine.viewmodel.MineStudentViewModel;

public class ActivityMineStudentBindingImpl extends ActivityMineStudentBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps layout ids to slots 13–18 of the bindings array, for views referenced only by id. Slots
	 * 0–12 are filled by mapBindings without this table.
	 */
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.top_layout, 13);
		sViewsWithIds.put(R.id.bottom_layout, 14);
		sViewsWithIds.put(R.id.user_name, 15);
		sViewsWithIds.put(R.id.advertisement_layout, 16);
		sViewsWithIds.put(R.id.advertisement, 17);
		sViewsWithIds.put(R.id.advertisement_tag, 18);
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
	private final android.widget.RelativeLayout mboundView12;
	@NonNull
	private final android.widget.RelativeLayout mboundView3;
	@NonNull
	private final android.widget.RelativeLayout mboundView4;
	@NonNull
	private final android.widget.RelativeLayout mboundView5;
	@NonNull
	private final android.widget.RelativeLayout mboundView6;
	@NonNull
	private final android.widget.RelativeLayout mboundView8;
	@NonNull
	private final android.widget.RelativeLayout mboundView9;

	/**
	 * 19 is one past the highest slot used, which is 18 for advertisement_tag. sIncludes is null
	 * because no included layouts are mapped.
	 */
	public ActivityMineStudentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
	}
	/**
	 * Slot numbers are fixed by the layout: 0 is the ScrollView root, 2 is userAvatar, 7 is
	 * rlytSwitch, and 13–18 follow sViewsWithIds. If a view at a slot changes type, its cast
	 * throws ClassCastException.
	 */
	private ActivityMineStudentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (com.velrono.module.resource.banner.Banner) bindings[17]
			, (android.widget.LinearLayout) bindings[16]
			, (androidx.recyclerview.widget.RecyclerView) bindings[18]
			, (android.widget.FrameLayout) bindings[14]
			, (android.widget.RelativeLayout) bindings[7]
			, (android.widget.FrameLayout) bindings[13]
			, (com.velrono.module.basic.old.RoundedImageView) bindings[2]
			, (android.widget.TextView) bindings[15]
			);
		this.mboundView0 = (android.widget.ScrollView) bindings[0];
		// Each view taken from slots 0–12 has its tag cleared here or below, rlytSwitch and
		// userAvatar included.
		this.mboundView0.setTag(null);
		this.mboundView1 = (android.widget.ImageView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
		this.mboundView10.setTag(null);
		this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
		this.mboundView11.setTag(null);
		this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
		this.mboundView12.setTag(null);
		this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
		this.mboundView4.setTag(null);
		this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
		this.mboundView5.setTag(null);
		this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
		this.mboundView6.setTag(null);
		this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
		this.mboundView8.setTag(null);
		this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
		this.mboundView9.setTag(null);
		this.rlytSwitch.setTag(null);
		this.userAvatar.setTag(null);
		// setRootTag stores this binding on the root view. invalidateAll then queues the first
		// bind while the view model is still null.
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Assigns 0x2 rather than ORing it in, which drops a pending viewModel bit. This does no harm
	 * because the 0x3 mask in executeBindings treats both bits alike.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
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
			setViewModel((MineStudentViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable MineStudentViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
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
		com.velrono.module.mine.viewmodel.MineStudentViewModel viewModel = mViewModel;
		com.velrono.module.basic.rxbinding.command.BindingCommand viewModelBackOnClickCommand = null;
		com.velrono.module.basic.rxbinding.command.BindingCommand viewModelContactCustomerServiceOnClickCommand = null;
		com.velrono.module.basic.rxbinding.command.BindingCommand viewModelNotificationOnClickCommand = null;
		com.velrono.module.basic.rxbinding.command.BindingCommand viewModelHistoricalDailyRecordClickCommand = null;
		com.velrono.module.basic.rxbinding.command.BindingCommand viewModelMyparentOnClickCommand = null;
		com.velrono.module.basic.rxbinding.command.BindingCommand viewModelGrowupRecordOnClickCommand = null;
		com.velrono.module.basic.rxbinding.command.BindingCommand viewModelHelpCenterOnClickCommand = null;
		com.velrono.module.basic.rxbinding.command.BindingCommand viewModelSchoolOnClickCommand = null;
		com.velrono.module.basic.rxbinding.command.BindingCommand viewModelSystemMsgOnClickCommand = null;
		com.velrono.module.basic.rxbinding.command.BindingCommand viewModelUserIconOnClickCommand = null;
		com.velrono.module.basic.rxbinding.command.BindingCommand viewModelSwitchUserOnClickCommand = null;
		com.velrono.module.basic.rxbinding.command.BindingCommand viewModelSettingOnClickCommand = null;

		// Only two flags exist, so any pending bind enters this block. For example, a fresh
		// binding given a view model holds 0x2 | 0x1 = 0x3, and 0x3 & 0x3 is non-zero. With a null
		// view model every command stays null.
		if ((dirtyFlags & 0x3L) != 0) {



				if (viewModel != null) {
					// read viewModel.backOnClickCommand
					viewModelBackOnClickCommand = viewModel.backOnClickCommand;
					// read viewModel.contactCustomerServiceOnClickCommand
					viewModelContactCustomerServiceOnClickCommand = viewModel.contactCustomerServiceOnClickCommand;
					// read viewModel.notificationOnClickCommand
					viewModelNotificationOnClickCommand = viewModel.notificationOnClickCommand;
					// read viewModel.historicalDailyRecordClickCommand
					viewModelHistoricalDailyRecordClickCommand = viewModel.historicalDailyRecordClickCommand;
					// read viewModel.myparentOnClickCommand
					viewModelMyparentOnClickCommand = viewModel.myparentOnClickCommand;
					// read viewModel.growupRecordOnClickCommand
					viewModelGrowupRecordOnClickCommand = viewModel.growupRecordOnClickCommand;
					// read viewModel.helpCenterOnClickCommand
					viewModelHelpCenterOnClickCommand = viewModel.helpCenterOnClickCommand;
					// read viewModel.schoolOnClickCommand
					viewModelSchoolOnClickCommand = viewModel.schoolOnClickCommand;
					// read viewModel.systemMsgOnClickCommand
					viewModelSystemMsgOnClickCommand = viewModel.systemMsgOnClickCommand;
					// read viewModel.userIconOnClickCommand
					viewModelUserIconOnClickCommand = viewModel.userIconOnClickCommand;
					// read viewModel.switchUserOnClickCommand
					viewModelSwitchUserOnClickCommand = viewModel.switchUserOnClickCommand;
					// read viewModel.settingOnClickCommand
					viewModelSettingOnClickCommand = viewModel.settingOnClickCommand;
				}
		}
		// Runs under the same mask as the read above. After setViewModel(null), every one of the
		// twelve views is passed null.
		if ((dirtyFlags & 0x3L) != 0) {
			com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
			com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelHelpCenterOnClickCommand, false);
			com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, viewModelContactCustomerServiceOnClickCommand, false);
			com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelSettingOnClickCommand, false);
			com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelMyparentOnClickCommand, false);
			com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelSchoolOnClickCommand, false);
			com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelGrowupRecordOnClickCommand, false);
			com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelHistoricalDailyRecordClickCommand, false);
			com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelNotificationOnClickCommand, false);
			com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelSystemMsgOnClickCommand, false);
			com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.rlytSwitch, viewModelSwitchUserOnClickCommand, false);
			com.velrono.module.basic.rxbinding.viewadapter.view.ViewAdapter.onClickCommand(this.userAvatar, viewModelUserIconOnClickCommand, false);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): viewModel
		flag 1 (0x2L): null
	flag mapping end*/
}
