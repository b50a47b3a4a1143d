/*
 * Shows one campus activity session in detail and offers actions that depend on the user's role
 * and on the session's status. onCreate reads the intent extras, falls back to cached year and
 * term, and builds the cancel dialog for the current role; initView then wires click handlers and
 * calls initActivityDetail. For the teacher role, the detail response fills the header and may
 * load the joined-student grid. For other roles it chains initActivitySquare, then
 * getActivityFieldList, then setVisibity, so the bottom controls wait on three responses in a row.
 * A successful booking, association or deletion reloads the details, as does a RESULT_OK return
 * for either request code. Comment, like and delete actions address mQualityRecordList by index.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.DeleteCommentDialog;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.DividerItemDecoration;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyEditDialog;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.RecordItemView;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.RecordOptionDialog;
import com.velrono.module.basic.old.ReplyDialog;
import com.velrono.module.basic.old.ResourceRequestBean;
import com.velrono.module.basic.old.RoundCornerImageView;
import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UserInfoCallBackListener;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.NotUploadList;
import com.velrono.module.basic.old.quality.Page;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.quality.QualityRecordComment;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.JoinCampusActivityStudentAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.QualityRecordRVAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.JoinCampusActivityStudentList;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.SelectorActivityBean;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.SelectorActivityFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.CampusActivitiesNet;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 校内活动预约详情
 */
public class CampusActivityDetailActivity extends OldBaseActivity implements XRecyclerView.LoadingListener,
        View.OnClickListener, SelectorActivityFragment.ItemSelectorListener, RecordItemView.RecordOptionListener, RecordOptionDialog.OnDeleteListener, DeleteCommentDialog.OnDeleteListener, UserInfoCallBackListener {
    /**
     * Request code passed to requestPermissions in checkPermission and matched again in
     * onRequestPermissionsResult to retry callPhone.
     */
    private final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Request code for the square screen, both record edit screens and the record detail route;
     * onActivityResult reloads the details only when one of them returns RESULT_OK.
     */
    private final int REFRESH_CODE = 10112;
    /**
     * Request code for the upload screen opened from xUploadRecord; it is handled exactly like
     * REFRESH_CODE in onActivityResult.
     */
    private final int UPLOAD_REFRESH_CODE = 1;
    /**
     * Every x-prefixed view below is injected by ButterKnife.bind in onCreate and is null before
     * that call, so no code may touch these fields earlier.
     */
    @BindView(R.id.Classification)
    TextView xClassification;
    @BindView(R.id.Heat)
    TextView xHeat;
    @BindView(R.id.Cover)
    RoundCornerImageView xCover;
    @BindView(R.id.CoverLayout)
    RelativeLayout xCoverLayout;
    @BindView(R.id.Title)
    TextView xTitle;
    @BindView(R.id.KeyIndicator)
    TextView xKeyIndicator;
    @BindView(R.id.NumberOfParticipants)
    TextView xNumberOfParticipants;
    @BindView(R.id.Organizer)
    TextView xOrganizer;
    @BindView(R.id.OrganizerLayout)
    LinearLayout xOrganizerLayout;
    @BindView(R.id.ActivityTime)
    TextView xActivityTime;
    @BindView(R.id.ActivityTimeLayout)
    LinearLayout xActivityTimeLayout;
    @BindView(R.id.ActivityState)
    TextView xActivityState;
    @BindView(R.id.ActivityStateLayout)
    LinearLayout xActivityStateLayout;
    @BindView(R.id.Tutor)
    TextView xTutor;
    @BindView(R.id.TutorLayout)
    LinearLayout xTutorLayout;
    @BindView(R.id.ActivityAddress)
    TextView xActivityAddress;
    @BindView(R.id.ActivityAddressLayout)
    LinearLayout xActivityAddressLayout;
    @BindView(R.id.CancelReason)
    TextView xCancelReason;
    @BindView(R.id.DetailLayout)
    LinearLayout xDetailLayout;
    @BindView(R.id.SeeDetails)
    TextView xSeeDetails;
    @BindView(R.id.SelectorDate)
    RoundedImageView xSelectorDate;
    @BindView(R.id.BottomButton)
    Button xBottomButton;
    @BindView(R.id.SelectorDateHint)
    TextView xSelectorDateHint;
    @BindView(R.id.NumberOfAppointments)
    TextView xNumberOfAppointments;
    @BindView(R.id.ReservationList)
    XRecyclerView xReservationList;
    @BindView(R.id.AppointmentsLayout)
    LinearLayout xAppointmentsLayout;
    @BindView(R.id.CancelAppointment)
    TextView xCancelAppointment;
    @BindView(R.id.ContactTeacher)
    TextView xContactTeacher;
    @BindView(R.id.ActivitySquare)
    RecyclerView xActivitySquare;
    @BindView(R.id.SeeAllRecord)
    TextView xSeeAllRecord;
    @BindView(R.id.ActivitySquareLayout)
    LinearLayout xActivitySquareLayout;
    @BindView(R.id.ContentLayout)
    ScrollView xContentLayout;
    @BindView(R.id.mUploadText)
    TextView xUploadText;
    @BindView(R.id.UploadRecord)
    LinearLayout xUploadRecord;
    /**
     * Page size for the joined-student request. With three avatars per row, one full page of 9
     * fills three grid rows.
     */
    private final int mShowCount = 9;//显示几张学生头像
    private final int mEachRowShowCount = 3;//每行显示几张学生头像
    /**
     * Shared by the student list paging and the square request. initActivityDetail resets it to 0
     * and onLoadMore adds one, so a square request made after paging would ask for that later
     * page.
     */
    private int mPageNo;//分页码
    private boolean isBanner;//是否是轮播图进来
    private SelectorActivityFragment mDialogFragment;
    private JoinCampusActivityStudentAdapter mStudentAdapter;
    private ArrayList<JoinCampusActivityStudentList.JoinStudentListBean> mStudentList = new ArrayList<>();//参与人员列表
    /**
     * Fixed once in onCreate. It decides which of the two cancel dialogs gets built, so only that
     * dialog field is non-null for the life of the screen.
     */
    private boolean isTeacher;//是否是老师
    private QualityRecordRVAdapter mActivityAdapter;
    /**
     * Holds at most three records, because initActivitySquare keeps only the first three. Every
     * position passed in by the adapter callbacks is an index into this list.
     */
    private List<QualityRecord> mQualityRecordList = new ArrayList<>();//活动广场动态列表
    private String mTerm,mYear;
    private DividerItemDecoration mDivider;
    private ReplyDialog mReplyDialog;
    private int mActivitySpecialID;//专题id
    private int mActivityFieldID;//场次id
    private int mActivityUserID;//场次预约id
    private boolean isDailyActivity;//是否是日常活动
    private int mActivityStatus;//活动状态
    private int mActivityType;//活动类型
    private String mActivityCancelReason;//活动取消原因
    private MyRemindDialog mCancelReserveDialog;//取消预约dialog
    private MyRemindDialog mCallPhoneDialog;//拨打电话Dialog
    private MyEditDialog mCancelActivityDialog;//取消活动Dialog
    private String mTypeName,mXTypeName,mActivityName,mActivityOrganizer,mActivityTutor,mActivityAddress,mActivityStartTime,mActivityEndTime;//活动介绍
    private String mContactNumber;//联系电话
    private String mCancelActivityReason;//取消活动原因
    private String mDetailRemark;//活动详情H5页面
    private int mLargeType,mSmallType;
    private CacheConfig mCacheConfig;
    private boolean mAlreadyReserved;//是否已经预约了
    private boolean mHasReservedField;//已经有预约场次
    /**
     * Refilled by getActivityFieldList with the unreserved entry whose id equals mActivityFieldID.
     * Only element 0 is read, for its residue count. If no entry matches, the list keeps what it
     * held from an earlier load.
     */
    private ArrayList<SelectorActivityBean.ActivityFieldListBean> mCurrentFieldList = new ArrayList<>();//当前场次
    /**
     * Sessions with status 0 or 1 that the user has booked. It is cleared both before and inside
     * the getActivityFieldList response.
     */
    private ArrayList<SelectorActivityBean.ActivityFieldListBean> mReservedFieldList = new ArrayList<>();//已预约场次列表
    /**
     * Sessions with status 0 or 1 that the user has not booked and that have is_appointment 0. The
     * selector dialog receives this list, and onItemSelector indexes into it.
     */
    private ArrayList<SelectorActivityBean.ActivityFieldListBean> mUnReservedFieldList = new ArrayList<>();//未预约场次列表
    /**
     * Set by onItemSelector and reset to -1 when any booking response arrives, whether the booking
     * succeeded or failed.
     */
    private int mActivitySelectorPosition = -1;//选中的场次位置
    /**
     * True when the unreserved list contains anything other than the current session alone; see
     * the trace in getActivityFieldList.
     */
    private boolean mHasOtherField;//除去自己之外还有其他活动场次
    private MyRemindDialog UnableAssociateDialog;
    /**
     * True when the detail response reports is_my_appointment as 1. setVisibity uses it to choose
     * whether the bottom booking button shows.
     */
    private boolean mCurrentActivityReserved;
    /**
     * Gates the upload click in onClick. Only setVisibity sets it, so the click does nothing until
     * the session list response has arrived, and teachers never reach setVisibity.
     */
    private boolean isUploadClickAble;
    /**
     * Index into mQualityRecordList of the record being deleted. onDelete sets it, and
     * DeleteRecordRequest reads it when created and again on success.
     */
    private int mActivityRecordPosition;

    /**
     * Bind must run before initView, because initView reads bound views and then starts the detail
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campus_activity_detail);
        ButterKnife.bind(this);
        isBanner = getIntent().getBooleanExtra("isBanner", false);
        // isTeacher is true only for the user type id compared here; every other type takes the
        // non-teacher branches throughout the screen.
        isTeacher = (MyApplication.getUserInfo().getUser_type_id().equals("600004")) ? true : false;
        // Selects which of the reserved/unreserved layout branches initActivityDetail and
        // setVisibity use.
        mAlreadyReserved = getIntent().getBooleanExtra("isMyReserve", false);//是否已经预约
        // Defaults to 0 when the extra is missing. The detail request is sent with this value, and
        // the response then overwrites it with the server's id.
        mActivityFieldID = getIntent().getIntExtra("synth_activity_field_id", 0);
        mYear = getIntent().getStringExtra("year");
        mTerm = getIntent().getStringExtra("term_id");
        // A null or empty year extra falls back to the cached current year. The term is handled
        // the same way just below.
        if (TextUtils.isEmpty(catchNullString(mYear))) {
            mYear = CacheConfig.getMemberName("app_current_year");
        }

        if (TextUtils.isEmpty(catchNullString(mTerm))){
            mTerm = CacheConfig.getMemberName("app_current_term_id");
        }

        // Kept in a field, while the code elsewhere reads cached values through the static
        // CacheConfig.getMemberName.
        mCacheConfig = new CacheConfig(this);
        // Teachers get an edit dialog that demands a reason before cancelActivity runs. Other
        // users get a plain confirm dialog that leads to cancelReservation.
        if (isTeacher){
            mCancelActivityDialog = new MyEditDialog(this, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    int id = v.getId();
                    if (id == R.id.sure) {
                        mCancelActivityDialog.dismiss();
                    } else if (id == R.id.done) {
                        mCancelActivityReason = mCancelActivityDialog.getEditContent();
                        // An empty reason shows a toast and returns without dismissing, so the
                        // dialog stays open for input.
                        if (TextUtils.isEmpty(mCancelActivityReason)){
                            ToastUtils.showShortSafe("取消活动需填写取消原因");
                            return;
                        }
                        mCancelActivityDialog.dismiss();
                        cancelActivity();
                    }

                }
            }, "请输入取消活动原因（取消活动后，将会导致学生无法正常参加活动，请谨慎操作）", "取消", "确定");
        }else {
            mCancelReserveDialog = new MyRemindDialog(this, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    int id = v.getId();
                    if (id == R.id.sure) {
                        mCancelReserveDialog.dismiss();
                    } else if (id == R.id.done) {
                        mCancelReserveDialog.dismiss();
                        cancelReservation();
                    }
                }
            }, "取消预约将无法正常参加活动哦!", "取消", "确定", false);
        }
        // A single fragment instance is reused. Each open path replaces its arguments bundle just
        // before show, so the bundle always reflects the state at click time.
        mDialogFragment = new SelectorActivityFragment();
        mReplyDialog = new ReplyDialog(this);
        mReplyDialog.setHintText("请输入评论");
        initView();
    }

    /**
     * Registers click listeners and sizes the cover once, then starts the detail load. Role-based
     * visibility set here can be changed again by the detail and list responses.
     */
    @Override
    public void initView() {
        // Fires after the first layout, when the cover width is known. It sets the height to width
        // * 512 / 690 with integer division; for example, width 1080 gives 552960 / 690 = 801
        // pixels.
        xCoverLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                int width = xCoverLayout.getWidth();
                ViewGroup.LayoutParams layoutParams = xCoverLayout.getLayoutParams();
                int height = width * 512 / 690;
                layoutParams.height = height;
                xCoverLayout.setLayoutParams(layoutParams);
                // Removing the listener keeps the setLayoutParams call above from re-triggering
                // this callback on every later layout pass.
                xCoverLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        setTitle("活动详情");
        // Initial teacher layout. The detail response may hide xAppointmentsLayout again, for
        // example for daily or cancelled sessions.
        if (isTeacher) {
            xAppointmentsLayout.setVisibility(View.VISIBLE);
            xActivitySquareLayout.setVisibility(View.GONE);
        }
        // For teachers this label can be replaced by "取消活动" in the detail response when the
        // current user is the session's tutor.
        if(isTeacher)
            xCancelAppointment.setText("取消预约");
        xCancelAppointment.setOnClickListener(this);
        xContactTeacher.setOnClickListener(this);
        xSeeDetails.setOnClickListener(this);
        xBottomButton.setOnClickListener(this);
        xSelectorDate.setOnClickListener(this);
        xUploadRecord.setOnClickListener(this);
        xSeeAllRecord.setOnClickListener(this);
        // Called last, so all listeners are in place before any response can change visibility.
        initActivityDetail();
    }

    /**
     * Routes each bound control by view id. Several branches depend on fields filled by the detail
     * and list responses, so a click made before those arrive sees defaults (0, null or empty
     * lists).
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left) {
            onBackPressed();
        } else if (id == R.id.CancelAppointment) {
            // The same role check as onCreate, so the dialog shown here is always the one that was
            // built.
            if(isTeacher){//活动管理Dialog
                mCancelActivityDialog.show();
            }else{
                mCancelReserveDialog.show();
                mCancelReserveDialog.setRightButtonColor(getResources().getColor(R.color.third_text_color));
            }
        } else if (id == R.id.ContactTeacher) {//联系老师
            // The dialog is rebuilt on each click, so it shows the latest mContactNumber.
            mCallPhoneDialog = new MyRemindDialog(this, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    int id = v.getId();
                    if (id == R.id.sure) {
                        mCallPhoneDialog.dismiss();
                    } else if (id == R.id.done) {
                        mCallPhoneDialog.dismiss();
                        callPhone();
                    }
                }
            },"即将拨打"+mContactNumber,"取消","拨打",false);
            mCallPhoneDialog.show();
            mCallPhoneDialog.setLeftButtonColor(getResources().getColor(R.color.main_color));
        } else if (id == R.id.SeeDetails) {//查看详情
            // The remark field from the detail response is passed as the url extra of the H5
            // screen.
            Intent intent = new Intent(this, H5ActivityDetailActivity.class);
            intent.putExtra("title", "活动介绍");
            intent.putExtra("url", mDetailRemark);
            startActivity(intent);
        } else if (id == R.id.SeeAllRecord) {//查看全部活动动态
            // Passes the session context to the full square screen and waits with REFRESH_CODE, so
            // a RESULT_OK return reloads this screen.
            Intent intent1 = new Intent(this, ActivitySquareActivity.class);
            intent1.putExtra("type", 0);
            intent1.putExtra("type_record",0);
            // Integer.valueOf throws NumberFormatException when mYear or mTerm is null or not
            // numeric, for example when neither the extra nor the cache supplied a value.
            intent1.putExtra("year", Integer.valueOf(mYear));
            intent1.putExtra("term_id", Integer.valueOf(mTerm));
            intent1.putExtra("Activity_id", mActivitySpecialID);
            // Daily sessions pass true only for status 2. Other sessions pass true only when
            // already reserved and the status is 2 or 3. Example: a non-daily reserved session
            // with status 3 gives true, with status 1 gives false.
            intent1.putExtra("AlreadyReserved", isDailyActivity ? mActivityStatus == 2 ? true : false : mAlreadyReserved ? (mActivityStatus == 2 || mActivityStatus == 3) ? true : false : false);
            intent1.putExtra("synth_activity_field_id",mActivityFieldID);
            intent1.putExtra("ActivityType",mLargeType);
            intent1.putExtra("ActivityXType",mSmallType);
            intent1.putExtra("typeName",mTypeName);
            intent1.putExtra("activityName",mActivityName);
            intent1.putExtra("activityOrganizer",mActivityOrganizer);
            intent1.putExtra("activityTutor",mActivityTutor);
            intent1.putExtra("activityAddress",mActivityAddress);
            intent1.putExtra("start_time",mActivityStartTime);
            intent1.putExtra("end_time",mActivityEndTime);
            intent1.putExtra("isDailyActivity",isDailyActivity);
            startActivityForResult(intent1,REFRESH_CODE);
        } else if (id == R.id.BottomButton) {//底部按钮
            //预约
            if (mUnReservedFieldList.size() > 0) {
                // With exactly one unreserved session, the selector is shown only if that session
                // is not the current one; otherwise the current session is booked directly without
                // a dialog.
                if (mUnReservedFieldList.size() == 1){
                    // Compares plain int ids, so the selector opens whenever the single bookable
                    // session is a different one.
                    if (mUnReservedFieldList.get(0).getSynth_activity_field_id()!= mActivityFieldID){
                        Bundle bundle = new Bundle();
                        bundle.putInt("synth_activity_field_id", mActivityFieldID);
                        bundle.putBoolean("mAlreadyReserved", mAlreadyReserved);
                        // Times, isReserved and the residue count describe the current session and
                        // are added only when it is not already reserved.
                        if (!mAlreadyReserved){
                            bundle.putString("StartTime", mActivityStartTime);
                            bundle.putString("EndTime", mActivityEndTime);
                            bundle.putBoolean("isReserved",mCurrentActivityReserved);
                            // The residue count is added only if getActivityFieldList found the
                            // current session among the unreserved ones.
                            if (mCurrentFieldList != null  && mCurrentFieldList.size() > 0){
                                bundle.putInt("mResidueNum", mCurrentFieldList.get(0).getResidue_num());
                            }
                        }
                        bundle.putParcelableArrayList("UnReservedActivityList", mUnReservedFieldList);
                        mDialogFragment.setArguments(bundle);
                        mDialogFragment.show(getSupportFragmentManager(), "CampusActivityDetailActivity");
                    }else{
                        //只有一个预约场次是当前场次
                        reservationActivity(mActivityStartTime,mActivityEndTime,mActivityFieldID);
                    }

                }else {//大于一个预约场次
                    // Two or more bookable sessions always open the selector, with the same bundle
                    // layout as the single-session case.
                    Bundle bundle = new Bundle();
                    bundle.putInt("synth_activity_field_id", mActivityFieldID);
                    bundle.putBoolean("mAlreadyReserved", mAlreadyReserved);
                    if (!mAlreadyReserved){
                        bundle.putString("StartTime", mActivityStartTime);
                        bundle.putString("EndTime", mActivityEndTime);
                        bundle.putBoolean("isReserved",mCurrentActivityReserved);
                        if (mCurrentFieldList != null && mCurrentFieldList.size() > 0){
                            bundle.putInt("mResidueNum", mCurrentFieldList.get(0).getResidue_num());
                        }
                    }
                    bundle.putParcelableArrayList("UnReservedActivityList", mUnReservedFieldList);
                    mDialogFragment.setArguments(bundle);
                    mDialogFragment.show(getSupportFragmentManager(), "CampusActivityDetailActivity");
                }

            } else {
                // Reached when the unreserved list is empty, including before the list response
                // has arrived.
                ToastUtils.showShortSafe("抱歉，当前没有场次可以预约");
            }
        } else if (id == R.id.SelectorDate) {//切换时间
            //选择场次
            Bundle bundle = new Bundle();
            // Opens the selector without checking list size, unlike the bottom button, so the
            // dialog can receive an empty list.
            bundle.putInt("synth_activity_field_id", mActivityFieldID);
            bundle.putBoolean("mAlreadyReserved", mAlreadyReserved);
            if (!mAlreadyReserved){
                bundle.putString("StartTime", mActivityStartTime);
                bundle.putString("EndTime", mActivityEndTime);
                bundle.putBoolean("isReserved",mCurrentActivityReserved);
                if (mCurrentFieldList != null  && mCurrentFieldList.size() > 0){
                    bundle.putInt("mResidueNum", mCurrentFieldList.get(0).getResidue_num());
                }
            }
            bundle.putParcelableArrayList("UnReservedActivityList", mUnReservedFieldList);
            mDialogFragment.setArguments(bundle);
            mDialogFragment.show(getSupportFragmentManager(), "CampusActivityDetailActivity");
        } else if (id == R.id.UploadRecord) {//上传活动记录
            // While the flag is false (pending, cancelled or completed daily sessions, or no list
            // yet), the click is ignored without any message.
            if(isUploadClickAble){
                Intent intent_upload = new Intent(this, UpLoadCampusActivityRecordActivity.class);
                intent_upload.putExtra("synth_activity_field_id",mActivityFieldID);
                intent_upload.putExtra("year",mYear);
                intent_upload.putExtra("term_id",mTerm);
                // Type and xtype are sent as strings here. onEdit sends the record's own type
                // fields instead.
                intent_upload.putExtra("type",String.valueOf(mLargeType));
                intent_upload.putExtra("xtype",String.valueOf(mSmallType));
                intent_upload.putExtra("typeName",mTypeName);
                intent_upload.putExtra("xtypeName",mXTypeName);
                intent_upload.putExtra("activityName",mActivityName);
                intent_upload.putExtra("activityOrganizer",mActivityOrganizer);
                intent_upload.putExtra("activityTutor",mActivityTutor);
                intent_upload.putExtra("activityAddress",mActivityAddress);
                intent_upload.putExtra("start_time",mActivityStartTime);
                intent_upload.putExtra("end_time",mActivityEndTime);
                intent_upload.putExtra("isDailyActivity",isDailyActivity);
                startActivityForResult(intent_upload,UPLOAD_REFRESH_CODE);
            }
        }
    }

    /**
     * 获取活动详情
     */
    private void initActivityDetail() {
        // Resets paging, so a reload shows the student list from its first page and the square
        // request uses page 0.
        mPageNo = 0;
        MUtils.startnet(this);
        String currentUser ;
        // For the user type tested here the current child's id is used, and otherwise the
        // logged-in user's id. The same choice recurs in initActivitySquare, getActivityFieldList,
        // reservationActivity and SupplyRecord.
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")){
            currentUser = MyApplication.getCurrentChild().getUser_id();
        }else {
             currentUser = MyApplication.getUserInfo().getUser_id();
        }
        // subscribeNet runs the lambda with the parsed response. A result code of 0 means success;
        // anything else only shows the server message.
        subscribeNet(CampusActivitiesNet.getActivityFieldDetails(mActivityFieldID, isTeacher,currentUser),detail->{
            if (detail.getResponseStatus().getResultcode() == 0) {
                String typeName = catchNullString(detail.getActivity_field_info().getType_name());
                xClassification.setText(typeName);

                // For an already reserved session the click count is hidden rather than filled in.
                if (mAlreadyReserved) {
                    xHeat.setVisibility(View.GONE);
                } else {
                    xHeat.setText(String.valueOf(detail.getActivity_field_info().getClick_num()));
                }

                MUtils.loadImage(this, detail.getActivity_field_info().getCover_url(), -1, xCover);
                xTitle.setText(catchNullString(detail.getActivity_field_info().getTitle()));
                xNumberOfParticipants.setText(String.valueOf(detail.getActivity_field_info().getJoin_num()));//参与活动总人数
                // Type 1 marks a daily activity. The flag picks the time format here and the
                // control set in setVisibity.
                isDailyActivity = 1 == detail.getActivity_field_info().getType() ? true : false;
                mActivitySpecialID = detail.getActivity_field_info().getSynth_activity_special_id();
                // The server id replaces the intent extra, so all later requests and the selector
                // use this value.
                mActivityFieldID = detail.getActivity_field_info().getSynth_activity_field_id();
                mActivityUserID = detail.getActivity_field_info().getSynth_activity_user_id();
                mLargeType = detail.getActivity_field_info().getDefault_type();
                mSmallType = detail.getActivity_field_info().getDefault_xtype();
                mActivityType = detail.getActivity_field_info().getType();
                mTypeName = catchNullString(detail.getActivity_field_info().getType_name());
                mXTypeName = catchNullString(detail.getActivity_field_info().getXtype_name());
                mActivityOrganizer = detail.getActivity_field_info().getSponsor();
                mActivityStatus = detail.getActivity_field_info().getStatus();
                mActivityName = catchNullString(detail.getActivity_field_info().getTitle());
                mActivityTutor = catchNullString(detail.getActivity_field_info().getTutor_name());
                mActivityAddress = catchNullString(detail.getActivity_field_info().getAddress());
                // Both times are normalised to the full date-time pattern that every later
                // strToDate call here parses with.
                mActivityStartTime = BakDateUtil.modifyStrFormat(catchNullString(detail.getActivity_field_info().getStart_time()),"yyyy-MM-dd HH:mm:ss");
                mActivityEndTime = BakDateUtil.modifyStrFormat(catchNullString(detail.getActivity_field_info().getEnd_time()),"yyyy-MM-dd HH:mm:ss");
                // May be empty. setVisibity hides the contact control when it is, and callPhone
                // dials whatever this holds.
                mContactNumber = catchNullString(detail.getActivity_field_info().getLink_phone());
                mDetailRemark = catchNullString(detail.getActivity_field_info().getRemark());
                mActivityCancelReason = catchNullString(detail.getActivity_field_info().getCancel_remark());
                // is_my_appointment equal to 1 means the current user booked this session.
                mCurrentActivityReserved = detail.getActivity_field_info().getIs_my_appointment() == 1 ? true : false;
                // The teacher path never calls initActivitySquare, so getActivityFieldList and
                // setVisibity never run for teachers.
                if (isTeacher) {//老师端
                    if (isDailyActivity){//日常校内活动
                        // The organizer row is hidden by testing activity_range, while the text
                        // shown is the sponsor value.
                        if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getActivity_range()))) {
                            xOrganizerLayout.setVisibility(View.GONE);
                        } else {
                            xOrganizer.setText(mActivityOrganizer);
                        }
                        // The time row is hidden only when both start and end are empty; if only
                        // one is set, the other side is parsed from an empty string.
                        if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getStart_time())) && TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getEnd_time()))) {
                            xActivityTimeLayout.setVisibility(View.GONE);
                        } else {
                            // Daily sessions show a start-to-end date range. Non-daily sessions
                            // show the date, the weekday in brackets and an HH:mm range, formatted
                            // through the same activity_time string.
                            String startTime = BakDateUtil.dateTimeToStr(BakDateUtil.strToDate(mActivityStartTime,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
                            String endTime= BakDateUtil.dateTimeToStr(BakDateUtil.strToDate(mActivityEndTime,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
                            xActivityTime.setText(String.format(getResources().getString(R.string.activity_time), startTime, endTime));
                        }
                        xActivityState.setText(getStatus(detail.getActivity_field_info().getStatus()));
                        xActivityState.setBackgroundResource(getStatusBackground(detail.getActivity_field_info().getStatus()));
                        xActivityState.setTextColor(getStatusTextColor(detail.getActivity_field_info().getStatus()));

                        if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getTutor_name()))) {
                            xTutorLayout.setVisibility(View.GONE);
                        } else {
                            xTutor.setText(detail.getActivity_field_info().getTutor_name());
                        }

                        // Daily sessions for teachers show neither address, cancel, contact nor
                        // the student list.
                        xActivityAddressLayout.setVisibility(View.GONE);
                        xCancelAppointment.setVisibility(View.GONE);
                        xContactTeacher.setVisibility(View.GONE);
                        xAppointmentsLayout.setVisibility(View.GONE);

                    }else{//非日常活动
                        if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getActivity_range()))) {
                            xOrganizerLayout.setVisibility(View.GONE);
                        } else {
                            xOrganizer.setText(mActivityOrganizer);
                        }
                        if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getStart_time())) && TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getEnd_time()))) {
                            xActivityTimeLayout.setVisibility(View.GONE);
                        } else {
                            String startTime = BakDateUtil.dateToStr(BakDateUtil.strToDate(mActivityStartTime,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
                            String week = BakDateUtil.getWeek(BakDateUtil.dateToStr(BakDateUtil.strToDate(mActivityStartTime,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd"));
                            String startTimePoint = BakDateUtil.dateTimeToStr(BakDateUtil.strToDate(mActivityStartTime,"yyyy-MM-dd HH:mm:ss"),"HH:mm");
                            String endTimePoint = BakDateUtil.dateTimeToStr(BakDateUtil.strToDate(mActivityEndTime,"yyyy-MM-dd HH:mm:ss"),"HH:mm");
                            xActivityTime.setText(startTime+"(" + week + ")"+String.format(getResources().getString(R.string.activity_time), startTimePoint, endTimePoint));
                        }
                        xActivityState.setText(getStatus(detail.getActivity_field_info().getStatus()));
                        xActivityState.setBackgroundResource(getStatusBackground(detail.getActivity_field_info().getStatus()));
                        xActivityState.setTextColor(getStatusTextColor(detail.getActivity_field_info().getStatus()));
                        if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getTutor_name()))) {
                            xTutorLayout.setVisibility(View.GONE);
                        } else {
                            xTutor.setText(detail.getActivity_field_info().getTutor_name());
                        }
                        if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getAddress()))) {
                            xActivityAddressLayout.setVisibility(View.GONE);
                        } else {
                            xActivityAddress.setText(detail.getActivity_field_info().getAddress());
                        }
                        //活动状态(1:即将开始，2:活动进行中，3:活动已完成，4活动已取消，其他:未满足条件)
                        if (mActivityStatus == 2 || mActivityStatus == 3) {
                            // In progress or completed: the square and the contact and cancel
                            // controls are hidden, and the joined-student grid is loaded.
                            xActivitySquareLayout.setVisibility(View.GONE);
                            xCancelAppointment.setVisibility(View.GONE);
                            xContactTeacher.setVisibility(View.GONE);
                            initJoinStudentList();
                        }else if (mActivityStatus == 4){
                            // Cancelled: the server's cancel remark is shown, and the student
                            // list, square, cancel and contact controls are hidden.
                            xCancelReason.setVisibility(View.VISIBLE);
                            xCancelReason.setText(detail.getActivity_field_info().getCancel_remark());
                            xAppointmentsLayout.setVisibility(View.GONE);
                            xActivitySquareLayout.setVisibility(View.GONE);
                            xCancelAppointment.setVisibility(View.GONE);
                            xContactTeacher.setVisibility(View.GONE);
                        } else {
                            // Status 1 or any unlisted status: only the tutor, matched by
                            // comparing the user id with tutor_id as a string, keeps the cancel
                            // control, now labelled for cancelling the activity.
                            if (currentUser.equals(String.valueOf(detail.getActivity_field_info().getTutor_id()))){
                                xCancelAppointment.setText("取消活动");
                            }else{
                                xCancelAppointment.setVisibility(View.GONE);
                            }
                            xActivitySquareLayout.setVisibility(View.GONE);
                            xContactTeacher.setVisibility(View.GONE);
                            initJoinStudentList();
                        }
                    }
                    // Shows the type and sub-type joined with a dash, for example "A-B"; an absent
                    // value becomes an empty string through catchNullString.
                    xKeyIndicator.setText(mTypeName+"-"+mXTypeName);

                } else {//家长、学生端
                    // Non-teacher layout splits four ways, by reserved or not and by daily or not;
                    // only the time format and the address row differ between the branches.
                    if (mAlreadyReserved){//已经预约的校内活动
                        // Daily sessions, reserved or not, always hide the address row.
                        if (isDailyActivity){//日常校内活动
                            if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getActivity_range()))) {
                                xOrganizerLayout.setVisibility(View.GONE);
                            } else {
                                xOrganizer.setText(mActivityOrganizer);
                            }
                            if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getStart_time())) && TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getEnd_time()))) {
                                xActivityTimeLayout.setVisibility(View.GONE);
                            } else {
                                String startTime = BakDateUtil.dateTimeToStr(BakDateUtil.strToDate(mActivityStartTime,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
                                String endTime= BakDateUtil.dateTimeToStr(BakDateUtil.strToDate(mActivityEndTime,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
                                xActivityTime.setText(String.format(getResources().getString(R.string.activity_time), startTime, endTime));
                            }
                            xActivityState.setText(getStatus(detail.getActivity_field_info().getStatus()));
                            xActivityState.setBackgroundResource(getStatusBackground(detail.getActivity_field_info().getStatus()));
                            xActivityState.setTextColor(getStatusTextColor(detail.getActivity_field_info().getStatus()));

                            if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getTutor_name()))) {
                                xTutorLayout.setVisibility(View.GONE);
                            } else {
                                xTutor.setText(detail.getActivity_field_info().getTutor_name());
                            }

                            xActivityAddressLayout.setVisibility(View.GONE);

                        }else{//非日常活动
                            if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getActivity_range()))) {
                                xOrganizerLayout.setVisibility(View.GONE);
                            } else {
                                xOrganizer.setText(mActivityOrganizer);
                            }
                            if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getStart_time())) && TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getEnd_time()))) {
                                xActivityTimeLayout.setVisibility(View.GONE);
                            } else {
                                String startTime = BakDateUtil.dateToStr(BakDateUtil.strToDate(mActivityStartTime,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
                                String week = BakDateUtil.getWeek(BakDateUtil.dateToStr(BakDateUtil.strToDate(mActivityStartTime,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd"));
                                String startTimePoint = BakDateUtil.dateTimeToStr(BakDateUtil.strToDate(mActivityStartTime,"yyyy-MM-dd HH:mm:ss"),"HH:mm");
                                String endTimePoint = BakDateUtil.dateTimeToStr(BakDateUtil.strToDate(mActivityEndTime,"yyyy-MM-dd HH:mm:ss"),"HH:mm");
                                xActivityTime.setText(startTime+"(" + week + ")"+String.format(getResources().getString(R.string.activity_time), startTimePoint, endTimePoint));
                            }
                            xActivityState.setText(getStatus(detail.getActivity_field_info().getStatus()));
                            xActivityState.setBackgroundResource(getStatusBackground(detail.getActivity_field_info().getStatus()));
                            xActivityState.setTextColor(getStatusTextColor(detail.getActivity_field_info().getStatus()));

                            if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getTutor_name()))) {
                                xTutorLayout.setVisibility(View.GONE);
                            } else {
                                xTutor.setText(detail.getActivity_field_info().getTutor_name());
                            }
                            if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getAddress()))) {
                                xActivityAddressLayout.setVisibility(View.GONE);
                            } else {
                                xActivityAddress.setText(detail.getActivity_field_info().getAddress());
                            }
                        }

                    }else{//非预约活动
                        // Not reserved, daily: same header fill as the reserved daily branch.
                        if (isDailyActivity){//日常活动
                            if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getActivity_range()))) {
                                xOrganizerLayout.setVisibility(View.GONE);
                            } else {
                                xOrganizer.setText(mActivityOrganizer);
                            }

                            if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getStart_time())) && TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getEnd_time()))) {
                                xActivityTimeLayout.setVisibility(View.GONE);
                            } else {
                                String startTime = BakDateUtil.dateTimeToStr(BakDateUtil.strToDate(mActivityStartTime,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
                                String endTime= BakDateUtil.dateTimeToStr(BakDateUtil.strToDate(mActivityEndTime,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
                                xActivityTime.setText(String.format(getResources().getString(R.string.activity_time), startTime, endTime));
                            }

                            xActivityState.setText(getStatus(detail.getActivity_field_info().getStatus()));
                            xActivityState.setBackgroundResource(getStatusBackground(detail.getActivity_field_info().getStatus()));
                            xActivityState.setTextColor(getStatusTextColor(detail.getActivity_field_info().getStatus()));

                            if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getTutor_name()))) {
                                xTutorLayout.setVisibility(View.GONE);
                            } else {
                                xTutor.setText(detail.getActivity_field_info().getTutor_name());
                            }
                            xActivityAddressLayout.setVisibility(View.GONE);

                        }else {
                            if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getActivity_range()))) {
                                xOrganizerLayout.setVisibility(View.GONE);
                            } else {
                                xOrganizer.setText(mActivityOrganizer);
                            }

                            if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getStart_time())) && TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getEnd_time()))) {
                                xActivityTimeLayout.setVisibility(View.GONE);
                            } else {
                                String startTime = BakDateUtil.dateTimeToStr(BakDateUtil.strToDate(mActivityStartTime,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
                                String endTime= BakDateUtil.dateTimeToStr(BakDateUtil.strToDate(mActivityEndTime,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
                                xActivityTime.setText(String.format(getResources().getString(R.string.activity_time), startTime, endTime));
                            }

                            xActivityState.setText(getStatus(detail.getActivity_field_info().getStatus()));
                            xActivityState.setBackgroundResource(getStatusBackground(detail.getActivity_field_info().getStatus()));
                            xActivityState.setTextColor(getStatusTextColor(detail.getActivity_field_info().getStatus()));

                            if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getTutor_name()))) {
                                xTutorLayout.setVisibility(View.GONE);
                            } else {
                                xTutor.setText(detail.getActivity_field_info().getTutor_name());
                            }
                            if (TextUtils.isEmpty(catchNullString(detail.getActivity_field_info().getAddress()))) {
                                xActivityAddressLayout.setVisibility(View.GONE);
                            } else {
                                xActivityAddress.setText(detail.getActivity_field_info().getAddress());
                            }

                        }
                    }


                    xKeyIndicator.setText(mTypeName+"-"+mXTypeName);
                    // The next request in the chain; its success calls getActivityFieldList, which
                    // ends in setVisibity.
                    initActivitySquare();

                    // setVisibity has not run yet for this response at this point, so this checks
                    // the visibility left by the layout or by an earlier load.
                    if (xContactTeacher.getVisibility() == View.VISIBLE) {
                        xContactTeacher.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                          @Override
                          public void onGlobalLayout() {
                            // Makes the cancel and see-details controls as wide as the contact
                            // control, so the three line up.
                            int width = xContactTeacher.getWidth();
                            // The floor is 84dp. Example: if dip2px returns 252 for 84dp and the
                            // contact control is 200 pixels wide, both other controls get 252.
                            if (width < DensityUtil.dip2px(CampusActivityDetailActivity.this, 84)) {//保证取消按钮至少有84dp的宽度
                                width = DensityUtil.dip2px(CampusActivityDetailActivity.this, 84);
                            }
                            // Copying the existing params keeps their height and gravity fields;
                            // only the width changes.
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(xCancelAppointment.getLayoutParams());
                            params1.width = width;
                            xCancelAppointment.setLayoutParams(params1);
                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(xSeeDetails.getLayoutParams());
                            params2.width = width;
                            xSeeDetails.setLayoutParams(params2);
                            // Once, as the cover listener: the new params would lay out again.
                            xContactTeacher.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                          }
                        });

                    }
                }
            } else {
                // A non-zero result code leaves every field at its previous value and only shows
                // the server message.
                ToastUtils.showShortSafe(detail.getResponseStatus().getMsg());
            }
        });


    }


    /**
     * Any other result code, or a result other than RESULT_OK, leaves the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (resultCode == Activity.RESULT_OK){
            // Upload and refresh returns are both handled by a full reload, which also rebuilds
            // the square and session lists.
            if (requestCode == UPLOAD_REFRESH_CODE || requestCode == REFRESH_CODE){
                initActivityDetail();
            }
        }
    }


    /**
     * Maps the status to a badge background. Status 3 and any unlisted value share the status-1
     * background through the default branch.
     */
    private int getStatusBackground(int status){
        int resource ;
        switch (status) {
            case 1://即将开始
                resource = R.drawable.bg_circle_activity_status_normal;
                break;
            case 2://活动进行中
                resource = R.drawable.bg_circle_activity_status_activated;
                break;
            case 4://活动已取消
                resource = R.drawable.bg_circle_activity_status_cancel;
                break;
            default:
                resource = R.drawable.bg_circle_activity_status_normal;
                break;
        }
        return resource;
    }

    /**
     * White text for statuses 2 and 4, whose badges use the activated and cancel backgrounds; gray
     * text for every other status.
     */
    private int getStatusTextColor(int status){
        int color ;
        if (status == 2 || status == 4 ){
            color = getResources().getColor(R.color.white);
        }else {
            color = getResources().getColor(R.color.app_gray_txt_color);
        }
        return color;
    }


    /**
     * 老师端初始化参与学生名单
     */
    private void initJoinStudentList() {
        // The adapter, layout manager and decorations are set up only on the first call, so later
        // pages and reloads do not stack extra dividers.
        if (mStudentAdapter == null) {
            mStudentAdapter = new JoinCampusActivityStudentAdapter(this, mStudentList);
            //设置刷新样式
            xReservationList.setDragRate(1.2f);
            // Three columns; a page of 9 fills three rows.
            xReservationList.setLayoutManager(new GridLayoutManager(this, mEachRowShowCount));
            // Transparent 8dp dividers in both directions act as spacing between avatars,
            // including after the last row and column.
            xReservationList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                    .color(getResources().getColor(android.R.color.transparent))
                    .size(DensityUtil.dip2px(this, 8))
                    .showLastDivider()
                    .build());

            xReservationList.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                    .color(getResources().getColor(android.R.color.transparent))
                    .size(DensityUtil.dip2px(this, 8))
                    .showLastDivider()
                    .build());
            xReservationList.setAdapter(mStudentAdapter);
            // Only load-more is enabled, which drives onLoadMore; onRefresh is never reached from
            // this list.
            xReservationList.setPullRefreshEnabled(false);
            xReservationList.setLoadingMoreEnabled(true);
            xReservationList.setLoadingListener(this);
        }
        MUtils.startnet(this);
        // Requests page mPageNo with 9 students per page for the current session id, sent as a
        // string.
        subscribeNet(CampusActivitiesNet.getActivityJoinStudentList(mShowCount, mPageNo,String.valueOf(mActivityFieldID)),list->{
            if (list.getResponseStatus().getResultcode() == 0) {
                // Page 0 replaces the list; later pages append to it.
                if (mPageNo == 0) {
                    mStudentList.clear();
                    xReservationList.refreshComplete();
                }else {
                    xReservationList.loadMoreComplete();
                }
                // An empty later page keeps the students already shown. The layout is hidden only
                // when nothing has been loaded at all.
                if (list.getJoin_student_list().size() > 0) {
                    xAppointmentsLayout.setVisibility(View.VISIBLE);
                    mStudentList.addAll(list.getJoin_student_list());
                    mStudentAdapter.notifyDataSetChanged();
                    // The count shown is the server's full_total, not the number of loaded items;
                    // for example 3 loaded out of 25 shows 25.
                    xNumberOfAppointments.setText(String.format(getResources().getString(R.string.number_of_appointments), String.valueOf(list.getFull_total())));
                } else if (mStudentList.isEmpty()) {
                    xAppointmentsLayout.setVisibility(View.GONE);
                }

            } else {
                ToastUtils.showShortSafe(list.getResponseStatus().getMsg());
            }

        });


    }


    /**
     * 初始化校内活动动态
     */
    private void initActivitySquare() {
        // Builds a paged query for the current user's records under this special activity, with
        // year and term added only when they are non-empty.
        MUtils.startnet(mContext);
        //请求的新接口使用的参数实体类
        ResourceRequestBean bean = new ResourceRequestBean();
        //分页实体类
        Page page = new Page();
        //设置分页数
        page.numPerPage = 9;
        // Uses the shared page counter, which initActivityDetail has just reset to 0.
        page.pageNo = mPageNo;
        bean.pagination = page;
        //判断是否需要年份和学期id作为条件
        if (!TextUtils.isEmpty(mYear)) {
            ConditionBean yearBean = new ConditionBean("year", mYear);
            bean.searchConditionList.add(yearBean);
        }
        if (!TextUtils.isEmpty(mTerm)) {
            ConditionBean termBean = new ConditionBean("term_id", mTerm);
            bean.searchConditionList.add(termBean);
        }
        String currentUser ;
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")){
            currentUser = MyApplication.getCurrentChild().getUser_id();
        }else {
            currentUser = MyApplication.getUserInfo().getUser_id();
        }
        // The creator filter uses the same child-or-self user id as the other requests.
        bean.searchConditionList.add(new ConditionBean("creator_id",currentUser));
        bean.searchConditionList.add(new ConditionBean("synth_activity_special_id", String.valueOf(mActivitySpecialID)));
        // The square list is rebuilt from scratch on each success; a non-zero result code stops
        // the chain, so getActivityFieldList and setVisibity do not run.
        subscribeNet(RecordNet.getActivityDailyRecordList(bean), data -> {
            if (data.getResponseStatus().getResultcode() == 0) {
                // An empty result hides the whole square section.
                if (data.getDailyRecordList().size() != 0) {
                    xActivitySquareLayout.setVisibility(View.VISIBLE);
                    mQualityRecordList.clear();
                    //最多显示3条，没有分页
                    if (data.getDailyRecordList().size() >= 3) {
                        // Three or more results keep the first three and show the see-all link.
                        // Example: 5 records show 3 with the link; 2 records show both without it.
                        xSeeAllRecord.setVisibility(View.VISIBLE);
                        for (int i = 0; i < 3; i++) {
                            mQualityRecordList.add(data.getDailyRecordList().get(i));
                        }
                        // A new adapter is created on every load, so listeners are attached again
                        // below for each new adapter.
                        mActivityAdapter = new QualityRecordRVAdapter(mQualityRecordList);

                    } else {
                        xSeeAllRecord.setVisibility(View.GONE);
                        mQualityRecordList.addAll(data.getDailyRecordList());
                        mActivityAdapter = new QualityRecordRVAdapter(mQualityRecordList);
                    }
                    mActivityAdapter.setShowOptionImg(true);
                    mActivityAdapter.isXRV(false);
                    mActivityAdapter.setShowLabel(false);//关联标签
                    mActivityAdapter.setActivityOrTopic(true);//是否是活动或社团进来的
                    xActivitySquare.setLayoutManager(new LinearLayoutManager(this));
                    // The divider is added only once, guarded by the field, since the RecyclerView
                    // itself is reused across loads.
                    if (mDivider == null){
                        mDivider = new DividerItemDecoration(DensityUtil.dip2px(this,6),getResources().getColor(R.color.bg_color),false);
                        xActivitySquare.addItemDecoration(mDivider);
                    }
                    // Nested scrolling is off so the list scrolls with the surrounding ScrollView
                    // instead of on its own.
                    xActivitySquare.setHasFixedSize(true);
                    xActivitySquare.setNestedScrollingEnabled(false);
                    xActivitySquare.setAdapter(mActivityAdapter);
                    mActivityAdapter.setRecordOptionListener(this);
                    mActivityAdapter.setOnItemClickListener((bean1, position) -> {//item跳转到记录详情
                        goToRecordDetail(bean1,position);
                    });
                } else {
                    xActivitySquareLayout.setVisibility(View.GONE);
                }
                // Runs after both the empty and the non-empty outcomes, so the session list and
                // controls are refreshed either way.
                getActivityFieldList();
            } else {
                ToastUtils.showShortSafe(data.getResponseStatus().getMsg());
            }
        });
    }

    /**
     * Advances one page and fetches it. The list is marked complete right away and again when the
     * response arrives.
     */
    @Override
    public void onLoadMore() {
        //加载更多
        xReservationList.loadMoreComplete();
        // The new page number also affects the next initActivitySquare call until
        // initActivityDetail resets it.
        mPageNo += 1;
        initJoinStudentList();
    }

    /**
     * Left empty because pull-to-refresh is disabled in initJoinStudentList.
     */
    @Override
    public void onRefresh() {

    }


    /**
     * 获取预约场次列表，比较已预约、未预约、是否有其他场次
     */
    private void getActivityFieldList() {
        // Clearing before the request empties the lists while it is in flight, so a bottom-button
        // click in that window reports that nothing can be booked.
        mReservedFieldList.clear();
        mUnReservedFieldList.clear();
        MUtils.startnet(this);
        String currentUser;
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")){
            currentUser = MyApplication.getCurrentChild().getUser_id();
        }else {
            currentUser = MyApplication.getUserInfo().getUser_id();
        }
        // Loads every session of the special activity for the current user and sorts them into
        // reserved and unreserved lists.
        subscribeNet(CampusActivitiesNet.getActivityFieldList(currentUser,String.valueOf(mActivitySpecialID)),bean->{
            if (bean.getResponseStatus().getResultcode() == 0) {
                // Local flag for "other bookable sessions"; it is only copied into mHasOtherField
                // after the single-session check below.
                boolean hasOthers = false;
                // Cleared again inside the callback, so overlapping requests cannot leave
                // duplicates from an earlier response.
                mReservedFieldList.clear();
                mUnReservedFieldList.clear();
                for (int i = 0; i < bean.getActivity_field_list().size(); i++) {
                    // Only statuses 0 and 1 count as bookable. Sessions in any other status land
                    // in neither list.
                    if (bean.getActivity_field_list().get(i).getStatus() == 0 || 1 == bean.getActivity_field_list().get(i).getStatus()) {//待开始

                        // A session booked by the current user goes to the reserved list.
                        if (1 == bean.getActivity_field_list().get(i).getIs_my_appointment()) {//已经预约
                            mReservedFieldList.add(bean.getActivity_field_list().get(i));
                        } else {//未预约
                            // An unbooked session is offered only when is_appointment is 0; any
                            // other value skips it.
                            if (bean.getActivity_field_list().get(i).getIs_appointment() == 0) {
                                mUnReservedFieldList.add(bean.getActivity_field_list().get(i));
                            }
                        }
                    }

                    // With more than one session, the time row shows the first entry's start date
                    // to the last entry's end date. This runs inside the loop and writes the same
                    // text on each pass, so list order decides the range.
                    if (bean.getActivity_field_list().size() > 1) {
                        String startDate = BakDateUtil.dateToStr(BakDateUtil.strToDateTime(bean.getActivity_field_list().get(0).getStart_time(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
                        String endTime = BakDateUtil.dateToStr(BakDateUtil.strToDateTime(bean.getActivity_field_list().get(bean.getActivity_field_list().size() - 1).getEnd_time(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
                       xActivityTime.setText(String.format(getResources().getString(R.string.activity_time),startDate,endTime));
                    }
                }

                //从未选择的列表中找到当前场次
                for (int i = 0; i < mUnReservedFieldList.size(); i++){
                    // Picks the unreserved entry for the current session; its residue count is
                    // passed to the selector.
                    if (mActivityFieldID == mUnReservedFieldList.get(i).getSynth_activity_field_id()){
                        mCurrentFieldList.clear();
                        mCurrentFieldList.add(mUnReservedFieldList.get(i));
                    }
                }

                // Stored but not read by any code on this screen.
                mHasReservedField = mReservedFieldList.size() > 0 ? true : false;
                hasOthers = mUnReservedFieldList.size() > 0 ? true : false;
                //如果未预约场次只有当前场次
                if (hasOthers && mUnReservedFieldList.size() == 1){
                    // Example: unreserved list [current] gives false; [current, other] gives true;
                    // [other] gives true.
                    if (mActivityFieldID == mUnReservedFieldList.get(0).getSynth_activity_field_id()){
                        hasOthers = false;
                    }
                }

                // The final flag decides whether the date selector shows for reserved sessions and
                // whether the bottom button shows for a session the user already booked.
                mHasOtherField = hasOthers;
                // Applied only after a successful list response, so the controls stay in their
                // earlier state when the request fails.
                setVisibity();
            } else {
                ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
            }
        });
    }


    /**
     * Sets bottom controls for non-teacher users from role, reservation, daily flag, status and
     * the session lists, then adjusts margins so the floating controls do not cover the last rows.
     */
    private void setVisibity() {
        // Teachers skip everything, including the margin adjustments at the end.
        if (!isTeacher){
            // Reserved sessions never show the booking button; only the upload and cancel controls
            // vary.
            if(mAlreadyReserved){
                //已经预约了的课程改变了底部按钮
                if (isDailyActivity){
                    // Reserved daily sessions have no booking, date switching or cancelling; only
                    // the upload control and contact remain.
                    xBottomButton.setVisibility(View.GONE);
                    xSelectorDateHint.setVisibility(View.GONE);
                    xSelectorDate.setVisibility(View.GONE);
                    xCancelAppointment.setVisibility(View.GONE);
                    // The contact control shows only when a phone number was returned.
                    xContactTeacher.setVisibility(!TextUtils.isEmpty(catchNullString(mContactNumber)) ? View.VISIBLE : View.GONE);
                    //活动状态(1:即将开始，2:活动进行中，3:活动已完成，4活动已取消，其他:未满足条件)
                    switch (mActivityStatus){
                        case 1://即将开始
                            xUploadRecord.setVisibility(View.VISIBLE);
                            isUploadClickAble = false;
                            xUploadText.setText("即将开始");
                            // setBackground needs API 16, so older devices use
                            // setBackgroundResource with the same drawable.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                xUploadRecord.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
                            }else {
                                xUploadRecord.setBackgroundResource(R.drawable.bg_circle_gray);
                            }
                            break;
                        // In progress is the only daily status where upload is enabled, with the
                        // blue background.
                        case 2://活动进行中
                            xUploadRecord.setVisibility(View.VISIBLE);
                            isUploadClickAble = true;
                            xUploadText.setText("上传活动记录");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                xUploadRecord.setBackground(getResources().getDrawable(R.drawable.bg_big_circle_blue));
                            }else {
                                xUploadRecord.setBackgroundResource(R.drawable.bg_big_circle_blue);
                            }
                            break;
                        case 4://活动已取消
                            xCancelReason.setVisibility(View.VISIBLE);
                            xCancelReason.setText(mActivityCancelReason);
                            xUploadRecord.setVisibility(View.VISIBLE);
                            isUploadClickAble = false;
                            xUploadText.setText("活动已取消");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                xUploadRecord.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
                            }else {
                                xUploadRecord.setBackgroundResource(R.drawable.bg_circle_gray);
                            }
                            break;
                        case 3://活动已完成
                            xUploadRecord.setVisibility(View.VISIBLE);
                            isUploadClickAble = false;
                            xUploadText.setText("活动已完成");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                xUploadRecord.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
                            }else {
                                xUploadRecord.setBackgroundResource(R.drawable.bg_circle_gray);
                            }
                            break;
                    }
                }else{
                    // Reserved non-daily sessions show the date switcher only when other sessions
                    // exist, so the booking can be moved.
                    xBottomButton.setVisibility(View.GONE);
                    xSelectorDateHint.setVisibility(mHasOtherField ? View.VISIBLE : View.GONE);
                    xSelectorDate.setVisibility(mHasOtherField ? View.VISIBLE : View.GONE);
                    xContactTeacher.setVisibility(TextUtils.isEmpty(catchNullString(mContactNumber)) ? View.GONE : View.VISIBLE);
                    //活动状态(1:即将开始，2:活动进行中，3:活动已完成，4活动已取消，其他:未满足条件)
                    switch (mActivityStatus){
                        // Statuses 2 and 3 enable upload without changing its text or background,
                        // so it keeps whatever the layout or an earlier run set.
                        case 2://活动进行中
                        case 3://活动已完成
                            xCancelAppointment.setVisibility(View.GONE);
                            xUploadRecord.setVisibility(View.VISIBLE);
                            isUploadClickAble = true;
                            break;
                        case 4://活动已取消
                            xCancelAppointment.setVisibility(View.GONE);
                            xCancelReason.setVisibility(View.VISIBLE);
                            xCancelReason.setText(mActivityCancelReason);
                            xUploadRecord.setVisibility(View.VISIBLE);
                            isUploadClickAble = false;
                            xUploadText.setText("活动已取消");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                xUploadRecord.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
                            }else {
                                xUploadRecord.setBackgroundResource(R.drawable.bg_circle_gray);
                            }
                            break;
                        // Any other status, such as 1, lets the user cancel the booking.
                        default:
                            xCancelAppointment.setVisibility(View.VISIBLE);
                            break;
                    }

                }
            }else{
                // Not reserved, daily: the same control set and status switch as the reserved
                // daily branch.
                if (isDailyActivity){
                    xBottomButton.setVisibility(View.GONE);
                    xSelectorDateHint.setVisibility(View.GONE);
                    xSelectorDate.setVisibility(View.GONE);
                    xCancelAppointment.setVisibility(View.GONE);
                    xContactTeacher.setVisibility(!TextUtils.isEmpty(catchNullString(mContactNumber)) ? View.VISIBLE : View.GONE);
                    //活动状态(1:即将开始，2:活动进行中，3:活动已完成，4活动已取消，其他:未满足条件)
                    switch (mActivityStatus){
                        case 1://即将开始
                            xUploadRecord.setVisibility(View.VISIBLE);
                            isUploadClickAble = false;
                            xUploadText.setText("即将开始");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                xUploadRecord.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
                            }else {
                                xUploadRecord.setBackgroundResource(R.drawable.bg_circle_gray);
                            }
                            break;
                        case 2://活动进行中
                            xUploadRecord.setVisibility(View.VISIBLE);
                            isUploadClickAble = true;
                            xUploadText.setText("上传活动记录");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                xUploadRecord.setBackground(getResources().getDrawable(R.drawable.bg_big_circle_blue));
                            }else {
                                xUploadRecord.setBackgroundResource(R.drawable.bg_big_circle_blue);
                            }
                            break;
                        case 4://活动已取消
                            xCancelReason.setVisibility(View.VISIBLE);
                            xCancelReason.setText(mActivityCancelReason);
                            xUploadRecord.setVisibility(View.VISIBLE);
                            isUploadClickAble = false;
                            xUploadText.setText("活动已取消");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                xUploadRecord.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
                            }else {
                                xUploadRecord.setBackgroundResource(R.drawable.bg_circle_gray);
                            }
                            break;
                        case 3://活动已完成
                            xUploadRecord.setVisibility(View.VISIBLE);
                            isUploadClickAble = false;
                            xUploadText.setText("活动已完成");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                xUploadRecord.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
                            }else {
                                xUploadRecord.setBackgroundResource(R.drawable.bg_circle_gray);
                            }
                            break;
                    }
                }else{
                    // Not reserved, non-daily: no upload or cancel control; only the booking
                    // button can appear.
                    xSelectorDateHint.setVisibility(View.GONE);
                    xSelectorDate.setVisibility(View.GONE);
                    xUploadRecord.setVisibility(View.GONE);
                    xCancelAppointment.setVisibility(View.GONE);
                    xContactTeacher.setVisibility(TextUtils.isEmpty(catchNullString(mContactNumber)) ? View.GONE : View.VISIBLE);
                    //判断当前是否预约了本活动
                    if (mCurrentActivityReserved){
                        // A user who booked this session sees the button only if there is another
                        // session to switch to.
                        if (mHasOtherField){//防止是只有自己的场次导致按钮错误
                            xBottomButton.setVisibility(View.VISIBLE);
                        }else {
                            xBottomButton.setVisibility(View.GONE);
                        }
                    }else {
                        xBottomButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Once the upload control has a height, it pushes the see-all link (three or more
            // records) or the square list up so the last rows are not covered.
            if (xUploadRecord.getVisibility() == View.VISIBLE){
                xUploadRecord.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                  @Override
                  public void onGlobalLayout() {
                    // The height is read in the callback because before layout it would be 0.
                    int uploadH = xUploadRecord.getHeight();
                    if (mQualityRecordList.size() >= 3){
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(xActivitySquare.getLayoutParams());
                        params1.setMargins(0,0,0,0);
                        xActivitySquare.setLayoutParams(params1);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(xSeeAllRecord.getLayoutParams());
                        // Bottom margin is height + 18dp + 4dp. Example: if dip2px gives 54 and 12
                        // pixels, a 150-pixel control gives 216.
                        params2.setMargins(0,0,0,uploadH+DensityUtil.dip2px(CampusActivityDetailActivity.this,18)+DensityUtil.dip2px(CampusActivityDetailActivity.this,4));
                        xSeeAllRecord.setLayoutParams(params2);
                    }else {
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(xActivitySquare.getLayoutParams());
                        params1.setMargins(0,0,0,uploadH+DensityUtil.dip2px(CampusActivityDetailActivity.this,18)+DensityUtil.dip2px(CampusActivityDetailActivity.this,4));
                        xActivitySquare.setLayoutParams(params1);
                    }
                    // Removed after one run; the setLayoutParams calls above would otherwise
                    // trigger it again on each layout.
                    xUploadRecord.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                  }
                });
            }
            // The booking button uses its own height: btnH + 4dp under the see-all link, or btnH +
            // 22dp under the list.
            if (xBottomButton.getVisibility() == View.VISIBLE){
                xBottomButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                  @Override
                  public void onGlobalLayout() {
                    int btnH = xBottomButton.getHeight();
                    if (mQualityRecordList.size() >= 3){
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(xActivitySquare.getLayoutParams());
                        params1.setMargins(0,0,0,0);
                        xActivitySquare.setLayoutParams(params1);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(xSeeAllRecord.getLayoutParams());
                        // The see-all link needs less room here than in the upload case, 4dp
                        // instead of 22dp.
                        params2.setMargins(0,0,0,btnH+DensityUtil.dip2px(CampusActivityDetailActivity.this,4));
                        xSeeAllRecord.setLayoutParams(params2);
                    }else {
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(xActivitySquare.getLayoutParams());
                        // When the button shows, this margin is applied at the next layout, after
                        // any upload margin, since both listeners are on the same pass.
                        params1.setMargins(0,0,0,btnH+DensityUtil.dip2px(CampusActivityDetailActivity.this,18)+DensityUtil.dip2px(CampusActivityDetailActivity.this,4));
                        xActivitySquare.setLayoutParams(params1);
                    }
                    xBottomButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                  }
                });
            }else {
                // Without the button the margins are reset now, while the upload listener above
                // runs only at the next layout pass and can set them again.
                if (mQualityRecordList.size() >= 3){
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(xSeeAllRecord.getLayoutParams());
                    params2.setMargins(0,0,0,0);
                    xSeeAllRecord.setLayoutParams(params2);
                }else {
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(xActivitySquare.getLayoutParams());
                    params1.setMargins(0,0,0,0);
                    xActivitySquare.setLayoutParams(params1);
                }
            }

        }
    }


    /**
     * 预约活动
     */
    private void reservationActivity(String start_time,String end_time,int field_id) {
        // Books the given session for the current user and reloads the whole screen on success.
        MUtils.startnet(this);
        String currentUser;
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")){
            currentUser = MyApplication.getCurrentChild().getUser_id();
        }else {
            currentUser = MyApplication.getUserInfo().getUser_id();
        }
        // The times are sent as passed in: the normalised detail times for the current session, or
        // the raw times of the chosen list entry.
        subscribeNet(CampusActivitiesNet.reserveActivity(start_time,end_time,currentUser,field_id),status->{
            if (status.getResponseStatus().getResultcode() == 0) {
                ToastUtils.showShortSafe("恭喜你，预约成功!");
                // The selector is dismissed only when it is actually showing, since booking can
                // also start from the bottom button without it.
                if (mDialogFragment != null && mDialogFragment.getDialog() !=null && mDialogFragment.isVisible()){
                    mDialogFragment.dismiss();
                }
                //重新加载详情数据
                initActivityDetail();
            } else {
                ToastUtils.showShortSafe(status.getResponseStatus().getMsg());
            }
            // Runs for success and failure alike, so no stale selection survives a response.
            mActivitySelectorPosition = -1;
        });


    }


    /**
     * 取消预约
     */
    private void cancelReservation() {
        // Cancels the booking identified by synth_activity_user_id from the detail response; this
        // response type exposes its result code directly.
        MUtils.startnet(this);
        subscribeNet(CampusActivitiesNet.cancelReserveActivity(mActivityUserID),status->{
            if (status.getResultCode() == 0) {
                ToastUtils.showShortSafe("预约已取消");
                // On success the screen closes; onBackPressed sets RESULT_OK before finishing.
                onBackPressed();
            } else {
                ToastUtils.showShortSafe(status.getResultMsg());
            }

        });
    }

    /**
     * 取消活动
     */
    private void cancelActivity() {
        // Sets the session status to 4 with the reason typed in the teacher dialog.
        MUtils.startnet(this);
        subscribeNet(CampusActivitiesNet.modifyActivityFieldStatus( mActivityFieldID,4,mCancelActivityReason),status->{
            if (status.getResultCode() == 0) {
                ToastUtils.showShortSafe("取消活动成功");
                // Only the cancel control is hidden; the status badge and lists keep their old
                // values until the next reload.
                xCancelAppointment.setVisibility(View.GONE);
            } else {
                ToastUtils.showShortSafe(status.getResultMsg());
            }

        });
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // ACTION_CALL dials at once, without a confirmation screen, which is why the CALL_PHONE
        // permission is checked first.
        Intent phoneIntent = new Intent(Intent.ACTION_CALL);
        phoneIntent.setData(Uri.parse("tel:" + mContactNumber));
        // When the permission is missing, the call waits until onRequestPermissionsResult calls
        // callPhone again.
        if (checkPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            startActivity(phoneIntent);
        }
    }

    /**
     * Returns true only when the permission is already granted; otherwise it starts the system
     * request and returns false.
     */
    public boolean checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Only the call permission code is handled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // An empty result array takes the else branch; callPhone then checks again and asks
            // again if the permission is still not granted.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShortSafe("请允许拨号权限后再试");
            } else {
                callPhone();
            }
        }
    }


    /**
     * Called by the selector fragment. isReserved true books the current session with its
     * normalised times; false books the chosen unreserved entry.
     */
    @Override
    public void onItemSelector(int position,boolean isReserved) {
        mActivitySelectorPosition = position;
        // The true case uses the detail fields, not the list, so it works even when the current
        // session is missing from mUnReservedFieldList.
        if (isReserved){//预约的为当前场次
            reservationActivity(mActivityStartTime,mActivityEndTime,mActivityFieldID);
        }else {
            // position must be a valid index into mUnReservedFieldList, the same list the fragment
            // received in its bundle.
            reservationActivity(mUnReservedFieldList.get(mActivitySelectorPosition).getStart_time(),mUnReservedFieldList.get(mActivitySelectorPosition).getEnd_time(),mUnReservedFieldList.get(mActivitySelectorPosition).getSynth_activity_field_id());
        }
    }


    /**
     * RESULT_OK is set on every back press, so a caller waiting for a result always sees success,
     * whether or not anything changed.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Returns false and shows a dialog with text when the record's graduation file, or failing
     * that its term file, has status 2 or 4. Otherwise it returns the term-file check.
     */
    public boolean canEditOrDelete(int position,String text){
        QualityRecord qualityRecord = mQualityRecordList.get(position);
        // A non-empty graduation file id means the record is linked to a graduation file.
        if (!TextUtils.isEmpty(qualityRecord.graduation_studentfile_extinfo_id)) {
            // Example: graduation status 2 blocks right away; status 3 falls through to the
            // term-file check.
            if (qualityRecord.graduation_stufile_status == 2 || qualityRecord.graduation_stufile_status == 4){
                UnableAssociateDialog = new MyRemindDialog(this, new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        //关闭
                        if (UnableAssociateDialog != null) {
                            UnableAssociateDialog.dismiss();
                        }
                    }
                },text ,"关闭", "", true);
                UnableAssociateDialog.show();
                return false;
            }else {//毕业档案未提交
                // A linked but unblocked graduation file still has to pass the term-file check.
                return isRelatedToTermFile(qualityRecord, text);
            }
        } else {
            return isRelatedToTermFile(qualityRecord, text);
        }
    }

    /**
     * Returns true when the record has no term file id, or when its term file status is neither 2
     * nor 4; otherwise it shows the dialog and returns false.
     */
    public boolean isRelatedToTermFile(QualityRecord qualityRecord, String text) {
        if (!TextUtils.isEmpty(qualityRecord.terminal_studentfile_extinfo_id)) {//已关联学期档案
            // The same status rule as for the graduation file.
            if (qualityRecord.stufile_status == 2 || qualityRecord.stufile_status == 4){
                UnableAssociateDialog = new MyRemindDialog(this, new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        //关闭
                        if (UnableAssociateDialog != null) {
                            UnableAssociateDialog.dismiss();
                        }
                    }
                },text ,"关闭", "", true);
                UnableAssociateDialog.show();
                return false;
            }else {//学期档案未提交
                return true;
            }
        } else {//未关联
            return true;
        }
    }

    /**
     * Deletion needs both file checks to pass; a blocked record only shows the dialog.
     */
    @Override
    public void onDelete(int position) {
        // The same message is used whichever file blocks the record.
        if (canEditOrDelete(position,"本学期档案已提交，无法编辑、删除活动记录")) {
            mActivityRecordPosition = position;
            // The task reads the record id at mActivityRecordPosition when it is created, and
            // onPostExecute removes the row at that field, so it has to be set before the task
            // is created.
            new DeleteRecordRequest().execute("" + position);
        }
    }

    /**
     * Opens one of three edit screens, all with REFRESH_CODE, so a RESULT_OK return reloads this
     * screen.
     */
    @Override
    public void onEdit(int position) {
        if (canEditOrDelete(position,"本学期档案已提交，无法编辑、删除活动记录")) {
            QualityRecord qualityRecord = mQualityRecordList.get(position);
            NotUploadList.NotUploadBean data = qualityRecord.synthActivity;
            // Records with a session id reopen the session upload screen, prefilled from the
            // record's synthActivity and marked as an edit.
            if (qualityRecord.synth_activity_field_id != 0){
                Intent intentToActivity = new Intent(mContext, UpLoadCampusActivityRecordActivity.class);
                intentToActivity.putExtra("synth_activity_field_id", data.getSynth_activity_field_id());
                intentToActivity.putExtra("year", mYear);
                intentToActivity.putExtra("term_id", mTerm);
                intentToActivity.putExtra("type", qualityRecord.type);
                intentToActivity.putExtra("typeName", qualityRecord.type_name);
                intentToActivity.putExtra("xtype", qualityRecord.xtype);
                intentToActivity.putExtra("xtypeName", qualityRecord.xtype_name);
                intentToActivity.putExtra("activityName",data.getTitle());
                intentToActivity.putExtra("activityTutor",data.getTutor_name());
                intentToActivity.putExtra("activityAddress",data.getAddress());
                intentToActivity.putExtra("start_time",data.getSpecial_start_time());
                intentToActivity.putExtra("end_time",data.getSpecial_end_time());
                intentToActivity.putExtra("isDailyActivity",data.getType() == 1);
                intentToActivity.putExtra("activityOrganizer",data.getSponsor());
                intentToActivity.putExtra("isEdit",true);
                intentToActivity.putExtra("qualityRecord",qualityRecord);
                intentToActivity.putExtra("position",position);
                ((Activity) mContext).startActivityForResult(intentToActivity,REFRESH_CODE);
            }else if (qualityRecord.topic_manager_id != 0){//社团
                // Records with a topic manager id open the general record editor with the record
                // and its index.
                Intent intent = new Intent(this, AddQualityRecordActivity.class);
                intent.putExtra("eidt_quality_record", mQualityRecordList.get(position));
                intent.putExtra("year", mYear);
                intent.putExtra("term", mTerm);
                //是否是编辑
                intent.putExtra("isEdit", true);
                intent.putExtra("editPosition", position);
                startActivityForResult(intent,REFRESH_CODE);
            }else{
                // Any other record opens the same editor with the same extras as the branch above.
                Intent intentToEidt = new Intent();
                intentToEidt.setClass(this, AddQualityRecordActivity.class);
                intentToEidt.putExtra("eidt_quality_record", mQualityRecordList.get(position));
                intentToEidt.putExtra("year", mYear);
                intentToEidt.putExtra("term", mTerm);
                //是否是编辑
                intentToEidt.putExtra("isEdit", true);
                intentToEidt.putExtra("editPosition", position);
                startActivityForResult(intentToEidt,REFRESH_CODE);
            }
        }
    }

    /**
     * Links a record to a file. Zero ids are sent as empty strings; for example synth_type_id 12
     * is sent as "12" and 0 as "".
     */
    @Override
    public void onMoveToDocument(int position) {
        String synth_type_id;
        String synth_type_score_id;
        // A zero value is treated as "no type".
        if (mQualityRecordList.get(position).synth_type_id != 0){
            synth_type_id = String.valueOf(mQualityRecordList.get(position).synth_type_id);
        }else {
            synth_type_id="";
        }

        if (mQualityRecordList.get(position).synth_type_score_id != 0){
            synth_type_score_id = String.valueOf(mQualityRecordList.get(position).synth_type_score_id);
        }else {
            synth_type_score_id="";
        }

        // The record id is always sent, converted to a string.
        AssociateToFile(String.valueOf(mQualityRecordList.get(position).daily_record_id),synth_type_id,synth_type_score_id);

    }

    @Override
    public void onAddToGraduationDocument(int position) {

    }

    @Override
    public void onAddToTermDocument(int position) {

    }

    @Override
    public void onRemoveFromGraduationDocument(int position) {

    }

    @Override
    public void onRemoveFromTermDocument(int position) {

    }

    @Override
    public void reportClick(int position, int report_type) {

    }

    @Override
    public void userInfoCallBack(String userInfo) {

    }

    @Override
    public void hideAllContent(int position) {

    }

    /**
     * Removes the comment locally and refreshes the list before the server call, so a failed
     * delete only shows a toast and the comment stays removed on screen.
     */
    @Override
    public void onDeleteComment(int position,int synth_discussion_id) {
        // Finds the first comment with the given discussion id in the record at position.
        for (QualityRecordComment comment:mQualityRecordList.get(position).commentsList  ) {
            if (comment.synth_discussion_id == synth_discussion_id) {
                mQualityRecordList.get(position).commentsList.remove(comment);
                // Stopping right after the removal keeps the for-each loop from advancing over the
                // changed list, which would throw ConcurrentModificationException.
                break;
            }
        }
        mActivityAdapter.notifyDataSetChanged();
        // Subscribed directly rather than through subscribeNet, so no loading indicator is shown
        // for this call.
        RecordNet.deleteComment("" + synth_discussion_id).subscribe(r -> {
        }, e -> ToastUtils.showShortSafe(e.getMessage()));
    }

    /**
     * Opens the option dialog for the record at position; this activity handles the dialog's
     * delete callback.
     */
    @Override
    public void recordOptionClick(int position, boolean isSavedToTerminalArchives, boolean isSavedToGraduatedArchives, int stufile_status, boolean isArchivesNeverSaved) {
        CacheConfig.getMemberName("if_graduation");
        RecordOptionDialog dialog;
        if (!TextUtils.isEmpty(CacheConfig.getMemberName("quality_document_status"))) {
            Integer.parseInt(CacheConfig.getMemberName("quality_document_status"));
        }
        // Edit and delete are always offered. Only the move-to-file option depends on
        // isArchivesNeverSaved.
        dialog = new RecordOptionDialog(CampusActivityDetailActivity.this, position);
        // isArchivesNeverSaved is the only argument that changes what the dialog offers.
        dialog.setShowMoveToDocument(isArchivesNeverSaved);
        dialog.setisShowEdit(true);
        dialog.setIsShowDelete(true);
        dialog.setOnDeleteListener(this);
        dialog.show();
    }

    /**
     * Shows a confirmation for one comment; confirming calls back into onDeleteComment with the
     * same position and comment id.
     */
    @Override
    public void deleteComment(int position, int commentId) {
        DeleteCommentDialog dialog = new DeleteCommentDialog(CampusActivityDetailActivity.this, position, commentId);
        dialog.setOnDeleteListener(this);
        dialog.show();
    }

    /**
     * Starts a like or unlike task for the record at position. The local list is not updated
     * afterwards.
     */
    @Override
    public void supplyRecord(int position, int type) {
        SupplyRecord supplyRecord = new SupplyRecord();
        // Type 1 sends "1"; every other type sends "2".
        if (type == 1) {
            supplyRecord.execute("1", "" + mQualityRecordList.get(position).daily_record_id);
        } else {
            supplyRecord.execute("2", "" + mQualityRecordList.get(position).daily_record_id);
        }
    }

    /**
     * With no comments yet, the reply box opens in place; with existing comments the user goes to
     * the detail screen instead.
     */
    @Override
    public void replyRecord(int position) {
        // A null comments list is treated like an empty one and opens the reply box.
        if(mQualityRecordList.get(position).commentsList != null){
            if (mQualityRecordList.get(position).commentsList.size() == 0) {
                mReplyDialog.showAsLocation(xActivitySquare, position);
                mReplyDialog.setSendClickListener(text -> {
                    mReplyDialog.dimiss();
                    sendComment(position, text);
                });
            } else {
                // The detail route uses REFRESH_CODE, so a RESULT_OK return reloads the square.
                goToRecordDetail(mQualityRecordList.get(position), position);
            }
        }else {
            mReplyDialog.showAsLocation(xActivitySquare, position);
            mReplyDialog.setSendClickListener(text -> {
                mReplyDialog.dimiss();
                sendComment(position, text);
            });
        }
    }

    /**
     * Replies to a specific comment. The send listener is replaced each time the box opens, so
     * only the latest target is used.
     */
    @Override
    public void replyRecordOthers(int position, int synth_discussion_id, int comment_user_id, String replayName) {
        // The reply box is placed using position + 1, while position itself is the index of the
        // record being replied to.
        mReplyDialog.showAsLocation(xActivitySquare, position + 1);
        // The box is dismissed before sending; empty text is dropped silently in
        // sendCommentOthers.
        mReplyDialog.setSendClickListener(text -> {
            mReplyDialog.dimiss();
            sendCommentOthers(position, synth_discussion_id, text);
        });
    }

    /**
     * Empty content shows a prompt; otherwise the server's new discussion is appended and the list
     * refreshed.
     */
    public void sendComment(int position, String content) {
        if (!TextUtils.isEmpty(content)) {
            RecordNet.sendComment(mQualityRecordList.get(position).daily_record_id + "", content).subscribe(data -> {
                if (data.responseStatus.resultcode == 0) {
                    // Creates the comments list when it is null, so the first comment can be added
                    // to it.
                    if (mQualityRecordList.get(position).commentsList == null) {
                        mQualityRecordList.get(position).commentsList = new ArrayList<>();
                    }
                    mQualityRecordList.get(position).commentsList.add(data.synth_discussion);
                    mActivityAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortSafe(data.responseStatus.msg);
                }
            }, e -> ToastUtils.showShortSafe(e.getMessage()));

        } else {
            ToastUtils.showShortSafe("请输入评论");
        }
    }

    /**
     * 回复别人的评论
     *
     * @param position
     * @param synth_discussion_id
     * @param content
     */
    public void sendCommentOthers(int position, int synth_discussion_id, String content) {
        // Returns without any message on empty text, unlike sendComment.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // position selects the record in mQualityRecordList. synth_discussion_id, the comment
        // being replied to, is sent as the third argument of replyComment.
        RecordNet.replyComment(mQualityRecordList.get(position).daily_record_id + "", content, synth_discussion_id + "").subscribe(data -> {
            if (data.responseStatus.resultcode == 0) {
                // Adds to commentsList without a null check, so it relies on the record already
                // having a comments list.
                mQualityRecordList.get(position).commentsList.add(data.synth_discussion);
                mActivityAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShortSafe(data.responseStatus.msg);
            }
        }, e -> ToastUtils.showShortSafe(e.getMessage()));
    }

    //跳转到记录详情
    private void goToRecordDetail(QualityRecord qualityRecord,int position){
        // Opens the record detail route with the record, its index and the year and term, and
        // waits for a result with REFRESH_CODE.
        ARouter.getInstance().build("/mine/activity/recorddetail")
                .withInt("record_id", qualityRecord.daily_record_id)
                .withString("year", mYear)
                .withString("term", mTerm)
                .withInt("position", position)
                .withSerializable("record", qualityRecord)
                .navigation(this,REFRESH_CODE);

    }


    /**
     * Posts a like or unlike on a background thread and shows a loading dialog between
     * onPreExecute and onPostExecute.
     */
    class SupplyRecord extends AsyncTask<String, String, String> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, so it always closes once the
         * task finishes, even when the result is null.
         */
        BufferDialog dialog;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is visible during the
            // request.
            super.onPreExecute();
            dialog = new BufferDialog(CampusActivityDetailActivity.this, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection connection = new HttpConnection();
            Map<String, Object> map = new HashMap<String, Object>();
            //type 类型 1–点赞 2–取消点赞
            map.put("type", params[0]);
            if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                map.put("user_id", MyApplication.getCurrentChild().getUser_id());
            } else {
                map.put("user_id", MyApplication.getUserInfo().getUser_id());
            }
            map.put("user_type_id", MyApplication.getUserInfo().getUser_type_id());
            // params[1] is the record id as text, read on the main thread in supplyRecord.
            map.put("daily_record_id", params[1]);
            String json = JsonUtil.toJson(map);
            return connection.taskPost(CampusActivityDetailActivity.this, URLConfig.HOME_URL1, "synth/addOrRemoveSupport.json", json, CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // A null result closes the dialog and shows no message.
            if (result != null) {
                // 0 is success, 110000 shows the connection error text, and any other code shows
                // the generic failure text.
                int code = JsonUtil.getReturnCode(result);
                switch (code) {
                    case 0:
                        JSONObject jo;
                        try {
                            jo = new JSONObject(result);
                            String supportUserName = jo.optString("user_name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // 110000 is treated as a connection failure by the string resource shown.
                    case 110000:
                        Toast toast = Toast.makeText(CampusActivityDetailActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG);
                        toast.show();
                        break;
                    default:
                        Toast toast4 = Toast.makeText(CampusActivityDetailActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG);
                        toast4.show();
                        break;
                }
            }
        }

    }


    //删除活动记录
    class DeleteRecordRequest extends AsyncTask<String, String, String> {
        /**
         * Shows the same loading dialog as SupplyRecord and closes it when the task finishes.
         */
        BufferDialog dialog;
        /**
         * Evaluated when the task object is created, on the main thread, using the index onDelete
         * just stored.
         */
        String recordId = mQualityRecordList.get(mActivityRecordPosition).daily_record_id + "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(CampusActivityDetailActivity.this, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection connection = new HttpConnection();
            Map<String, Object> map = new HashMap<String, Object>();
            // The body carries only the record id; the user id is passed separately to taskPost.
            map.put("daily_record_id", recordId);
            String json = JsonUtil.toJson(map);

            return connection.taskPost(CampusActivityDetailActivity.this, URLConfig.HOME_URL1, "synth/deleteStuDailyRecord.json", json, CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // A null result only closes the dialog.
            if (result != null) {
                int code = JsonUtil.getReturnCode(result);
                switch (code) {
                    case 0:
                        // This removes by index, not by record id. If mQualityRecordList is
                        // rebuilt before this runs, the index may point at a different record.
                        mQualityRecordList.remove(mActivityRecordPosition);
                        mActivityAdapter.notifyDataSetChanged();
                        //刷新动态
                        initActivityDetail();
                        break;
                    case 110000:
                        Toast toast = Toast.makeText(CampusActivityDetailActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG);
                        toast.show();
                        break;
                    default:
                        Toast toast4 = Toast.makeText(CampusActivityDetailActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG);
                        toast4.show();
                        break;
                }
            }
        }
    }

    /**
     * Links a daily record to a file for the current student. The user id depends on the user
     * type, and unmatched types send an empty id.
     */
    private void AssociateToFile(String daily_record_id,String synth_type_id, String synth_type_score_id) {
        MUtils.startnet(mContext);
        String currentUser ;
        // The first tested type uses the user's own id, the second the current child's id.
        if(MyApplication.getUserInfo().getUser_type_id().equals("600003")){
            currentUser = MyApplication.getUserInfo().getUser_id();
        }else if(MyApplication.getUserInfo().getUser_type_id().equals("600005")){
            currentUser = MyApplication.getCurrentChild().getUser_id();
        }else{
            currentUser="";
        }
        // Subscribed through addSub with its own error and completion handlers, so the loading
        // indicator is ended here rather than by subscribeNet.
        addSub(CampusActivitiesNet.associateToFile(currentUser,daily_record_id,synth_type_id,synth_type_score_id).subscribe(bean->{
            if (bean.getResponseStatus().getResultcode() == 0) {
                ToastUtils.showShortSafe("关联成功");
                initActivityDetail();
            }else if(-1 == bean.getResponseStatus().getResultcode()){
                // Result code -1 shows the server message in a dialog with a single close button.
                UnableAssociateDialog = new MyRemindDialog(CampusActivityDetailActivity.this, new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        //关闭
                        if (UnableAssociateDialog != null) {
                            UnableAssociateDialog.dismiss();
                        }
                    }
                },bean.getResponseStatus().getMsg() , "关闭", "", true);
                UnableAssociateDialog.show();
            }else{
                // Other non-zero codes show a toast and end the loading indicator at once.
                ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
                MUtils.endnet();
            }
        },throwable -> {
            // Network or parse errors show the exception message and end the indicator.
            ToastUtils.showShortSafe(throwable.getMessage());
            MUtils.endnet();
        },()->{
            // The completion handler ends the indicator again after any response.
            MUtils.endnet();
        }));
    }

    /**
     * ImageGetter for Html.fromHtml that loads each image asynchronously into a placeholder
     * drawable and redraws the text when it arrives.
     */
    public class URLImageParser implements Html.ImageGetter {
        Context mContext;
        TextView mTextView;

        public URLImageParser(Context context, TextView textView) {
            mContext = context;
            mTextView = textView;
        }

        /**
         * Returns an empty LevelListDrawable at once. Until the bitmap loads it has no level
         * content and zero bounds, so the image takes no space.
         */
        public Drawable getDrawable(String source) {
            LevelListDrawable levelListDrawable = new LevelListDrawable();
            // Glide delivers the bitmap later on the main thread, into the drawable already
            // embedded in the text.
            Glide.with(mContext).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    if (bitmap != null) {
                        BitmapDrawable d = new BitmapDrawable(bitmap);
                        levelListDrawable.addLevel(1, 1, d);
                        // Bounds follow the bitmap's pixel size without scaling, so a wide image
                        // may extend past the view.
                        levelListDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        levelListDrawable.setLevel(1);
                        mTextView.invalidate();
                        // Setting the same text again makes the TextView measure its spans anew
                        // with the new drawable size.
                        mTextView.setText(mTextView.getText());
                    }
                }

            });

            return levelListDrawable;
        }

    }
    /**
     * Maps organizer types 1 to 3 to fixed names; any other value gives an empty string.
     */
    private String getOrganizerName(int organizerType){
        String organizer;
        switch (organizerType){
            case 1:
                organizer = "学校";
                break;
            case 2:
                organizer = "地市教育局";
                break;
            case 3:
                organizer = "区县教育局";
                break;
            default:
                organizer = "";
                break;
        }
        return organizer;
    }

    /**
     * Labels follow the status codes listed in the comments above; any unlisted code, such as 0,
     * shows the not-eligible label.
     */
    private String getStatus(int statusType){
        String status;
        switch (statusType){
            case 1:
                status = "即将开始";
                break;
            case 2:
                status = "活动进行中";
                break;

            case 3:
                status = "活动已完成";
                break;
            case 4:
                status = "活动已取消";
                break;
            // Status 0, which getActivityFieldList counts as bookable, also lands here.
            default:
                status = "未满足条件";
                break;
        }
        return status;
    }
}
