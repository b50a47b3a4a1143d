/*
 * Creates or edits a reward-and-punishment record for one or more students. The record collects a
 * title and content (or, for honor items, an award name, award date and granting department), a
 * student selection, an indicator pair, a scoring item or grade, and image or video attachments.
 * onCreate reads the class, year and term extras. In edit mode it also prefills the stored fields
 * and attachments and starts loading the students already on the record. Choices come back through
 * the dialog callbacks and an RxBus event, which update the shared selection fields and may reset
 * the choices that depend on them. The upload button validates those fields, sends local
 * attachments to cloud storage through TransferUploadManager, writes the returned URLs into the
 * attachment list, then posts the record and finishes with RESULT_OK on success.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.base.mvvm.BaseApplication;
import com.velrono.module.basic.http.HttpRequestHeadUtil;
import com.velrono.module.basic.old.AppRequestHeadUtil;
import com.velrono.module.basic.old.BottomDateSelector;
import com.velrono.module.basic.old.ContentEditText;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.DividerItemDecoration;
import com.velrono.module.basic.old.FileSizeUtil;
import com.velrono.module.basic.old.IRequestUi;
import com.velrono.module.basic.old.InputMethodUtils;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.log.bean.BLRError;
import com.velrono.module.basic.old.log.bean.BLRLogBean;
import com.velrono.module.basic.old.log.utils.UpLogUtils;
import com.velrono.module.basic.old.quality.QualityRecordMedia;
import com.velrono.module.basic.utils.FileUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.basic.utils.cos.CosUploadEntity;
import com.velrono.module.basic.utils.cos.CosUploadListener;
import com.velrono.module.basic.utils.cos.TransferUploadManager;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.common.QualityGrowthNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.UploadRewardAndPunishmentRecordAnnexAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.RewardAndPunishmentRecordSelectStudentDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationDimensionEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RewardAndPunishmentRecordEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RewardAndPunishmentRecordSelectStudentEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RewardAndPunishmentRecordUserIdsEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.UploadRewardAndPunishmentRecordUserListEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.event.KeyPointDetailEvent;
import com.velrono.module.qualitygrowth.view.KeyMetricsDialog;
import com.velrono.module.qualitygrowth.view.ScoringItemsAndGradesDialog;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.utils.LogUtils;

/**
 * 功能说明：上传奖惩记录界面
 */
public class UploadRewardAndPunishmentRecordActivity extends OldBaseActivity implements RewardAndPunishmentRecordSelectStudentDialog.SelectStudentListener, ScoringItemsAndGradesDialog.ScoringItemsAndGradesListener, IRequestUi {

    /**
     * Title box for normal items; its watcher copies the text into mTitle, which is the value
     * submitted as the record title.
     */
    private ContentEditText mEdTitle;//标题
    private ContentEditText mEdContent;//内容
    /**
     * Award name box, shown only for honor items; it writes the same mTitle that mEdTitle writes,
     * so whichever group is visible supplies the submitted title.
     */
    private ContentEditText mAwardName;//获奖名称
    /**
     * Granting department box for honor items; besides the edit-mode extra, this watcher is the
     * only writer of mDivision.
     */
    private ContentEditText mGrantingDepartment;//颁奖部门
    //附件
    private RecyclerView annex_rv;
    /**
     * Adapter over mAnnexList; item child clicks on the annex view open the picker and clicks on
     * delete_annex remove an entry.
     */
    private UploadRewardAndPunishmentRecordAnnexAdapter mAnnexAdapter;
    /**
     * Attachment grid entries: type 1 is an image, 2 a video and 3 the add button that opens the
     * picker. Real files come first and the add button, when present, is last, so a size above 1
     * means at least one real file is present.
     */
    private final ArrayList<QualityRecordMedia> mAnnexList = new ArrayList<>();
    /**
     * Students chosen for the record. user_id is kept as a String but is compared through
     * Integer.parseInt in several places, so it must hold a decimal integer.
     */
    private final ArrayList<UploadRewardAndPunishmentRecordUserListEntity> mSelectedStudentList = new ArrayList<>();//选择的学生集合
    /**
     * Evaluation dimensions from getEvaluationStandard; each dimension holds key indicators, and
     * each indicator holds the scoring items that feed mSynthSubTypeList.
     */
    private final ArrayList<EvaluationDimensionEntity.SynthTypeListBean> mSynthTypeList = new ArrayList<>();//评价维度数据集合
    /**
     * Scoring items under the chosen indicator. getEvaluationStandard and the key point event
     * replace this list, and it is handed to the scoring dialog, whose marks are the check flags
     * stored on these objects.
     */
    private final ArrayList<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean> mSynthSubTypeList = new ArrayList<>();//评分项及等级数据集合
    /**
     * Exactly one of these two groups is made visible at a time, and selectHonorMaterialItems
     * records which one.
     */
    private Group mNormalMaterialItemsGroup;//普通的材料事项Group
    private Group mHonorMaterialItemsGroup;//荣誉项目的材料事项Group
    //日期选择弹窗
    private BottomDateSelector mBottomDateSelector;
    /**
     * Label for the award date; the date callback writes the formatted date both here and into
     * mContent.
     */
    private TextView mAwardTime;//获奖时间
    /**
     * The three dialogs are created once, lazily, and reused; their arguments are replaced before
     * each show so they reflect the current selection.
     */
    private RewardAndPunishmentRecordSelectStudentDialog mSelectStudentDialog;//选择学生弹窗
    private KeyMetricsDialog mKeyPointDialog;//关键指标选择弹窗
    private ScoringItemsAndGradesDialog mMaterialStandardDialog;//计分项等级选择弹窗
    private TextView mStudentSelector;//学生
    /**
     * Indicator selector label; it shows "large-small" names after a choice, or a prompt string
     * chosen by the "0477" check.
     */
    private TextView mKeyMetricsSelector;//关键指标选择
    private TextView mScoringLevelSelector;//计分项等级选择

    /**
     * Filled from the intent extras in onCreate; getStringExtra gives null for an absent key,
     * replacing these empty defaults.
     */
    private String mSchoolId = "";
    /**
     * The current class; switchClass can change it, and in edit mode without a class_id extra it
     * comes from the first user id entry.
     */
    private String mClassId = ""; // 班级id
    private String mYear = "";  // 年份
    private String mSemesterId = ""; // 学期id
    /**
     * Replaced by the first confirmed student's enroll year in onConfirm, then sent with the
     * school and class ids to fetch dimension data.
     */
    private String mEnrollYear = "";//入学年份
    /**
     * Passed to the student dialog as class_list; the requireNonNull in onCreate makes a missing
     * class_list extra throw.
     */
    private final ArrayList<ResourceGridItemInfo> mClassList = new ArrayList<>(); // 班级列表
    /**
     * Roster of mClassId from getStudentList; its is_checked flags are recomputed from
     * mSelectedStudentList before the roster goes to the dialog.
     */
    private final ArrayList<RewardAndPunishmentRecordSelectStudentEntity.StudentListBean> mStudentList = new ArrayList<>(); // 学生列表

    //标题
    private String mTitle = "";
    //内容
    private String mContent = "";
    //颁奖部门
    private String mDivision = "";
    //记录类型
    private String mTypes = "";
    //二级指标
    private String mLargeType = "0";
    //关键指标
    private String mSmallType = "0";
    //评价项id
    private String mSynthTypeId = "0";
    /**
     * 评分项类型：
     * (1) 选择评分项   (2) 选择计分项和等级
     */
    private int mRatingType = 0;
    //计分项名称
    private String mEvaluationStandard = "";
    //计分项等级关联id
    private int mSynthTypeScoreId = 0;
    //二级指标的名称
    private String mLargeTypeName = "";
    //关键指标的名称
    private String mSmallTypeName = "";
    //计分项等级名称
    private String mRemarks = "";
    //附件指针
    private int mIndex = 0;
    /**
     * Review status from the edit extras: 2 and 3 show the shielded text with masked runs colored
     * report_item_color and judge_item_color respectively; any other value shows the plain stored
     * text.
     */
    private int mExamineTitleStatus;//标题屏蔽状态
    private int mExamineContentStatus;//内容屏蔽状态
    /**
     * Shielded text in which each masked run appears as <strong>******</strong>;
     * getViolationIndexList locates these runs.
     */
    private String mShieldTitle;//屏蔽后标题
    private String mShieldContent;//屏蔽后内容
    private TextView mNumberOfCharactersEntered;//已输入的字数
    /**
     * True when the student list response for the class reports status 1; it is passed to the
     * dialog together with the roster.
     */
    private boolean mIsPublishEvaluationResult;//是否已发布评价结果

    /**
     * Chooses the visible input group and, through the watchers, which boxes supply mTitle,
     * mContent and mDivision. It is set from whether the grade name starts with 荣誉项目 before its
     * first '-'.
     */
    private boolean selectHonorMaterialItems = false;//是否选择的是荣誉材料项目

    //编辑模式的字段
    private final ArrayList<RewardAndPunishmentRecordEntity.RewardPunishmentListBean.AttachmentListBean> mEditAnnexList = new ArrayList<>();//编辑模式的附件列表
    /**
     * User id entries from the edit extras; in this class only the first entry's class id is read,
     * as a fallback for mClassId.
     */
    private final ArrayList<RewardAndPunishmentRecordUserIdsEntity> mUserIdsList = new ArrayList<>();//学生信息列表

    /**
     * Registers with RxBus before any dialog can post a KeyPointDetailEvent; the matching
     * unregister is in onDestroy. Views are bound before the extras are read because edit mode
     * toggles the item groups immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_reward_and_punishment_record);
        RxBus.get().register(this);

        mEdTitle = findViewById(R.id.title);
        mEdContent = findViewById(R.id.content);
        mNumberOfCharactersEntered = findViewById(R.id.number_of_characters_entered);
        mAwardName = findViewById(R.id.award_name);
        mAwardTime = findViewById(R.id.award_time);
        mGrantingDepartment = findViewById(R.id.granting_department);
        mNormalMaterialItemsGroup = findViewById(R.id.normal_material_items_group);
        mHonorMaterialItemsGroup = findViewById(R.id.honor_material_items_group);
        annex_rv = findViewById(R.id.annex_rv);
        mStudentSelector = findViewById(R.id.student_name);
        mKeyMetricsSelector = findViewById(R.id.key_metrics);
        mScoringLevelSelector = findViewById(R.id.scoring_level);

        // Extras are read only when an intent exists; class_list is required in both new and edit
        // mode.
        if (getIntent() != null) {
            mSchoolId = getIntent().getStringExtra("school_id");
            mClassId = getIntent().getStringExtra("class_id");
            mYear = getIntent().getStringExtra("year");
            mSemesterId = getIntent().getStringExtra("term_id");
            mEnrollYear = getIntent().getStringExtra("enroll_year");
            mClassList.clear();
            mClassList.addAll(Objects.requireNonNull(getIntent().getParcelableArrayListExtra("class_list")));

            //编辑模式
            if (getIntent().getBooleanExtra("edit", false)) {
                mUserIdsList.clear();
                // Each list extra is copied only when it is present and non-empty, so a missing
                // list leaves the cleared field empty instead of failing.
                if (getIntent().<RewardAndPunishmentRecordUserIdsEntity>getParcelableArrayListExtra("user_ids") != null && Objects.requireNonNull(getIntent().getParcelableArrayListExtra("user_ids")).size() > 0) {
                    mUserIdsList.addAll(Objects.requireNonNull(getIntent().getParcelableArrayListExtra("user_ids")));
                }
                mTitle = getIntent().getStringExtra("title");
                mContent = getIntent().getStringExtra("content");
                mDivision = getIntent().getStringExtra("division");
                mExamineTitleStatus = getIntent().getIntExtra("daily_examine_status", 0);
                mExamineContentStatus = getIntent().getIntExtra("examine_contents_status", 0);
                mShieldTitle = getIntent().getStringExtra("shield_title");
                mShieldContent = getIntent().getStringExtra("shield_contents");
                mEditAnnexList.clear();
                if (getIntent().<RewardAndPunishmentRecordEntity.RewardPunishmentListBean.AttachmentListBean>getParcelableArrayListExtra("annex_list") != null && Objects.requireNonNull(getIntent().getParcelableArrayListExtra("annex_list")).size() > 0) {
                    mEditAnnexList.addAll(Objects.requireNonNull(getIntent().getParcelableArrayListExtra("annex_list")));
                }

                mTypes = getIntent().getStringExtra("types");
                mLargeType = getIntent().getStringExtra("large_type");
                mSmallType = getIntent().getStringExtra("small_type");
                mLargeTypeName = getIntent().getStringExtra("large_type_name");
                mSmallTypeName = getIntent().getStringExtra("small_type_name");
                mSynthTypeId = getIntent().getStringExtra("synth_type_id");
                mRatingType = getIntent().getIntExtra("rating_type", 0);
                mEvaluationStandard = getIntent().getStringExtra("evaluation_standard");
                mRemarks = getIntent().getStringExtra("remarks");
                mSynthTypeScoreId = getIntent().getIntExtra("synth_type_score_id", 0);

                //判断选择的是普通的材料项目还是荣誉项目
                if (!StringUtils.isTrimEmpty(mRemarks) && mRemarks.contains("-") && mRemarks.substring(0, mRemarks.indexOf("-")).equals("荣誉项目")) {
                    selectHonorMaterialItems = true;
                    mNormalMaterialItemsGroup.setVisibility(View.GONE);
                    mHonorMaterialItemsGroup.setVisibility(View.VISIBLE);
                } else {
                    selectHonorMaterialItems = false;
                    mNormalMaterialItemsGroup.setVisibility(View.VISIBLE);
                    mHonorMaterialItemsGroup.setVisibility(View.GONE);
                }

                //获取已上传的学生列表
                getUploadedStudentList();
            }
        }

        setTitle(getString(R.string.reward_and_punishment_record));

        //获奖名称
        mAwardName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int selectionEnd = mAwardName.getSelectionEnd();
                // The cap is the view's spanlength plus 30. Once the text passes it, the emoji and
                // length filters are installed and the overflow is deleted. For example, with
                // spanlength 0, a 35-character paste loses characters 30 to 35, and the cursor is
                // clamped to the new length.
                if (s.length() > (mAwardName.spanlength + 30)) {
                    emojiFilters = new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(mAwardName.spanlength + 30)};
                    mAwardName.setFilters(emojiFilters);
                    mAwardName.getText().delete(mAwardName.spanlength + 30, s.length());
                    mAwardName.setSelection(Math.min(selectionEnd, mAwardName.length()));
                }
                // In honor mode this box, not mEdTitle, feeds mTitle, and it copies the text after
                // any trimming above.
                if (mAwardName.getText() != null) {
                    mTitle = mAwardName.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //获奖时间
        mBottomDateSelector = BottomDateSelector.with(this)
                .title("获奖时间")
                .offsetYear(1990)
                .build();
        // The date is stored as text in mContent, in the form year年month月day日, so for honor items
        // the award date is what gets submitted as the record content.
        mBottomDateSelector.setSelectedCallBack((year, month, dayOfMonth) -> {
            String date = year + "年" + month + "月" + dayOfMonth + "日";
            mAwardTime.setText(date);
            mContent = date;
        });
        mAwardTime.setOnClickListener(view -> {
            // The keyboard is hidden first so it is not left open over the bottom date sheet.
            InputMethodUtils.hideSoftInput(this);
            mBottomDateSelector.show();
        });
        //颁奖部门
        mGrantingDepartment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int selectionEnd = mGrantingDepartment.getSelectionEnd();
                // Uses the same trimming scheme as the award name, but with a cap of spanlength
                // plus 50, and the result goes to mDivision.
                if (s.length() > (mGrantingDepartment.spanlength + 50)) {
                    emojiFilters = new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(mGrantingDepartment.spanlength + 50)};
                    mGrantingDepartment.setFilters(emojiFilters);
                    mGrantingDepartment.getText().delete(mGrantingDepartment.spanlength + 50, s.length());
                    mGrantingDepartment.setSelection(Math.min(selectionEnd, mGrantingDepartment.length()));
                }
                if (mGrantingDepartment.getText() != null) {
                    mDivision = mGrantingDepartment.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //判断是否为EEDS校区
        if (SharedPreManager.getString("", "").equals("0477")) {
            mKeyMetricsSelector.setText(R.string.select_key_metrics_eeds);
            mScoringLevelSelector.setText(R.string.select_scoring_items_and_grades_eeds);
        } else {
            mKeyMetricsSelector.setText(R.string.select_key_metrics);
            mScoringLevelSelector.setText(R.string.select_scoring_items_and_grades);
        }
        //上传
        View uploadView = addTextView("上传", ContextCompat.getColor(UploadRewardAndPunishmentRecordActivity.this, R.color.white), DensityUtil.dip2px(mContext, 6));
        uploadView.setOnClickListener(view -> {
            // Rating type 1 (scoring item only) needs a title, content, at least one student, both
            // indicator ids and the item id, where "0" means not chosen. Type 2 also needs a
            // non-zero grade id. Any other type, including 0 before a scoring choice is made, only
            // shows the message.
            if (1 == mRatingType) {
                if (StringUtils.isTrimEmpty(mTitle) || StringUtils.isTrimEmpty(mContent) || (mSelectedStudentList == null || mSelectedStudentList.size() <= 0) || "0".equals(mLargeType) || "0".equals(mSmallType) || "0".equals(mSynthTypeId)) {
                    if (SharedPreManager.getString("", "").equals("0477")) {
                        ToastUtils.showShortSafe("标题、内容、学生、二级指标和评价项等级不能为空");
                    } else {
                        ToastUtils.showShortSafe("标题、内容、学生、关键指标和计分项等级不能为空");
                    }
                    return;
                }
                // More than one entry means real files sit beside the add button, so files are
                // uploaded first and uploadMedia submits the record once they finish; otherwise
                // the record is posted directly.
                if (mAnnexList.size() > 1) {//有附件信息
                    uploadMedia();
                } else {//上传全部信息
                    uploadRewardAndPunishmentRecord();
                }
            } else if (2 == mRatingType) {
                if (StringUtils.isTrimEmpty(mTitle) || StringUtils.isTrimEmpty(mContent) || (mSelectedStudentList == null || mSelectedStudentList.size() <= 0) || "0".equals(mLargeType) || "0".equals(mSmallType) || "0".equals(mSynthTypeId) || (0 == mSynthTypeScoreId)) {
                    if (SharedPreManager.getString("", "").equals("0477")) {
                        ToastUtils.showShortSafe("标题、内容、学生、二级指标和评价项等级不能为空");
                    } else {
                        ToastUtils.showShortSafe("标题、内容、学生、关键指标和计分项等级不能为空");
                    }
                    return;
                }
                if (mAnnexList.size() > 1) {//有附件信息
                    uploadMedia();
                } else {//上传全部信息
                    uploadRewardAndPunishmentRecord();
                }
            } else {
                if (SharedPreManager.getString("", "").equals("0477")) {
                    ToastUtils.showShortSafe("标题、内容、学生、二级指标和评价项等级不能为空");
                } else {
                    ToastUtils.showShortSafe("标题、内容、学生、关键指标和计分项等级不能为空");
                }
            }
        });

        //标题
        mEdTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // mTitle is copied before trimming here, unlike in the award name watcher. The
                // delete below fires this watcher again, so mTitle ends up holding the trimmed
                // text.
                mTitle = s.toString();
                int selectionEnd = mEdTitle.getSelectionEnd();
                if (s.length() > (mEdTitle.spanlength + 30)) {
                    emojiFilters = new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(mEdTitle.spanlength + 30)};
                    mEdTitle.setFilters(emojiFilters);
                    mEdTitle.getText().delete(mEdTitle.spanlength + 30, s.length());
                    mEdTitle.setSelection(Math.min(selectionEnd, mEdTitle.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //内容
        mEdContent.setOnTouchListener((v, event) -> {
            // Stops the parent from intercepting touches while a gesture is inside the content
            // box, so the box can scroll its own text. Interception is allowed again on ACTION_UP.
            // Returning false lets the EditText handle the event normally.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    mEdContent.setFocusable(true);
                    mEdContent.setFocusableInTouchMode(true);
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    mEdContent.setFocusable(true);
                    break;
            }
            return false;
        });
        mEdContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mContent = s.toString();
                // The counter is refreshed on every change, including the second pass caused by
                // setText below, so after trimming it shows the trimmed length.
                mNumberOfCharactersEntered.setText(String.format(getString(R.string.number_of_characters_entered_1500), s.length()));

                // Above 1500 characters, the part of the latest insertion that does not fit is
                // dropped; prefix and suffix are the text before and after that insertion.
                if (s.length() > 1500) {
                    emojiFilters = new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(1500)};
                    mEdContent.setFilters(emojiFilters);
                    CharSequence prefix = s.subSequence(0, start);
                    CharSequence suffix = s.subSequence(start + count, s.length());
                    // When the insertion makes up the whole text, with nothing before or after it,
                    // only the cursor is moved to the end.
                    if (prefix.length() == 0 && suffix.length() == 0) {
                        mEdContent.setSelection(s.length());
                    } else {
                        // count 0 means nothing was inserted by this change, so only the cursor is
                        // moved.
                        if (s.length() > 1500 && count == 0) {
                            mEdContent.setSelection(s.length());
                        } else {
                            //这种情况是，中间的字符串一部分能输入，一部分不能输入.计算出能输入的几个
                            CharSequence keptInsertion = s.subSequence(start, 1500 - prefix.length() - suffix.length() + start);

                            // Example: 1490 characters, with the cursor at 1000 and a 20-character
                            // paste, gives length 1510, a prefix of 1000 and a suffix of 490. So
                            // 1500 - 1000 - 490 = 10 pasted characters are kept. setText then
                            // re-enters this watcher with exactly 1500 characters, which skips
                            // this branch.
                            mEdContent.setText(String.format("%s%s%s", prefix, keptInsertion, suffix));
                            //因为上面调用了setText方法，在下面被限制的情况下，光标会落在最后一位置，所以需要在下面将光标提到输入中的位置
                            mEdContent.setSelection(start);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the initial counter from mContent, which in edit mode already holds the stored
        // content.
        mNumberOfCharactersEntered.setText(String.format(getString(R.string.number_of_characters_entered_1500), mContent.length()));

        //附件
        mAnnexList.clear();
        // Seeds the grid with the add-button entry (type 3); examine_status 1 is set only on this
        // first entry.
        QualityRecordMedia media = new QualityRecordMedia();
        media.examine_status = 1;
        media.type = 3;
        mAnnexList.add(media);
        mAnnexAdapter = new UploadRewardAndPunishmentRecordAnnexAdapter(mAnnexList);
        mAnnexAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.annex) {
                int annexType = mAnnexList.get(position).type;
                // Only the add-button entry opens the picker. The limit is 10 minus the current
                // size: 9 with only the button, or 4 with five files plus the button, which holds
                // a new record to nine files.
                if (3 == annexType) {
                    // Request code CHOOSE_REQUEST is the one checked in onActivityResult.
                    PictureSelector.create(UploadRewardAndPunishmentRecordActivity.this)
                            .openGallery(PictureMimeType.ofAll())
                            .maxSelectNum(10 - mAnnexList.size())
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)
                            .previewVideo(true)
                            .isCamera(true)
                            .imageFormat(".png")
                            .isGif(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            } else if (view.getId() == R.id.delete_annex) {
                // After a file is removed, the add button is appended again when fewer than 9
                // entries remain and the last one is not already the button. For example, deleting
                // one of nine files that had no button leaves eight files plus the button.
                mAnnexAdapter.notifyItemRemoved(position);
                mAnnexList.remove(position);
                if (9 > mAnnexList.size() && 3 != mAnnexList.get(mAnnexList.size() - 1).type) {
                    QualityRecordMedia media1 = new QualityRecordMedia();
                    media1.type = 3;
                    mAnnexList.add(media1);
                    mAnnexAdapter.notifyItemInserted(mAnnexList.size() - 1);
                }
            }
        });
        // The attachments show in a three-column grid with a transparent divider decoration.
        annex_rv.setLayoutManager(new GridLayoutManager(UploadRewardAndPunishmentRecordActivity.this, 3));
        annex_rv.addItemDecoration(new DividerItemDecoration(33, getResources().getColor(android.R.color.transparent), false));
        annex_rv.setAdapter(mAnnexAdapter);

        // Bounds are set explicitly because setCompoundDrawables, unlike
        // setCompoundDrawablesWithIntrinsicBounds, draws nothing for a drawable without bounds.
        // This arrow drawable is shared as the right icon of all three selectors.
        Drawable goToDrawable = ContextCompat.getDrawable(UploadRewardAndPunishmentRecordActivity.this, R.drawable.go_to_gray);
        if (goToDrawable != null) {
            goToDrawable.setBounds(0, 0, 16, 27);
        }
        //学生
        Drawable studentSelector = ContextCompat.getDrawable(UploadRewardAndPunishmentRecordActivity.this, R.drawable.icon_select_student);
        // Each selector icon is attached only when its drawable resolves; otherwise the label
        // keeps no compound drawables.
        if (studentSelector != null) {
            studentSelector.setBounds(0, 0, 40, 35);
            mStudentSelector.setCompoundDrawables(studentSelector, null, goToDrawable, null);
            mStudentSelector.setCompoundDrawablePadding(DensityUtil.dip2px(UploadRewardAndPunishmentRecordActivity.this, 15f));
        }
        //关键指标
        Drawable keyPointSelector = ContextCompat.getDrawable(UploadRewardAndPunishmentRecordActivity.this, R.drawable.icon_observation_point);
        if (keyPointSelector != null) {
            keyPointSelector.setBounds(0, 0, 40, 40);
            mKeyMetricsSelector.setCompoundDrawables(keyPointSelector, null, goToDrawable, null);
            mKeyMetricsSelector.setCompoundDrawablePadding(DensityUtil.dip2px(UploadRewardAndPunishmentRecordActivity.this, 15f));
        }
        //计分项等级
        Drawable materialStandardSelector = ContextCompat.getDrawable(UploadRewardAndPunishmentRecordActivity.this, R.drawable.icon_select_material_standard);
        if (materialStandardSelector != null) {
            materialStandardSelector.setBounds(0, 0, 40, 47);
            mScoringLevelSelector.setCompoundDrawables(materialStandardSelector, null, goToDrawable, null);
            mScoringLevelSelector.setCompoundDrawablePadding(DensityUtil.dip2px(UploadRewardAndPunishmentRecordActivity.this, 15f));
        }
        //选择学生
        if (mSelectStudentDialog == null) {
            mSelectStudentDialog = new RewardAndPunishmentRecordSelectStudentDialog();
        }
        // Rebuilds the roster's check flags from mSelectedStudentList on each open, so the dialog
        // starts from the confirmed selection rather than from earlier unconfirmed toggles. The
        // roster and the publish flag are passed only once getStudentList has filled mStudentList;
        // before that the dialog gets just the class data.
        mStudentSelector.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            if (!StringUtils.isTrimEmpty(mClassId)) {
                bundle.putString("class_id", mClassId);
            }
            bundle.putParcelableArrayList("class_list", mClassList);
            if (mStudentList.size() > 0) {
                for (int i = 0; i < mStudentList.size(); i++) {
                    mStudentList.get(i).setIs_checked(false);
                }
                if (mSelectedStudentList.size() > 0) {
                    for (int i = 0; i < mSelectedStudentList.size(); i++) {
                        for (int j = 0; j < mStudentList.size(); j++) {
                            if (mStudentList.get(j).getUser_id() == Integer.parseInt(mSelectedStudentList.get(i).user_id)) {
                                mStudentList.get(j).setIs_checked(true);
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < mStudentList.size(); i++) {
                        mStudentList.get(i).setIs_checked(false);
                    }
                }
                bundle.putParcelableArrayList("student_list", mStudentList);
                bundle.putBoolean("is_publish_evaluation_result", mIsPublishEvaluationResult);
            }
            mSelectStudentDialog.setArguments(bundle);
            mSelectStudentDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        });
        //关键指标
        mKeyMetricsSelector.setOnClickListener(view -> {
            //必须先选怎学生，此选择才可用
            if (mSelectedStudentList != null && mSelectedStudentList.size() > 0) {
                if (mKeyPointDialog == null) {
                    mKeyPointDialog = new KeyMetricsDialog();
                }
                // The current indicator pair goes to the dialog as type and xtype, with "0" for
                // none, together with the full dimension list.
                Bundle bundle = new Bundle();
                bundle.putString("type", mLargeType);
                bundle.putString("xtype", mSmallType);
                bundle.putParcelableArrayList("synth_type_list", mSynthTypeList);
                mKeyPointDialog.setArguments(bundle);
                mKeyPointDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
            } else {
                ToastUtils.showShortSafe("请先选择学生");
            }
        });
        //计分项等级
        mScoringLevelSelector.setOnClickListener(view -> {
            // A scoring item belongs to an indicator, so this dialog opens only after both
            // indicator ids are non-zero.
            if ("0".equals(mLargeType) || "0".equals(mSmallType)) {
                if (SharedPreManager.getString("", "").equals("0477")) {
                    ToastUtils.showShortSafe("请先选择材料所属二级指标");
                } else {
                    ToastUtils.showShortSafe("请先选择材料所属关键指标");
                }
            } else {
                if (mMaterialStandardDialog == null) {
                    mMaterialStandardDialog = new ScoringItemsAndGradesDialog();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("rating_type", mRatingType);
                bundle.putParcelableArrayList("synth_subtype_list", mSynthSubTypeList);
                mMaterialStandardDialog.setArguments(bundle);
                mMaterialStandardDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
            }
        });

        //标题内容屏蔽处理
        //标题处理
        if (2 == mExamineTitleStatus) {
            if (!StringUtils.isTrimEmpty(mShieldTitle)) {
                String dtailtext = mShieldTitle;
                ArrayList<ViolationIndex> mlist = new ArrayList<>();
                getViolationIndexList(dtailtext, mlist);
                String str = dtailtext.replace("<strong>", "").replace("</strong>", "");
                SpannableString msp = new SpannableString(str);
                if (mContext != null) {
                    for (int b = 0; b < mlist.size(); b++) {
                        msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.report_item_color)), mlist.get(b).firstIndex, mlist.get(b).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                mEdTitle.setText(msp);
            } else {
                if (!StringUtils.isTrimEmpty(mTitle)) {
                    mEdTitle.setText(mTitle);
                }
            }
        } else if (3 == mExamineTitleStatus) {
            if (!StringUtils.isTrimEmpty(mShieldTitle)) {
                String dtailtext = mShieldTitle;
                ArrayList<ViolationIndex> mlist = new ArrayList<>();
                getViolationIndexList(dtailtext, mlist);
                String str = dtailtext.replace("<strong>", "").replace("</strong>", "");
                SpannableString msp = new SpannableString(str);
                if (mContext != null) {
                    for (int b = 0; b < mlist.size(); b++) {
                        msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.judge_item_color)), mlist.get(b).firstIndex, mlist.get(b).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                mEdTitle.setText(msp);
            } else {
                if (!StringUtils.isTrimEmpty(mTitle)) {
                    mEdTitle.setText(mTitle);
                }
            }
        } else {
            // Without review status, the stored title goes to the award name in honor mode and to
            // the title box otherwise; the shielded branches above use mEdTitle in both modes.
            if (!StringUtils.isTrimEmpty(mTitle)) {
                //判断选择的是普通的材料项目还是荣誉项目
                if (selectHonorMaterialItems) {
                    mAwardName.setText(mTitle);
                } else {
                    mEdTitle.setText(mTitle);
                }
            }
        }
        //内容处理
        if (2 == mExamineContentStatus) {
            if (!StringUtils.isTrimEmpty(mShieldContent)) {
                String dtailtext = mShieldContent;
                ArrayList<ViolationIndex> mlist = new ArrayList<>();
                getViolationIndexList(dtailtext, mlist);
                String str = dtailtext.replace("<strong>", "").replace("</strong>", "");
                SpannableString msp = new SpannableString(str);
                if (mContext != null) {
                    for (int b = 0; b < mlist.size(); b++) {
                        msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.report_item_color)), mlist.get(b).firstIndex, mlist.get(b).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                mEdContent.setText(msp);
            } else {
                if (!StringUtils.isTrimEmpty(mContent)) {
                    mEdContent.setText(mContent);
                }
            }
        } else if (3 == mExamineContentStatus) {
            if (!StringUtils.isTrimEmpty(mShieldContent)) {
                String dtailtext = mShieldContent;
                ArrayList<ViolationIndex> mlist = new ArrayList<>();
                getViolationIndexList(dtailtext, mlist);
                String str = dtailtext.replace("<strong>", "").replace("</strong>", "");
                SpannableString msp = new SpannableString(str);
                if (mContext != null) {
                    for (int b = 0; b < mlist.size(); b++) {
                        msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.judge_item_color)), mlist.get(b).firstIndex, mlist.get(b).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                mEdContent.setText(msp);
            } else {
                if (!StringUtils.isTrimEmpty(mContent)) {
                    mEdContent.setText(mContent);
                }
            }
        } else {
            if (!StringUtils.isTrimEmpty(mContent)) {
                //判断选择的是普通的材料项目还是荣誉项目
                if (selectHonorMaterialItems) {
                    mAwardTime.setText(mContent);
                } else {
                    mEdContent.setText(mContent);
                }
            }
        }
        //颁奖部门
        if (!StringUtils.isTrimEmpty(mDivision)) {
            //判断选择的是普通的材料项目还是荣誉项目
            if (selectHonorMaterialItems) {
                mGrantingDepartment.setText(mDivision);
            }
        }

        //数据附件
        if (mEditAnnexList.size() > 0) {
            for (int i = mEditAnnexList.size() - 1; i >= 0; i--) {
                QualityRecordMedia media1 = new QualityRecordMedia();
                media1.file_name = mEditAnnexList.get(i).getFilename();
                media1.filename = mEditAnnexList.get(i).getFilename();
                media1.filetype = mEditAnnexList.get(i).getFiletype();
                media1.filesize = mEditAnnexList.get(i).getFilesize();
                media1.local_url = mEditAnnexList.get(i).getLocal_url();
                media1.qcloud_url = mEditAnnexList.get(i).getQcloud_url();
                media1.qcloud_fileid = mEditAnnexList.get(i).getQcloud_fileid();
                media1.real_path = mEditAnnexList.get(i).getLocal_url();
                media1.daily_record_file_id = String.valueOf(mEditAnnexList.get(i).getDaily_record_file_id());
                media1.examine_status = mEditAnnexList.get(i).getExamine_status();
                //判断文件类型
                if (mEditAnnexList.get(i).getFiletype().equalsIgnoreCase("jpg") || mEditAnnexList.get(i).getFiletype().equalsIgnoreCase("jpeg") || mEditAnnexList.get(i).getFiletype().equalsIgnoreCase("bmp")
                        || mEditAnnexList.get(i).getFiletype().equalsIgnoreCase("png") || mEditAnnexList.get(i).getFiletype().equalsIgnoreCase("gif")) {
                    media1.type = 1;
                } else if (mEditAnnexList.get(i).getFiletype().equalsIgnoreCase("mp4") || mEditAnnexList.get(i).getFiletype().equalsIgnoreCase("avi") || mEditAnnexList.get(i).getFiletype().equalsIgnoreCase("rm")
                        || mEditAnnexList.get(i).getFiletype().equalsIgnoreCase("rmvb") || mEditAnnexList.get(i).getFiletype().equalsIgnoreCase("wmv") || mEditAnnexList.get(i).getFiletype().equalsIgnoreCase("flv")
                        || mEditAnnexList.get(i).getFiletype().equalsIgnoreCase("mpg") || mEditAnnexList.get(i).getFiletype().equalsIgnoreCase("mkv") || mEditAnnexList.get(i).getFiletype().equalsIgnoreCase("wav")) {
                    media1.type = 2;
                } else {
                    media1.examine_status = 3;
                }
                mAnnexList.add(0, media1);
            }
            mAnnexAdapter.notifyDataSetChanged();
        }

        // The class id from the first user id entry is used only when no class_id extra was given,
        // so the roster and dimension requests still have a class.
        if (mUserIdsList.size() > 0 && StringUtils.isTrimEmpty(mClassId)) {
            mClassId = mUserIdsList.get(0).getClass_id();
        }

        //二级指标
        if (!StringUtils.isTrimEmpty(mLargeTypeName) && !StringUtils.isTrimEmpty(mSmallTypeName)) {
            mKeyMetricsSelector.setText(mLargeTypeName + "-" + mSmallTypeName);
        }
        //计分项
        if (1 == mRatingType) {
            mScoringLevelSelector.setText(mEvaluationStandard);
        } else if (2 == mRatingType) {
            mScoringLevelSelector.setText(mRemarks);
        }

        //获取学生列表
        getStudentList(false);
    }


    /**
     * Unregisters from RxBus so no indicator event reaches a destroyed screen, and ends any
     * loading indicator still shown.
     */
    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        MUtils.endnet();
        super.onDestroy();
    }

    /**
     * Called by the student dialog when a class is picked. It only refreshes the dialog's publish
     * flag for that class and changes neither mClassId nor the roster.
     */
    @Override
    public void selectClass(String classId) {
        getClassEvaluationPublishStatus(classId);
    }

    /**
     * Makes the class current and reloads its roster with isSwitchClass true, so the dialog
     * receives the new roster with the confirmed students checked.
     */
    @Override
    public void switchClass(String classId) {
        mClassId = classId;
        getStudentList(true);
    }

    /**
     * Receives the dialog's final selection. When both the old and new selections are non-empty
     * and none of the old user ids appears in the new list, the indicator and scoring choices and
     * their labels are reset. Any overlap keeps them, and an empty selection resets them in the
     * else branch below.
     */
    @Override
    public void onConfirm(ArrayList<RewardAndPunishmentRecordSelectStudentEntity.StudentListBean> studentList) {
        //选择的学生改变
        if (studentList.size() > 0 && mSelectedStudentList.size() > 0) {
            boolean studentIsSame = false;
            for (int i = 0; i < mSelectedStudentList.size(); i++) {
                for (int j = 0; j < studentList.size(); j++) {
                    if (Integer.parseInt(mSelectedStudentList.get(i).user_id) == studentList.get(j).getUser_id()) {
                        studentIsSame = true;
                        break;
                    }
                }
            }
            if (!studentIsSame) {
                mLargeType = "0";
                mSmallType = "0";
                mSynthTypeList.clear();
                mSynthSubTypeList.clear();
                mSynthTypeId = "0";
                mRatingType = 0;
                mEvaluationStandard = "";
                mSynthTypeScoreId = 0;
                if (SharedPreManager.getString("", "").equals("0477")) {
                    mKeyMetricsSelector.setText(getString(R.string.select_key_metrics_eeds));
                } else {
                    mKeyMetricsSelector.setText(getString(R.string.select_key_metrics));
                }
                if (SharedPreManager.getString("", "").equals("0477")) {
                    mScoringLevelSelector.setText(getString(R.string.select_scoring_items_and_grades_eeds));
                } else {
                    mScoringLevelSelector.setText(getString(R.string.select_scoring_items_and_grades));
                }
            }
        }
        //刷新选择的学生
        mSelectedStudentList.clear();
        if (studentList.size() > 0) {
            for (int i = 0; i < studentList.size(); i++) {
                UploadRewardAndPunishmentRecordUserListEntity userListEntity = new UploadRewardAndPunishmentRecordUserListEntity(String.valueOf(studentList.get(i).getUser_id()), String.valueOf(studentList.get(i).getStudentfile_id()), studentList.get(i).getFull_name());
                mSelectedStudentList.add(userListEntity);
            }
            //选择的学生
            StringBuilder name = new StringBuilder();
            // Names are joined with "、", and an empty name adds nothing, not even a separator. For
            // example, A, empty, B gives "A、B", while A, B, empty gives "A、B、".
            for (int i = 0; i < studentList.size(); i++) {
                if (i == studentList.size() - 1) {
                    name.append(StringUtils.isTrimEmpty(studentList.get(i).getFull_name()) ? "" : studentList.get(i).getFull_name());
                } else {
                    name.append(StringUtils.isTrimEmpty(studentList.get(i).getFull_name()) ? "" : studentList.get(i).getFull_name() + "、");
                }
            }
            mStudentSelector.setText(StringUtils.isTrimEmpty(name.toString()) ? getString(R.string.select_student) : name.toString());

            if (studentList.size() > 0) {
                // The first student's enroll year drives the dimension request that follows, so a
                // new selection reloads the dimensions for it.
                mEnrollYear = studentList.get(0).getEnroll_year();
            }

            //评价标准
            getEvaluationStandard();
        } else {
            // With no students left, every choice that depends on them is cleared and the three
            // labels return to their prompts.
            mLargeType = "0";
            mSmallType = "0";
            mSynthTypeList.clear();
            mSynthSubTypeList.clear();
            mSynthTypeId = "0";
            mRatingType = 0;
            mEvaluationStandard = "";
            mSynthTypeScoreId = 0;

            mStudentSelector.setText(getString(R.string.select_student));
            if (SharedPreManager.getString("", "").equals("0477")) {
                mKeyMetricsSelector.setText(getString(R.string.select_key_metrics_eeds));
            } else {
                mKeyMetricsSelector.setText(getString(R.string.select_key_metrics));
            }
            if (SharedPreManager.getString("", "").equals("0477")) {
                mScoringLevelSelector.setText(getString(R.string.select_scoring_items_and_grades_eeds));
            } else {
                mScoringLevelSelector.setText(getString(R.string.select_scoring_items_and_grades));
            }
        }
    }

    /**
     * Handles the indicator picked in the key metrics dialog, on the main thread. A different pair
     * invalidates the earlier scoring choice, so the ids are reset and the check marks on the old
     * items are cleared before the list is replaced with the event's items.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void getKeyPointSelectEvent(KeyPointDetailEvent event) {
        if (!mLargeType.equals(String.valueOf(event.LargeCategory)) || !mSmallType.equals(String.valueOf(event.SmallCategory))) {
            if (SharedPreManager.getString("", "").equals("0477")) {
                mScoringLevelSelector.setText(getString(R.string.select_scoring_items_and_grades_eeds));
            } else {
                mScoringLevelSelector.setText(getString(R.string.select_scoring_items_and_grades));
            }
            mSynthTypeId = "0";
            mSynthTypeScoreId = 0;
            if (event.SynthSubTypeList != null && event.SynthSubTypeList.size() > 0) {
                // The loop clears the old items' flags, and it runs only when the event carries a
                // non-empty list.
                for (int i = 0; i < mSynthSubTypeList.size(); i++) {
                    mSynthSubTypeList.get(i).setCheck(false);
                    if (mSynthSubTypeList.get(i).getType_score_list() != null && mSynthSubTypeList.get(i).getType_score_list().size() > 0) {
                        for (int j = 0; j < mSynthSubTypeList.get(i).getType_score_list().size(); j++) {
                            mSynthSubTypeList.get(i).getType_score_list().get(j).setChecked(false);
                        }
                    }
                }
            }
        }
        mLargeType = String.valueOf(event.LargeCategory);
        mSmallType = String.valueOf(event.SmallCategory);
        mKeyMetricsSelector.setText(event.CategoryText);
        mSynthSubTypeList.clear();
        if (event.SynthSubTypeList != null && event.SynthSubTypeList.size() > 0) {
            mSynthSubTypeList.addAll(event.SynthSubTypeList);
        }

        // The scoring dialog opens straight after a valid indicator choice; if either id is "0",
        // only the prompt is shown.
        if ("0".equals(mLargeType) || "0".equals(mSmallType)) {
            if (SharedPreManager.getString("", "").equals("0477")) {
                ToastUtils.showShortSafe("请先选择材料所属二级指标");
            } else {
                ToastUtils.showShortSafe("请先选择材料所属关键指标");
            }
        } else {
            if (mMaterialStandardDialog == null) {
                mMaterialStandardDialog = new ScoringItemsAndGradesDialog();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("rating_type", mRatingType);
            bundle.putParcelableArrayList("synth_subtype_list", mSynthSubTypeList);
            mMaterialStandardDialog.setArguments(bundle);
            mMaterialStandardDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        }
    }

    /**
     * Callback from the scoring dialog: ratingType 1 means an item only and 2 an item with a
     * grade, matching the checks in the upload handler. The chosen name also decides honor mode
     * with the same prefix rule as onCreate, so the visible input group can switch after a choice.
     */
    @Override
    public void selectScoringItemsAndGrades(int ratingType, int synthTypeId, int synthTypeScoreId, String synthTypeScoreName) {
        mRatingType = ratingType;
        mSynthTypeId = String.valueOf(synthTypeId);
        mSynthTypeScoreId = synthTypeScoreId;
        mScoringLevelSelector.setText(synthTypeScoreName);

        if (!StringUtils.isTrimEmpty(synthTypeScoreName) && synthTypeScoreName.contains("-") && synthTypeScoreName.substring(0, synthTypeScoreName.indexOf("-")).equals("荣誉项目")) {
            selectHonorMaterialItems = true;
            mNormalMaterialItemsGroup.setVisibility(View.GONE);
            mHonorMaterialItemsGroup.setVisibility(View.VISIBLE);
        } else {
            selectHonorMaterialItems = false;
            mNormalMaterialItemsGroup.setVisibility(View.VISIBLE);
            mHonorMaterialItemsGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Rejects a whole insertion when any inserted character falls in the pattern's ranges.
     * Returning "" replaces the inserted text with nothing, while null keeps it as typed. Only the
     * new source text is checked, never text already in dest.
     */
    InputFilter emojiFilter = new InputFilter() {

        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            Matcher emojiMatcher = emoji.matcher(source);

            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };
    /**
     * Shared array that the watchers replace with emojiFilter plus a LengthFilter for the box
     * being trimmed; setFilters installs it when that box first exceeds its cap.
     */
    InputFilter[] emojiFilters = {emojiFilter};


    /**
     * 获取图片/视频选择结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the picker result started from the add button: it rebuilds the tail of
        // mAnnexList from the selection and refreshes the grid.
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for PictureConfig.CHOOSE_REQUEST is handled; a cancelled pick
        // leaves the list untouched.
        if (RESULT_OK == resultCode) {
            if (PictureConfig.CHOOSE_REQUEST == requestCode) {
                List<LocalMedia> videoSelectList = PictureSelector.obtainMultipleResult(data);
                if (videoSelectList != null && videoSelectList.size() > 0) {
                    // The trailing add-button entry is removed first so that new files append
                    // after existing ones; it is added back below when room remains.
                    mAnnexList.remove(mAnnexList.size() - 1);
                    for (LocalMedia media : videoSelectList) {
                        // getPictureType holds a MIME type such as image/png and must contain '/'.
                        // The text before it selects image or video, and the text after it is
                        // checked against the allowed formats.
                        String mimeType = media.getPictureType().substring(0, media.getPictureType().indexOf("/"));
                        if ("image".equals(mimeType)) {//图片
                            String realMimeType = media.getPictureType().substring(media.getPictureType().indexOf("/") + 1);
                            if ("jpg".equalsIgnoreCase(realMimeType) || "jpeg".equalsIgnoreCase(realMimeType) || "bmp".equalsIgnoreCase(realMimeType)
                                    || "png".equalsIgnoreCase(realMimeType) || "gif".equalsIgnoreCase(realMimeType)) {
                                File file = new File(media.getPath());
                                if (file.exists()) {//判断文件是否存在
                                    // Images over 10 MB are skipped with a message; the rest of
                                    // the selection is still processed.
                                    if (FileSizeUtil.getFileOrFilesSize(media.getPath(), FileSizeUtil.SIZETYPE_MB) > 10) {
                                        ToastUtils.showShortSafe("图片文件单个不能超过10M");
                                        continue;
                                    }
                                    QualityRecordMedia studentMedia = new QualityRecordMedia();
                                    studentMedia.type = 1;
                                    // qcloud_url starts as the local path and is overwritten with
                                    // the uploaded URL in uploadMedia.
                                    studentMedia.qcloud_url = media.getPath();
                                    studentMedia.local_url = media.getPath();
                                    studentMedia.real_path = media.getPath();
                                    // The name is the text after the last '/' and the type the
                                    // text after the last '.': /a/b/c.png gives c.png and png.
                                    studentMedia.file_name = media.getPath().substring(media.getPath().lastIndexOf("/") + 1);
                                    studentMedia.filename = media.getPath().substring(media.getPath().lastIndexOf("/") + 1);
                                    studentMedia.filetype = media.getPath().substring(media.getPath().lastIndexOf(".") + 1);
                                    studentMedia.is_exist = true;
                                    mAnnexList.add(studentMedia);
                                } else {//文件不存在
                                    ToastUtils.showShortSafe("文件不存在，请重新选择其他附件");
                                }
                            } else {
                                ToastUtils.showShortSafe("请上传以下格式的附件：mp4、avi、rm、rmvb、wmv、flv、mpg、mkv、wav、jpg、jpeg、bmp、gif、png");
                            }
                        } else if ("video".equals(mimeType)) {//视频
                            String realMimeType = media.getPictureType().substring(media.getPictureType().indexOf("/") + 1);
                            if ("mp4".equalsIgnoreCase(realMimeType) || "avi".equalsIgnoreCase(realMimeType) || "rm".equalsIgnoreCase(realMimeType)
                                    || "rmvb".equalsIgnoreCase(realMimeType) || "wmv".equalsIgnoreCase(realMimeType) || "flv".equalsIgnoreCase(realMimeType)
                                    || "mpg".equalsIgnoreCase(realMimeType) || "mkv".equalsIgnoreCase(realMimeType) || "wav".equalsIgnoreCase(realMimeType)) {
                                File file = new File(media.getPath());
                                if (file.exists()) {//判断文件是否存在
                                    // Videos use the same checks as images, but with a 200 MB
                                    // limit per file.
                                    if (FileSizeUtil.getFileOrFilesSize(media.getPath(), FileSizeUtil.SIZETYPE_MB) > 200) {
                                        ToastUtils.showShortSafe("视频文件单个不能超过200M");
                                        continue;
                                    }
                                    QualityRecordMedia studentMedia = new QualityRecordMedia();
                                    studentMedia.type = 2;
                                    studentMedia.qcloud_url = media.getPath();
                                    studentMedia.local_url = media.getPath();
                                    studentMedia.real_path = media.getPath();
                                    studentMedia.file_name = media.getPath().substring(media.getPath().lastIndexOf("/") + 1);
                                    studentMedia.filename = media.getPath().substring(media.getPath().lastIndexOf("/") + 1);
                                    studentMedia.filetype = media.getPath().substring(media.getPath().lastIndexOf(".") + 1);
                                    studentMedia.is_exist = true;
                                    mAnnexList.add(studentMedia);
                                } else {//文件不存在
                                    ToastUtils.showShortSafe("文件不存在，请重新选择其他附件");
                                }
                            } else {
                                ToastUtils.showShortSafe("请上传以下格式的附件：mp4、avi、rm、rmvb、wmv、flv、mpg、mkv、wav、jpg、jpeg、bmp、gif、png");
                            }
                        } else {
                            ToastUtils.showShortSafe("目前只支持上传图片/视频");
                        }
                    }
                    // Re-adds the button when fewer than 9 entries remain. Starting from only the
                    // button, picking 9 images leaves 9 entries and no button; picking 8 leaves 8,
                    // and the button becomes the ninth.
                    if (9 > mAnnexList.size() && 3 != mAnnexList.get(mAnnexList.size() - 1).type) {
                        QualityRecordMedia media = new QualityRecordMedia();
                        media.type = 3;
                        mAnnexList.add(media);
                        mAnnexAdapter.notifyItemInserted(mAnnexList.size());
                    }
                    mAnnexAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 获取已上传的学生列表
     */
    private void getUploadedStudentList() {
        // Loads the students already on the record, identified by mTypes, and appends them to
        // mSelectedStudentList without clearing it first. If any are found, it then fetches
        // dimension data so the stored indicator and scoring item can be marked.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.getUploadedStudentList(mTypes).subscribe(status -> {
            // A result code of 0 means success. Any other code, or a request error, ends the
            // loading indicator and shows the server or error message; the completion handler also
            // ends it.
            if (status.getResponseStatus().getResultcode() == 0) {
                if (status.getStudent_list() != null && status.getStudent_list().size() > 0) {
                    for (int i = 0; i < status.getStudent_list().size(); i++) {
                        UploadRewardAndPunishmentRecordUserListEntity userListEntity = new UploadRewardAndPunishmentRecordUserListEntity(String.valueOf(status.getStudent_list().get(i).getUser_id()), String.valueOf(status.getStudent_list().get(i).getStudentfile_id()), status.getStudent_list().get(i).getFull_name());
                        mSelectedStudentList.add(userListEntity);
                    }

                    //选择的学生
                    StringBuilder name = new StringBuilder();
                    for (int i = 0; i < mSelectedStudentList.size(); i++) {
                        if (i == mSelectedStudentList.size() - 1) {
                            name.append(StringUtils.isTrimEmpty(mSelectedStudentList.get(i).full_name) ? "" : mSelectedStudentList.get(i).full_name);
                        } else {
                            name.append(StringUtils.isTrimEmpty(mSelectedStudentList.get(i).full_name) ? "" : mSelectedStudentList.get(i).full_name + "、");
                        }
                    }
                    mStudentSelector.setText(StringUtils.isTrimEmpty(name.toString()) ? getString(R.string.select_student) : name.toString());

                    //评价标准
                    getEvaluationStandard();
                }
            } else {
                MUtils.endnet();
                ToastUtils.showShortSafe(status.getResponseStatus().getMsg());
            }
        }, error -> {
            MUtils.endnet();
            ToastUtils.showShortSafe(error.getMessage());
        }, () -> MUtils.endnet()));
    }

    /**
     * 获取学生列表
     * isSwitchClass：是否是切换班级
     */
    private void getStudentList(boolean isSwitchClass) {
        // Loads the roster of mClassId for the current year and term. isSwitchClass is true when
        // called from switchClass and false for the initial load in onCreate.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.getStudentList(mClassId, mYear, mSemesterId).subscribe(status -> {
            if (status.getResponseStatus().getResultcode() == 0) {
                mStudentList.clear();
                if (status.getStudent_list() != null && status.getStudent_list().size() > 0) {
                    mStudentList.addAll(status.getStudent_list());
                }
                // Publish state comes from the response status, where only the value 1 counts as
                // published.
                mIsPublishEvaluationResult = 1 == status.getStatus();

                //切换班级
                if (isSwitchClass) {
                    // After a class switch, every flag is cleared and then the confirmed students
                    // found in the new roster are checked, before the roster is pushed into the
                    // open dialog.
                    if (mStudentList.size() > 0) {
                        //选中
                        for (int j = 0; j < mStudentList.size(); j++) {
                            mStudentList.get(j).setIs_checked(false);
                        }
                        for (int i = 0; i < mSelectedStudentList.size(); i++) {
                            for (int j = 0; j < mStudentList.size(); j++) {
                                if (Integer.parseInt(mSelectedStudentList.get(i).user_id) == mStudentList.get(j).getUser_id()) {
                                    mStudentList.get(j).setIs_checked(true);
                                }
                            }
                        }
                    }
                    //刷新学生列表
                    mSelectStudentDialog.setStudentList(mStudentList);
                } else {
                    //编辑模式：默认选中的学生
                    if (mSelectedStudentList != null && mSelectedStudentList.size() > 0) {
                        // On the initial load, students already on the record are checked by
                        // comparing ids as strings, so no parsing is needed here.
                        for (int i = 0; i < mSelectedStudentList.size(); i++) {
                            for (int j = 0; j < mStudentList.size(); j++) {
                                if (mSelectedStudentList.get(i).user_id.equals(String.valueOf(mStudentList.get(j).getUser_id()))) {
                                    mStudentList.get(j).setIs_checked(true);
                                }
                            }
                        }
                    }
                }
            } else {
                MUtils.endnet();
                ToastUtils.showShortSafe(status.getResponseStatus().getMsg());
            }
        }, error -> {
            MUtils.endnet();
            ToastUtils.showShortSafe(error.getMessage());
        }, () -> MUtils.endnet()));
    }

    /**
     * 获取班级评价结果发布状态
     *
     * @param classId
     */
    private void getClassEvaluationPublishStatus(String classId) {
        // Reuses the student list request for another class only to read its status. The roster in
        // the response is ignored and mStudentList stays unchanged.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.getStudentList(classId, mYear, mSemesterId).subscribe(status -> {
            if (status.getResponseStatus().getResultcode() == 0) {
                if (mSelectStudentDialog != null) {
                    mSelectStudentDialog.setIsPublishEvaluationResult(1 == status.getStatus());
                }
            } else {
                MUtils.endnet();
                ToastUtils.showShortSafe(status.getResponseStatus().getMsg());
            }
        }, error -> {
            MUtils.endnet();
            ToastUtils.showShortSafe(error.getMessage());
        }, () -> MUtils.endnet()));
    }

    /**
     * 获取评价维度及计分项等级列表
     */
    private void getEvaluationStandard() {
        // Fetches dimension data for the school, class and enroll year, then rebuilds
        // mSynthSubTypeList for the chosen indicator and marks the stored choice in it.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.getRecordTypes(mSchoolId, mClassId, mEnrollYear).subscribe(status -> {
            if (status.getResponseStatus().getResultcode() == 0) {
                // A missing or empty dimension list leaves both lists as they were.
                if (status.getSynth_type_list() != null && status.getSynth_type_list().size() > 0) {
                    mSynthTypeList.clear();
                    mSynthTypeList.addAll(status.getSynth_type_list());
                    mSynthSubTypeList.clear();
                    //已选指标下的评分项
                    if (mSynthTypeList.size() > 0) {
                        // The items are taken from the indicator whose dimension constant_id
                        // equals mLargeType and whose own id equals mSmallType. break leaves only
                        // the indicator loop, and scanning goes on with the next dimension; every
                        // dimension's indicator list must be non-null.
                        for (int i = 0; i < mSynthTypeList.size(); i++) {
                            for (int j = 0; j < mSynthTypeList.get(i).getSynth_subtype_list().size(); j++) {
                                if (mSynthTypeList.get(i).getConstant_id() == Integer.parseInt(mLargeType) && mSynthTypeList.get(i).getSynth_subtype_list().get(j).getSynth_key_indicator_id() == Integer.parseInt(mSmallType)) {
                                    mSynthSubTypeList.addAll(mSynthTypeList.get(i).getSynth_subtype_list().get(j).getSynth_subtype_list());
                                    break;
                                }
                            }
                        }
                    }

                    //默认选中
                    if (mSynthSubTypeList.size() > 0) {
                        // Marks the stored choice so the scoring dialog shows it as selected: by
                        // item id for type 1, or by grade id for type 2.
                        if (1 == mRatingType) {
                            for (int i = 0; i < mSynthSubTypeList.size(); i++) {
                                mSynthSubTypeList.get(i).setCheck(mSynthSubTypeList.get(i).getSynth_type_id() == Integer.parseInt(mSynthTypeId));
                            }
                        } else if (2 == mRatingType) {
                            for (int i = 0; i < mSynthSubTypeList.size(); i++) {
                                for (int j = 0; j < mSynthSubTypeList.get(i).getType_score_list().size(); j++) {
                                    mSynthSubTypeList.get(i).getType_score_list().get(j).setChecked(mSynthTypeScoreId == mSynthSubTypeList.get(i).getType_score_list().get(j).getSynth_type_score_id());
                                }
                            }
                        }
                    }
                }
            } else {
                MUtils.endnet();
                ToastUtils.showShortSafe(status.getResponseStatus().getMsg());
            }
        }, error -> {
            MUtils.endnet();
            ToastUtils.showShortSafe(error.getMessage());
        }, () -> MUtils.endnet()));
    }

    /**
     * 上传附件
     */
    private void uploadMedia() {
        // Uploads the real files and then submits the record from uploadCompleted. The loading
        // indicator started here is ended by the failure callbacks or on completion.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        if (mAnnexList != null && mAnnexList.size() > 1) {
            ArrayList<CosUploadEntity> uploadFileList = new ArrayList<>();
            for (int i = 0; i < mAnnexList.size(); i++) {
                // Only real files are sent. Each entry's real_path supplies the absolute path, the
                // name after the last '/', and the business code through
                // FileUtils.getFileMediaType.
                if (3 != mAnnexList.get(i).type) {
                    CosUploadEntity entity = new CosUploadEntity();
                    entity.setFileAbsolutePath(mAnnexList.get(i).real_path);
                    entity.setFileName(mAnnexList.get(i).real_path.substring(mAnnexList.get(i).real_path.lastIndexOf("/") + 1));
                    entity.setBizCode(FileUtils.getFileMediaType(mAnnexList.get(i).real_path));
                    uploadFileList.add(entity);
                }
            }
            // Successes are written to mAnnexList in arrival order starting at index 0, so the
            // n-th success fills the n-th entry. Real files sit before the trailing button, so
            // this matches uploadFileList when successes arrive in list order.
            mIndex = 0;
            // The batch is uploaded under the current user id, and progress and results come back
            // through the listener below.
            TransferUploadManager.Companion.batchUpload(getApplicationContext(), MyApplication.getUserId_2(), uploadFileList, new CosUploadListener() {
                // Credential failure ends the loading indicator and shows the message; the record
                // is not submitted from this callback.
                @Override
                public void authenticationFailed(String message) {
                    //sts 鉴权失败
                    LogUtils.d("@@@ authentication failed message = " + message);
                    MUtils.endnet();
                    ToastUtils.showShortSafe(message);
                }

                @Override
                public void uploadProgress(String progress) {
                    //文件上传的进度
                    LogUtils.d("@@@ upload file " + progress);
                }

                @Override
                public void singleFileUploadSuccess(String cosPath, String cosUrl) {
                    //文件上传成功
                    if (mAnnexList.size() > 0 && mIndex < mAnnexList.size()) {
                        // A button entry at mIndex is skipped but still advances mIndex.
                        if (3 != mAnnexList.get(mIndex).type) {
                            mAnnexList.get(mIndex).qcloud_url = cosUrl;
                            mAnnexList.get(mIndex).qcloud_fileid = cosPath;
                        }
                        mIndex++;
                    }
                }

                @Override
                public void singleFileUploadFail(String message, int code) {
                    //单个文件上传失败
                    LogUtils.d("@@@ upload file fail message = " + message + "\ncode = " + code);
                    // Ends the loading indicator and shows the message. It then logs a report with
                    // the upload list as parameters, an empty URL, the network type, the request
                    // headers, a minute-precision time, and the error code and message.
                    MUtils.endnet();
                    ToastUtils.showShortSafe(message);
                    //上传日志 BugBean
                    BLRLogBean bugBean = new BLRLogBean();
                    bugBean.setBLRParameter(uploadFileList.toString());
                    bugBean.setBLRUrl("");
                    bugBean.setBLRNetStatus(AppRequestHeadUtil.getNetWorkTypeStirng(UploadRewardAndPunishmentRecordActivity.this.getApplicationContext()));
                    bugBean.setBLRHeader(HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext()));
                    bugBean.setBLRDate(DateUtil.getDateString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
                    BLRError blrError = new BLRError();
                    blrError.setErrorCode(code);
                    blrError.setErrorDescription(message);
                    bugBean.setBLRError(blrError);
                    UpLogUtils.logInfo(bugBean);
                }

                // Only this callback goes on to submit the record, which then carries the URLs
                // written by singleFileUploadSuccess.
                @Override
                public void uploadCompleted() {
                    //所有文件上传完成
                    MUtils.endnet();
                    LogUtils.d("@@@ upload file completed!");
                    ToastUtils.showShortSafe("附件上传成功");
                    uploadRewardAndPunishmentRecord();
                }
            });
        }
    }

    /**
     * 上传奖惩记录
     */
    private void uploadRewardAndPunishmentRecord() {
        // Collects the real files, which carry cloud URLs if uploadMedia ran; without attachments
        // the list stays empty.
        ArrayList<QualityRecordMedia> uploadMediaList = new ArrayList<>();
        if (mAnnexList != null && mAnnexList.size() > 1) {
            for (int i = 0; i < mAnnexList.size(); i++) {
                if (3 != mAnnexList.get(i).type) {
                    uploadMediaList.add(mAnnexList.get(i));
                }
            }
        }
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        // A grade id of 0 is sent as an empty string, while the indicator and item ids go as the
        // strings held in the fields.
        addSub(QualityGrowthNet.uploadRewardAndPunishmentRecord(mTitle, mContent, mDivision, mLargeType, mSmallType, mSynthTypeId, mSynthTypeScoreId == 0 ? "" : String.valueOf(mSynthTypeScoreId), mTypes, mSelectedStudentList, uploadMediaList).subscribe(status -> {
            if (status.getResultcode() == 0) {
                // RESULT_OK lets the screen that started this one know a record was saved, and
                // finish closes this screen.
                setResult(RESULT_OK);
                finish();
            } else {
                MUtils.endnet();
                ToastUtils.showShortSafe(status.getMsg());
            }
        }, error -> {
            MUtils.endnet();
            ToastUtils.showShortSafe(error.getMessage());
        }, () -> MUtils.endnet()));
    }

    /**
     * 获取违规索引集合
     *
     * @param mtext ----当前字符串
     * @param mlist ----集合
     */
    private void getViolationIndexList(String mtext, ArrayList<ViolationIndex> mlist) {
        // Each masked run is recorded, then only the first <strong> and first </strong> are
        // removed, and the search repeats on the shorter string. For
        // "ab<strong>******</strong>cd<strong>******</strong>", the first run gives 2..8; the
        // string becomes "ab******cd<strong>******</strong>", and the next run gives 10..16, both
        // matching positions in the tag-free "ab******cd******".
        if (mtext.contains("<strong>******</strong>")) {
            ViolationIndex mViolationIndex = new ViolationIndex();
            mViolationIndex.firstIndex = mtext.indexOf("<strong>******</strong>");
            mViolationIndex.lastIndex = mtext.indexOf("<strong>******</strong>") + 6;
            mtext = mtext.replaceFirst("<strong>", "").replaceFirst("</strong>", "");
            mlist.add(mViolationIndex);
        }
        // Recursion stops when no full marker remains, so k markers yield k entries in order of
        // appearance.
        if (mtext.contains("<strong>******</strong>")) {
            getViolationIndexList(mtext, mlist);
        }
    }

    /**
     * The IRequestUi callbacks are empty; this screen shows loading through MUtils.startnet and
     * endnet instead.
     */
    @Override
    public void loginOut() {
    }

    @Override
    public void hideLoad() {
    }

    @Override
    public void showLoad(String message) {
    }

    @Override
    public void showLoad() {

    }

    /**
     * 违规索引对象
     */
    static class ViolationIndex {
        /**
         * firstIndex is the start of a masked run in the tag-free string; lastIndex lies six
         * characters later and is exclusive, as setSpan expects.
         */
        public int firstIndex;//初始值
        public int lastIndex;//结束值
    }
}
