package com.velrono.module.mine.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.base.mvvm.BaseViewModel;
import com.velrono.module.basic.bus.event.SingleLiveEvent;
import com.velrono.module.basic.old.LinkAccountNet;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.rxbinding.command.BindingCommand;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.model.MineModel;

/**
 * Role picker of /mine/activity/switchstatus: one check box per role, the current one checked.
 * Picking another role loads the user under that role (user/get_user_info with user_type_id),
 * caches it, makes it the account's default role (user/modify_user_info default_user_type_id)
 * and returns to the home screen, which rebuilds itself under the new role.
 */
public class MineSwitchStatusViewModel extends BaseViewModel<MineModel> {

    private static final String STUDENT = "600003";
    private static final String TEACHER = "600004";
    private static final String PARENT = "600005";

    public UIObservable uiObservable = new UIObservable();

    public ObservableBoolean teacherChecked = new ObservableBoolean(false);
    public ObservableBoolean parentChecked = new ObservableBoolean(false);
    public ObservableBoolean studentChecked = new ObservableBoolean(false);

    public MineSwitchStatusViewModel(@NonNull Application application, MineModel model) {
        super(application, model);
        refreshChecked(MyApplication.getUserInfo().getUser_type_id());
    }

    public class UIObservable {
        public SingleLiveEvent<Boolean> showLodingingDilaog = new SingleLiveEvent<>();
    }

    public BindingCommand backOnClickCommand = new BindingCommand(() -> finish());

    public BindingCommand teacherOnClickCommand = new BindingCommand(() -> switchTo(TEACHER));

    public BindingCommand parentOnClickCommand = new BindingCommand(() -> switchTo(PARENT));

    public BindingCommand studentOnClickCommand = new BindingCommand(() -> switchTo(STUDENT));

    /**
     * Checks only the box of the given role. Each field is notified even when its value did not
     * change, because a tap has already toggled the box on screen.
     */
    private void refreshChecked(String userTypeId) {
        teacherChecked.set(TEACHER.equals(userTypeId));
        parentChecked.set(PARENT.equals(userTypeId));
        studentChecked.set(STUDENT.equals(userTypeId));
        teacherChecked.notifyChange();
        parentChecked.notifyChange();
        studentChecked.notifyChange();
    }

    private void switchTo(String userTypeId) {
        String current = MyApplication.getUserInfo().getUser_type_id();
        if (userTypeId.equals(current)) {
            refreshChecked(current);
            return;
        }
        String userId = MyApplication.getUserInfo().getUser_id();
        uiObservable.showLodingingDilaog.setValue(true);
        addSub(UserNet.changeRole(userId, userTypeId).subscribe(info -> {
            if (info.getResponseStatus().getResultCode() == 0) {
                MyApplication.saveUserInfo(info);
                UserNet.saveOldUserInfo(info);
                refreshChecked(userTypeId);
                saveDefaultRole(userId, userTypeId);
            } else {
                uiObservable.showLodingingDilaog.setValue(false);
                refreshChecked(current);
                ToastUtils.showShortSafe(info.getResponseStatus().getResultMsg());
            }
        }, throwable -> {
            uiObservable.showLodingingDilaog.setValue(false);
            refreshChecked(current);
            ToastUtils.showShortSafe(throwable.getMessage());
        }));
    }

    private void saveDefaultRole(String userId, String userTypeId) {
        addSub(LinkAccountNet.changeUserTypeID(userId, userTypeId).subscribe(entity -> {
        }, throwable -> switched(), this::switched));
    }

    /**
     * The user is cached under the new role: the home screen rebuilds itself under it (onNewIntent
     * runs init) and every screen above it closes.
     */
    private void switched() {
        uiObservable.showLodingingDilaog.setValue(false);
        ToastUtils.showShortSafe("切换成功");
        ARouter.getInstance().build("/qualitygrowth/activity/home")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
        finish();
    }
}
