/*
 * Shows and edits a student's personal profile: ID photo, name, gender, birthday, native place,
 * nation, political status, student number, phone, ID card and home address. initData reads the
 * intent flags, decides whether the viewer owns the profile and starts a user-info request;
 * userInfoCallBack fills the fields, masks sensitive values for other viewers, then loads the
 * school's field configuration. Edits arrive through click handlers, the date picker or
 * onActivityResult and are sent by UpdateGraduateStudentInfo, whose success re-requests user info
 * so the screen redraws from the server. Photos are first uploaded to object storage, and their
 * key is then saved by a separate request. In supplementary mode go() checks the required fields
 * before leaving the screen.
 */
package com.velrono.module.mine.view.oldview;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.base.mvvm.BaseApplication;
import com.velrono.module.basic.http.HttpRequestHeadUtil;
import com.velrono.module.basic.old.AppRequestHeadUtil;
import com.velrono.module.basic.old.BottomDateSelector;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.QualityRecordBasicUserInfo;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.UpLogUtils;
import com.velrono.module.basic.old.UserInfoCallBackListener;
import com.velrono.module.basic.old.UserInfoModel;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.old.quality.BLRError;
import com.velrono.module.basic.old.quality.BLRLogBean;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.FileUtils;
import com.velrono.module.basic.utils.SPUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.basic.utils.cos.CosUploadEntity;
import com.velrono.module.basic.utils.cos.CosUploadListener;
import com.velrono.module.basic.utils.cos.TransferUploadManager;
import com.velrono.module.mine.R;
import com.velrono.module.mine.view.IdPhotoDialog;
import com.velrono.module.mine.view.PreviewIdPhotoDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.LogUtils;

/**
 * Acts as its own click listener, user-info callback, date-picker callback and ID-photo dialog
 * listener, so every result lands in this class's fields. Those string fields are the single
 * source for what UpdateGraduateStudentInfo sends.
 */
public class StudentPersonalDataActivity extends BaseChooseImgActivity implements View.OnClickListener, UserInfoCallBackListener, BottomDateSelector.SelectedCallBack, IdPhotoDialog.OnIdPhotoClickListener {

    private TextView jump;
    private CacheConfig config;
    /**
     * Passed to the date selector as offsetYear, so the birthday picker's year range is built from
     * this value.
     */
    private final int START_YEAR = 1950;
    public TextView nowExperience;

    public UserInfoModel mUserInfoUtil;
    private IdPhotoDialog mDialog;
    private ImageView back, img_identification_photo, img_need_help;
    private TextView back_and_login;
    /**
     * True only when the viewer's cached type is "600003" or "600005" and the requested user_id
     * equals current_user_id. It decides whether tapping the photo edits it or only previews it.
     */
    private boolean isSelf;
    private View layout_identification_photo, layout_name, layout_sex, layout_birthday, layout_native_place, layout_nation, layout_political_status,
            layout_student_code, layout_phone, layout_identity_number, layout_address, layout_come_across;
    private View layout_choose_sex;
    private TextView tv_man, tv_woman, tv_cancel_choose_sex;
    private View layout_choose_political_face;
    private TextView tv_party_menber, tv_party_menber_pre, tv_league_menber, tv_common_people;
    private BottomDateSelector mBottomDateSelector;

    /**
     * Absolute file path of the pending camera shot. Set by openCamera below Android 10 and read
     * back in onActivityResult for CAMERA_REQUEST_CODE.
     */
    private String mCameraImagePath;
    /**
     * Target Uri of the pending camera shot. onActivityResult uses it on Android 10 and above,
     * where the camera writes into a MediaStore row and not into mCameraImagePath.
     */
    private Uri mCameraUri;

    private PreviewIdPhotoDialog mPreviewDialog;

    private TextView text_identification_photo;
    private TextView text_identification_photo_background;
    private TextView text_identification_photo_size;
    private TextView text_name;
    private TextView text_sex;
    private TextView text_birthday;
    private TextView text_native_place;
    private TextView text_nation;
    private TextView text_political_status;
    private TextView text_student_code;
    private TextView text_phone;
    private TextView text_identity_number;
    private TextView text_address;

    private TextView tv_name;
    private TextView tv_sex;
    private TextView tv_birthday;
    private TextView tv_native_place;
    private TextView tv_nation;
    private TextView tv_political_status;
    private TextView tv_student_code;
    private TextView tv_phone;
    private TextView tv_identity_number;
    private TextView tv_address;

    /**
     * Record passed in through the "UserInfo" extra. userInfoCallBack uses its getOld_* values as
     * fallbacks whenever the server returns a blank field, and the field may be null.
     */
    private QualityRecordBasicUserInfo mUserInfo;

    /**
     * All of these flags start false and are set in getUserInfoSettingConfig, each true only when
     * the school config value is 1. In supplementary mode go() treats an enabled field as
     * required, and the labels of enabled fields get a red "*".
     */
    private boolean mLeapfrog; //是否允许跳过信息验证
    private boolean mIdPhotoEnable; //证件照
    private boolean mFullNameEnable; //姓名
    private boolean mGenderEnable; //性别
    private boolean mBirthdayEnable; //出生日期
    private boolean mPlaceEnable; //籍贯
    private boolean mNationEnable; //民族
    private boolean mPoliticalEnable; //政治面貌
    private boolean mStudentNoEnable; //学籍号
    private boolean mLinkPhoneEnable; //联系电话
    private boolean mIdCardEnable; //身份证号
    private boolean mHomeAddressEnable; //家庭住址

    private MyRemindDialog mBackAndLoginDialog;

    //身份证件照 证件照
    private final static int CAMERA_REQUEST_CODE = 18;
    private final static int ALBUM_REQUEST_CODE = 19;

    private String real_name = "";
    private String link_phone = "";
    private String gender = "";
    private String birthday = "";
    private String place = "";
    private String home_address = "";
    private String political = "";
    private String id_card = "";
    private String id_photo = ""; //证件照

    private String student_no = "";
    private String nation = "";
    private String user_id = "", user_type = "", current_user_id = "";
    /**
     * Each EDIT_* value is used both as the request code for the edit screen and, in onEditClick,
     * as its "edit_what" extra, so onActivityResult knows which field the returned "content"
     * belongs to.
     */
    public static final int EDIT_POLITICAL = 20011;
    public static final int EDIT_NATION = 20012;
    public static final int EDIT_NAME = 20013;
    public static final int EDIT_PLACE = 20014; //籍贯
    public static final int EDIT_PHONE = 20015;
    public static final int EDIT_STUDENT_NO = 20016;
    public static final int EDIT_ID_CARD = 20017; //证件号码
    public static final int EDIT_HOME_ADDRESS = 20018; //家庭住址
    public static final int EDIT_ID_PHOTO = 20019; //证件照

    /**
     * When true, the back key finishes directly and the submit button stays visible once the
     * profile is complete.
     */
    private boolean is_write_data = false;  //判断当前页面是否是填写资料页面
    /**
     * Read from the intent and defaulting to true. When false, every edit entry shows a toast and
     * returns before opening any picker or editor.
     */
    private boolean isEditable = true;
    /**
     * Supplementary mode shows the skip, submit and log-out controls, hides back, and turns on
     * required-field checks in go().
     */
    private boolean isSupplementary = false;

    /**
     * Last object-storage key reported by a successful upload. uploadCompleted loads it into the
     * photo view and saves it.
     */
    private String mOSSUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_personal_data);
        ButterKnife.bind(this);

        // The requested crop size, 295 by 413, matches the size hint text that initView shows.
        initChooseImgSize(295, 413);

        initView();
        initData();
    }

    @Override
    public void initView() {
        back = (ImageView) findViewById(R.id.back);

        jump = findViewById(R.id.jump);
        nowExperience = (TextView) findViewById(R.id.tv_go);
        img_need_help = (ImageView) findViewById(R.id.img_need_help);
        img_identification_photo = (ImageView) findViewById(R.id.img_identification_photo);

        text_identification_photo = findViewById(R.id.text_identification_photo);

        text_identification_photo_background = findViewById(R.id.text_identification_photo_background);
        text_identification_photo_size = findViewById(R.id.text_identification_photo_size);
        text_name = findViewById(R.id.text_name);
        text_sex = findViewById(R.id.text_sex);
        text_birthday = findViewById(R.id.text_birthday);
        text_native_place = findViewById(R.id.text_native_place);
        text_nation = findViewById(R.id.text_nation);
        text_political_status = findViewById(R.id.text_political_status);
        text_student_code = findViewById(R.id.text_student_code);
        text_phone = findViewById(R.id.text_phone);
        text_identity_number = findViewById(R.id.text_identity_number);
        text_address = findViewById(R.id.text_address);

        tv_name = findViewById(R.id.tv_name);
        tv_sex = findViewById(R.id.tv_sex);
        tv_birthday = findViewById(R.id.tv_birthday);
        tv_native_place = findViewById(R.id.tv_native_place);
        tv_nation = findViewById(R.id.tv_nation);
        tv_political_status = findViewById(R.id.tv_political_status);
        tv_student_code = findViewById(R.id.tv_student_code);
        tv_phone = findViewById(R.id.tv_phone);
        tv_identity_number = findViewById(R.id.tv_identity_number);
        tv_address = findViewById(R.id.tv_address);

        layout_come_across = findViewById(R.id.layout_come_across);
        layout_identification_photo = findViewById(R.id.layout_identification_photo);
        layout_name = findViewById(R.id.layout_name);
        layout_sex = findViewById(R.id.layout_sex);
        layout_birthday = findViewById(R.id.layout_birthday);
        layout_native_place = findViewById(R.id.layout_native_place);
        layout_nation = findViewById(R.id.layout_nation);
        layout_political_status = findViewById(R.id.layout_political_status);
        layout_student_code = findViewById(R.id.layout_student_code);
        layout_phone = findViewById(R.id.layout_phone);
        layout_identity_number = findViewById(R.id.layout_identity_number);
        layout_address = findViewById(R.id.layout_address);
        back_and_login = findViewById(R.id.back_and_login);
        // The submit button runs go() instead of onClick, so it is not part of the onClick id
        // switch.
        nowExperience.setOnClickListener(view -> go());
        back.setOnClickListener(this);
        img_need_help.setOnClickListener(this);
        layout_identification_photo.setOnClickListener(this);
        layout_sex.setOnClickListener(this);
        layout_birthday.setOnClickListener(this);
        // Only these layouts get the listener here. The name, native place, student code, phone,
        // ID card, address and political layouts are wired through the ButterKnife @OnClick
        // methods instead.
        layout_nation.setOnClickListener(this);

        layout_choose_sex = findViewById(R.id.layout_choose_sex);
        tv_man = findViewById(R.id.tv_man);
        tv_woman = findViewById(R.id.tv_woman);
        tv_cancel_choose_sex = findViewById(R.id.tv_cancel_choose_sex);

        layout_choose_sex.setOnClickListener(this);
        tv_man.setOnClickListener(this);
        tv_woman.setOnClickListener(this);
        tv_cancel_choose_sex.setOnClickListener(this);

        layout_choose_political_face = findViewById(R.id.layout_choose_political_face);
        tv_party_menber = findViewById(R.id.tv_party_menber);
        tv_party_menber_pre = findViewById(R.id.tv_party_menber_pre);
        tv_league_menber = findViewById(R.id.tv_league_menber);
        tv_common_people = findViewById(R.id.tv_common_people);
        // The selector reports the picked date through selectData, because this activity registers
        // itself as the callback.
        mBottomDateSelector = BottomDateSelector.with(this).title("出生日期").offsetYear(START_YEAR).build();
        mBottomDateSelector.setSelectedCallBack(this);

        SpannableString spannableString = new SpannableString("请上传蓝底2寸免冠照片，");
        if (mContext != null) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.average_score_item_text_color));
            // The span runs from index 3 to the end of the 12-character hint, so every character
            // after the first three is coloured.
            spannableString.setSpan(foregroundColorSpan, 3, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text_identification_photo_background.setText(spannableString);
        }

        SpannableString spannableString1 = new SpannableString("建议尺寸: 295px*413px");
        if (mContext != null) {
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.average_score_item_text_color));
            // The span runs from index 5 to 17, the end of the text, which colours the space and
            // the "295px*413px" part.
            spannableString1.setSpan(foregroundColorSpan1, 5, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text_identification_photo_size.setText(spannableString1);
        }

        // One dialog instance is reused for every camera or album choice. Its choice comes back
        // through onIdPhotoClick.
        mDialog = new IdPhotoDialog();
    }

    /**
     * Must run after initView, because it changes the visibility of views found there, and it ends
     * by firing the user-info request that fills the screen.
     */
    public void initData() {
        config = new CacheConfig(this);
        is_write_data = getIntent().getBooleanExtra("is_write_data", false);
        isEditable = getIntent().getBooleanExtra("isEditable", true);
        //若是信息已审核通过，不能编辑
        isSupplementary = getIntent().getBooleanExtra("isSupplementary", false);
        mUserInfo = getIntent().getParcelableExtra("UserInfo");

        // The four controls are toggled from the same flag: in supplementary mode back is hidden
        // and skip, the banner and log-out are shown. getUserInfoSettingConfig later hides skip
        // again unless the config allows leapfrogging.
        back.setVisibility(isSupplementary ? View.GONE : View.VISIBLE);
        jump.setVisibility(isSupplementary ? View.VISIBLE : View.GONE);
        layout_come_across.setVisibility(isSupplementary ? View.VISIBLE : View.GONE);
        back_and_login.setVisibility(isSupplementary ? View.VISIBLE : View.GONE);
        if (isSupplementary) {
            back_and_login.setOnClickListener(view -> {
                // The "sure" button only closes the dialog. The "done" button performs the log-out
                // sequence below.
                mBackAndLoginDialog = new MyRemindDialog(this, view1 -> {
                    if (view1.getId() == R.id.sure) {
                        if (mBackAndLoginDialog != null) {
                            mBackAndLoginDialog.dismiss();
                        }
                    } else if (view1.getId() == R.id.done) {
                        if (mBackAndLoginDialog != null) {
                            mBackAndLoginDialog.dismiss();
                        }
                        // The user id is read before "userId" is removed from the cache, because
                        // it is still needed as the suffix of the per-user reminder key a few
                        // lines down.
                        String userId = CacheConfig.getUserId();
                        MyApplication.backLogin();
                        CacheConfig.Remove("userId");
                        CacheConfig.Remove("HEAD_IMAGE");
                        CacheConfig.Remove("UserName");
                        CacheConfig.Remove("USER_TYPE_ID");
                        CacheConfig mConfig = new CacheConfig(this);
                        // Resets the per-user reminder flag, so it shows again after the next
                        // login. The key is "do_not__remind_join_no_school" followed by the
                        // captured id.
                        mConfig.getSettings().edit().putBoolean("do_not__remind_join_no_school" + userId, false).apply();
                        //将加分表权限清零
                        SPUtils.getInstance().put("key_hadpermisson", false);
                        //取消消息推送
                        try {
                            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            // Cancels only notification id 1. Any failure from the system service
                            // is caught and printed so that navigation to the login screen still
                            // happens.
                            manager.cancel(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ARouter.getInstance().build("/login/activity/login").navigation();
                    }
                }, "确定要退出当前登录账号吗？", "取消", "确定", false);
                mBackAndLoginDialog.show();
                mBackAndLoginDialog.setLeftButtonColor(ContextCompat.getColor(this, R.color.main_color));
                mBackAndLoginDialog.setRightButtonColor(ContextCompat.getColor(this, R.color.gray));
            });
        } else {
            back_and_login.setVisibility(View.GONE);
        }

        user_id = getIntent().getStringExtra("user_id");
        // For type "600005" the compared id is replaced by the current child's user id, so isSelf
        // and userInfoCallBack compare the requested profile against that child and not the
        // logged-in account.
        current_user_id = CacheConfig.getUserId();
        user_type = CacheConfig.getMemberName("USER_TYPE_ID");
        if (user_type.equals("600005")) {
            current_user_id = MyApplication.getCurrentChild().getUser_id();
        }

        // Both checks must hold: the cached type is "600003" or "600005", and the requested id
        // equals current_user_id. Otherwise the screen falls to the read-only branch.
        if ((user_type.equals("600003") || user_type.equals("600005")) && user_id.equals(current_user_id)) {

            //若是学生用户并且查看的是自己的信息
            isSelf = true;
            findViewById(R.id.view_bg).setVisibility(View.GONE);
            findViewById(R.id.iv_name).setVisibility(View.INVISIBLE);
            findViewById(R.id.iv_sex).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_birthday).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_native_place).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_nation).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_political_status).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_student_code).setVisibility(View.INVISIBLE);
            findViewById(R.id.iv_phone).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_identify_number).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_address).setVisibility(View.VISIBLE);

            // Making the rows clickable lets the @OnClick handlers fire. The read-only branch
            // below makes the same rows non-clickable and hides their arrow icons.
            layout_name.setClickable(true);
            layout_sex.setClickable(true);
            layout_birthday.setClickable(true);
            layout_native_place.setClickable(true);
            layout_nation.setClickable(true);
            layout_political_status.setClickable(true);
            layout_student_code.setClickable(true);
            layout_phone.setClickable(true);
            layout_identity_number.setClickable(true);
            layout_address.setClickable(true);

        } else {
            //若是查看别人的信息
            isSelf = false;
            findViewById(R.id.view_bg).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_name).setVisibility(View.GONE);
            findViewById(R.id.iv_sex).setVisibility(View.GONE);
            findViewById(R.id.iv_birthday).setVisibility(View.GONE);
            findViewById(R.id.iv_native_place).setVisibility(View.GONE);
            findViewById(R.id.iv_nation).setVisibility(View.GONE);
            findViewById(R.id.iv_political_status).setVisibility(View.GONE);
            findViewById(R.id.iv_student_code).setVisibility(View.GONE);
            findViewById(R.id.iv_phone).setVisibility(View.GONE);
            findViewById(R.id.iv_identify_number).setVisibility(View.GONE);
            findViewById(R.id.iv_address).setVisibility(View.GONE);

            layout_name.setClickable(false);
            layout_sex.setClickable(false);
            layout_birthday.setClickable(false);
            layout_native_place.setClickable(false);
            layout_nation.setClickable(false);
            layout_political_status.setClickable(false);
            layout_student_code.setClickable(false);
            layout_phone.setClickable(false);
            layout_identity_number.setClickable(false);
            layout_address.setClickable(false);

        }
        // The request is always made with user type "600003", whatever the viewer's own type. Its
        // result returns through userInfoCallBack, and "WithBufferDialog" shows a loading dialog
        // during the request.
        mUserInfoUtil = new UserInfoModel(this, this);
        mUserInfoUtil.setUser_type_id("600003");
        mUserInfoUtil.startUserInfoRequestWithBufferDialog(user_id);
    }

    /**
     * Handles the political-status row and the quick-pick overlay. The row opens the list screen
     * for EDIT_POLITICAL; a quick pick only changes political and sends nothing, so the value goes
     * out with the next UpdateGraduateStudentInfo call.
     */
    @OnClick({R.id.tv_cancel_choose_political_face,
            R.id.tv_party_menber,
            R.id.tv_party_menber_pre,
            R.id.tv_league_menber,
            R.id.tv_common_people,
            R.id.layout_choose_political_face,
            R.id.layout_political_status})
    public void onFaceClick(View view) {

        // Every click in this group first hides the overlay, even when editing is blocked just
        // below.
        layout_choose_political_face.setVisibility(View.GONE);

        if (!isEditable) {
            ToastUtils.showShort("档案已提交或已审核通过，不能修改");
            return;
        }

        int i = view.getId();
        if (i == R.id.layout_political_status) {
            // The current value goes to the list screen, and the chosen value comes back in
            // onActivityResult under EDIT_POLITICAL, which then sends the full update.
            ARouter.getInstance().build("/mine/activity/politicallist").withString("political", political).navigation(this, EDIT_POLITICAL);
        } else if (i == R.id.tv_party_menber) {
            // The value is replaced only when it differs from the button text, so picking the
            // current status leaves political unchanged.
            if (!political.equals(tv_party_menber.getText().toString())) {
                //与之前不一样了
                //修改政治面貌
                political = "中共党员";
            }
        } else if (i == R.id.tv_party_menber_pre) {
            if (!political.equals(tv_party_menber_pre.getText().toString())) {
                //与之前不一样了
                //修改政治面貌
                political = "中共预备党员";
            }
        } else if (i == R.id.tv_league_menber) {
            if (!political.equals(tv_league_menber.getText().toString())) {
                //与之前不一样了
                //修改政治面貌
                political = "共青团员";
            }
        } else if (i == R.id.tv_common_people) {
            if (!political.equals(tv_common_people.getText().toString())) {
                //与之前不一样了
                //修改政治面貌
                political = "群众";
            }
        }
    }

    /**
     * Opens the shared text-editing screen for one field, passing the current value as "content"
     * and the field's request code as "edit_what". onActivityResult copies the returned "content"
     * into the matching field.
     */
    @OnClick({R.id.layout_name,
            R.id.layout_native_place,
            R.id.layout_student_code,
            R.id.layout_phone,
            R.id.layout_identity_number,
            R.id.layout_address})
    public void onEditClick(View view) {
        int editWhat = 0;

        Postcard mARouter = ARouter.getInstance().build("/mine/activity/editpersondata");
        int id = view.getId();
        if (id == R.id.layout_name) {
            //不能修改姓名
            ToastUtils.showShort(getResources().getString(R.string.forbid_change_user_information));
            // An editWhat of -1 stops the navigation at the end, so name and student number never
            // open the editor, even when editing is allowed.
            editWhat = -1;

        } else if (id == R.id.layout_native_place) {
            if (!isEditable) {
                ToastUtils.showShort("档案已提交或已审核通过，不能修改");
                return;
            }

            editWhat = EDIT_PLACE;
            mARouter.withString("content", place);

        } else if (id == R.id.layout_student_code) {
            //不能修改学籍号
            ToastUtils.showShort(getResources().getString(R.string.forbid_change_user_information));
            editWhat = -1;
        } else if (id == R.id.layout_phone) {
            if (!isEditable) {
                ToastUtils.showShort("档案已提交或已审核通过，不能修改");
                return;
            }

            editWhat = EDIT_PHONE;
            mARouter.withString("content", link_phone);
        } else if (id == R.id.layout_identity_number) {
            if (!isEditable) {
                ToastUtils.showShort("档案已提交或已审核通过，不能修改");
                return;
            }

            editWhat = EDIT_ID_CARD;
            mARouter.withString("content", id_card);
        }  else if (id == R.id.layout_address) {
            if (!isEditable) {
                ToastUtils.showShort("档案已提交或已审核通过，不能修改");
                return;
            }

            editWhat = EDIT_HOME_ADDRESS;
            mARouter.withString("content", home_address);

        }
        // Only the four editable rows reach here with a real request code; the same value is used
        // as the result request code.
        if (editWhat != -1) {
            mARouter.withInt("edit_what", editWhat);
            mARouter.navigation(this, editWhat);
        }
    }

    /**
     * Handles the back and help buttons, the ID-photo row, the gender overlay, birthday and
     * nation. Gender picks and birthday or nation results are sent straight to the server;
     * political picks are not.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();

        } else if (id == R.id.img_need_help) {
            ARouter.getInstance().build("/mine/activity/first").navigation();

        } else if (id == R.id.layout_identification_photo) {
            if (isSelf) {
                //修改个人资料
                //查看自己的证件照
                if (!isEditable) {
                    ToastUtils.showShort("档案已提交或已审核通过，不能修改");
                    return;
                }

                // Storage read and write permissions are requested before any camera or album use.
                // Without them, a toast explains where to enable them, and no chooser is shown.
                RxPermissions rxPermission = new RxPermissions(this);
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                // The check reads the app-wide cached user info, not the id_photo
                                // field. With no photo yet, the camera/album chooser opens;
                                // otherwise the browse screen opens and may return a new URL under
                                // EDIT_ID_PHOTO.
                                if (StringUtils.isTrimEmpty(MyApplication.getUserInfo().getId_photo())) {
                                    if (mDialog != null) {
                                        mDialog.show(getSupportFragmentManager(), StudentPersonalDataActivity.class.getSimpleName());
                                    }
                                } else {
                                    ARouter.getInstance().build("/mine/activity/browse_id_photo").withString("id_photo", id_photo).navigation(this, EDIT_ID_PHOTO);
                                }
                            } else {
                                Toast.makeText(this, "拍照或使用相册需要在系统设置-应用权限中开启读写手机存储权限", Toast.LENGTH_SHORT).show();
                            }
                        });

            } else {
                //查看别人的证件照
                if (mPreviewDialog == null) {
                    mPreviewDialog = new PreviewIdPhotoDialog();
                }
                // The preview dialog is created once and reused. Its arguments are replaced before
                // each show, so it always displays the latest id_photo.
                Bundle mBundle = new Bundle();
                mBundle.putString("id_photo", id_photo);
                mPreviewDialog.setArguments(mBundle);
                mPreviewDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
            }

        } else if (id == R.id.layout_sex) {
            if (!isEditable) {
                ToastUtils.showShort("档案已提交或已审核通过，不能修改");
                return;
            }

            layout_choose_sex.setVisibility(View.VISIBLE);

        } else if (id == R.id.layout_choose_sex) {
            layout_choose_sex.setVisibility(View.GONE);

        } else if (id == R.id.tv_man) {
            layout_choose_sex.setVisibility(View.GONE);
            // The overlay is hidden first. An update is sent only when the pick differs from the
            // current gender, so tapping the current value causes no request.
            if (!gender.equals(tv_man.getText().toString())) {
                //与之前不一样了
                //如果是男的话
                //修改性别
                gender = "男";
                UpdateGraduateStudentInfo();
            }

        } else if (id == R.id.tv_woman) {
            layout_choose_sex.setVisibility(View.GONE);
            if (!gender.equals(tv_woman.getText().toString())) {
                //与之前不一样了
                //如果是女的话
                //修改性别
                gender = "女";
                UpdateGraduateStudentInfo();
            }

        } else if (id == R.id.tv_cancel_choose_sex) {
            layout_choose_sex.setVisibility(View.GONE);

        } else if (id == R.id.layout_birthday) {
            if (!isEditable) {
                ToastUtils.showShort("档案已提交或已审核通过，不能修改");
                return;
            }

            // The picker starts on the date set from the loaded birthday in userInfoCallBack, and
            // its choice arrives through selectData.
            mBottomDateSelector.show();

        } else if (id == R.id.layout_nation) {
            if (!isEditable) {
                ToastUtils.showShort("档案已提交或已审核通过，不能修改");
                return;
            }

            ARouter.getInstance().build("/mine/activity/nationlist").withString("nation", nation).navigation(this, EDIT_NATION);

        }
    }

    //立即体验
    private void go() {

        // Resets every row to the normal colours first, so only the field that fails below is
        // highlighted.
        initTextColor();

        if (isSupplementary) {
            // The checks run in screen order and stop at the first enabled field that is empty,
            // which is highlighted and named in a toast. Fields whose config flag is false are
            // never required, and name and student number are not checked here.
            if (MyTools.isNullOrAirForString(id_photo)&& mIdPhotoEnable) {
                layout_identification_photo.setBackgroundResource(R.color.record_upload_failed);
                MyTools.showToastShort(true, "请上传证件照", this);
                return;
            } else {
                layout_identification_photo.setBackgroundResource(R.color.normal_gray);
            }

            if (MyTools.isNullOrAirForString(gender) && mGenderEnable) {
                layout_sex.setBackgroundResource(R.color.record_upload_failed);
                MyTools.showToastShort(true, "请选择性别", this);
                return;
            } else {
                layout_sex.setBackgroundResource(R.color.normal_gray);
            }

            if (MyTools.isNullOrAirForString(birthday) && mBirthdayEnable) {
                layout_birthday.setBackgroundResource(R.color.record_upload_failed);
                MyTools.showToastShort(true, "请选择出生日期", this);
                return;
            } else {
                layout_birthday.setBackgroundResource(R.color.normal_gray);
            }

            if (MyTools.isNullOrAirForString(place) && mPlaceEnable) {
                layout_native_place.setBackgroundResource(R.color.record_upload_failed);
                MyTools.showToastShort(true, "请输入籍贯", this);
                return;
            } else {
                layout_native_place.setBackgroundResource(R.color.normal_gray);
            }

            if (MyTools.isNullOrAirForString(nation) && mNationEnable) {
                layout_nation.setBackgroundResource(R.color.record_upload_failed);
                MyTools.showToastShort(true, "请选择民族", this);
                return;
            } else {
                layout_nation.setBackgroundResource(R.color.normal_gray);
            }

            if (MyTools.isNullOrAirForString(political) && mPoliticalEnable) {
                layout_political_status.setBackgroundResource(R.color.record_upload_failed);
                MyTools.showToastShort(true, "请选择政治面貌", this);
                return;
            } else {
                layout_political_status.setBackgroundResource(R.color.normal_gray);
            }

            if (MyTools.isNullOrAirForString(link_phone) && mLinkPhoneEnable) {
                layout_phone.setBackgroundResource(R.color.record_upload_failed);
                MyTools.showToastShort(true, "请输入联系电话", this);
                return;
            } else {
                layout_phone.setBackgroundResource(R.color.normal_gray);
            }

            if (MyTools.isNullOrAirForString(id_card) && mIdCardEnable) {
                layout_identity_number.setBackgroundResource(R.color.record_upload_failed);
                MyTools.showToastShort(true, "请输入身份证号", this);
                return;
            } else {
                layout_identity_number.setBackgroundResource(R.color.normal_gray);
            }

            if (MyTools.isNullOrAirForString(home_address) && mHomeAddressEnable) {
                layout_address.setBackgroundResource(R.color.record_upload_failed);
                MyTools.showToastShort(true, "请输入家庭住址", this);
                return;
            } else {
                layout_address.setBackgroundResource(R.color.normal_gray);
            }

        }
        // Only the cached type "600003" goes through the reset-password check. Every other type
        // goes straight to the home screen.
        if (MyApplication.getUserInfo().getUser_type_id().equals("600003")) {
            if (StringUtils.isTrimEmpty(SharedPreManager.getString("resetPassword"))) {
                // 为空
                ARouter.getInstance().build("/mine/activity/changepsw")
                        .withBoolean("first_reminder", true)
                        .navigation();
                finish();
            } else {
                // 不为空
                //判断登录的userid是否在列表里面
                boolean find_initial_password = false;
                // The stored value is a comma-separated id list. For example, "a,b,c" splits into
                // three ids, and the current user goes home only if one of them matches; if no id
                // matches, or nothing is stored, the change-password screen opens with
                // first_reminder.
                List<String> mUserIds = Arrays.asList(SharedPreManager.getString("resetPassword").split(","));
                for (int i = 0; i < mUserIds.size(); i++) {
                    if (MyApplication.getUserId_2().equals(mUserIds.get(i))) {
                        find_initial_password = true;
                        break;
                    }
                }

                if (find_initial_password) {
                    // The loading indicator is started and ended around the navigation call, and
                    // the activity is then finished so back does not return to this form.
                    MUtils.startnet(this);
                    ARouter.getInstance().build("/qualitygrowth/activity/home").navigation();
                    MUtils.endnet();
                    finish();
                } else {
                    ARouter.getInstance().build("/mine/activity/changepsw")
                            .withBoolean("first_reminder", true)
                            .navigation();
                    finish();
                }
            }
        } else {
            MUtils.startnet(this);
            ARouter.getInstance().build("/qualitygrowth/activity/home").navigation();
            MUtils.endnet();
            finish();
        }
    }

    /**
     * Puts every row back to a white background and normal text colour. It runs before validation
     * in go() and after a successful save, which clears the red highlight set by a failed check.
     */
    public void initTextColor() {
        layout_sex.setBackgroundResource(R.color.white);
        tv_sex.setTextColor(getResources().getColor(R.color.third_text_color));
        layout_birthday.setBackgroundResource(R.color.white);
        tv_birthday.setTextColor(getResources().getColor(R.color.third_text_color));
        layout_native_place.setBackgroundResource(R.color.white);
        tv_native_place.setTextColor(getResources().getColor(R.color.third_text_color));
        layout_nation.setBackgroundResource(R.color.white);
        tv_nation.setTextColor(getResources().getColor(R.color.third_text_color));
        layout_political_status.setBackgroundResource(R.color.white);
        tv_political_status.setTextColor(getResources().getColor(R.color.third_text_color));
        layout_phone.setBackgroundResource(R.color.white);
        tv_phone.setTextColor(getResources().getColor(R.color.third_text_color));
        layout_identity_number.setBackgroundResource(R.color.white);
        tv_identity_number.setTextColor(getResources().getColor(R.color.third_text_color));
        layout_address.setBackgroundResource(R.color.white);
        tv_address.setTextColor(getResources().getColor(R.color.third_text_color));
        layout_identification_photo.setBackgroundResource(R.color.white);
    }

    /**
     * Only RESULT_OK results are handled here. Cancelled results, and request codes not listed
     * below, go to the base class; the default branch returns so no update is sent for them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            // The camera and album branches set this false, because their upload saves the photo
            // itself through saveIdPhoto. Every other handled result ends in the full
            // UpdateGraduateStudentInfo call.
            boolean mUpdate = true;

            switch (requestCode) {

                case CAMERA_REQUEST_CODE:

                    CosUploadEntity uploadEntity = new CosUploadEntity();

                    // On Android 10 and above the photo is read through mCameraUri and its file
                    // path is looked up from MediaStore. Below that, the file written to
                    // mCameraImagePath is decoded directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        //Android 10 拍照和相册
                        img_identification_photo.setImageURI(mCameraUri);
                        String path = getPathFromUri(mCameraUri);

                        Log.d("TAG", ">= Android 10 拍照 path = " + path);

                        uploadEntity.setFileAbsolutePath(path);
                        // The file name is the part after the last slash, so "/x/y/photo.png"
                        // gives "photo.png". The media type is derived from the same path.
                        uploadEntity.setFileName(path.substring(path.lastIndexOf("/")+1));
                        uploadEntity.setBizCode(FileUtils.getFileMediaType(path));

                    } else {
                        //小于Android 10 拍照和相册
                        img_identification_photo.setImageBitmap(BitmapFactory.decodeFile(mCameraImagePath));
                        Log.d("TAG", "< Android 10 拍照 path = " + mCameraImagePath);

                        uploadEntity.setFileAbsolutePath(mCameraImagePath);
                        uploadEntity.setFileName(mCameraImagePath.substring(mCameraImagePath.lastIndexOf("/")+1));
                        uploadEntity.setBizCode(FileUtils.getFileMediaType(mCameraImagePath));

                    }

                    ArrayList<CosUploadEntity> uploadFileList = new ArrayList<>();
                    uploadFileList.add(uploadEntity);

                    uploadMedia(uploadFileList);

                    // The upload callbacks take over from here, so the shared update at the end of
                    // the method is skipped.
                    mUpdate = false;

                    break;

                case ALBUM_REQUEST_CODE :
                    // If data is null, nothing is uploaded and mUpdate stays true, so the full
                    // profile update still runs with the current values.
                    if (data != null) {

                        CosUploadEntity entity = new CosUploadEntity();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            //Android 10 拍照和相册
                            img_identification_photo.setImageURI(data.getData());

                            String path = getPathFromUri(data.getData());
                            entity.setFileAbsolutePath(path);
                            entity.setFileName(path.substring(path.lastIndexOf("/")+1));
                            entity.setBizCode(FileUtils.getFileMediaType(path));

                        } else {
                            //小于Android 10 拍照和相册
                            img_identification_photo.setImageBitmap(getBitmapFromUri(data.getData()));
                            String path = getPathFromUri(data.getData());

                            entity.setFileAbsolutePath(path);
                            entity.setFileName(path.substring(path.lastIndexOf("/")+1));
                            entity.setBizCode(FileUtils.getFileMediaType(path));

                        }

                        ArrayList<CosUploadEntity> list = new ArrayList<>();
                        list.add(entity);

                        uploadMedia(list);

                        mUpdate = false;

                    }
                    break;

                case EDIT_POLITICAL:
                    // In each of these edit cases a null data leaves the field unchanged, but the
                    // update below is still sent.
                    if (data != null) political = data.getStringExtra("political");
                    break;

                case EDIT_NATION:
                    if (data != null) nation = data.getStringExtra("nation");
                    break;

                case EDIT_NAME:
                    if (data != null)
                        real_name = data.getStringExtra("content");
                    break;

                case EDIT_PLACE:
                    if (data != null) place = data.getStringExtra("content");
                    break;

                case EDIT_PHONE:
                    if (data != null) link_phone = data.getStringExtra("content");
                    break;

                case EDIT_STUDENT_NO:
                    if (data != null) student_no = data.getStringExtra("content");
                    break;

                case EDIT_ID_CARD:
                    if (data != null) id_card = data.getStringExtra("content");
                    break;

                case EDIT_HOME_ADDRESS:
                    if (data != null) home_address = data.getStringExtra("content");
                    break;

                case EDIT_ID_PHOTO:
                    // The returned URL is loaded into the view even if blank, in which case the
                    // default drawable shows, but id_photo is replaced only by a non-blank URL.
                    MUtils.loadImage(this, data.getStringExtra("id_photo"), R.drawable.icon_default_id_photo, img_identification_photo);
                    if (!StringUtils.isTrimEmpty(data.getStringExtra("id_photo")))
                        id_photo = data.getStringExtra("id_photo");
                    break;

                default:
                    // Returns instead of breaking, so unrecognised request codes never trigger an
                    // update.
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
            }

            // Sends all fields at once, so the single value changed above reaches the server
            // together with the others.
            if (mUpdate) UpdateGraduateStudentInfo();

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Base-class callback that hands over a chosen image path. The path is wrapped the same way as
     * the camera and album results and uploaded, so the key is saved by uploadMedia's completion.
     */
    @Override
    protected void chooseImageOver(String imagePath) {

        CosUploadEntity entity = new CosUploadEntity();
        entity.setFileAbsolutePath(imagePath);
        entity.setFileName(imagePath.substring(imagePath.lastIndexOf("/")+1));
        entity.setBizCode(FileUtils.getFileMediaType(imagePath));

        ArrayList<CosUploadEntity> list = new ArrayList<>();
        list.add(entity);

        uploadMedia(list);

    }

    /**
     * Builds the date without zero padding, so 2008, 5, 7 becomes "2008-5-7". Because the string
     * comparison is exact, a stored "2008-05-07" counts as different and triggers an update.
     */
    @Override
    public void selectData(int year, int month, int dayOfMonth) {
        String date = year + "-" + month + "-" + dayOfMonth;
        if (!date.equals(birthday)) {
            birthday = date;
            UpdateGraduateStudentInfo();
        }
    }

    /**
     * Receives the raw JSON of the requested user. It fills every field, masks sensitive values
     * for other viewers, sets the submit button, and finally loads the school's field
     * configuration.
     */
    @Override
    public void userInfoCallBack(String data) {
        // "error" marks a failed request, not user data.
        if ("error".equals(data)) {
            return;
        }
        boolean self = false;
        // This masking rule differs from isSelf: the cached type "600004" sees every value
        // unmasked, as does anyone viewing their own profile.
        if (user_type.equals("600004") || user_id.equals(current_user_id)) {
            self = true;
        }
        // This local variable shadows the mUserInfo field. Below, plain mUserInfo means the server
        // response, and this.mUserInfo means the record from the intent.
        UserInfo mUserInfo = new Gson().fromJson(data, UserInfo.class);


        // Each field follows the same rule: the server value if not blank, else the intent
        // record's old value if that record exists and the value is not blank, else "".
        id_photo = StringUtils.isTrimEmpty(mUserInfo.getId_photo()) ?
                (this.mUserInfo != null && !StringUtils.isTrimEmpty(this.mUserInfo.getOld_id_photo())
                        ? this.mUserInfo.getOld_id_photo() : "")
                : mUserInfo.getId_photo();

        // The photo URL is also written to the member cache and to the app-wide user info. onClick
        // reads the latter to decide between the chooser and the browse screen.
        CacheConfig.setMemberName("quality_evaluation_head_url", id_photo);

        MUtils.loadImage(this, id_photo, R.drawable.icon_default_id_photo, img_identification_photo);

        MyApplication.getUserInfo().setId_photo(id_photo);

        real_name = StringUtils.isTrimEmpty(mUserInfo.getReal_name()) ?
                (this.mUserInfo != null && !StringUtils.isTrimEmpty(this.mUserInfo.getOld_real_name())
                        ? this.mUserInfo.getOld_real_name() : "")
                : mUserInfo.getReal_name();

        CacheConfig.setMemberName("quality_evaluation_full_name", real_name);

        tv_name.setText(real_name);


        gender = StringUtils.isTrimEmpty(mUserInfo.getGender()) ?
                (this.mUserInfo != null && !StringUtils.isTrimEmpty(this.mUserInfo.getOld_gender())
                        ? this.mUserInfo.getOld_gender() : "")
                : mUserInfo.getGender();

        tv_sex.setText(gender);

        birthday = StringUtils.isTrimEmpty(mUserInfo.getBirthday()) ?
                (this.mUserInfo != null && !StringUtils.isTrimEmpty(this.mUserInfo.getOld_birthday())
                        ? this.mUserInfo.getOld_birthday() : "")
                : mUserInfo.getBirthday();

        if (!MyTools.isNullOrAirForString(birthday)) {
            // The first 10 characters, as in "yyyy-MM-dd", are shown. When the value splits into
            // exactly three dash parts, they preset the picker; for example, "2008-05-17" gives
            // 2008, 5, 17.
            tv_birthday.setText(birthday.substring(0, 10));

            String[] mBirthdays = birthday.split("-");

            if (mBirthdays.length == 3) {
                mBottomDateSelector.setCurrentYear(Integer.parseInt(mBirthdays[0]));
                mBottomDateSelector.setCurrentMonth(Integer.parseInt(mBirthdays[1]));
                mBottomDateSelector.setCurrentDay(Integer.parseInt(mBirthdays[2]));
            }

        } else {
            tv_birthday.setText("");
        }

        place = StringUtils.isTrimEmpty(mUserInfo.getPlace()) ?
                (this.mUserInfo != null && !StringUtils.isTrimEmpty(this.mUserInfo.getOld_place())
                        ? this.mUserInfo.getOld_place() : "")
                : mUserInfo.getPlace();

        tv_native_place.setText(MyTools.isNullOrAirForString(place) ? "" : place);

        nation = StringUtils.isTrimEmpty(mUserInfo.getNation()) ?
                (this.mUserInfo != null && !StringUtils.isTrimEmpty(this.mUserInfo.getOld_nation())
                        ? this.mUserInfo.getOld_nation() : "")
                : mUserInfo.getNation();

        tv_nation.setText(nation);

        political = StringUtils.isTrimEmpty(mUserInfo.getPolitical()) ?
                (this.mUserInfo != null && !StringUtils.isTrimEmpty(this.mUserInfo.getOld_political())
                        ? this.mUserInfo.getOld_political() : "")
                : mUserInfo.getPolitical();

        tv_political_status.setText(political);

        if (mUserInfo.getStudent() != null) {
            student_no = StringUtils.isTrimEmpty(mUserInfo.getStudent().getStudent_no()) ?
                    (this.mUserInfo != null && !StringUtils.isTrimEmpty(this.mUserInfo.getOld_student_no())
                            ? this.mUserInfo.getOld_student_no() : "")
                    : mUserInfo.getStudent().getStudent_no();
        } else {
            student_no = "";
        }

        // For other viewers the last four characters are replaced, so "20230001" shows as
        // "2023****". Values shorter than four characters are shown unchanged.
        if (!self && !StringUtils.isTrimEmpty(student_no) && student_no.length() >= 4) {
            student_no = student_no.substring(0, student_no.length() - 4).concat("****");
        }
        tv_student_code.setText(student_no);

        link_phone = StringUtils.isTrimEmpty(mUserInfo.getLink_phone()) ?
                (this.mUserInfo != null && !StringUtils.isTrimEmpty(this.mUserInfo.getOld_link_phone())
                        ? this.mUserInfo.getOld_link_phone() : "")
                : mUserInfo.getLink_phone();

        // For other viewers, characters 3 to 6 are starred, so "13812345678" shows as
        // "138****5678". Shorter numbers set no text at all.
        if (self) {
            tv_phone.setText(link_phone);
        } else if (link_phone.length() >= 7) {
            String sub1 = link_phone.substring(0, 3);
            String sub2 = link_phone.substring(7);
            String sub3 = sub1.concat("****").concat(sub2);
            tv_phone.setText(sub3);
        }

        id_card = StringUtils.isTrimEmpty(mUserInfo.getId_card()) ?
                (this.mUserInfo != null && !StringUtils.isTrimEmpty(this.mUserInfo.getOld_id_card())
                        ? this.mUserInfo.getOld_id_card() : "")
                : mUserInfo.getId_card();

        // Other viewers see the ID number with its last four characters replaced by "****".
        // Numbers under four characters are shown as they are.
        if (self) {
            tv_identity_number.setText(id_card);
        } else if (id_card.length() >= 4) {
            tv_identity_number.setText(id_card.substring(0, id_card.length() - 4).concat("****"));
        } else {
            tv_identity_number.setText(id_card);
        }

        home_address = StringUtils.isTrimEmpty(mUserInfo.getHome_address()) ?
                (this.mUserInfo != null && !StringUtils.isTrimEmpty(this.mUserInfo.getOld_home_address())
                        ? this.mUserInfo.getOld_home_address() : "")
                : mUserInfo.getHome_address();

        // Other viewers see the first six characters followed by "******". Addresses of six
        // characters or fewer are shown in full.
        if (self) {
            tv_address.setText(home_address);
        } else if (home_address.length() > 6) {
            tv_address.setText(home_address.substring(0, 6).concat("******"));
        } else {
            tv_address.setText(home_address);
        }

        // When viewing your own profile, a missing photo, name or student number shows the submit
        // button only in supplementary mode and only while editable. A complete profile shows it
        // only when is_write_data is set, and turns the background view on.
        if (user_id.equals(current_user_id)) {
            if (MyTools.isNullOrAirForString(id_photo) || MyTools.isNullOrAirForString(real_name) || MyTools.isNullOrAirForString(student_no)) {
                if (isEditable) {
                    nowExperience.setVisibility(isSupplementary ? View.VISIBLE : View.GONE);
                    findViewById(R.id.view_bg).setVisibility(View.GONE);
                }
            } else {

                if (is_write_data) {
                    nowExperience.setVisibility(View.VISIBLE);
                } else {
                    nowExperience.setVisibility(View.GONE);
                }

                findViewById(R.id.view_bg).setVisibility(View.VISIBLE);

            }
        } else {
            //查看的不是自己
            if (isEditable) {
                // When viewing someone else's editable profile, the submit button is hidden for
                // the cached type "600004" and shown for every other type.
                if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                    nowExperience.setVisibility(View.GONE);
                } else {
                    nowExperience.setVisibility(View.VISIBLE);
                }
                findViewById(R.id.view_bg).setVisibility(View.GONE);
            }
        }

        // The config request uses the student's org school id when present, else the current
        // child's school id. If the response has no student object, no config is loaded and all
        // the required flags stay false.
        if (mUserInfo.getStudent() != null) {
            if (mUserInfo.getStudent().getOrg() != null) {
                getUserInfoSettingConfig(mUserInfo.getStudent().getOrg().getSchool_id());

            } else {
                getUserInfoSettingConfig(MyApplication.getCurrentChild().getSchool_id());
            }
        }
    }

    /**
     * 0 opens the camera and 1 opens the album picker. Any other value does nothing, and both
     * results return through onActivityResult.
     */
    @Override
    public void onIdPhotoClick(int which) {

        if (0 == which) {

            openCamera();

        } else if (1 == which){

            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, ALBUM_REQUEST_CODE);

        }
    }

    /**
     * 修改资料
     */
    private void UpdateGraduateStudentInfo() {

        // The loading indicator is started only when mContext exists, but the error and completion
        // handlers always end it.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }

        // All twelve profile values are sent on every save, with blank ones sent as "", so the
        // request carries the complete current state and not just the edited field.
        addSub(UserNet.updateMoreInformation(
                StringUtils.isTrimEmpty(user_id) ? "" : user_id,
                StringUtils.isTrimEmpty(real_name) ? "" : real_name,
                StringUtils.isTrimEmpty(id_photo) ? "" : id_photo,
                StringUtils.isTrimEmpty(student_no) ? "" : student_no,
                StringUtils.isTrimEmpty(link_phone) ? "" : link_phone,
                StringUtils.isTrimEmpty(gender) ? "" : gender,
                StringUtils.isTrimEmpty(birthday) ? "" : birthday,
                StringUtils.isTrimEmpty(place) ? "" : place,
                StringUtils.isTrimEmpty(nation) ? "" : nation,
                StringUtils.isTrimEmpty(home_address) ? "" : home_address,
                StringUtils.isTrimEmpty(political) ? "" : political,
                StringUtils.isTrimEmpty(id_card) ? "" : id_card)
                .subscribe(response -> {
                    if (response != null) {
                        int returnCode = JsonUtil.getReturnCode(response);
                        // A return code of 0 resets the row colours and re-requests user info,
                        // which reruns userInfoCallBack and redraws every field from the server.
                        // Code 110000 shows the HTTP_CONNECTION string, and any other code shows
                        // the server message.
                        if (returnCode == 0) {
                            initTextColor();
                            mUserInfoUtil.startUserInfoRequestWithBufferDialog(user_id);
                        } else if (returnCode == 110000) {
                            showToast(getString(R.string.HTTP_CONNECTION));
                        } else {
                            showToast(JsonUtil.getReturnMsg(response));
                        }
                    }
                }, throwable -> {
                    // On error the indicator is ended here, because the completion action does not
                    // run after an error.
                    MUtils.endnet();
                    showToast(throwable.getMessage());
                    }
                , () -> MUtils.endnet()));
    }

    /**
     * 调用相机
     */
    private void openCamera() {
        // The camera starts only if some activity can handle the capture intent and an output Uri
        // was created. Otherwise the call returns without feedback.
        Intent picture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (picture.resolveActivity(getPackageManager()) != null) {
            Uri uri = null;

            // Android 10 and above write into a new MediaStore row. Older versions use a file in
            // the app's pictures directory, exposed through FileProvider from Android 7 on, or as
            // a plain file Uri before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //>= Android 10 拍照
                uri = createImageUri();

            } else {
                //< Android 10 拍照
                // 创建用来保存照片的文件
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // 创建成功，就继续
                if (photoFile != null) {

                    // 保存照片的文件路径
                    mCameraImagePath = photoFile.getAbsolutePath();

                    // 创建用来保存照片的 Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //大于等于Android 7.0使用FileProvider
                        uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
                    } else {
                        //小于Android 7.0使用Uri
                        uri = Uri.fromFile(photoFile);
                    }
                }
            }

            // Stored even when null, which replaces any previous Uri; onActivityResult reads this
            // field on Android 10 and above.
            mCameraUri = uri;

            // Write permission is granted so the camera app can store the image at the Uri.
            if (mCameraUri != null){
                picture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                picture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(picture, CAMERA_REQUEST_CODE);
            }
        }
    }

    /**
     * 创建调用系统相机待存储的数据库
     */
    private Uri createImageUri() {
        // Inserts an empty MediaStore image row, using external storage when it is mounted and
        // internal storage otherwise. The returned Uri, possibly null, becomes the camera's output
        // target.
        ContentResolver resolver = getContentResolver();
        ContentValues contentValues = new ContentValues();

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            return resolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues);
        }
    }

    /**
     * 创建保存图片的文件
     */
    private File createImageFile() throws IOException {
        // The name is a timestamp in "yyyyMMdd_HHmmss" form with ".png" appended, so two shots
        // within the same second share a name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageName = timeStamp + ".png";

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir != null) {
            if (!storageDir.exists()) storageDir.mkdir();
        }

        File tempFile = new File(storageDir, imageName);
        // Returns null when the file's storage is not mounted, and openCamera then starts no
        // camera.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }

        return tempFile;
    }

    /**
     * Looks up the DATA column of the first row for the Uri. It returns "" for a null Uri, a null
     * cursor, or any exception while reading, and the cursor is closed in finally.
     */
    private String getPathFromUri(Uri uri) {
        if (uri == null) return "";
        String path = "";
        String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,};
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, proj, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                int column_index = cursor.getColumnIndex(proj[0]);
                path = cursor.getString(column_index);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Decodes the image through a read-only file descriptor and closes it after decoding. It
     * returns null if the descriptor cannot be opened or anything throws.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
            if (null != parcelFileDescriptor) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                if (null != fileDescriptor) {
                    Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                    parcelFileDescriptor.close();
                    return image;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存身份证件照
     */
    private void saveIdPhoto(String idPhotoUrl) {
        // Saves only the id_photo field for the logged-in user id. The app-wide cached photo is
        // updated in the completion action, which runs only after a successful response stream.
        addSub(UserNet.updateUserInfo("id_photo", idPhotoUrl, MyApplication.getUserId_2())
                .subscribe(responseItem -> {
                    if (responseItem.responseStatus.resultcode == 0) {
                        Toast.makeText(this, "证件照修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, responseItem.responseStatus.msg, Toast.LENGTH_SHORT).show();
                    }
                }, e -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show()
                , () -> {
                    MUtils.endnet();
                    MyApplication.getUserInfo().setId_photo(idPhotoUrl);
                }));
    }

    //腾讯云对象存储

    private void uploadMedia(ArrayList<CosUploadEntity> uploadFileList) {
        // The indicator started here is ended by authentication failure, a single-file failure, or
        // completion. Per-file success only records the key.
        MUtils.startnet(this);
        TransferUploadManager.Companion.batchUpload(getApplicationContext(), MyApplication.getUserId_2(), uploadFileList, new CosUploadListener() {
            @Override
            public void authenticationFailed(String message) {
                LogUtils.d("@@@ authentication failed message = " + message);
                MUtils.endnet();
                ToastUtils.showShortSafe(message);
            }

            @Override
            public void uploadProgress(String progress) {
                LogUtils.d("@@@ upload file " + progress);
            }

            @Override
            public void singleFileUploadSuccess(String fileName, String bucket_key) {
                // With several files, the last reported key wins. Both mOSSUrl and id_photo are
                // set, so a later full update also carries the new key.
                mOSSUrl = bucket_key;
                id_photo = mOSSUrl;
            }

            @Override
            public void singleFileUploadFail(String message, int code) {
                // Besides the toast, an error log entry is built with the upload list, network
                // type, request headers and a minute-precision timestamp, then sent through
                // UpLogUtils.
                LogUtils.d("@@@ upload file fail message = " + message+"\ncode = "+code);
                MUtils.endnet();
                ToastUtils.showShortSafe(message);

                BLRLogBean mBlrLogBean = new BLRLogBean();
                mBlrLogBean.setBLRParameter(uploadFileList.toString());
                mBlrLogBean.setBLRUrl("");
                mBlrLogBean.setBLRNetStatus(AppRequestHeadUtil.getNetWorkTypeStirng(getApplicationContext()));
                mBlrLogBean.setBLRHeader(HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext()));
                mBlrLogBean.setBLRDate(DateUtil.getDateString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));

                BLRError mBlrError = new BLRError();
                mBlrError.setErrorCode(code);
                mBlrError.setErrorDescription(message);
                mBlrLogBean.setBLRError(mBlrError);

                UpLogUtils.logInfo(mBlrLogBean);

            }

            @Override
            public void uploadCompleted() {
                // Loads the new key into the photo view and saves it through saveIdPhoto. If no
                // file succeeded, mOSSUrl keeps its earlier value, or null, and a blank value is
                // sent as "".
                LogUtils.d("@@@ upload file completed!");
                MUtils.endnet();
                Glide.with(mContext).asBitmap().placeholder(R.drawable.icon_default_id_photo).load(mOSSUrl).into(img_identification_photo);
                saveIdPhoto(StringUtils.isTrimEmpty(mOSSUrl) ? "" : mOSSUrl);
            }
        });
    }

    /**
     * Loads the school's per-field settings. They drive the required-field checks in go(), the
     * skip button, and the red "*" labels; nothing here changes the loaded values.
     */
    private void getUserInfoSettingConfig(String school_id) {

        addSub(UserNet.getUserInfoSettingConfig(school_id)
                .subscribe(mUserInfoSettingConfigBean -> {
                    if (mUserInfoSettingConfigBean.getResponseStatus().getResultcode() == 0) {
                        if (mUserInfoSettingConfigBean.getUser_info_set() != null) {
                            // Each setting becomes true only when it equals exactly 1. Any other
                            // number, including 0, leaves that field optional.
                            mLeapfrog = 1 == mUserInfoSettingConfigBean.getUser_info_set().getLeapfrog();
                            mIdPhotoEnable = 1 == mUserInfoSettingConfigBean.getUser_info_set().getId_photo();
                            mFullNameEnable = 1 == mUserInfoSettingConfigBean.getUser_info_set().getFull_name();
                            mGenderEnable = 1 == mUserInfoSettingConfigBean.getUser_info_set().getGender();
                            mBirthdayEnable = 1 == mUserInfoSettingConfigBean.getUser_info_set().getBirthday();
                            mPlaceEnable = 1 == mUserInfoSettingConfigBean.getUser_info_set().getPlace();
                            mNationEnable = 1 == mUserInfoSettingConfigBean.getUser_info_set().getNation();
                            mPoliticalEnable = 1 == mUserInfoSettingConfigBean.getUser_info_set().getPolitical();
                            mStudentNoEnable = 1 == mUserInfoSettingConfigBean.getUser_info_set().getStudent_no();
                            mLinkPhoneEnable = 1 == mUserInfoSettingConfigBean.getUser_info_set().getLink_phone();
                            mIdCardEnable = 1 == mUserInfoSettingConfigBean.getUser_info_set().getId_card();
                            mHomeAddressEnable = 1 == mUserInfoSettingConfigBean.getUser_info_set().getHome_address();

                            // The skip button is shown, and gets its listener, only in
                            // supplementary mode when leapfrogging is allowed.
                            jump.setVisibility(isSupplementary && mLeapfrog ? View.VISIBLE : View.GONE);
                            if (isSupplementary && mLeapfrog) {
                                jump.setOnClickListener(view -> {
                                    if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {

                                    }
                                    // Adds the current user id to the app-wide skip list before
                                    // opening the home screen and finishing this activity.
                                    MyApplication.mSkipInfoValidationList.add(MyApplication.getUserId_2());
                                    ARouter.getInstance().build("/qualitygrowth/activity/home").navigation();
                                    finish();
                                });
                            }

                            // Labels change only in supplementary mode. Each enabled field's label
                            // is replaced with a "*" prefix, and only that first character is
                            // coloured.
                            if (isSupplementary) {
                                //证件照
                                if (mIdPhotoEnable) {
                                    SpannableString spannableString = new SpannableString("*证件照");
                                    if (mContext != null) {
                                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.judge_item_color));
                                        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        text_identification_photo.setText(spannableString);
                                    }
                                }

                                //姓名
                                if (mFullNameEnable) {
                                    SpannableString spannableString = new SpannableString("*姓名");
                                    if (mContext != null) {
                                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.judge_item_color));
                                        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        text_name.setText(spannableString);
                                    }
                                }

                                //性别
                                if (mGenderEnable) {
                                    SpannableString spannableString = new SpannableString("*性别");
                                    if (mContext != null) {
                                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.judge_item_color));
                                        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        text_sex.setText(spannableString);
                                    }
                                }

                                //出生日期
                                if (mBirthdayEnable) {
                                    SpannableString spannableString = new SpannableString("*出生日期");
                                    if (mContext != null) {
                                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.judge_item_color));
                                        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        text_birthday.setText(spannableString);
                                    }
                                }

                                //籍贯
                                if (mPlaceEnable) {
                                    SpannableString spannableString = new SpannableString("*籍贯");
                                    if (mContext != null) {
                                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.judge_item_color));
                                        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        text_native_place.setText(spannableString);
                                    }
                                }

                                //民族
                                if (mNationEnable) {
                                    SpannableString spannableString = new SpannableString("*民族");
                                    if (mContext != null) {
                                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.judge_item_color));
                                        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        text_nation.setText(spannableString);
                                    }
                                }

                                //政治面貌
                                if (mPoliticalEnable) {
                                    SpannableString spannableString = new SpannableString("*政治面貌");
                                    if (mContext != null) {
                                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.judge_item_color));
                                        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        text_political_status.setText(spannableString);
                                    }
                                }

                                //学籍号
                                if (mStudentNoEnable) {
                                    SpannableString spannableString = new SpannableString("*学籍号");
                                    if (mContext != null) {
                                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.judge_item_color));
                                        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        text_student_code.setText(spannableString);
                                    }
                                }

                                //联系电话
                                if (mLinkPhoneEnable) {
                                    SpannableString spannableString = new SpannableString("*联系电话");
                                    if (mContext != null) {
                                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.judge_item_color));
                                        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        text_phone.setText(spannableString);
                                    }
                                }

                                //身份证号
                                if (mIdCardEnable) {
                                    SpannableString spannableString = new SpannableString("*身份证号");
                                    if (mContext != null) {
                                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.judge_item_color));
                                        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        text_identity_number.setText(spannableString);
                                    }
                                }

                                //家庭住址
                                if (mHomeAddressEnable) {
                                    SpannableString spannableString = new SpannableString("*家庭住址");
                                    if (mContext != null) {
                                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.judge_item_color));
                                        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        text_address.setText(spannableString);
                                    }
                                }
                            }

                        } else {
                            // The indicator is ended on the empty-config and error-code paths as
                            // well, since the completion action may still run afterwards.
                            MUtils.endnet();
                            ToastUtils.showShortSafe("配置数据为空");
                        }

                    } else {
                        MUtils.endnet();
                        ToastUtils.showShortSafe(mUserInfoSettingConfigBean.getResponseStatus().getMsg());
                    }
                }, throwable -> {
                    MUtils.endnet();
                    ToastUtils.showShortSafe(throwable.getMessage());
                }, () -> MUtils.endnet()));

    }

    @Override
    public void onBackPressed() {
        // When is_write_data is set, the activity finishes directly instead of using the default
        // back handling of the base class.
        if (is_write_data) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * AsyncTask that posts the file named by params[0] to the upload endpoint, reads the returned
     * file URL into id_photo, and then sends the full profile update.
     */
    class IdentifyPhotoUploadTask extends AsyncTask<String, String, String> {
        Activity activity;

        public IdentifyPhotoUploadTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... params) {
            String data = "";
            try {
                File f = new File(params[0]);
                new CacheConfig(activity);
                // The file name is appended to the upload path. Any exception is printed, and data
                // stays "", which onPostExecute then parses.
                data = new HttpConnection().HttpPostFile(activity, "common/upload_file_qcloud_folder/bakcover/" + f.getName(),
                        f.getAbsolutePath(), CacheConfig.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MUtils.startnet(mContext, "图片上传中...");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            MUtils.endnet();
            if (result != null) {
                int returnCode = JsonUtil.getReturnCode(result);

                // A return code of 0 reads "qcloud_file_wwwurl" as the new photo URL before
                // saving. Code 110000 shows the connection string, and any other code shows the
                // update-failed string.
                if (returnCode == 0) {
                    id_photo = JsonUtil.getReturnData(result, "qcloud_file_wwwurl");
                    Log.e("vvvv", "-id_photo-" + id_photo);
                    UpdateGraduateStudentInfo();
                } else if (returnCode == 110000) {
                    Toast.makeText(StudentPersonalDataActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, R.string.user_hint_update_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
