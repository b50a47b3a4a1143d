/*
 * Backs a student's profile page. Each bound command either opens a screen with ARouter, passing
 * what that screen needs from the cached user or from SharedPreManager, or raises an event on
 * uiObservable for the page to handle. The two growth-record commands read the same stored flag
 * and raise the same reminder event when it is false, so both entry points stay gated the same
 * way. getAdvertisement fills uiObservable.adList asynchronously and registers its subscription
 * through addSub.
 */
package com.velrono.module.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.base.mvvm.BaseViewModel;
import com.velrono.module.basic.bus.event.SingleLiveEvent;
import com.velrono.module.basic.old.AdvertBean;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.userinfo.Student;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.rxbinding.command.BindingCommand;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.config.MineNet;
import com.velrono.module.mine.model.MineModel;

import java.util.List;

/**
 * "My" page of a student: each menu row routes to its screen; the growth record and the history
 * of daily records need the published evaluation criteria (the home screen stores that flag),
 * otherwise the criteria reminder is shown.
 */
public class MineStudentViewModel extends BaseViewModel<MineModel> {

    /**
     * Advert position of the profile page (the home page banner is 193032).
     */
    private static final int MINE_ADVERT_PLACE = 193033;

    /**
     * Created together with the view model, so the page observes the same event and data instances
     * for as long as the view model lives.
     */
    public UIObservable uiObservable = new UIObservable();

    public MineStudentViewModel(@NonNull Application application, MineModel model) {
        super(application, model);
    }

    public class UIObservable {
        /**
         * Set to true by both growth-record commands whenever the evaluation-criteria flag reads
         * false.
         */
        public SingleLiveEvent<Boolean> showNoShenheDialog = new SingleLiveEvent<>();
        /**
         * Only ever set to true here; the page that observes it does the actual contacting.
         */
        public SingleLiveEvent<Boolean> contactCustomerService = new SingleLiveEvent<>();
        /**
         * Holds the banner adverts, or null after a non-zero result code or a failed request.
         */
        public MutableLiveData<List<AdvertBean.AdvertListBean>> adList = new MutableLiveData<>();
    }

    public BindingCommand backOnClickCommand = new BindingCommand(() -> finish());

    /**
     * Opens the personal data screen in editable mode for the signed-in user's own id.
     */
    public BindingCommand userIconOnClickCommand = new BindingCommand(() ->
            ARouter.getInstance().build("/mine/activity/stupersonaldata")
                    .withBoolean("isEditable", true)
                    .withString("user_id", MyApplication.getUserInfo().getUser_id())
                    .navigation());

    public BindingCommand myparentOnClickCommand = new BindingCommand(() ->
            ARouter.getInstance().build("/mine/activity/myparent").navigation());

    /**
     * A student in a class sees its detail (as the home tile does); one without a class the page
     * for joining one.
     */
    public BindingCommand schoolOnClickCommand = new BindingCommand(() -> {
        // A missing student leaves classId null, which leads to the join-class page below.
        Student student = MyApplication.getUserInfo().getStudent();
        String classId = student == null ? null : student.getClass_id();
        // A non-blank class_id inside class_info overrides the student's own class_id. For
        // example, a student class_id of "" with class_info.class_id "12" opens the detail page
        // for class 12.
        if (student != null && student.getClass_info() != null && !StringUtils.isTrimEmpty(student.getClass_info().getClass_id())) {
            classId = student.getClass_info().getClass_id();
        }
        // Whitespace-only ids count as no class, so a student with class_id " " and no class_info
        // is sent to join one.
        if (StringUtils.isTrimEmpty(classId)) {
            ARouter.getInstance().build("/mine/activity/studentclass").navigation();
        } else {
            ARouter.getInstance().build("/mine/activity/studentclassdetail").withString("class_id", classId).navigation();
        }
    });

    public BindingCommand growupRecordOnClickCommand = new BindingCommand(() -> {
        // A missing key reads as false, so the reminder appears until the flag has been stored as
        // true.
        if (SharedPreManager.getBoolean("IsPublishEvaluationCriteria", false)) {
            // Year and term come from the stored archive keys; a missing key is passed as an empty
            // string rather than null.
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
        // Same gate as the growth record, so both rows react alike to the flag.
        if (SharedPreManager.getBoolean("IsPublishEvaluationCriteria", false)) {
            ARouter.getInstance().build("/qualitygrowth/activity/daily_record_list_student")
                    .withInt("type", 0)
                    .withInt("type_record", 0)
                    .withBoolean("prohibit_adding", true)
                    .navigation();
        } else {
            uiObservable.showNoShenheDialog.setValue(true);
        }
    });

    public BindingCommand notificationOnClickCommand = new BindingCommand(() -> {
        // A user without a TrOrg sends an empty tr_org_id instead of null.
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

    /**
     * The student page opens the role picker directly, whereas the teacher page only raises an
     * event.
     */
    public BindingCommand switchUserOnClickCommand = new BindingCommand(() ->
            ARouter.getInstance().build("/mine/activity/switchstatus").navigation());

    /**
     * Loads the profile page adverts; a failed request empties the list, which hides the banner.
     */
    public void getAdvertisement() {
        // A result code other than 0 is handled like a failed request: adList becomes null. Both
        // branches call setValue, which LiveData allows only on the main thread, so this
        // observable must deliver its result there.
        addSub(MineNet.getAdvertByList(MINE_ADVERT_PLACE, MyApplication.getCurrentGradeID(), 5)
                .subscribe(bean -> uiObservable.adList.setValue(
                        bean.getResponseStatus().getResultcode() == 0 ? bean.getAdvertList() : null),
                        throwable -> uiObservable.adList.setValue(null)));
    }
}
