/*
 * Backs a teacher's profile page. Commands open screens with ARouter or raise events on
 * uiObservable, and getAdvertisement fills the banner list. The switch-user row does not navigate;
 * it only raises uiObservable.changeRole. The method changeRole(String) performs the switch
 * itself: it requests the user under the given role and, on result code 0, caches the user in two
 * places, shows a toast, brings the home screen forward and finishes this page.
 */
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
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.rxbinding.command.BindingCommand;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.config.MineNet;
import com.velrono.module.mine.model.MineModel;

import java.util.List;

/**
 * "My" page of a teacher: each menu row routes to its screen; switching user offers the change
 * to the parent role, which is done by changeRole.
 */
public class MineTeacherViewModel extends BaseViewModel<MineModel> {

    /**
     * Advert position of the profile page (the home page banner is 193032).
     */
    private static final int MINE_ADVERT_PLACE = 193033;

    /**
     * Created with the view model, so the page observes the same events and list for its whole
     * life.
     */
    public UIObservable uiObservable = new UIObservable();

    public MineTeacherViewModel(@NonNull Application application, MineModel model) {
        super(application, model);
    }

    public class UIObservable {
        /**
         * Set true by the switch-user row. Nothing in this class reads it, and a role switch
         * happens only when changeRole(String) is called.
         */
        public SingleLiveEvent<Boolean> changeRole = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> contactCustomerService = new SingleLiveEvent<>();
        /**
         * Banner adverts, or null after a non-zero result code or a failed request.
         */
        public MutableLiveData<List<AdvertBean.AdvertListBean>> adList = new MutableLiveData<>();
    }

    public BindingCommand backOnClickCommand = new BindingCommand(() -> finish());

    /**
     * Opens user details without extras, unlike the student page, which passes the user's id and
     * edit mode.
     */
    public BindingCommand userIconOnClickCommand = new BindingCommand(() ->
            ARouter.getInstance().build("/mine/activity/userdetails").navigation());

    public BindingCommand schoolOnClickCommand = new BindingCommand(() ->
            ARouter.getInstance().build("/mine/activity/teacherclass").navigation());

    public BindingCommand notificationOnClickCommand = new BindingCommand(() -> {
        // A user without a TrOrg sends an empty tr_org_id rather than null.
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
        // Any result code other than 0 is treated like a failure: the list becomes null. setValue
        // must run on the main thread, so the request has to deliver its result there.
        addSub(MineNet.getAdvertByList(MINE_ADVERT_PLACE, MyApplication.getCurrentGradeID(), 5)
                .subscribe(bean -> uiObservable.adList.setValue(
                        bean.getResponseStatus().getResultcode() == 0 ? bean.getAdvertList() : null),
                        throwable -> uiObservable.adList.setValue(null)));
    }

    /**
     * Loads the user under the given role, caches it and rebuilds the home screen under that role.
     */
    public void changeRole(String userTypeId) {
        // The user id is read from the cache at call time, and the request is made for whatever
        // role id is passed in.
        addSub(UserNet.changeRole(MyApplication.getUserInfo().getUser_id(), userTypeId).subscribe(info -> {
            if (info.getResponseStatus().getResultCode() == 0) {
                // The new user is stored before navigating, so the cache already holds it when the
                // home screen is brought forward.
                MyApplication.saveUserInfo(info);
                UserNet.saveOldUserInfo(info);
                ToastUtils.showShortSafe("切换成功");
                // CLEAR_TOP together with SINGLE_TOP reuses an existing home activity and removes
                // the screens above it, instead of starting a second home.
                ARouter.getInstance().build("/qualitygrowth/activity/home")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation();
                finish();
            } else {
                // On a non-zero code the server's message is shown and the cached user stays as it
                // was.
                ToastUtils.showShortSafe(info.getResponseStatus().getResultMsg());
            }
        }, throwable -> ToastUtils.showShortSafe(throwable.getMessage())));
    }
}
