package com.velrono.module.mine.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.base.mvvm.BaseViewModel;
import com.velrono.module.basic.bus.event.SingleLiveEvent;
import com.velrono.module.basic.old.AdvertBean;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.rxbinding.command.BindingCommand;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.config.MineNet;
import com.velrono.module.mine.model.MineModel;

import java.util.List;

/**
 * "My" page of a parent: each menu row routes to its screen. The growth record and the history of
 * daily records are the current child's: they need a bound child and the published evaluation
 * criteria (the home screen stores that flag), otherwise a hint or the criteria reminder is shown.
 * Switching user offers the change to the teacher role, which is done by changeRole.
 */
public class MineParentViewModel extends BaseViewModel<MineModel> {

    /**
     * Advert position of the profile page (the home page banner is 193032).
     */
    private static final int MINE_ADVERT_PLACE = 193033;

    public UIObservable uiObservable = new UIObservable();

    public MineParentViewModel(@NonNull Application application, MineModel model) {
        super(application, model);
    }

    public class UIObservable {
        public SingleLiveEvent<Boolean> showNoShenheDialog = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> changeRole = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> contactCustomerService = new SingleLiveEvent<>();
        public MutableLiveData<List<AdvertBean.AdvertListBean>> adList = new MutableLiveData<>();
    }

    public BindingCommand backOnClickCommand = new BindingCommand(() -> finish());

    public BindingCommand userIconOnClickCommand = new BindingCommand(() ->
            ARouter.getInstance().build("/mine/activity/userdetails").navigation());

    public BindingCommand myChildOnClickCommand = new BindingCommand(() ->
            ARouter.getInstance().build("/mine/activity/mychild").navigation());

    public BindingCommand growupRecordOnClickCommand = new BindingCommand(() -> {
        if (StringUtils.isTrimEmpty(MyApplication.getUserId_2())) {
            ToastUtils.showShortSafe("请先绑定孩子信息");
        } else if (SharedPreManager.getBoolean("IsPublishEvaluationCriteria", false)) {
            ARouter.getInstance().build("/qualitygrowth/activity/growth_record")
                    .withString("mRealCurrentYear", SharedPreManager.getString("archives_year", ""))
                    .withString("mRealCurrentTerm", SharedPreManager.getString("archives_semester", ""))
                    .navigation();
        } else {
            uiObservable.showNoShenheDialog.setValue(true);
        }
    });

    /**
     * Daily records of every term (no year/term filter), read only.
     */
    public BindingCommand historicalDailyRecordClickCommand = new BindingCommand(() -> {
        if (StringUtils.isTrimEmpty(MyApplication.getUserId_2())) {
            ToastUtils.showShortSafe("请先绑定孩子信息");
        } else if (SharedPreManager.getBoolean("IsPublishEvaluationCriteria", false)) {
            ARouter.getInstance().build("/qualitygrowth/activity/daily_record_list_parent")
                    .withInt("type", 0)
                    .withInt("type_record", 0)
                    .withBoolean("prohibit_adding", true)
                    .navigation();
        } else {
            uiObservable.showNoShenheDialog.setValue(true);
        }
    });

    public BindingCommand notificationOnClickCommand = new BindingCommand(() -> {
        UserInfo userInfo = MyApplication.getUserInfo();
        ARouter.getInstance().build("/mine/activity/notificationlist")
                .withString("tr_org_id", userInfo.getTrOrg() != null ? userInfo.getTrOrg().getOrg_id() : "")
                .navigation();
    });

    public BindingCommand systemMsgOnClickCommand = new BindingCommand(() ->
            ARouter.getInstance().build("/mine/activity/message").navigation());

    public BindingCommand helpCenterOnClickCommand = new BindingCommand(() ->
            ARouter.getInstance().build("/mine/activity/helpcenter").navigation());

    public BindingCommand contactCustomerServiceOnClickCommand = new BindingCommand(() ->
            uiObservable.contactCustomerService.setValue(true));

    public BindingCommand settingOnClickCommand = new BindingCommand(() ->
            ARouter.getInstance().build("/mine/activity/setting").navigation());

    public BindingCommand switchUserOnClickCommand = new BindingCommand(() ->
            uiObservable.changeRole.setValue(true));

    /**
     * Loads the profile page adverts; a failed request empties the list, which hides the banner.
     */
    public void getAdvertisement() {
        addSub(MineNet.getAdvertByList(MINE_ADVERT_PLACE, MyApplication.getCurrentGradeID(), 5)
                .subscribe(bean -> uiObservable.adList.setValue(
                        bean.getResponseStatus().getResultcode() == 0 ? bean.getAdvertList() : null),
                        throwable -> uiObservable.adList.setValue(null)));
    }

    /**
     * Loads the user under the given role, caches it and rebuilds the home screen under that role.
     */
    public void changeRole(String userTypeId) {
        addSub(UserNet.changeRole(MyApplication.getUserInfo().getUser_id(), userTypeId).subscribe(info -> {
            if (info.getResponseStatus().getResultCode() == 0) {
                MyApplication.saveUserInfo(info);
                UserNet.saveOldUserInfo(info);
                ToastUtils.showShortSafe("切换成功");
                ARouter.getInstance().build("/qualitygrowth/activity/home")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation();
                finish();
            } else {
                ToastUtils.showShortSafe(info.getResponseStatus().getResultMsg());
            }
        }, throwable -> ToastUtils.showShortSafe(throwable.getMessage())));
    }
}
