/*
 * Shows a class's student records for one semester, grouped by review status, and lets the user
 * filter by semester and by status. onCreate reads the class and date details from the intent,
 * works out whether today falls in the review window, and wires both selectors to one shared
 * drop-down menu. Each onResume reloads the semester list, picks its first entry and then fetches
 * the records. getStudentFileList sorts the records into four status lists and rebuilds the
 * grouped list the adapter displays. A selector always triggers a new fetch using the current
 * year, term and status values.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.FileAuditAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.FileReviewMultiStatusEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.FileReviewStatusEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.ChartNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.QualityNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.ActionTopTabMenu;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

//档案审核

public class FileAuditActivity extends OldBaseActivity {
    //当前班主任id
    private String mCurrentClassTeacherId;
    //班级Id
    private String mClassId;
    //班级名称
    private String mClassName;
    //学年
    private String mYear;
    //学期
    private String mSemesterId;
    //档案状态
    private TextView mFileStatusSelector;
    //档案类型
    private TextView mFileTypeSelector;
    //档案类型(学年)
    private final List<ResourceGridItemInfo> mSemesterList = new ArrayList<>();
    //档案状态(全部/未提交/待审核/审核不通过/审核通过)
    private final List<ResourceGridItemInfo> mFileStatusList = new ArrayList<>();
    //未提交
    private final ArrayList<FileReviewStatusEntity.StufileListBean> mUnSubmittedFileList = new ArrayList<>();
    //未审核
    private final ArrayList<FileReviewStatusEntity.StufileListBean> mSubmittedButNotReviewedFileList = new ArrayList<>();
    //审核不通过
    private final ArrayList<FileReviewStatusEntity.StufileListBean> mAuditNotPassedFileList = new ArrayList<>();
    //审核状态
    private String mStatus;
    //学校id
    private String mSchoolId;
    //入学年份
    private String mEnrollYear;
    //顶部选择菜单
    private ActionTopTabMenu mTopChooseMenu;
    //顶部Menu选择类型(0：档案类型；1：档案状态)
    private int mTopMenuType = 0;
    //学期开始期间
    private String mSemesterStartTime;
    //截止审核日期
    private String mExamineEndTime;
    //当前是否在审核期间内
    private boolean mWithinTheReviewPeriod = false;
    //审核通过
    private final ArrayList<FileReviewStatusEntity.StufileListBean> mExaminationPassedFileList = new ArrayList<>();
    //不同状态列表集合(未提交、未审核、审核不通过、审核通过)
    private final ArrayList<FileReviewMultiStatusEntity> mStudentMultiFile = new ArrayList<>();
    /**
     * Created only when mContext is non-null, yet getStudentFileList calls notifyDataSetChanged on
     * it after every successful fetch.
     */
    private FileAuditAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_audit);

        // Every extra stays null if the intent lacks it. Null start or end dates skip the
        // review-window check below, so the flag stays false.
        if (getIntent() != null) {
            //当前班主任id
            mCurrentClassTeacherId = getIntent().getStringExtra("current_class_teacher_id");
            //班级id
            mClassId = getIntent().getStringExtra("class_id");
            //班级名称
            mClassName = getIntent().getStringExtra("class_name");
            //学期开始期间
            mSemesterStartTime = getIntent().getStringExtra("term_start_time");
            //截止审核日期
            mExamineEndTime = getIntent().getStringExtra("examine_end_time");
            //学校id
            mSchoolId = getIntent().getStringExtra("school_id");
            //入学年份
            mEnrollYear = getIntent().getStringExtra("enroll_year");
        }

        // The class name fills the placeholder in the title string and may be null if the extra
        // was missing.
        setTitle(String.format(getString(R.string.student_profile), mClassName));

        // The flag is set only when both dates are present and neither comparison returns 2. The
        // flag is passed to the adapter once, at creation, and is not recomputed on resume.
        if (!StringUtils.isTrimEmpty(mSemesterStartTime)
                && !StringUtils.isTrimEmpty(mExamineEndTime)) {
            // Compares today's date, formatted as yyyy-MM-dd, against the semester start date. The
            // second check compares the end date against today, with the arguments in reverse
            // order.
            boolean afterStart = 2 != DateUtil.compareDate(DateUtil.getDateTime("yyyy-MM-dd"), mSemesterStartTime,
                    "yyyy-MM-dd");
            boolean inTime = 2 != DateUtil.compareDate(mExamineEndTime, DateUtil.getDateTime("yyyy-MM-dd"),
                    "yyyy-MM-dd");
            if (afterStart && inTime) {
                mWithinTheReviewPeriod = true;
            }
        }

        LinearLayout mFileTypeSelectorLayout = findViewById(R.id.file_type_selector_layout);
        mFileTypeSelector = findViewById(R.id.file_type_selector);

        LinearLayout mFileStatusSelectorLayout = findViewById(R.id.file_status_selector_layout);
        mFileStatusSelector = findViewById(R.id.file_status_selector);
        RecyclerView mRv = findViewById(R.id.file_rv);

        // The status list is rebuilt here so the ids 0 to 4 line up with menu positions.
        // getStudentFileList sends the selected id as the status filter.
        mFileStatusList.clear();
        // 档案状态(全部/未提交/待审核/审核不通过/审核通过)
        mFileStatusList.add(new ResourceGridItemInfo("0", "全部"));
        mFileStatusList.add(new ResourceGridItemInfo("1", "未提交"));
        mFileStatusList.add(new ResourceGridItemInfo("2", "待审核"));
        mFileStatusList.add(new ResourceGridItemInfo("3", "审核不通过"));
        mFileStatusList.add(new ResourceGridItemInfo("4", "审核通过"));

        // The status filter defaults to the first entry, so the first fetch sends status "0".
        mFileStatusList.get(0).isChecked = true;
        mFileStatusSelector.setText(mFileStatusList.get(0).resource_grid_item_name);
        mStatus = mFileStatusList.get(0).resource_grid_item_id;

        // One menu instance serves both selectors. mTopMenuType records which list it currently
        // shows, so the item listener knows which list a position belongs to.
        mTopChooseMenu = new ActionTopTabMenu(this);

        // If the menu is open on the status list, it is dismissed before being refilled with
        // semesters and anchored under this layout. Clicking the same selector again simply shows
        // the menu again.
        mFileTypeSelectorLayout.setOnClickListener(v -> {
            if (1 == mTopMenuType && mTopChooseMenu.isShown()) {
                mTopChooseMenu.dimiss();
            }
            mTopMenuType = 0;
            mTopChooseMenu.setData(mSemesterList);
            mTopChooseMenu.showAsDown(mFileTypeSelectorLayout);
        });

        // The mirror of the semester handler: it switches the shared menu to the status list and
        // sets the type to 1 before showing it.
        mFileStatusSelectorLayout.setOnClickListener(v -> {
            if (mTopMenuType == 0 && mTopChooseMenu.isShown()) {
                mTopChooseMenu.dimiss();
            }
            mTopMenuType = 1;
            mTopChooseMenu.setData(mFileStatusList);
            mTopChooseMenu.showAsDown(mFileStatusSelectorLayout);
        });

        // The clicked position indexes whichever list was last passed to setData. This holds only
        // because both click handlers set mTopMenuType before calling setData.
        mTopChooseMenu.setOnItemClickListener((parent, view, position, id) -> {
            if (mTopMenuType == 0) {
                mYear = mSemesterList.get(position).resource_grid_item_id;
                mSemesterId = mSemesterList.get(position).resource_xtype_id;
                mFileTypeSelector.setText(mSemesterList.get(position).resource_grid_item_name);

                // Keeps exactly one entry checked, so the menu marks only the current choice.
                for (int i = 0; i < mSemesterList.size(); i++) {
                    mSemesterList.get(i).isChecked = i == position;
                }

                getStudentFileList();
                mTopChooseMenu.dimiss();
            } else if (1 == mTopMenuType) {
                mStatus = mFileStatusList.get(position).resource_grid_item_id;
                mFileStatusSelector.setText(mFileStatusList.get(position).resource_grid_item_name);

                for (int i = 0; i < mFileStatusList.size(); i++) {
                    mFileStatusList.get(i).isChecked = i == position;
                }

                getStudentFileList();
                mTopChooseMenu.dimiss();
            }
        });

        if (mContext != null) {
            mAdapter = new FileAuditAdapter(mStudentMultiFile,
                    mSchoolId, mClassId, mCurrentClassTeacherId,
                    mEnrollYear);
            mAdapter.setWithinTheReviewPeriod(mWithinTheReviewPeriod);
            mRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                    .size(26)
                    .color(ContextCompat.getColor(this, R.color.bg_color))
                    .build());
            mRv.setAdapter(mAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads the data. The semester choice
        // resets to the first entry, while the status choice is kept.
        getSemesterList();
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy to close whatever MUtils.startnet opened for an unfinished
        // request.
        MUtils.endnet();
        super.onDestroy();
    }

    /**
     * 档案类型(学年)
     */
    private void getSemesterList() {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }

        // On a result code of 0, the semester list is replaced and the records are then fetched.
        // Any other code only shows the server message and fetches nothing.
        addSub(ChartNet.getTermYear(mClassId).subscribe(termYearInfo -> {
            if (termYearInfo.getResponseStatus().getResultcode() == 0) {
                mSemesterList.clear();
                if (termYearInfo.getTermFileList() != null && termYearInfo.getTermFileList().size() > 0) {
                    for (int i = 0; i < termYearInfo.getTermFileList().size(); i++) {
                        ResourceGridItemInfo info = new ResourceGridItemInfo();
                        // The generic item fields are reused: resource_grid_item_id holds the year
                        // and resource_xtype_id holds the term id. Both are later copied into
                        // mYear and mSemesterId.
                        info.resource_grid_item_id = String.valueOf(termYearInfo.getTermFileList().get(i).getYear());
                        info.resource_xtype_id = String.valueOf(
                                termYearInfo.getTermFileList().get(i).getTerm_id());
                        // Builds a school-year label from the start year. For example, 2023
                        // becomes "2023-" plus "2024".substring(2, 4), giving "2023-24".
                        String year = termYearInfo.getTermFileList().get(i).getYear()
                                + "-" + String.valueOf(
                                        termYearInfo.getTermFileList().get(i).getYear() + 1)
                                .substring(2, 4);
                        // A suffix is appended based on the term id. Ids other than the two
                        // checked add nothing, so the label is just the year range.
                        info.resource_grid_item_name = year
                                + (termYearInfo.getTermFileList().get(i).getTerm_id()
                                == Integer.parseInt("101000") ? "上学期档案" : // 上学期 101000
                                termYearInfo.getTermFileList().get(i).getTerm_id()
                                == Integer.parseInt("101001") ? "下学期档案" : // 下学期 101001
                                        "");
                        mSemesterList.add(info);
                    }
                }

                // The first semester returned becomes the selection. If the list is empty, mYear
                // and mSemesterId keep their previous values, which are null on first load.
                if (mSemesterList.size() > 0) {
                    mSemesterList.get(0).isChecked = true;
                    mFileTypeSelector.setText(mSemesterList.get(0).resource_grid_item_name);
                    mYear = mSemesterList.get(0).resource_grid_item_id;
                    mSemesterId = mSemesterList.get(0).resource_xtype_id;
                }

                // Called even when no semesters were returned, so the record request may go out
                // with null year and term.
                getStudentFileList();
            } else {
                ToastUtils.showShortSafe(termYearInfo.getResponseStatus().getMsg());
            }
        }, throwable -> {
            ToastUtils.showShortSafe(throwable.getMessage());
            MUtils.endnet();
        }, MUtils::endnet));
    }

    /**
     * 获取学生档案列表
     */
    private void getStudentFileList() {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }

        // Sends the current class, year, term and status selections. Any of them may be null if
        // the intent or semester list lacked them.
        addSub(QualityNet.getStudentFileList(mClassId, mYear, mSemesterId, mStatus)
                .subscribe(studentFileInfo -> {
                            if (studentFileInfo.getResponseStatus().getResultcode() == 0) {
                                // All four status lists and the grouped list are cleared together,
                                // so results from an earlier filter do not mix with this one.
                                mUnSubmittedFileList.clear();
                                mSubmittedButNotReviewedFileList.clear();
                                mAuditNotPassedFileList.clear();
                                mExaminationPassedFileList.clear();

                                mStudentMultiFile.clear();
                                if (studentFileInfo.getStufile_list() != null && studentFileInfo.getStufile_list().size() > 0) {
                                    for (int i = 0; i < studentFileInfo.getStufile_list().size(); i++) {
                                        // Status codes 1 to 4 mean not submitted, awaiting review,
                                        // rejected and approved. A record with any other status
                                        // falls into no group and is not shown.
                                        if (1 == studentFileInfo.getStufile_list().get(i).getStatus()) {
                                            //未提交
                                            mUnSubmittedFileList.add(studentFileInfo.getStufile_list().get(i));
                                        } else if (2 == studentFileInfo.getStufile_list().get(i).getStatus()) {
                                            //未审核
                                            mSubmittedButNotReviewedFileList.add(studentFileInfo.getStufile_list().get(i));
                                        } else if (3 == studentFileInfo.getStufile_list().get(i).getStatus()) {
                                            // 审核不通过
                                            mAuditNotPassedFileList.add(studentFileInfo.getStufile_list().get(i));
                                        } else if (4 == studentFileInfo.getStufile_list().get(i).getStatus()) {
                                            // 审核通过
                                            mExaminationPassedFileList.add(studentFileInfo.getStufile_list().get(i));
                                        }
                                    }

                                    // Groups are added in this order: awaiting review (2),
                                    // rejected (3), approved (4), then not submitted (1). Empty
                                    // groups are left out, so the number of groups can be anywhere
                                    // from 0 to 4.
                                    if (mSubmittedButNotReviewedFileList.size() > 0) {
                                        mStudentMultiFile.add(new FileReviewMultiStatusEntity(mSubmittedButNotReviewedFileList, 2));
                                    }
                                    if (mAuditNotPassedFileList.size() > 0) {
                                        mStudentMultiFile.add(new FileReviewMultiStatusEntity(mAuditNotPassedFileList, 3));
                                    }
                                    if (mExaminationPassedFileList.size() > 0) {
                                        mStudentMultiFile.add(new FileReviewMultiStatusEntity(mExaminationPassedFileList, 4));
                                    }
                                    if (mUnSubmittedFileList.size() > 0) {
                                        mStudentMultiFile.add(new FileReviewMultiStatusEntity(mUnSubmittedFileList, 1));
                                    }
                                }
                                // Refreshes the view even when no records came back, so an empty
                                // result clears the list on screen.
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // On a nonzero result code, the lists from the last successful
                                // fetch stay on screen.
                                ToastUtils.showShortSafe(studentFileInfo.getResponseStatus().getMsg());
                            }
                        }, throwable -> {
                            ToastUtils.showShortSafe(throwable.getMessage());
                            MUtils.endnet();
                        },
                        MUtils::endnet));
    }
}
