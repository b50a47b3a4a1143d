/*
 * Shows a student's academic scores for one school year and term in one of two layouts: a two-tab
 * ListView in high-school mode, or a RecyclerView of merged midterm and final rows otherwise.
 * Launch extras supply the student, year, term and section. onCreate fetches the archive detail,
 * fills four score caches keyed by year plus term, and only then builds the views. In graduation
 * mode, picking another term from the year-term dialog either re-renders from those caches or
 * fetches that term's scores and caches them. The feedback button opens dialogs that end in a
 * feedback submission for the shown year and term.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.QualityAchievement;
import com.velrono.module.basic.utils.GsonUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.QualityDocumentAchievementAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.QualityDocumetAchievementMidAndPrimarySchoolAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.AchievementMidSchool;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.QualityNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.YearTermDialog;
import com.velrono.module.qualitygrowth.view.FeedBackDialog;
import com.velrono.module.qualitygrowth.view.SelectTermDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements its dialogs' listeners: the term picker calls onTermChoose, the term-select dialog
 * calls onConfirmTerm, and the feedback dialog calls onConfirm with its text.
 */
public class QualityDocumentAchievementActivity extends OldBaseActivity implements View.OnClickListener,
        YearTermDialog.OnTermChooseListener, FeedBackDialog.OnConfirmListener, SelectTermDialog.OnConfirmListener {
    protected static final String TAG = "QualityDocumentActivity";
    @BindView(R.id.one_tab)
    RadioButton mOneTab;
    @BindView(R.id.two_tab)
    RadioButton mTwoTab;
    @BindView(R.id.monitor_tab_radio)
    RadioGroup mMonitorTabRadio;
    @BindView(R.id.list_quality_document)
    ListView documentList;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.list_remind_text)
    TextView list_remind_text;
    @BindView(R.id.lr_highschool)
    LinearLayout lr_highschool;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.error_feedback_layout)
    LinearLayout error_feedback_layout;
    /**
     * initView passes this same list object to YearTermDialog, and initYear fills it later, so the
     * dialog sees entries added after it was built.
     */
    public ArrayList<QualityYearTerm> mQualityYearTerms;
    public YearTermDialog mYearTermDialog;
    private String userId;
    private QualityDocumentAchievementAdapter adapter;
    public String section_id;
    public String studentfile_id = "0";
    /**
     * Stays true when the section_id extra is missing or empty. Only a non-empty section id other
     * than "800002" switches to the midterm/final layout.
     */
    public boolean isHighSchool = true;
    private TextView right;
    private TextView mTitle;
    /**
     * Held as strings so they can be joined into cache keys. A missing int extra becomes "0".
     */
    private String mterm_id;
    private String myear;
    private FeedBackDialog mFeedBackDialog;
    private SelectTermDialog mSelectTermDialog;
    private boolean isGraduation;
    private boolean isTeacher;

    /**
     * All four score caches use one key format: the year followed by the term id, with no
     * separator. Year 2021 and term 1 give "20211". High-school mode reads termRecordData for tab
     * one and recordData for tab two; the other layout reads midterm_list and terminal_list.
     */
    private ArrayMap<String, List<QualityAchievement>> recordData = new ArrayMap<>();
    private ArrayMap<String, List<QualityAchievement>> termRecordData = new ArrayMap<>();

    private ArrayMap<String, List<QualityAchievement>> midterm_list = new ArrayMap<>();
    private ArrayMap<String, List<QualityAchievement>> terminal_list = new ArrayMap<>();

    /**
     * Rows for the non-high-school list, rebuilt by setMidSchoolAchievement from the two caches
     * for the current key.
     */
    List<AchievementMidSchool> achievementMidSchools;
    QualityDocumetAchievementMidAndPrimarySchoolAdapter midAndPrimarySchoolAdapter;
    private ArrayList<QualityDocument> mArchivesAcademicDetailList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_achievement_list);
        ButterKnife.bind(this);
        initParams();
        // initView and initData run only from this call's success path. Until then adapter and
        // midAndPrimarySchoolAdapter are null, and changeData would fail on them.
        getArchivesDetail("209002");
    }

    /**
     * Reads the launch extras. The year and term ints are turned into strings, so when both are
     * missing the cache key is "00".
     */
    private void initParams() {
        isGraduation = getIntent().getBooleanExtra("isGraduation", false);
        section_id = getIntent().getStringExtra("section_id");
        userId = getIntent().getStringExtra("userId");
        mterm_id = "" + getIntent().getIntExtra("mterm_id", 0);
        studentfile_id = getIntent().getStringExtra("studentfile_id");
        myear = "" + getIntent().getIntExtra("myear", 0);

        mQualityYearTerms = new ArrayList<>();

        if (!TextUtils.isEmpty(section_id)) {
            // Plain equality test on the raw id; any other non-empty value selects the
            // midterm/final layout.
            isHighSchool = section_id.equals("800002");
        }

        // In teacher mode, initData and changeData leave the feedback button's visibility
        // untouched.
        isTeacher = MyApplication.getUserInfo().getUser_type_id().equals("600004");

    }

    /**
     * Merges the midterm and final lists of the current key into one row per title. Each midterm
     * item becomes a row, paired with the terminal item of the same title. Any terminal item whose
     * title matches no row is then appended on its own. Example: midterm titles Math, English and
     * final titles Math, Art give the rows Math (both), English (midterm only), Art (final only),
     * in that order.
     */
    public void setMidSchoolAchievement() {
        achievementMidSchools = new ArrayList<>();
        // Either list may be absent for the key; the result is then an empty row list, never null.
        List<QualityAchievement> midtermList = midterm_list.get(myear + mterm_id);
        List<QualityAchievement> terminalList = terminal_list.get(myear + mterm_id);

        if (midtermList != null && midtermList.size() > 0) {
            for (QualityAchievement m : midtermList) {
                AchievementMidSchool achievementMidSchool = new AchievementMidSchool();
                achievementMidSchool.setTitle(m.title);
                achievementMidSchool.setMidterm(m);
                if (terminalList != null && terminalList.size() > 0) {
                    // The loop does not stop at the first match, so with duplicate titles the last
                    // terminal item is the one kept.
                    for (QualityAchievement q : terminalList) {
                        if (q.title.equals(m.title)) {
                            achievementMidSchool.setTermnal(q);
                        }
                    }
                }
                achievementMidSchools.add(achievementMidSchool);
            }
        }

        if (terminalList != null && terminalList.size() > 0) {
            for (QualityAchievement q : terminalList) {
                boolean alreadyAdded = false;
                // Checks every row built so far, including the midterm rows, so a title present in
                // both lists is never added twice.
                for (AchievementMidSchool achievementMidSchool : achievementMidSchools) {
                    if (achievementMidSchool.getTitle().equals(q.title)) {
                        alreadyAdded = true;
                    }
                }
                if (!alreadyAdded) {
                    AchievementMidSchool achievementMidSchool = new AchievementMidSchool();
                    achievementMidSchool.setTitle(q.title);
                    achievementMidSchool.setTermnal(q);
                    achievementMidSchools.add(achievementMidSchool);
                }
            }
        }
    }

    /**
     * Runs from the archive-detail success path, after the caches hold data for the current key.
     */
    @Override
    public void initView() {
        // 初始化titlebar
        if ("学业成绩。".equals(getIntent().getStringExtra("title"))) {
            setTitle(getIntent().getStringExtra("title").substring(0, getIntent().getStringExtra("title").indexOf("。")));
        } else {
            setTitle(getIntent().getStringExtra("title"));
        }
        mTitle = (TextView) findViewById(R.id.top_text);
        mTitle.setSelected(true);
        // Both branches show the same label. For example, myear "2021" with term 1 gives
        // "2021-2022学年" followed by URLConfig's term text. Only the graduation branch adds the
        // dropdown icon and makes the label open the term picker. Integer.parseInt requires myear
        // to be numeric.
        if (isGraduation) {
            right = addTextView(myear + "-" + (Integer.parseInt(myear) + 1) + "学年" + URLConfig.getTermStr("" + mterm_id), Color.WHITE);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_choose_term);
            right.setCompoundDrawablePadding(8);
            right.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            mYearTermDialog = new YearTermDialog((Activity) mContext, this, mQualityYearTerms, "切换学期");
            right.setOnClickListener(v -> initYear());
        } else {
            right = addTextView(myear + "-" + (Integer.parseInt(myear) + 1) + "学年" + URLConfig.getTermStr("" + mterm_id), Color.WHITE);
        }

        mOneTab.setText(isHighSchool ? "模块成绩" : "期中成绩");
        mTwoTab.setText(isHighSchool ? "学业发展考试成绩" : "期末成绩");

        // Tab one maps to choose type 0 and tab two to 1. changeData then reads the matching cache
        // for the current key.
        mMonitorTabRadio.setOnCheckedChangeListener((group, checkedId) -> {
            adapter.setChooseType(checkedId == R.id.one_tab ? 0 : 1);
            changeData();
        });

        // Acts only in the non-high-school layout and only when rows exist. If the first row lacks
        // a midterm or a final score, the text dialog opens at once with term 0. Otherwise the
        // term-select dialog opens first, and its choice arrives through onConfirmTerm.
        error_feedback_layout.setOnClickListener(v -> {
            if (!isHighSchool) {
                if (achievementMidSchools == null || achievementMidSchools.size() <= 0) {
                    return;
                }
                if (achievementMidSchools.get(0).getMidterm() == null || achievementMidSchools.get(0).getTermnal() == null) {
                    if (mFeedBackDialog == null) {
                        mFeedBackDialog = new FeedBackDialog();
                    }
                    // A fresh Bundle replaces the arguments each time, because the dialog instance
                    // is reused.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("term", 0);
                    mFeedBackDialog.setArguments(bundle);
                    mFeedBackDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                } else {
                    if (mSelectTermDialog == null) {
                        mSelectTermDialog = new SelectTermDialog();
                    }
                    mSelectTermDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                }
                return;
            }
        });
    }

    /**
     * 初始化学年
     */
    private void initYear() {
        // The year-term list is fetched only while the cached list is empty. An empty reply leaves
        // it empty, so the next tap requests it again.
        if (mQualityYearTerms.size() > 0) {
            mYearTermDialog.showAsDown(right);
        } else {
            MUtils.startnet(mContext);
            RecordNet.getYear(userId, list -> {
                mQualityYearTerms.clear();
                mQualityYearTerms.addAll(list);
                if (mQualityYearTerms.size() > 0) {
                    // The first entry is marked as checked before the dialog opens.
                    mQualityYearTerms.get(0).setChecked(true);
                }
                mYearTermDialog.showAsDown(right);
                // MUtils.startnet and endnet bracket the request, and endnet runs only inside this
                // callback.
                MUtils.endnet();
            });
        }
    }

    /**
     * Creates the adapter for the current layout and sets visibility for the first render;
     * changeData later refreshes these same adapters. Unlike changeData, it does not hide no_data.
     */
    public void initData() {
        if (isHighSchool) {
            lr_highschool.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            // Inside this branch the condition is always true, so the first render shows the
            // tab-one list from termRecordData.
            List<QualityAchievement> list = isHighSchool ? termRecordData.get(myear + mterm_id) : midterm_list.get(myear + mterm_id);
            adapter = new QualityDocumentAchievementAdapter(this, list);
            adapter.setSection_id(section_id);
            documentList.setAdapter(adapter);
            // With no scores, the list container is hidden and the empty message is shown. The
            // feedback button is also hidden, but only for non-teachers.
            if (list == null || list.size() == 0) {
                list_remind_text.setText("暂无成绩数据");
                no_data.setVisibility(View.VISIBLE);
                lr_highschool.setVisibility(View.GONE);
                if (!isTeacher) {
                    error_feedback_layout.setVisibility(View.GONE);
                }
            } else {
                if (!isTeacher) {
                    error_feedback_layout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            lr_highschool.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);

            // Reads achievementMidSchools, which must already be built by setMidSchoolAchievement;
            // getArchivesDetail does this before calling here in this layout.
            midAndPrimarySchoolAdapter = new QualityDocumetAchievementMidAndPrimarySchoolAdapter(achievementMidSchools);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerview.setLayoutManager(layoutManager);
            recyclerview.setAdapter(midAndPrimarySchoolAdapter);
            if (achievementMidSchools.size() == 0) {
                list_remind_text.setText("暂无成绩数据");
                no_data.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                if (!isTeacher) {
                    error_feedback_layout.setVisibility(View.GONE);
                }
            } else {
                if (!isTeacher) {
                    error_feedback_layout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Re-renders the current year and term from the caches, using the adapters made in initData.
     * It runs on tab changes and after a term choice, whether the data came from the cache or the
     * network.
     */
    public void changeData() {
        if (!isHighSchool) {
            // Rebuilds the rows from midterm_list and terminal_list for the new key before handing
            // them to the adapter.
            setMidSchoolAchievement();
            lr_highschool.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            midAndPrimarySchoolAdapter.setNewData(achievementMidSchools);
            if (achievementMidSchools.size() == 0) {
                list_remind_text.setText("暂无成绩数据");
                no_data.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                if (!isTeacher) {
                    error_feedback_layout.setVisibility(View.GONE);
                }
            } else {
                // no_data is hidden here so that a term with scores clears the empty message left
                // by an earlier empty term.
                no_data.setVisibility(View.GONE);
                if (!isTeacher) {
                    error_feedback_layout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Tab one shows termRecordData and tab two shows recordData. The empty check below
            // uses the list of the selected tab.
            List<QualityAchievement> list = adapter.getChooseType() == 0 ? termRecordData.get(myear + mterm_id) : recordData.get(myear + mterm_id);
            adapter.setList(list);
            lr_highschool.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            if (list == null || list.size() == 0) {
                list_remind_text.setText("暂无成绩数据");
                no_data.setVisibility(View.VISIBLE);
                lr_highschool.setVisibility(View.GONE);
                if (!isTeacher) {
                    error_feedback_layout.setVisibility(View.GONE);
                }
            } else {
                no_data.setVisibility(View.GONE);
                if (!isTeacher) {
                    error_feedback_layout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Switches to the picked year and term. If any of the four caches has an entry for the new
     * key, only changeData runs. Otherwise the term's scores are requested and split into the two
     * caches of the current layout. getArchivesDetail stores all four caches under its key, so
     * going back to the starting term never refetches.
     */
    @Override
    public void onTermChoose(QualityYearTerm item) {
        myear = "" + item.year;
        mterm_id = item.term_id + "";
        right.setText(item.getName());

        if (midterm_list.containsKey(myear + mterm_id) || terminal_list.containsKey(myear + mterm_id) ||
                recordData.containsKey(myear + mterm_id) || termRecordData.containsKey(myear + mterm_id)) {
            changeData();
            return;
        }

        MUtils.startnet(mContext);
        int[] scoreTypes;

        // Outside high-school mode, score types 4 and 5 are requested; inside it, 1 and 2. The
        // first type of the pair fills the tab-one list or the midterm list.
        if (!isHighSchool) {
            scoreTypes = new int[]{4, 5};
        } else {
            scoreTypes = new int[]{1, 2};
        }

        subscribeNet(ArchivesNet.getScoreList(myear, mterm_id, studentfile_id, section_id, scoreTypes),
                json -> {
                    if (JsonTools.getReturnCode(json) == 0) {
                        List<QualityAchievement> termScoreList = GsonUtils.fromJson(JsonUtil.getReturnData(json, "termScore_list"),
                                new TypeToken<List<QualityAchievement>>() {
                                });
                        List<QualityAchievement> middleTerm = new ArrayList<>();
                        List<QualityAchievement> finalTerm = new ArrayList<>();
                        // Items whose score_type equals the first type go to the first list. Every
                        // other item goes to the second list, with its score replaced by "--".
                        for (QualityAchievement qualityAchievement : termScoreList) {
                            if (qualityAchievement.score_type == scoreTypes[0]) {
                                if (!TextUtils.isEmpty(qualityAchievement.publication_phase_name)) {
                                    // The publication phase name is appended to the title, so
                                    // "Math" with phase "Unit 1" becomes "Math-Unit 1".
                                    // setMidSchoolAchievement matches rows on this title.
                                    qualityAchievement.title = qualityAchievement.title + "-" + qualityAchievement.publication_phase_name;
                                }
                                middleTerm.add(qualityAchievement);
                            } else {
                                qualityAchievement.score = "--";
                                finalTerm.add(qualityAchievement);
                            }
                        }
                        // Both lists are stored even when empty, so the key counts as cached the
                        // next time this term is picked.
                        if (!isHighSchool) {
                            midterm_list.put(myear + mterm_id, middleTerm);
                            terminal_list.put(myear + mterm_id, finalTerm);
                        } else {
                            termRecordData.put(myear + mterm_id, middleTerm);
                            recordData.put(myear + mterm_id, finalTerm);
                        }
                        changeData();
                    } else {
                        ToastUtils.showShortSafe(JsonTools.getReturnMsg(json));
                    }
                    // Runs after both the success and the error branch, closing the indicator
                    // opened above.
                    MUtils.endnet();
                });
    }

    /**
     * The term-select dialog calls this. It opens the text dialog with type 1 and the chosen term
     * index in a fresh Bundle.
     */
    @Override
    public void onConfirmTerm(int index) {
        if (mFeedBackDialog == null) {
            mFeedBackDialog = new FeedBackDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("term", index);
        mFeedBackDialog.setArguments(bundle);
        mFeedBackDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Submits the feedback text for the shown year and term. userId, myear and mterm_id go through
     * Integer.parseInt, so all three must be numeric strings.
     */
    @Override
    public void onConfirm(String content, int index) {
        MUtils.startnet(this);
        int termType;
        // High school always sends 2. Otherwise the dialog's score type is sent (4 midterm, 5
        // final). With no rows it sends -1.
        if (isHighSchool) {
            termType = 2;
        } else {
            if (achievementMidSchools != null && achievementMidSchools.size() > 0) {
                termType = index;
            } else {
                termType = -1;
            }
        }
        addSub(QualityNet.addTermScoreFeedBack(Integer.parseInt(userId), termType,
                Integer.parseInt(myear), Integer.parseInt(mterm_id), content)
                .subscribe(item -> {
                    if (item.resultcode == 0) {
                        Toast.makeText(QualityDocumentAchievementActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(QualityDocumentAchievementActivity.this, item.msg, Toast.LENGTH_SHORT).show();
                    }
                }, item -> {
                    MUtils.endnet();
                    Toast.makeText(QualityDocumentAchievementActivity.this, item.getMessage(), Toast.LENGTH_SHORT).show();
                }, () -> {
                    MUtils.endnet();
                }));
    }

    /**
     * Nothing loads while getUserId_2 is blank, and the screen is then never initialised.
     */
    private void getArchivesDetail(String recordType) {
        if (StringUtils.isTrimEmpty(MyApplication.getUserId_2())) {
            return;
        }

        MUtils.startnet(mContext);
        // userId is passed for both id parameters. The year and term are the launch values, and
        // everything stored below goes under that key.
        subscribeNet(ArchivesNet.getTermDocumentDetail(recordType,
                userId,
                userId,
                mterm_id,
                myear,
                null), response -> {
            if (response.responseStatus.getResultcode() == 0) {
                // The archive and section ids from the reply are saved to preferences before any
                // of the early returns below.
                SharedPreManager.putInt("archives_id", response.studentfile_id);
                SharedPreManager.putInt("archives_section_id", response.section_id);

                // Cleared before the empty check, so an empty reply leaves the list empty and the
                // screen uninitialised.
                mArchivesAcademicDetailList.clear();
                if (response.dailyTypeRecordList == null || response.dailyTypeRecordList.size() <= 0) {
                    return;
                }

                mArchivesAcademicDetailList.addAll(response.dailyTypeRecordList);
                if (null == mArchivesAcademicDetailList) {
                    return;
                }

                // data_type 为 1 是学业成绩
                int academicIndex = -1;
                // The loop keeps scanning, so when several entries have data_type "1", the last
                // one is used.
                for (int i = 0; i < mArchivesAcademicDetailList.size(); i++) {
                    if (("1").equals(mArchivesAcademicDetailList.get(i).data_type)) {
                        // 学业成绩
                        academicIndex = i;
                    }
                }

                if (academicIndex == -1) {
                    return;
                }

                // 记录保存学业成绩的二层title信息
                if (mArchivesAcademicDetailList.get(academicIndex).recordList == null
                        || mArchivesAcademicDetailList.get(academicIndex).recordList.size() <= 0) {
                    return;
                }

                // From here on, only the first record of the academic entry is read.
                SharedPreManager.putString("archives_detail_academic_title", mArchivesAcademicDetailList.get(academicIndex).title);

                // 重新保存本类成绩信息，即学期信息和成绩详细信息
                if (mArchivesAcademicDetailList.get(academicIndex).recordList.get(0).semesterList != null) {
                    // Each application-wide list is replaced only when the matching list in the
                    // reply is non-null. A null list leaves the previous content in place.
                    MyApplication.mAcademicTermList.clear();
                    MyApplication.mAcademicTermList.addAll(mArchivesAcademicDetailList.get(academicIndex).recordList.get(0).semesterList);
                }

                if (mArchivesAcademicDetailList.get(academicIndex).recordList.get(0).academicLevelList != null) {
                    MyApplication.mAcademicLevelList.clear();
                    MyApplication.mAcademicLevelList.addAll(mArchivesAcademicDetailList.get(academicIndex).recordList.get(0).academicLevelList);
                }

                if (mArchivesAcademicDetailList.get(academicIndex).recordList.get(0).midterm_list != null) {
                    MyApplication.mAcademicMidTermList.clear();
                    MyApplication.mAcademicMidTermList.addAll(mArchivesAcademicDetailList.get(academicIndex).recordList.get(0).midterm_list);
                }

                if (mArchivesAcademicDetailList.get(academicIndex).recordList.get(0).terminal_list != null) {
                    MyApplication.mAcademicTerminalList.clear();
                    MyApplication.mAcademicTerminalList.addAll(mArchivesAcademicDetailList.get(academicIndex).recordList.get(0).terminal_list);
                }

                // Each cache is cleared and given a single entry for the current key. A null list
                // from the reply is stored as the value, and initData and changeData treat it as
                // no data.
                recordData.clear();
                recordData.put(myear + mterm_id,
                        mArchivesAcademicDetailList.get(academicIndex).recordList.get(0).academicLevelList);
                termRecordData.clear();
                termRecordData.put(myear + mterm_id,
                        mArchivesAcademicDetailList.get(academicIndex).recordList.get(0).semesterList);
                terminal_list.clear();
                terminal_list.put(myear + mterm_id,
                        mArchivesAcademicDetailList.get(academicIndex).recordList.get(0).terminal_list);
                midterm_list.clear();
                midterm_list.put(myear + mterm_id,
                        mArchivesAcademicDetailList.get(academicIndex).recordList.get(0).midterm_list);

                // The merged rows must exist before initData, which reads them in this layout.
                if (!isHighSchool) {
                    setMidSchoolAchievement();
                }
                // The views are built only now, after the caches hold data for the current key.
                initView();
                initData();
            } else {
                // A non-zero result code shows the server message and leaves the screen
                // uninitialised.
                ToastUtils.showShortSafe(response.responseStatus.getMsg());
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The caller receives RESULT_OK whenever the user leaves with Back.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
