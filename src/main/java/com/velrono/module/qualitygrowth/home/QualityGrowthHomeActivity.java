/*
 * Runs the quality-evaluation home screen and picks, from the stored user's type id and a chain of
 * server calls, which fragment fills the container. init sets the static isParent and isTeacher
 * flags, rebuilds the fragments, and then either shows the intro fragment or starts
 * updateUserInfo. Each later step is started from the success callback of the one before it:
 * updateUserInfo, getUserInfoSettingConfig, checkQualityGrowthPermission, getTeachingClass for
 * teachers, then getEvaluationStatus and getNoReadMessageCount. Along the way the user may instead
 * get a denied fragment, or be sent to a profile, password, join-class or login page. Role, class
 * and child switches come back through onActivityResult or the listener callbacks and rerun init,
 * enter or a fragment reload. State is shared through static fields, the MyApplication user and
 * child, and SharedPreManager and CacheConfig keys.
 */
package com.velrono.module.qualitygrowth.home;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.basic.old.ScanQRCodeActivity;
import com.velrono.module.basic.old.School;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.old.userinfo.Child;
import com.velrono.module.basic.old.userinfo.ClassInfo;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.update.UpdateDialog;
import com.velrono.module.basic.utils.SPUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.common.QualityGrowthNet;
import com.velrono.module.qualitygrowth.event.ReloadRadarDataEvent;
import com.velrono.module.qualitygrowth.home.entity.ClassList;
import com.velrono.module.qualitygrowth.home.view.ChangeRoleDialog;
import com.velrono.module.mine.view.oldview.QualityFirstFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.NewSwitchChildDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sobot.chat.ZCSobotApi;
import com.zenbetec.environmentswitcher.EnvironmentSwitchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The four interfaces make this activity the callback target for several components. enter comes
 * from the intro fragment, switchChildCallBack and addChildCallBack come from the child dialog,
 * and onChangeRole comes from the role dialog. The update-dialog calls are forwarded to the home
 * fragment.
 */
public class QualityGrowthHomeActivity extends OldBaseActivity implements QualityFirstFragment.QualityFirstListener,
        NewSwitchChildDialog.OnSwitchChildListener, ChangeRoleDialog.ChangeRoleListener, UpdateDialog.UpdateListener {


    private static final int REQUEST_CAMERA = 0b11001001;//摄像头扫描请求码
    private static final int REQUEST_SCAN = 0b11001010;//条形码扫描请求码
    /**
     * Back arrow in the header, shown only on the denied fragments. Its click runs the
     * BindingCIDTask logout sequence in onViewClicked rather than a plain finish.
     */
    @BindView(R.id.come_back)
    ImageView mReturn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.user_head_portrait)
    RoundedImageView mUserHeadPortrait;
    @BindView(R.id.red_dot)
    View mRedDot;
    /**
     * exitApp divides System.nanoTime() by this value to get milliseconds. For example,
     * 3_000_000_000 ns / 1_000_000 gives 3000 ms.
     */
    private final int TIME_CONVERSION_UNIT = 1_000_000;
    /**
     * Width in milliseconds of the window in which a second back press counts as confirming exit.
     */
    private final int EXIT_APP_INTERVAL = 1500;
    /**
     * Uses the same nanoTime-derived millisecond base as nowMillis in exitApp, not wall-clock
     * time. It is only written when the confirmation toast is shown.
     */
    private long lastBackPressedMillis;
    /**
     * Compared with the class_info class_is_auth string in checkQualityGrowthPermission. A match
     * is handled like having no class: parents get the denied-or-class fragment, and students get
     * the denied fragment and a toast.
     */
    private final String NO_AUTHENTICATE = "1";
    @BindView(R.id.scan_button)
    ImageView mScanButton;
    @BindView(R.id.switch_button)
    ImageView mSwitchButton;
    /**
     * Static so that fragments and other classes can read the current role. Each init call
     * overwrites it, so the last instance to run init decides the value. When both isParent and
     * isTeacher are false, every branch takes the student path.
     */
    public static boolean isParent;
    public static boolean isTeacher;
    /**
     * Taken from the "mob_push_type" extra in onCreate only; onNewIntent does not refresh it.
     * getStringExtra yields null when the extra is absent.
     */
    public static String mobPushType = "";
    /**
     * This flag and the eleven below it are filled by getUserInfoSettingConfig, each true only
     * when the server value is exactly 1. They are read by the completeness checks in
     * checkQualityGrowthPermission. If the config call is skipped or returns no user_info_set,
     * they keep their previous values, which start as false.
     */
    private boolean mEnableValidationUserInfo;
    private boolean mEnableIdPhoto;
    private boolean mEnableFullName;
    private boolean mEnableGender;
    private boolean mEnableBirthday;
    private boolean mEnablePlace;
    private boolean mEnableNation;
    private boolean mEnablePolitical;
    private boolean mEnableStudentNo;
    private boolean mEnableLinkPhone;
    private boolean mEnableIdCard;
    private boolean mEnableHomeAddress;
    /**
     * Set to true whenever a denied fragment is shown, and to false when the intro or home
     * fragment takes over.
     */
    private boolean allowChangeRole;
    /**
     * Class id of the teacher's selected class. It is set by getTeachingClass and by a
     * SWITCH_CLASS result, and passed to the home fragment.
     */
    private String mSelectClassId;
    /**
     * For teachers, getEvaluationStatus reads the school, class and enroll year from this object.
     * It must therefore have been assigned, by getTeachingClass, a SWITCH_CLASS result or
     * setCurrentClassInfo, before that call.
     */
    private ClassList.ClassListBean mCurrentClassInfo;
    ChangeRoleDialog mChangeRoleDialog;
    /**
     * Decides what the right header button does: 0 opens ChangeRoleDialog and 1 opens the message
     * page. switchFragment sets it according to the fragment being shown.
     */
    public int right_btn_status = 0;
    //获取当前用户是否有权限评价
    public static boolean mHasQualityGrowthPermission;
    /**
     * Written by getEvaluationStatus, true when the server status equals 1. It is also mirrored to
     * the "IsPublishEvaluationCriteria" preference.
     */
    public static boolean mPublishEvaluationCriteria;
    /**
     * Updated only when the criteria status is not 1, so it keeps the last unpublished title after
     * a later published result.
     */
    public static String mPublishEvaluationCriteriaTitle;
    private QualityFirstFragment mFirstFragment;
    /**
     * Assigned in switchFragment only. The intro fragment that init adds directly does not update
     * it.
     */
    private Fragment mCurrentFragment;//当前Fragment
    private DeniedQualityGrowthPermissionFragment mDeniedPermissionFragment;
    private DeniedQualityGrowthPermissionOrClassFragment mDeniedPermissionOrClassFragment;
    private QualityGrowthHomeFragment mQualityGrowthHomeFragment;

    /**
     * Static and filled in onCreate after init has already run. Code that reads it must not expect
     * it to be set before onCreate finishes.
     */
    public static DisplayMetrics outMetrics;

    /**
     * Request codes used by onActivityResult. REFRESH is public because the parent profile page is
     * started with it.
     */
    private final int SWITCH_CLASS = 1010;
    public static final int REFRESH = 1011;
    private final int SWITCH_ROLE = 1012;
    private final int RESET_PASSWORD = 1013;

    /**
     * 点击事件回调
     *
     * @param view {@link View}
     * @return boolean
     */
    private boolean launchEnvironmentSwitch(View view) {
        EnvironmentSwitchActivity.launch(this);
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, or the bound header views would be
        // null when init uses them.
        setContentView(R.layout.activity_quality_growth_home);
        ButterKnife.bind(this);
        // Registered before init() so reload events can arrive as soon as the fragments exist.
        // Unregistered in onBackPressed or, on other exit paths, in onDestroy.
        EventBus.getDefault().register(this);
        // init needs the bound views and must run before any fragment callback, since every other
        // method relies on the fragment fields it creates.
        init();
        mobPushType = getIntent().getStringExtra("mob_push_type");
        //通过这个方法取得获取窗口宽高
        outMetrics = new DisplayMetrics();
        // Fills the static outMetrics with the default display's size and density for other
        // screens to read.
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    }

    @Override
    protected void onResume() {
        // The avatar is reloaded on every resume so that a photo changed on a profile page shows
        // when the user returns. Parents and teachers use img_head_url with their own placeholder,
        // while students use id_photo.
        super.onResume();
        if (isParent) {
            MUtils.loadImage2Round(this, MyApplication.getUserInfo().getImg_head_url(), R.drawable.default_parent_icon, mUserHeadPortrait);
        } else if (isTeacher) {
            MUtils.loadImage2Round(this, MyApplication.getUserInfo().getImg_head_url(), R.drawable.default_teacher_icon, mUserHeadPortrait);
        } else {
            MUtils.loadImage2Round(this, MyApplication.getUserInfo().getId_photo(), R.drawable.default_student_icon, mUserHeadPortrait);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with "exit" set to true closes this screen. Any other new intent, or a null
        // one, rebuilds everything through init.
        if (intent != null) {
            if (intent.getBooleanExtra("exit", false)) {
                finish();
            } else {
                init();
            }
        } else {
            init();
        }
    }


    private void init() {
        // Only two type id values are recognised: one sets isParent and the other sets isTeacher.
        // Any other value, including null, leaves both false and selects the student flows.
        if ("600005".equals(MyApplication.getUserInfo().getUser_type_id())) {
            isParent = true;
            isTeacher = false;
        } else if ("600004".equals(MyApplication.getUserInfo().getUser_type_id())) {
            isParent = false;
            isTeacher = true;
        } else {
            isParent = false;
            isTeacher = false;
        }
        // The avatar is loaded here too, because onResume has not run yet on the first pass and
        // init may be rerun without a resume.
        mTitle.setText(getString(R.string.quality_evaluation));
        if (isParent) {
            MUtils.loadImage2Round(this, MyApplication.getUserInfo().getImg_head_url(), R.drawable.default_parent_icon, mUserHeadPortrait);
        } else if (isTeacher) {
            MUtils.loadImage2Round(this, MyApplication.getUserInfo().getImg_head_url(), R.drawable.default_teacher_icon, mUserHeadPortrait);
        } else {
            MUtils.loadImage2Round(this, MyApplication.getUserInfo().getId_photo(), R.drawable.default_student_icon, mUserHeadPortrait);
        }
        // New fragment instances are created on every init() call, which happens again after a
        // role change, a new intent or a refresh result. Earlier instances are removed first.
        FragmentTransaction removeOld = getSupportFragmentManager().beginTransaction();
        // On the first call all four fields are null and nothing is removed. The isAdded check
        // skips instances that were created but never placed in the container.
        for (Fragment old : new Fragment[]{mFirstFragment, mDeniedPermissionFragment, mDeniedPermissionOrClassFragment, mQualityGrowthHomeFragment}) {
            if (old != null && old.isAdded()) {
                removeOld.remove(old);
            }
        }
        removeOld.commitAllowingStateLoss();
        mFirstFragment = new QualityFirstFragment();
        // Only one of the two denied fragments is rebuilt per call, depending on isParent.
        // switchFragment and checkQualityGrowthPermission pick the same one by role, so the other
        // field may be null or stale.
        if (isParent) {
            mDeniedPermissionOrClassFragment = new DeniedQualityGrowthPermissionOrClassFragment();
        } else {
            mDeniedPermissionFragment = new DeniedQualityGrowthPermissionFragment();
        }
        mQualityGrowthHomeFragment = new QualityGrowthHomeFragment();
        // 判断用户是不是第一次进入(新功能)
        if (CacheConfig.isFirstCenterQuality()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, mFirstFragment)
                    .show(mFirstFragment)
                    .commitAllowingStateLoss();
            setUserHeadPortraitVisibility(View.INVISIBLE);
            setReturnVisibility(View.INVISIBLE);
        } else {
            // A parent with no parent record or an empty child list sees the denied-or-class
            // fragment at once. updateUserInfo still runs afterwards and can replace that
            // fragment.
            if (isParent && (MyApplication.getUserInfo().getParent() == null || MyApplication.getUserInfo().getParent().getChild_list().size() == 0)) {
                switchFragment(mDeniedPermissionOrClassFragment);
                allowChangeRole = true;
            }
            updateUserInfo();
        }
    }

    /**
     * Clicks are enabled only for VISIBLE, so INVISIBLE and GONE both make the avatar unclickable.
     */
    public void setUserHeadPortraitVisibility(int visibility) {
        mUserHeadPortrait.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            mUserHeadPortrait.setClickable(false);
        } else {
            mUserHeadPortrait.setClickable(true);
        }
    }

    public void setReturnVisibility(int visibility) {
        mReturn.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            mReturn.setClickable(false);
        } else {
            mReturn.setClickable(true);
        }
    }

    public void setScanButtonVisibility(int visibility) {
        // For teachers the scan button stays hidden and unclickable whatever visibility is passed
        // in.
        if (isTeacher) {
            mScanButton.setVisibility(View.INVISIBLE);
            mScanButton.setClickable(false);
        } else {
            mScanButton.setVisibility(visibility);
            mScanButton.setClickable(visibility != View.VISIBLE ? false : true);
        }
    }

    public void setSwitchButtonVisibility(int visibility) {
        mSwitchButton.setVisibility(visibility);
        // Only the three View visibility constants are handled. Any other value changes the
        // visibility but leaves clickability as it was.
        switch (visibility) {
            case View.VISIBLE:
                mSwitchButton.setClickable(true);
                break;
            case View.INVISIBLE:
            case View.GONE:
                mSwitchButton.setClickable(false);
                break;
        }
    }


    @OnClick({R.id.user_head_portrait, R.id.scan_button, R.id.switch_button, R.id.come_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_head_portrait:
                if (isParent) {
                    // Only the parent profile page is opened for a result, with REFRESH. Its
                    // return leads onActivityResult to refresh the unread badge and the home
                    // fragment, or to rerun init. The teacher and student pages return nothing.
                    ARouter.getInstance().build("/mine/activity/parent").navigation(this, REFRESH);
                } else if (isTeacher) {
                    ARouter.getInstance().build("/mine/activity/teacher").navigation();
                } else {
                    ARouter.getInstance().build("/mine/activity/student").navigation();
                }
                break;
            case R.id.scan_button:
                //扫码界面
                Intent intent = new Intent(QualityGrowthHomeActivity.this, ScanQRCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.switch_button:
                // With status 0, set on the denied fragments, the button offers a role change;
                // with status 1, set on the home fragment, it opens messages.
                if (right_btn_status == 0) {
                    mChangeRoleDialog = new ChangeRoleDialog();
                    Bundle bundle = new Bundle();
                    // The dialog receives the current type id in its arguments. Its choice comes
                    // back through onChangeRole.
                    bundle.putString("user_type_id", MyApplication.getUserInfo().getUser_type_id());
                    mChangeRoleDialog.setArguments(bundle);
                    mChangeRoleDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                } else {
                    ARouter.getInstance().build("/mine/activity/message").navigation();
                }
                break;
            case R.id.come_back:
                // Shows the loading indicator and clears the "need_guide" and "send_answer_email"
                // preferences before the task runs. BindingCIDTask.onPostExecute ends the
                // indicator. The single execute argument becomes the "upvalue" field of the
                // request.
                MUtils.startnet(this);
                BindingCIDTask task = new BindingCIDTask();
                SharedPreManager.putBoolean("need_guide", false);
                SharedPreManager.putString("send_answer_email", "");
                task.execute("");
                break;
        }
    }

    /**
     * Sets the header controls for the target fragment's class, then hides the three managed
     * fragments and shows the target. A fragment of any other class still goes through the
     * transaction, but the header and right_btn_status are left unchanged.
     */
    private void switchFragment(Fragment fragment) {
        mCurrentFragment = fragment;
        if (fragment instanceof QualityFirstFragment) {
            setUserHeadPortraitVisibility(View.INVISIBLE);
            setReturnVisibility(View.INVISIBLE);
            setScanButtonVisibility(View.INVISIBLE);
            setSwitchButtonVisibility(View.INVISIBLE);
            mRedDot.setVisibility(View.GONE);
        } else if (fragment instanceof DeniedQualityGrowthPermissionFragment) {
            setUserHeadPortraitVisibility(View.INVISIBLE);
            setReturnVisibility(View.VISIBLE);
            setScanButtonVisibility(View.INVISIBLE);
            // On the teacher's denied fragment the switch button stays visible, so a teacher can
            // still change role. For students it is hidden.
            setSwitchButtonVisibility(isTeacher ? View.VISIBLE : View.INVISIBLE);
            mSwitchButton.setImageResource(R.drawable.icon_new_switch_child);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mSwitchButton.getLayoutParams();
            // The switch icon is sized to 56 mm converted through DensityUtil.mm2px. The home
            // fragment sets it to 36, so each branch must set the size again.
            params.width = DensityUtil.mm2px(mContext, 56);
            params.height = DensityUtil.mm2px(mContext, 56);
            mSwitchButton.setLayoutParams(params);
            mRedDot.setVisibility(View.GONE);
            right_btn_status = 0;
        } else if (fragment instanceof DeniedQualityGrowthPermissionOrClassFragment) {
            setUserHeadPortraitVisibility(View.INVISIBLE);
            setReturnVisibility(View.VISIBLE);
            setScanButtonVisibility(View.INVISIBLE);
            setSwitchButtonVisibility(View.VISIBLE);
            mSwitchButton.setImageResource(R.drawable.icon_new_switch_child);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mSwitchButton.getLayoutParams();
            params.width = DensityUtil.mm2px(mContext, 56);
            params.height = DensityUtil.mm2px(mContext, 56);
            mSwitchButton.setLayoutParams(params);
            mRedDot.setVisibility(View.GONE);
            right_btn_status = 0;
        } else if (fragment instanceof QualityGrowthHomeFragment) {
            // Only the home fragment shows the avatar and the scan button, and only it turns the
            // right button into the message entry, leaving the red dot to getNoReadMessageCount.
            setUserHeadPortraitVisibility(View.VISIBLE);
            setReturnVisibility(View.INVISIBLE);
            setScanButtonVisibility(View.VISIBLE);
            setSwitchButtonVisibility(View.VISIBLE);
            mSwitchButton.setImageResource(R.drawable.icon_message_center);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mSwitchButton.getLayoutParams();
            params.width = DensityUtil.mm2px(mContext, 36);
            params.height = DensityUtil.mm2px(mContext, 36);
            mSwitchButton.setLayoutParams(params);
            right_btn_status = 1;//消息
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The slide animation is applied only when the target is not already visible. Reselecting
        // the shown fragment, as getEvaluationStatus may do, does not animate.
        if (!fragment.isVisible()) {
            transaction.setCustomAnimations(
                    R.anim.in_left,
                    R.anim.push_left_out);
        }
        // Each hide call needs a non-null fragment. This holds because init creates the intro
        // fragment, the home fragment and the denied fragment that matches isParent before any
        // switchFragment call.
        transaction.hide(mFirstFragment)
                .hide(isParent ? mDeniedPermissionOrClassFragment : mDeniedPermissionFragment)
                .hide(mQualityGrowthHomeFragment);
        // A fragment is added to the container only the first time it is shown; after that it is
        // shown and hidden in place.
        if (!fragment.isAdded()) {
            transaction.add(R.id.container, fragment);
        }
        transaction.show(fragment)
                .commit();
        // Marks the target as user-visible so that it can load its content when shown.
        fragment.setUserVisibleHint(true);
    }

    /**
     * 第一次(新功能)进入
     */
    @Override
    public void enter() {
        // Repeats init's non-first-time branch. It is reached after the intro fragment and again
        // after a RESET_PASSWORD result, so the whole permission chain is rerun.
        if (isParent && (MyApplication.getUserInfo().getParent() == null || MyApplication.getUserInfo().getParent().getChild_list().size() == 0)) {
            switchFragment(mDeniedPermissionOrClassFragment);
            allowChangeRole = true;
        }
        updateUserInfo();
    }

    public void toIntroduceQualityGrowth() {
        // Goes back to the intro fragment and resets allowChangeRole to false.
        switchFragment(mFirstFragment);
        allowChangeRole = false;
    }

    public void switchRole() {
        // LogisticsCenter.completion fills the postcard's destination class so that a plain Intent
        // can be started for a result. A RESULT_OK with SWITCH_ROLE then reruns init.
        Postcard postcard = ARouter.getInstance().build("/mine/activity/switchstatus");
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(this, postcard.getDestination());
        startActivityForResult(intent, SWITCH_ROLE);
    }

    private NewSwitchChildDialog mSwitchChildDialog;

    public void switchChild() {
        // The dialog is created once per activity and reused, with this activity as its listener.
        if (mSwitchChildDialog == null) {
            mSwitchChildDialog = new NewSwitchChildDialog();
            mSwitchChildDialog.setOnSwitchChildListener(this);
        }
        mSwitchChildDialog.show(getSupportFragmentManager(), "SwitchChild");
    }

    @Override
    public void switchChildCallBack(int position) {
        // Clearing the skip list makes the newly chosen child go through the completeness check
        // again. Reloading the school config continues into checkQualityGrowthPermission for that
        // child.
        MyApplication.mSkipInfoValidationList.clear();
        getUserInfoSettingConfig(MyApplication.getCurrentChild().getSchool_id());
        if (mQualityGrowthHomeFragment != null) {
            mQualityGrowthHomeFragment.setCurrentChildName();
        }
    }

    @Override
    public void addChildCallBack() {
        // The "ChildListIsEmpty" extra is true exactly when MyApplication.getCurrentChild()
        // returns a child.
        ARouter.getInstance().build("/mine/activity/linkedaccount")
                .withBoolean("ChildListIsEmpty", MyApplication.getCurrentChild() != null)
                .withBoolean("AddChild", true)
                .navigation();
    }

    public void switchClass() {
        // Same postcard pattern as switchRole. The chosen class id comes back under "class_id"
        // with SWITCH_CLASS.
        Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/classlist");
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(this, postcard.getDestination());
        startActivityForResult(intent, SWITCH_CLASS);
    }

    private void getTeachingClass() {
        MUtils.startnet(this);
        // Keeps only classes whose class_is_auth is 0 and prefers one where the user is the class
        // teacher, otherwise the first kept class. For example, [A auth 0 teacher 7, B auth 1, C
        // auth 0 teacher 12] with user "12" keeps [A, C] and selects C. With user "5" it selects
        // A.
        subscribeNet(QualityGrowthNet.getTeachingClassList(), response -> {
            if (response.getResponseStatus().getResultcode() == 0) {
                if (response.getClass_list().size() > 0) {
                    ArrayList<ClassList.ClassListBean> newClassListBeans = new ArrayList<>();
                    for (ClassList.ClassListBean classListBean : response.getClass_list()) {
                        if (classListBean.getClass_is_auth() == 0) {
                            newClassListBeans.add(classListBean);
                        }
                    }
                    if (newClassListBeans.size() > 0) {
                        mCurrentClassInfo = null;
                        for (int i = 0; i < newClassListBeans.size(); i++) {
                            // The user id string is compared with String.valueOf of the numeric
                            // class teacher id, so "12" matches 12.
                            if (MyApplication.getUserInfo().getUser_id().equals(String.valueOf(newClassListBeans.get(i).getClass_teacher_id()))) {
                                mCurrentClassInfo = newClassListBeans.get(i);
                                SharedPreManager.putString("current_class_id", mCurrentClassInfo.getClass_id());
                                mSelectClassId = mCurrentClassInfo.getClass_id();
                                SharedPreManager.putString("current_class_name", mCurrentClassInfo.getClass_name());
                                SharedPreManager.putString("current_class_teacher_id", String.valueOf(mCurrentClassInfo.getClass_teacher_id()));
                                // The home fragment gets both the selected id and the filtered
                                // list. The same three preference keys are written in either
                                // branch.
                                mQualityGrowthHomeFragment.setSelectedClassId(this, mSelectClassId);
                                mQualityGrowthHomeFragment.setClassListInfo(newClassListBeans);
                                break;
                            }
                        }
                        if (mCurrentClassInfo == null) {
                            mCurrentClassInfo = newClassListBeans.get(0);
                            SharedPreManager.putString("current_class_id", mCurrentClassInfo.getClass_id());
                            mSelectClassId = mCurrentClassInfo.getClass_id();
                            SharedPreManager.putString("current_class_name", mCurrentClassInfo.getClass_name());
                            SharedPreManager.putString("current_class_teacher_id", String.valueOf(mCurrentClassInfo.getClass_teacher_id()));
                            mQualityGrowthHomeFragment.setSelectedClassId(this, mSelectClassId);
                            mQualityGrowthHomeFragment.setClassListInfo(newClassListBeans);
                        }
                    }
                    // Called after the selection so that, for teachers, it reads the class chosen
                    // above from mCurrentClassInfo.
                    getEvaluationStatus();
                } else {
                    // An empty class list sends the teacher to join a class. The flag is set first
                    // so that the join flow can tell it came from this screen.
                    SharedPreManager.putBoolean("add_class_from_home_activity", true);
                    jumpToJoinClass();
                }
            } else {
                // Any non-zero result code only shows the server message. The chain stops here and
                // the current fragment stays.
                ToastUtils.showShortSafe(response.getResponseStatus().getMsg());
            }
        });
    }


    /**
     * 获取当前用户信息
     */
    private void updateUserInfo() {
        // Fetches the current user again. For parents it keeps the same child by user_id, or the
        // first child if none matches. For example, with children [X, Y, Z] and current child Y,
        // position is 1 and Y is saved again.
        MUtils.startnet(this);
        subscribeNet(UserNet.getUserInfo(
                MyApplication.getUserInfo().getUser_id(),
                "0", 1,
                MyApplication.getUserInfo().getUser_type_id()), info -> {
            if (isParent) {
                if (info.getParent() != null && info.getParent().getChild_list().size() > 0) {
                    int position = 0;
                    for (int i = 0; i < info.getParent().getChild_list().size(); i++) {
                        // The loop has no break, so with duplicate ids the last match is kept.
                        // With no current child, position stays 0.
                        if (MyApplication.getCurrentChild() != null && MyApplication.getCurrentChild().getUser_id().equals(info.getParent().getChild_list().get(i).getUser_id())) {
                            position = i;
                        }
                    }
                    MyApplication.saveChild(info.getParent().getChild_list().get(position));
                }
            }
            // The fresh info replaces the stored user before the branches below read
            // getCurrentChild and the student data.
            MyApplication.saveUserInfo(info);
            //获取学生个人数据设置的配置
            if (info.getStudent() != null && info.getStudent().getClass_info() != null) {
                getUserInfoSettingConfig(info.getStudent().getClass_info().getSchool_id());
            } else if (MyApplication.getCurrentChild() != null && !StringUtils.isTrimEmpty(MyApplication.getCurrentChild().getSchool_id())) {
                getUserInfoSettingConfig(MyApplication.getCurrentChild().getSchool_id());
            } else {
                checkQualityGrowthPermission();
            }

        });
    }

    /**
     * 获取学生个人数据设置的配置
     *
     * @param school_id 学校id
     */
    private void getUserInfoSettingConfig(String school_id) {
        // A config flag counts as enabled only when its value is exactly 1. A missing
        // user_info_set shows a toast but still continues to the permission check, while a
        // non-zero result code ends the chain.
        addSub(UserNet.getUserInfoSettingConfig(school_id)
                .subscribe(bean -> {
                    if (bean.getResponseStatus().getResultcode() == 0) {
                        if (bean.getUser_info_set() != null) {
                            mEnableValidationUserInfo = 1 == bean.getUser_info_set().getEnable();
                            mEnableIdPhoto = 1 == bean.getUser_info_set().getId_photo();
                            mEnableFullName = 1 == bean.getUser_info_set().getFull_name();
                            mEnableGender = 1 == bean.getUser_info_set().getGender();
                            mEnableBirthday = 1 == bean.getUser_info_set().getBirthday();
                            mEnablePlace = 1 == bean.getUser_info_set().getPlace();
                            mEnableNation = 1 == bean.getUser_info_set().getNation();
                            mEnablePolitical = 1 == bean.getUser_info_set().getPolitical();
                            mEnableStudentNo = 1 == bean.getUser_info_set().getStudent_no();
                            mEnableLinkPhone = 1 == bean.getUser_info_set().getLink_phone();
                            mEnableIdCard = 1 == bean.getUser_info_set().getId_card();
                            mEnableHomeAddress = 1 == bean.getUser_info_set().getHome_address();
                        } else {
                            // The indicator is ended before the toast.
                            // checkQualityGrowthPermission starts it again right after.
                            MUtils.endnet();
                            ToastUtils.showShortSafe("配置数据为空");
                        }
                        checkQualityGrowthPermission();
                    } else {
                        MUtils.endnet();
                        ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
                    }
                }, e -> {
                            MUtils.endnet();
                            ToastUtils.showShortSafe(e.getMessage());
                        }, () -> MUtils.endnet()
                ));
    }


    /**
     * The filter switches to the matching denied fragment and drops the value when there is no
     * permission. The flatMap and subscriber therefore run only when checkQualityGrowthPermission
     * is granted.
     */
    private void checkQualityGrowthPermission() {
        MUtils.startnet(this);
        //获取当前用户是否有权限评价
        addSub(UserNet.checkQualityAuth()
                .filter(hasPermission -> {
                    if (!hasPermission) {
                        if (isParent) {
                            mDeniedPermissionOrClassFragment.setHintText(false);
                            switchFragment(mDeniedPermissionOrClassFragment);
                            mDeniedPermissionOrClassFragment.setUserVisibleHint(true);
                        } else {
                            switchFragment(mDeniedPermissionFragment);
                            mDeniedPermissionFragment.setUserVisibleHint(true);
                        }
                        allowChangeRole = true;
                    }
                    return hasPermission;
                })
                //获取当前用户最新信息
                .flatMap(hasPermission -> {
                    // Parents request the current child's info with a fixed type id string, and
                    // others request their own. For parents, getCurrentChild() must not be null at
                    // this point.
                    return UserNet.getUserInfo(
                            isParent ? MyApplication.getCurrentChild().getUser_id() : MyApplication.getUserInfo().getUser_id(),
                            "0", 0,
                            isParent ? "600003" : MyApplication.getUserInfo().getUser_type_id());
                })
                //更新当前用户信息
                .subscribe(info -> {
            if (isParent) {
                //检测当前学生是否已加班级
                if (info.getStudent().getClass_info() != null && !NO_AUTHENTICATE.equals(info.getStudent().getClass_info().getClass_is_auth())) {
                    //是否开启完整性验证
                    if (mEnableValidationUserInfo) {
                        // The skip list holds user ids that bypass the completeness check. For
                        // parents it is matched against MyApplication.getUserId_2().
                        if (MyApplication.mSkipInfoValidationList.size() > 0) {
                            boolean isSkip = false;
                            for (int i = 0; i < MyApplication.mSkipInfoValidationList.size(); i++) {
                                if (MyApplication.getUserId_2().equals(MyApplication.mSkipInfoValidationList.get(i))) {
                                    isSkip = true;
                                    break;
                                }
                            }
                            if (isSkip) {
                                saveChildInfo(info);
                                mHasQualityGrowthPermission = true;
                                getEvaluationStatus();
                            } else {
                                // Because && binds tighter than ||, each line reads "field enabled
                                // and value empty". For example, with only gender and birthday
                                // enabled, a filled gender and an empty birthday redirect to the
                                // profile page.
                                if (mEnableIdPhoto && MyTools.isNullOrAirForString(info.getId_photo())
                                        || mEnableFullName && MyTools.isNullOrAirForString(info.getFullName())
                                        || mEnableGender && MyTools.isNullOrAirForString(info.getGender())
                                        || mEnableBirthday && MyTools.isNullOrAirForString(info.getBirthday())
                                        || mEnablePlace && MyTools.isNullOrAirForString(info.getPlace())
                                        || mEnableNation && MyTools.isNullOrAirForString(info.getNation())
                                        || mEnablePolitical && MyTools.isNullOrAirForString(info.getPolitical())
                                        || mEnableStudentNo && MyTools.isNullOrAirForString(info.getStudent().getStudent_no())
                                        || mEnableLinkPhone && MyTools.isNullOrAirForString(info.getLink_phone())
                                        || mEnableIdCard && MyTools.isNullOrAirForString(info.getId_card())
                                        || mEnableHomeAddress && MyTools.isNullOrAirForString(info.getHome_address())) {
                                    //跳转至个人资料页面完善数据
                                    ARouter.getInstance().build("/mine/activity/stupersonaldata")
                                            .withBoolean("is_write_data", true)
                                            .withBoolean("isEditable", true)
                                            .withBoolean("isSupplementary", true)
                                            .withString("user_id", MyApplication.getUserId_2())
                                            .navigation();
                                    // The profile page is not started for a result, so this screen
                                    // closes instead of waiting for the data to be completed.
                                    finish();
                                } else {
                                    saveChildInfo(info);
                                    mHasQualityGrowthPermission = true;
                                    getEvaluationStatus();
                                }
                                // Runs after either branch, storing the child's class id and
                                // passing it to the home fragment.
                                SharedPreManager.putString("select_class_id", MyApplication.getCurrentChild().getClass_id());
                                mQualityGrowthHomeFragment.setSelectedClassId(this, MyApplication.getCurrentChild().getClass_id());
                            }
                        } else {
                            if (mEnableIdPhoto && MyTools.isNullOrAirForString(info.getId_photo())
                                    || mEnableFullName && MyTools.isNullOrAirForString(info.getFullName())
                                    || mEnableGender && MyTools.isNullOrAirForString(info.getGender())
                                    || mEnableBirthday && MyTools.isNullOrAirForString(info.getBirthday())
                                    || mEnablePlace && MyTools.isNullOrAirForString(info.getPlace())
                                    || mEnableNation && MyTools.isNullOrAirForString(info.getNation())
                                    || mEnablePolitical && MyTools.isNullOrAirForString(info.getPolitical())
                                    || mEnableStudentNo && MyTools.isNullOrAirForString(info.getStudent().getStudent_no())
                                    || mEnableLinkPhone && MyTools.isNullOrAirForString(info.getLink_phone())
                                    || mEnableIdCard && MyTools.isNullOrAirForString(info.getId_card())
                                    || mEnableHomeAddress && MyTools.isNullOrAirForString(info.getHome_address())) {
                                //跳转至个人资料页面完善数据
                                ARouter.getInstance().build("/mine/activity/stupersonaldata")
                                        .withBoolean("is_write_data", true)
                                        .withBoolean("isEditable", true)
                                        .withBoolean("isSupplementary", true)
                                        .withString("user_id", MyApplication.getUserId_2())
                                        .navigation();
                                finish();
                            } else {
                                saveChildInfo(info);
                                mHasQualityGrowthPermission = true;
                                getEvaluationStatus();
                            }
                            SharedPreManager.putString("select_class_id", MyApplication.getCurrentChild().getClass_id());
                            mQualityGrowthHomeFragment.setSelectedClassId(this, MyApplication.getCurrentChild().getClass_id());
                        }
                    } else {
                        // With validation off, the parent goes straight to the criteria status for
                        // the child's class.
                        saveChildInfo(info);
                        mHasQualityGrowthPermission = true;
                        getEvaluationStatus();
                        SharedPreManager.putString("select_class_id", MyApplication.getCurrentChild().getClass_id());
                        mQualityGrowthHomeFragment.setSelectedClassId(this, MyApplication.getCurrentChild().getClass_id());
                    }
                } else {
                    // 以下兼容不选择孩子视图
                    mDeniedPermissionOrClassFragment.setHintText(true);
                    // setHintText(true) marks the no-class case, while the no-permission case in
                    // the filter above passes false to the same fragment.
                    switchFragment(mDeniedPermissionOrClassFragment);
                    allowChangeRole = true;
                }
                // 以上兼容不选择孩子视图
            } else if (isTeacher) {
                //获取任教班级
                getTeachingClass();
                // Teachers cache the six publicity and edit time fields from their own org under
                // the same keys that saveChildInfo fills from the student's org. These writes run
                // before the asynchronous getTeachingClass response arrives.
                CacheConfig.setMemberName("termfile_publicity_begintime",
                        info.getTeacher().getOrg().getTermfile_publicity_begintime());
                CacheConfig.setMemberName("termfile_publicity_endtime",
                        info.getTeacher().getOrg().getTermfile_publicity_endtime());
                CacheConfig.setMemberName("graduatefile_publicity_begintime",
                        info.getTeacher().getOrg().getGraduatefile_publicity_begintime());
                CacheConfig.setMemberName("graduatefile_publicity_endtime",
                        info.getTeacher().getOrg().getGraduatefile_publicity_endtime());
                CacheConfig.setMemberName("graduatefile_edit_begintime",
                        info.getTeacher().getOrg().getGraduatefile_edit_begintime());
                CacheConfig.setMemberName("graduatefile_edit_endtime",
                        info.getTeacher().getOrg().getGraduatefile_edit_endtime());
            } else {
                //检测当前学生是否已加班级，Class_is_auth=1为未加班级
                if (info.getStudent().getClass_info() != null && !NO_AUTHENTICATE.equals(info.getStudent().getClass_info().getClass_is_auth())) {
                    //保存班级ID
                    SharedPreManager.putString("select_class_id", info.getStudent().getClass_info().getClass_id());
                    // Students have their class id stored and passed to the home fragment before
                    // any validation, so it is already set even if a redirect follows.
                    mQualityGrowthHomeFragment.setSelectedClassId(this, info.getStudent().getClass_info().getClass_id());
                    //是否开启完整性验证
                    if (mEnableValidationUserInfo) {
                        // Student flow: a skipped or complete profile next has to pass the
                        // password check, in which "first_reminder" holds comma-separated user
                        // ids. For example, "101,205" allows user "205" to continue and sends user
                        // "300" to the password page.
                        if (MyApplication.mSkipInfoValidationList.size() > 0) {
                            boolean isSkip = false;
                            for (int i = 0; i < MyApplication.mSkipInfoValidationList.size(); i++) {
                                if (MyApplication.getUserId_2().equals(MyApplication.mSkipInfoValidationList.get(i))) {
                                    isSkip = true;
                                    break;
                                }
                            }
                            if (isSkip) {
                                //修改密码部分
                                if (!StringUtils.isTrimEmpty(SharedPreManager.getString("first_reminder"))) {  // 不为空
                                    List<String> mVerifyChangeList = Arrays.asList(SharedPreManager.getString("first_reminder").split(","));//用“,”分割替换成list
                                    boolean isChange = false;
                                    for (int i = 0; i < mVerifyChangeList.size(); i++) {
                                        if (mVerifyChangeList.get(i).equals(info.getUser_id())) {
                                            isChange = true;
                                            break;
                                        }
                                    }
                                    if (isChange) {
                                        saveChildInfo(info);
                                        mHasQualityGrowthPermission = true;//有权限
                                        getEvaluationStatus();
                                    } else {
                                        // Opened for a result with RESET_PASSWORD. RESULT_OK runs
                                        // enter(), which repeats the whole permission check.
                                        ARouter.getInstance().build("/mine/activity/changepsw")
                                                .withBoolean("first_reminder", true)
                                                .navigation(this, RESET_PASSWORD);
                                    }
                                } else {  // 为空
                                    // An empty or blank "first_reminder" always sends the user to
                                    // the password page.
                                    ARouter.getInstance().build("/mine/activity/changepsw")
                                            .withBoolean("first_reminder", true)
                                            .navigation(this, RESET_PASSWORD);
                                }
                            } else {
                                // Students are redirected with their own user id from
                                // getUserInfo(), while the parent branch passes getUserId_2().
                                if (mEnableIdPhoto && MyTools.isNullOrAirForString(info.getId_photo())
                                        || mEnableFullName && MyTools.isNullOrAirForString(info.getFullName())
                                        || mEnableGender && MyTools.isNullOrAirForString(info.getGender())
                                        || mEnableBirthday && MyTools.isNullOrAirForString(info.getBirthday())
                                        || mEnablePlace && MyTools.isNullOrAirForString(info.getPlace())
                                        || mEnableNation && MyTools.isNullOrAirForString(info.getNation())
                                        || mEnablePolitical && MyTools.isNullOrAirForString(info.getPolitical())
                                        || mEnableStudentNo && MyTools.isNullOrAirForString(info.getStudent().getStudent_no())
                                        || mEnableLinkPhone && MyTools.isNullOrAirForString(info.getLink_phone())
                                        || mEnableIdCard && MyTools.isNullOrAirForString(info.getId_card())
                                        || mEnableHomeAddress && MyTools.isNullOrAirForString(info.getHome_address())) {
                                    //跳转至个人资料页面完善数据
                                    ARouter.getInstance().build("/mine/activity/stupersonaldata")
                                            .withBoolean("is_write_data", true)
                                            .withBoolean("isEditable", true)
                                            .withBoolean("isSupplementary", true)
                                            .withString("user_id", MyApplication.getUserInfo().getUser_id())
                                            .navigation();
                                    // Ends this screen, as in the parent branch, because the
                                    // profile page returns no result.
                                    finish();
                                } else {
                                    //修改密码部分
                                    if (!StringUtils.isTrimEmpty(SharedPreManager.getString("first_reminder"))) {  // 不为空
                                        List<String> mVerifyChangeList = Arrays.asList(SharedPreManager.getString("first_reminder").split(","));//用“,”分割替换成list
                                        boolean isChange = false;
                                        for (int i = 0; i < mVerifyChangeList.size(); i++) {
                                            if (mVerifyChangeList.get(i).equals(info.getUser_id())) {
                                                isChange = true;
                                                break;
                                            }
                                        }
                                        if (isChange) {
                                            saveChildInfo(info);
                                            mHasQualityGrowthPermission = true;//有权限
                                            getEvaluationStatus();
                                        } else {
                                            // Same password page request as the skip branch; a
                                            // RESULT_OK reruns enter().
                                            ARouter.getInstance().build("/mine/activity/changepsw")
                                                    .withBoolean("first_reminder", true)
                                                    .navigation(this, RESET_PASSWORD);
                                        }
                                    } else {  // 为空
                                        ARouter.getInstance().build("/mine/activity/changepsw")
                                                .withBoolean("first_reminder", true)
                                                .navigation(this, RESET_PASSWORD);
                                    }
                                }
                            }
                        } else {
                            // Used when the skip list is empty: the same completeness check as
                            // above, followed by the same password check.
                            if (mEnableIdPhoto && MyTools.isNullOrAirForString(info.getId_photo())
                                    || mEnableFullName && MyTools.isNullOrAirForString(info.getFullName())
                                    || mEnableGender && MyTools.isNullOrAirForString(info.getGender())
                                    || mEnableBirthday && MyTools.isNullOrAirForString(info.getBirthday())
                                    || mEnablePlace && MyTools.isNullOrAirForString(info.getPlace())
                                    || mEnableNation && MyTools.isNullOrAirForString(info.getNation())
                                    || mEnablePolitical && MyTools.isNullOrAirForString(info.getPolitical())
                                    || mEnableStudentNo && MyTools.isNullOrAirForString(info.getStudent().getStudent_no())
                                    || mEnableLinkPhone && MyTools.isNullOrAirForString(info.getLink_phone())
                                    || mEnableIdCard && MyTools.isNullOrAirForString(info.getId_card())
                                    || mEnableHomeAddress && MyTools.isNullOrAirForString(info.getHome_address())) {
                                //跳转至个人资料页面完善数据
                                ARouter.getInstance().build("/mine/activity/stupersonaldata")
                                        .withBoolean("is_write_data", true)
                                        .withBoolean("isEditable", true)
                                        .withBoolean("isSupplementary", true)
                                        .withString("user_id", MyApplication.getUserInfo().getUser_id())
                                        .navigation();
                                // Ends this screen before the profile page can return.
                                finish();
                            } else {
                                //修改密码部分
                                if (!StringUtils.isTrimEmpty(SharedPreManager.getString("first_reminder"))) {  //  不为空
                                    List<String> mVerifyChangeList = Arrays.asList(SharedPreManager.getString("first_reminder").split(","));//用“,”分割替换成list
                                    boolean isChange = false;
                                    for (int i = 0; i < mVerifyChangeList.size(); i++) {
                                        if (mVerifyChangeList.get(i).equals(info.getUser_id())) {
                                            isChange = true;
                                            break;
                                        }
                                    }
                                    if (isChange) {
                                        saveChildInfo(info);
                                        mHasQualityGrowthPermission = true;//有权限
                                        getEvaluationStatus();
                                    } else {
                                        ARouter.getInstance().build("/mine/activity/changepsw")
                                                .withBoolean("first_reminder", true)
                                                .navigation(this, RESET_PASSWORD);
                                    }
                                } else {  // 为空
                                    ARouter.getInstance().build("/mine/activity/changepsw")
                                            .withBoolean("first_reminder", true)
                                            .navigation(this, RESET_PASSWORD);
                                }
                            }
                        }
                    } else {
                        //修改密码部分
                        if (!StringUtils.isTrimEmpty(SharedPreManager.getString("first_reminder"))) {  // 不为空
                            // Validation is off, so only the password check stands between the
                            // student and the evaluation status.
                            List<String> mVerifyChangeList = Arrays.asList(SharedPreManager.getString("first_reminder").split(","));//用“,”分割替换成list
                            boolean isChange = false;
                            for (int i = 0; i < mVerifyChangeList.size(); i++) {
                                if (mVerifyChangeList.get(i).equals(info.getUser_id())) {
                                    isChange = true;
                                    break;
                                }
                            }
                            if (isChange) {
                                saveChildInfo(info);
                                mHasQualityGrowthPermission = true;//有权限
                                getEvaluationStatus();
                            } else {
                                ARouter.getInstance().build("/mine/activity/changepsw")
                                        .withBoolean("first_reminder", true)
                                        .navigation(this, RESET_PASSWORD);
                            }
                        } else {  // 为空
                            ARouter.getInstance().build("/mine/activity/changepsw")
                                    .withBoolean("first_reminder", true)
                                    .navigation(this, RESET_PASSWORD);
                        }
                    }
                } else {
                    // A student with no class or an unauthenticated class gets the denied
                    // fragment, which keeps the role button reachable, and a toast.
                    switchFragment(mDeniedPermissionFragment);
                    mDeniedPermissionFragment.setUserVisibleHint(true);
                    allowChangeRole = true;
                    ToastUtils.showShortSafe(getString(R.string.did_not_join_the_class_toast));
                }
            }
        }, ex -> {
            // Errors are only logged and the indicator ended. The previously shown fragment stays.
            ex.printStackTrace();
            MUtils.endnet();
        }, () -> MUtils.endnet()));
    }

    private void saveChildInfo(UserInfo info) {
        // For the type id that init maps to isParent, the current child's stored class id and name
        // are replaced with the fetched ones and saved again.
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            Child student = MyApplication.getCurrentChild();
            student.setClass_id(info.getStudent().getClass_info().getClass_id());
            student.setClass_name(info.getStudent().getClass_info().getClass_name());
            MyApplication.saveChild(student);
        }
        //缓存部分数据
        CacheConfig.setMemberName("quality_full_name", info.getFull_name());
        CacheConfig.setMemberName("quality_id_photo", info.getId_photo());
        CacheConfig.setMemberName("quality_id_photo", info.getId_photo());
        CacheConfig.setMemberName("termfile_publicity_begintime",
                info.getStudent().getOrg().getTermfile_publicity_begintime());
        CacheConfig.setMemberName("termfile_publicity_endtime",
                info.getStudent().getOrg().getTermfile_publicity_endtime());
        CacheConfig.setMemberName("graduatefile_publicity_begintime",
                info.getStudent().getOrg().getGraduatefile_publicity_begintime());
        CacheConfig.setMemberName("graduatefile_publicity_endtime",
                info.getStudent().getOrg().getGraduatefile_publicity_endtime());
        CacheConfig.setMemberName("graduatefile_edit_begintime",
                info.getStudent().getOrg().getGraduatefile_edit_begintime());
        CacheConfig.setMemberName("graduatefile_edit_endtime",
                info.getStudent().getOrg().getGraduatefile_edit_endtime());
        //头像+姓名存sp里【接口参数】
        CacheConfig.setMemberName("quality_evaluation_head_url", info.getId_photo());
        CacheConfig.setMemberName("quality_evaluation_full_name", info.getFull_name());
    }

    /**
     * Lets other screens replace the class that getEvaluationStatus uses for teachers.
     */
    public void setCurrentClassInfo(ClassList.ClassListBean classInfo) {
        mCurrentClassInfo = classInfo;
    }

    /**
     * 获取评价标准状态
     */
    public void getEvaluationStatus() {
        // Chooses school, class and enroll year by role: parents use the current child, teachers
        // use mCurrentClassInfo, and students use their own class_info. Only the school id and
        // enroll year are sent; the class id is just logged.
        MUtils.startnet(this);
        //查询是否设置了评价标准
        String SchoolId, ClassId, EnrollYear;
        if (isParent) {
            SchoolId = MyApplication.getCurrentChild().getSchool_id();
            ClassId = MyApplication.getCurrentChild().getClass_id();
            EnrollYear = MyApplication.getCurrentChild().getEnroll_year();
        } else if (isTeacher) {
            SchoolId = mCurrentClassInfo.getSchool_id();
            ClassId = mCurrentClassInfo.getClass_id();
            // The teacher's numeric enroll year is turned into the string form the request takes.
            EnrollYear = String.valueOf(mCurrentClassInfo.getEnroll_year());
        } else {
            SchoolId = MyApplication.getUserInfo().getStudent().getClass_info().getSchool_id();
            ClassId = MyApplication.getUserInfo().getStudent().getClass_info().getClass_id();
            EnrollYear = MyApplication.getUserInfo().getStudent().getClass_info().getEnroll_year();
        }
        Log.i("TAG", "schoolId = " + SchoolId + ", classId = " + ClassId + ", enrollYear = " + EnrollYear);
        subscribeNet(
                RecordNet.getEvaluationCriterionStatus(SchoolId, EnrollYear),
                status -> {
                    if (status.getResponseStatus().getResultcode() == 0) {
                        SharedPreManager.putObject("PingJiaBiaoZhun", status);
                        // Status 1 means the criteria are published. Any other value stores the
                        // returned title in memory and in preferences.
                        if (1 == status.getStatus()) {
                            mPublishEvaluationCriteria = true;
                        } else {
                            mPublishEvaluationCriteria = false;
                            mPublishEvaluationCriteriaTitle = status.getTitle_name();
                            SharedPreManager.putString("mPublishEvaluationCriteriaTitle", mPublishEvaluationCriteriaTitle);
                        }
                        // A successful status reply is the point where the home fragment is shown
                        // and asked to reload data and check for updates.
                        if (mQualityGrowthHomeFragment != null) {
                            switchFragment(mQualityGrowthHomeFragment);
                            mQualityGrowthHomeFragment.reloadData(this);
                            mQualityGrowthHomeFragment.checkUpdate();
                            allowChangeRole = false;
                        }
                        SharedPreManager.putBoolean("IsPublishEvaluationCriteria", mPublishEvaluationCriteria);
                        // The unread-message check always follows a successful status reply, so
                        // the red dot is set only after the home fragment is shown.
                        getNoReadMessageCount();
                    } else {
                        // On failure the cached status object is cleared, so other readers do not
                        // keep stale criteria.
                        SharedPreManager.putObject("PingJiaBiaoZhun", null);
                        ToastUtils.showShortSafe(status.getResponseStatus().getMsg());
                    }
                });
    }

    /**
     * 获取是否有未读的消息
     */
    public void getNoReadMessageCount() {
        // The red dot is shown when at least one message has is_read false, and hidden when all
        // are read. A null or empty list leaves it as it was.
        MUtils.startnet(this);
        addSub(RecordNet.getMessageList()
                .subscribe(entity -> {
                    if (entity.getResponseStatus().getResultcode() == 0) {
                        if (entity.getMessage_list() != null && entity.getMessage_list().size() > 0) {
                            boolean hasNotReadMessage = false;
                            for (int i = 0; i < entity.getMessage_list().size(); i++) {
                                if (!entity.getMessage_list().get(i).isIs_read()) {
                                    hasNotReadMessage = true;
                                    break;
                                }
                            }
                            mRedDot.setVisibility(hasNotReadMessage ? View.VISIBLE : View.GONE);
                        }
                    } else {
                        ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
                    }
                }, e -> {
                    MUtils.endnet();
                    ToastUtils.showShortSafe(e.getMessage());
                }, () -> {
                    MUtils.endnet();
                }));
    }

    private void jumpToJoinClass() {
        // The teacher's org is serialised with Gson and read back as School, giving the
        // serialisable object the grade page expects.
        String json = new Gson().toJson(MyApplication.getUserInfo().getTeacher().getOrg());
        School org = new Gson().fromJson(json, new TypeToken<School>() {
        }.getType());
        String sectionId = MyApplication.getUserInfo().getTeacher().getSection_id();
        // Three section ids map to the primary, junior and senior string resources. Any other id
        // gives an empty name.
        String sectionName = "800000".equals(sectionId)
                ? getString(R.string.primary_school)
                : "800001".equals(sectionId)
                ? getString(R.string.junior_high_school)
                : "800002".equals(sectionId)
                ? getString(R.string.senior_middle_school) : "";
        // The teacher is sent to the grade page and this screen closes only when the intro has
        // already been seen. Otherwise nothing happens here.
        if (!CacheConfig.isFirstCenterQuality()) {
            ARouter.getInstance().build("/mine/activity/choosegrade").withSerializable("school", org).withString("section_name", sectionName).navigation();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            // The returned id is stored at once, then looked up in the teacher's class_info_list.
            // If it is not found, mSelectClassId and mCurrentClassInfo keep their old values.
            if (SWITCH_CLASS == requestCode && data != null) {
                String id = data.getStringExtra("class_id");
                SharedPreManager.putString("current_class_id", id);
                for (int i = 0; i < MyApplication.getUserInfo().getTeacher().getClass_info_list().size(); i++) {
                    if (MyApplication.getUserInfo().getTeacher().getClass_info_list().get(i).getClass_id().equals(id)) {
                        mSelectClassId = id;
                        ClassInfo classInfo = MyApplication.getUserInfo().getTeacher().getClass_info_list().get(i);
                        ClassList.ClassListBean ClassListBean = new ClassList.ClassListBean();
                        ClassListBean.setClass_id(classInfo.getClass_id());
                        ClassListBean.setClass_name(classInfo.getClass_name());
                        ClassListBean.setSchool_id(classInfo.getSchool_id());
                        ClassListBean.setSchool_value(classInfo.getSchool_value());
                        ClassListBean.setGrade_id(classInfo.getGrade_id());
                        ClassListBean.setGrade_value(classInfo.getGrade_value());
                        ClassListBean.setUser_id(classInfo.getUser_id());
                        ClassListBean.setClass_teacher_sub_id(classInfo.getClass_teacher_sub_id());
                        ClassListBean.setSubject_id(classInfo.getSubject_id());
                        ClassListBean.setSubject_name(classInfo.getSubject_name());
                        // The class info holds these numbers as strings. A null or empty string
                        // becomes 0; otherwise Integer.valueOf parses it, so "7" becomes 7.
                        ClassListBean.setEnroll_year(MyTools.isNullOrAirForString(classInfo.getEnroll_year()) ? 0 : Integer.valueOf(classInfo.getEnroll_year()));
                        ClassListBean.setClass_teacher_id(MyTools.isNullOrAirForString(classInfo.getClass_teacher_id()) ? 0 : Integer.valueOf(classInfo.getClass_teacher_id()));
                        ClassListBean.setCreate_time(classInfo.getCreate_time());
                        ClassListBean.setClass_is_auth(MyTools.isNullOrAirForString(classInfo.getClass_is_auth()) ? 0 : Integer.valueOf(classInfo.getClass_is_auth()));
                        mCurrentClassInfo = ClassListBean;
                        SharedPreManager.putString("current_class_name", classInfo.getClass_name());
                        SharedPreManager.putString("current_class_teacher_id", classInfo.getClass_teacher_id());
                        break;
                    }
                }
                // The home fragment is reloaded with mSelectClassId whether or not the lookup
                // above matched.
                mQualityGrowthHomeFragment.setSelectedClassId(this, mSelectClassId);
                mQualityGrowthHomeFragment.reloadData(this);
            } else if (REFRESH == requestCode) {
                //获取是否有未读的消息
                getNoReadMessageCount();
                // After the parent profile page returns OK, the fragment rereads the child or
                // class before reloading data.
                mQualityGrowthHomeFragment.initChildOrClass();
                mQualityGrowthHomeFragment.reloadData(this);
            } else if (SWITCH_ROLE == requestCode) {
                // A successful role switch rebuilds everything for the new role.
                init();
            } else if (RESET_PASSWORD == requestCode) {
                // After a first-reminder password change the full permission chain runs again
                // through enter().
                enter();
            }
        } else if (RESULT_CANCELED == resultCode) {
            if (REFRESH == requestCode) {
                // If the profile page set "change_child_or_class", the flag is cleared before
                // init, so the next cancel does not rebuild again. Otherwise, for the parent type
                // id, only the child name shown by the fragment is refreshed.
                if (mQualityGrowthHomeFragment != null && SharedPreManager.getBoolean("change_child_or_class", false)) {
                    SharedPreManager.putBoolean("change_child_or_class", false);
                    init();
                } else if (mQualityGrowthHomeFragment != null && MyApplication.getUserInfo().getUser_type_id().equals("600005")) {//兼容返回家长的数据
                    mQualityGrowthHomeFragment.setCurrentChildName();
                }
            }
        }
    }

    @Override
    public void onChangeRole() {
        // Teachers are switched to the id that init maps to isParent, and parents to the id it
        // maps to isTeacher. For students nothing happens and the dialog stays open.
        if (isTeacher) {
            mChangeRoleDialog.dismiss();
            changeRole("600005");
        } else if (isParent) {
            mChangeRoleDialog.dismiss();
            changeRole("600004");
        }
    }

    /**
     * On success the returned info is saved both through MyApplication and through
     * UserNet.saveOldUserInfo before init rebuilds the screen. On failure only the message is
     * shown.
     */
    private void changeRole(String userTypeId) {
        MUtils.startnet(this);
        subscribeNet(UserNet.changeRole(
                MyApplication.getUserInfo().getUser_id(),
                userTypeId),
                info -> {
                    if (info.getResponseStatus().getResultCode() == 0) {
                        MyApplication.saveUserInfo(info);
                        UserNet.saveOldUserInfo(info);
                        ToastUtils.showShortSafe("切换成功");
                        init();
                    } else {
                        ToastUtils.showShortSafe(info.getResponseStatus().getResultMsg());
                    }
                });
    }

    /**
     * Instance accessors for the static role and criteria fields, read by the fragments through
     * their activity.
     */
    public boolean isParentType() {
        return isParent;
    }

    public boolean isTeacherType() {
        return isTeacher;
    }

    public boolean isPublishEvaluationCriteria() {
        return mPublishEvaluationCriteria;
    }

    public String getPublishEvaluationCriteriaTitle() {
        return mPublishEvaluationCriteriaTitle;
    }

    /**
     * Delivered on the main thread. The home fragment rereads the child or class and reloads only
     * when event.reload is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReloadRadarData(ReloadRadarDataEvent event) {
        if (event.reload) {
            mQualityGrowthHomeFragment.initChildOrClass();
            mQualityGrowthHomeFragment.reloadData(this);
        }
    }

    @Override
    public void updateNow() {
        // The update-dialog callbacks are passed on to the home fragment, which started the update
        // check. The null check covers calls that arrive before init has created it.
        if (mQualityGrowthHomeFragment != null) {
            mQualityGrowthHomeFragment.updateNow();
        }
    }

    @Override
    public void nextTime(int id) {
        if (mQualityGrowthHomeFragment != null) {
            mQualityGrowthHomeFragment.nextTime(id);
        }
    }

    @Override
    public void skipVersion(int id) {
        if (mQualityGrowthHomeFragment != null) {
            mQualityGrowthHomeFragment.skipVersion(id);
        }
    }

    @Override
    public void cancelDownload() {
        if (mQualityGrowthHomeFragment != null) {
            mQualityGrowthHomeFragment.cancelDownload();
        }
    }


    /**
     * 在间隔时间内再次按返回键则退出，否则提示再按一次
     *
     * @return 是否退出
     */
    public boolean exitApp() {
        // For example, with lastBackPressedMillis 10_000 and a press at 11_000 the gap is 1000,
        // not over 1500, so the call returns true. A press at 12_000 instead shows the toast,
        // stores 12_000 and returns false.
        long nowNanos = System.nanoTime();
        long nowMillis = nowNanos / TIME_CONVERSION_UNIT;
        if (nowMillis - lastBackPressedMillis > EXIT_APP_INTERVAL) {
            ToastUtils.showShortSafe(getString(R.string.exit_app));
            lastBackPressedMillis = nowMillis;
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the toast. super.onBackPressed is never called, so this path
        // replaces the default back handling.
        if (!exitApp()) return;
        // Clears the ZCSobotApi current-user data for this screen before it closes.
        ZCSobotApi.outCurrentUserZCLibInfo(this);
        // Matches the register() in onCreate. onDestroy covers the other exit paths.
        EventBus.getDefault().unregister(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check keeps onDestroy from unregistering a second time after
        // onBackPressed already did.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Posts the user's "device_token" field, set to the execute argument, to
     * user/updateUserInfo.json in the background. A return code of 0 then logs the user out and
     * opens the login page.
     */
    class BindingCIDTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection http = new HttpConnection();

            // 调用方法加入缓存部分
            new CacheConfig(QualityGrowthHomeActivity.this);
            // 封装参数
            HashMap<String, String> map = new HashMap<>();
            // The request body is a map of upkey, upvalue and userId turned into JSON by
            // JsonTools, and the user id is also passed to taskPost separately.
            map.put("upkey", "device_token");
            map.put("upvalue", params[0]);
            map.put("userId", CacheConfig.getUserId());
            return http.taskPost(QualityGrowthHomeActivity.this,
                    URLConfig.HOME_URL1, "user/updateUserInfo.json", JsonTools.toJson(map), CacheConfig.getUserId());

        }

        @Override
        protected void onPostExecute(String value) {
            super.onPostExecute(value);
            // The indicator started in onViewClicked is ended for every response. A null response
            // or a non-zero return code only ends it and leaves this screen open.
            MUtils.endnet();
            if (value != null) {
                if (JsonUtil.getReturnCode(value) == 0) {
                    MyApplication.backLogin();

                    new CacheConfig(QualityGrowthHomeActivity.this);
                    // The user id is read before "userId" is removed, because it is needed to
                    // build the per-user preference key below.
                    String userId = CacheConfig.getUserId();
                    Log.e("TAG", userId);
                    CacheConfig.Remove("userId");
                    CacheConfig.Remove("HEAD_IMAGE");
                    CacheConfig.Remove("UserName");
                    CacheConfig.Remove("USER_TYPE_ID");
                    // The key is the fixed prefix followed by the user id, so user "42" resets
                    // "do_not__remind_join_no_school42" to false.
                    new CacheConfig(QualityGrowthHomeActivity.this)
                            .getSettings()
                            .edit()
                            .putBoolean("do_not__remind_join_no_school"
                                    + userId, false)
                            .apply();

                    // sp管理权限
                    SPUtils.getInstance().put("key_hadpermisson", false);
                    // The notification cancel is wrapped so that a failure is only logged and the
                    // logout still reaches the login page.
                    try {
                        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        manager.cancel(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //退出登录后转至登录界面
                    ARouter.getInstance().build("/login/activity/login").navigation();
                    // After opening the login page this screen finishes, so returning does not
                    // bring back the logged-out home screen.
                    QualityGrowthHomeActivity.this.finish();
                }
            }
        }
    }
}
