/*
 * Shows a paged list of reward and punishment records for one class and term, and lets the user
 * add, edit, expand and delete records. Loading runs as a chain: the class list loads first, then
 * the term list for the chosen class, then page zero of the records for that class and term.
 * Picking a class reruns the chain from the term list, and picking a term reloads only the
 * records. The term passed in when the screen opens is kept as the current term, and only that
 * term shows the add button and gets the adapter's current-term flag. Add and edit both open the
 * same upload screen with request code REFRESH, and a successful result reloads the list from page
 * zero.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.common.QualityGrowthNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.RewardAndPunishmentRecordAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.RewardAndPunishmentRecordEditOrDeleteDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RewardAndPunishmentRecordEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RewardAndPunishmentRecordUserIdsEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.ChartNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.ActionTopTabMenu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that drives the three-step load chain, receives load-more callbacks from the list and
 * edit or delete callbacks from the per-record dialog, and owns the shared paging, filter and term
 * state those calls read and change.
 */
public class RewardAndPunishmentRecordActivity extends OldBaseActivity implements XRecyclerView.LoadingListener,
        RewardAndPunishmentRecordEditOrDeleteDialog.EditOrDeleteListener {
    private LinearLayout mClassSelectorLayout;//班级选择器
    private LinearLayout mSemesterSelectorLayout;//学期选择
    private TextView mClassSelector;
    private TextView mSemesterSelector;
    private ImageView mAddRecord;
    private XRecyclerView mRecordRv;
    private TextView mRecordRvEmptyHint;
    private RewardAndPunishmentRecordAdapter mAdapter;
    private MyRemindDialog mDeleteConfirmDialog;
    /**
     * Index into mRecordList of the record awaiting delete confirmation; it is set on each
     * onDelete call before the dialog is shown.
     */
    private int mDeletePosition;
    /**
     * Class choices for the top menu; index 0 holds the "-1" entry that stands for all classes
     * once the class list has loaded.
     */
    private final ArrayList<ResourceGridItemInfo> mClassList = new ArrayList<>();
    private final ArrayList<ResourceGridItemInfo> mSemesterList = new ArrayList<>();
    private final List<RewardAndPunishmentRecordEntity.RewardPunishmentListBean> mRecordList = new ArrayList<>();
    private String mSchoolId;//学校id
    /**
     * Passed through unchanged to the upload screen when adding a record; edit sends the record's
     * own enroll year instead.
     */
    private String mEnrollYear;
    /**
     * Zero-based page index; 0 means the next response replaces the list, and any higher value
     * means it is appended.
     */
    private int pageNo = 0;
    private static final int pageSize = 20;
    /**
     * "-1" selects all classes, matching the id of the first mClassList entry.
     */
    private String mClassId = "-1";//班级id
    private String mYear;//当前所查看的学年
    private String mSemesterId;//当前所查看的学期
    /**
     * Year and term from the opening intent, kept fixed; comparing them with mYear and mSemesterId
     * decides whether the viewed term is the current one.
     */
    private String mCurrentYear;
    private String mCurrentSemesterId;
    private ActionTopTabMenu mTopChooseMenu;
    private int mTopMenuType = 0;//0班级，1学期
    /**
     * Request code shared by add and edit, so either one returning RESULT_OK triggers a reload.
     */
    private static final int REFRESH = 10001;

    /**
     * Reads the year, term, school and enroll year from the intent, wires the add button,
     * selectors, menu and list, then starts the load chain with getClassList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_and_punishment_record);
        if (getIntent() != null) {
            mYear = getIntent().getStringExtra("year");
            mSemesterId = getIntent().getStringExtra("termId");
            mSchoolId = getIntent().getStringExtra("schoolId");
            mEnrollYear = getIntent().getStringExtra("enroll_year");
            mCurrentYear = mYear;
            mCurrentSemesterId = mSemesterId;
        }
        setTitle(getString(R.string.reward_and_punishment_record));
        mAddRecord = addImgView(R.drawable.icon_quality_document_add);
        // Add opens the upload screen in non-edit mode with the class list stripped of its
        // all-classes entry.
        mAddRecord.setOnClickListener(v -> {
            String defaultClssId = "";
            // When "all" is selected, the first real class becomes the preset; with only the "-1"
            // entry (size 1) the preset stays an empty string.
            if (mClassList.size() > 1) {
                for (int i = 0; i < mClassList.size(); i++) {
                    if (!"-1".equals(mClassList.get(i).resource_grid_item_id)) {
                        defaultClssId = mClassList.get(i).resource_grid_item_id;
                        break;
                    }
                }
            }
            ArrayList<ResourceGridItemInfo> list = new ArrayList<>(mClassList);
            // Only a "-1" entry at index 0 is removed, which is where getClassList puts it.
            if (list.size() > 0 && "-1".equals(list.get(0).resource_grid_item_id)) {
                list.remove(0);
            }
            Intent intent = postcardToIntent(ARouter.getInstance().build("/qualitygrowth/activity/upload_reward_and_punishment_record")
                    .withString("school_id", mSchoolId)
                    .withString("class_id", "-1".equals(mClassId) ? defaultClssId : mClassId)
                    .withString("year", mYear)
                    .withString("term_id", mSemesterId)
                    .withString("enroll_year", mEnrollYear)
                    .withParcelableArrayList("class_list", list)
                    .withBoolean("edit", false));
            startActivityForResult(intent, REFRESH);
        });
        mClassSelectorLayout = (LinearLayout) findViewById(R.id.class_selector_layout);
        mSemesterSelectorLayout = (LinearLayout) findViewById(R.id.semester_selector_layout);
        mClassSelector = (TextView) findViewById(R.id.class_selector);
        mSemesterSelector = (TextView) findViewById(R.id.semester_selector);
        mRecordRv = (XRecyclerView) findViewById(R.id.record_rv);
        mRecordRvEmptyHint = (TextView) findViewById(R.id.record_empty_hint);
        mTopChooseMenu = new ActionTopTabMenu(this);
        // Both selectors share one popup menu; mTopMenuType records which list it holds, so the
        // item click handler knows whether a class or a term was picked.
        mClassSelectorLayout.setOnClickListener(v -> {
            // A menu already open for this same selector is dismissed first; the menu is then
            // refilled and shown under this selector.
            if (mTopMenuType == 0) {
                if (mTopChooseMenu.isShown()) {
                    mTopChooseMenu.dimiss();
                }
            }
            mTopMenuType = 0;
            mTopChooseMenu.setData(mClassList);
            mTopChooseMenu.showAsDown(mClassSelectorLayout);
        });
        mSemesterSelectorLayout.setOnClickListener(v -> {
            if (1 == mTopMenuType) {
                if (mTopChooseMenu.isShown()) {
                    mTopChooseMenu.dimiss();
                }
            }
            mTopMenuType = 1;
            mTopChooseMenu.setData(mSemesterList);
            mTopChooseMenu.showAsDown(mSemesterSelectorLayout);
        });
        // Position indexes whichever list the menu was last filled with, so mTopMenuType must
        // match the data set just before showing.
        mTopChooseMenu.setOnItemClickListener((parent, view, position, id) -> {
            if (0 == mTopMenuType) {
                // A new class can have different terms, so the term list is reloaded, which then
                // reloads page zero of the records.
                mClassId = mClassList.get(position).resource_grid_item_id;
                mClassSelector.setText(mClassList.get(position).resource_grid_item_name);
                // Only the picked entry stays checked, so the menu shows one selection.
                for (int i = 0; i < mClassList.size(); i++) mClassList.get(i).isChecked = i == position;
                pageNo = 0;
                getSemesterList();
                mTopChooseMenu.dimiss();
            } else if (1 == mTopMenuType) {
                // Term entries store the year in resource_grid_item_id and the term id in
                // resource_xtype_id, as built in getSemesterList.
                mYear = mSemesterList.get(position).resource_grid_item_id;
                mSemesterId = mSemesterList.get(position).resource_xtype_id;
                // Records can be added only while viewing the term the screen was opened with.
                if (mCurrentYear.equals(mYear) && mCurrentSemesterId.equals(mSemesterId)) {
                    mAddRecord.setVisibility(View.VISIBLE);
                } else {
                    mAddRecord.setVisibility(View.GONE);
                }
                mSemesterSelector.setText(mSemesterList.get(position).resource_grid_item_name);
                for (int i = 0; i < mSemesterList.size(); i++) mSemesterList.get(i).isChecked = i == position;
                // A new term starts again from page zero, so the next response replaces the list.
                pageNo = 0;
                getRewardAndPunishmentRecordList();
                mTopChooseMenu.dimiss();
            }
        });
        if (mContext != null) {
            // The third argument tells the adapter whether the viewed term is the current one;
            // getRewardAndPunishmentRecordList updates it after each non-empty page.
            mAdapter = new RewardAndPunishmentRecordAdapter(RewardAndPunishmentRecordActivity.this, mRecordList,
                    mCurrentYear.equals(mYear) && mCurrentSemesterId.equals(mSemesterId),
                    position -> {
                        // Toggles the record's expanded flag and redraws only that row.
                        mRecordList.get(position).setExpand(!mRecordList.get(position).isExpand());
                        mAdapter.setMeasurement();
                        // The adapter's row numbering is one ahead of mRecordList here, so
                        // position + 1 is the row that changed.
                        mAdapter.notifyItemChanged(position + 1);
                    });
            mRecordRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecordRv.setAdapter(mAdapter);
            mRecordRv.setLoadingListener(this);
            // Paging is by load more only; pull to refresh is turned off.
            mRecordRv.setLoadingMoreEnabled(true);
            mRecordRv.setPullRefreshEnabled(false);
        }
        getClassList();
    }

    /**
     * First step of the load chain: rebuilds mClassList with the "-1" all-classes entry first,
     * selects it, then calls getSemesterList.
     */
    private void getClassList() {
        // Each request shows the network indicator and hides it again in both the error and
        // completion callbacks.
        if (mContext != null)
            MUtils.startnet(mContext);
        addSub(QualityGrowthNet.getSynthClassList(MyApplication.getUserId_2()).subscribe(classList -> {
                    if (classList.getResponseStatus().getResultcode() == 0) {
                        mClassList.clear();
                        ResourceGridItemInfo defaultAllClass = new ResourceGridItemInfo();
                        defaultAllClass.resource_grid_item_id = "-1";
                        defaultAllClass.resource_grid_item_name = "全部";
                        defaultAllClass.resource_xtype_id = "-1";
                        defaultAllClass.isChecked = true;
                        mClassList.add(defaultAllClass);
                        mClassSelector.setText(defaultAllClass.resource_grid_item_name);
                        // A null or empty class list from the server leaves only the all-classes
                        // entry.
                        if (classList.getClass_list() != null && classList.getClass_list().size() > 0) {
                            for (int i = 0; i < classList.getClass_list().size(); i++) {
                                ResourceGridItemInfo item = new ResourceGridItemInfo();
                                item.resource_grid_item_id = classList.getClass_list().get(i).getClass_id();
                                item.resource_grid_item_name = classList.getClass_list().get(i).getClass_name();
                                // The enroll year is kept in resource_xtype_id as a string.
                                item.resource_xtype_id = String.valueOf(classList.getClass_list().get(i).getEnroll_year());
                                item.isChecked = false;
                                mClassList.add(item);
                            }
                        }
                        getSemesterList();
                    } else
                        ToastUtils.showShortSafe(classList.getResponseStatus().getMsg());
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                },
                () -> MUtils.endnet()));
    }

    /**
     * Second step of the load chain: rebuilds mSemesterList for mClassId, selects the first term,
     * updates the add button, then loads page zero of the records.
     */
    private void getSemesterList() {
        if (mContext != null)
            MUtils.startnet(mContext);
        addSub(ChartNet.getTermYear(mClassId).subscribe(classInfo -> {
                    if (classInfo.getResponseStatus().getResultcode() == 0) {
                        mSemesterList.clear();
                        if (classInfo.getTermFileList() != null && classInfo.getTermFileList().size() > 0) {
                            for (int i = 0; i < classInfo.getTermFileList().size(); i++) {
                                ResourceGridItemInfo item = new ResourceGridItemInfo();
                                // The year is shown as a span such as "2023-24": for year 2023,
                                // String.valueOf(2024).substring(2, 4) gives "24".
                                item.resource_grid_item_id = String.valueOf(classInfo.getTermFileList().get(i).getYear());
                                item.resource_xtype_id = String.valueOf(classInfo.getTermFileList().get(i).getTerm_id());
                                item.resource_grid_item_name = classInfo.getTermFileList().get(i).getYear() + "-"
                                        + String.valueOf(classInfo.getTermFileList().get(i).getYear() + 1).substring(2, 4)
                                        + (classInfo.getTermFileList().get(i).getTerm_id() == Integer.parseInt("101000") ? "学年上学期" : classInfo.getTermFileList().get(i).getTerm_id() == Integer.parseInt("101001") ? "学年下学期" : "");
                                mSemesterList.add(item);
                            }
                        } else {
                            ResourceGridItemInfo item = new ResourceGridItemInfo();
                            item.resource_grid_item_id = mCurrentYear;
                            item.resource_xtype_id = mCurrentSemesterId;
                            item.resource_grid_item_name = mCurrentYear + "-"
                                    + String.valueOf(Integer.parseInt(mCurrentYear) + 1).substring(2, 4)
                                    + (mCurrentSemesterId.equals("101000") ? "学年上学期" : mCurrentSemesterId.equals("101001") ? "学年下学期" : "");
                            mSemesterList.add(item);
                        }
                        // The first term becomes the viewed term, replacing any earlier selection,
                        // and the add button follows whether it equals the current term.
                        if (mSemesterList.size() > 0) {
                            mSemesterList.get(0).isChecked = true;
                            mSemesterSelector.setText(mSemesterList.get(0).resource_grid_item_name);
                            mYear = mSemesterList.get(0).resource_grid_item_id;
                            mSemesterId = mSemesterList.get(0).resource_xtype_id;
                            mAddRecord.setVisibility(mCurrentYear.equals(mYear) && mCurrentSemesterId.equals(mSemesterId) ? View.VISIBLE : View.GONE);
                        }
                        getRewardAndPunishmentRecordList();
                    } else
                        ToastUtils.showShortSafe(classInfo.getResponseStatus().getMsg());
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                },
                () -> MUtils.endnet()));
    }

    /**
     * Third step of the load chain and the paging request: fetches page pageNo of size 20 for the
     * current class, school, year and term.
     */
    private void getRewardAndPunishmentRecordList() {
        if (mContext != null)
            MUtils.startnet(mContext);
        addSub(QualityGrowthNet.getRewardPunishmentRecordList(pageSize, pageNo, mClassId, mSchoolId, mYear, mSemesterId)
                .subscribe(recordEntity -> {
                    if (recordEntity.getResponseStatus().getResultcode() == 0) {
                        // Page zero replaces the list; a later page is appended after the existing
                        // records.
                        if (pageNo == 0) {
                            mRecordList.clear();
                            mRecordRv.refreshComplete();
                        } else
                            mRecordRv.loadMoreComplete();
                        if (recordEntity.getReward_punishment_list() != null && recordEntity.getReward_punishment_list().size() > 0) {
                            mRecordRv.setVisibility(View.VISIBLE);
                            mRecordRvEmptyHint.setVisibility(View.GONE);
                            mRecordList.addAll(recordEntity.getReward_punishment_list());
                            mAdapter.setCurrentYearAndSemester(mCurrentYear.equals(mYear) && mCurrentSemesterId.equals(mSemesterId));
                        } else if (pageNo == 0) {
                            mRecordRv.setVisibility(View.GONE);
                            mRecordRvEmptyHint.setVisibility(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Load more stays on while the server total exceeds what is held; for a
                        // total of 45, pages 0 and 1 give 40 and keep it on, and page 2 brings 45
                        // and turns it off.
                        mRecordRv.setLoadingMoreEnabled(!(recordEntity.getTotal() <= mRecordList.size()));
                    } else
                        ToastUtils.showShortSafe(recordEntity.getResponseStatus().getMsg());
                }, throwable -> {
                    // The failed page is undone, so the next load more asks for the same page
                    // again.
                    if (pageNo > 0) pageNo--;
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    /**
     * Deletes a record by its extension ids and daily record ids, then after 500 ms reloads the
     * list from page zero.
     */
    private void removeRewardAndPunishmentRecord(String extInfoIds, String dailyRecordIds) {
        if (mContext != null)
            MUtils.startnet(mContext);
        addSub(QualityGrowthNet.removeRewardAndPunishmentRecord(extInfoIds, dailyRecordIds)
                .subscribe(status -> {
                    if (status.getResultcode() == 0) {
                        new Handler().postDelayed(() -> {
                            pageNo = 0;
                            getRewardAndPunishmentRecordList();
                        }, 500);
                    } else
                        ToastUtils.showShortSafe(status.getMsg());
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    /**
     * Only results for REFRESH with RESULT_OK reload; cancelling add or edit leaves the list as it
     * is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && REFRESH == requestCode) {
            // Reload from page zero after a 500 ms delay, the same as after a delete.
            new Handler().postDelayed(() -> {
                pageNo = 0;
                getRewardAndPunishmentRecordList();
            }, 500);
        }
    }

    @Override
    public void onRefresh() {
        // The indicator is cleared at once; the request then reloads page zero.
        mRecordRv.refreshComplete();
        pageNo = 0;
        getRewardAndPunishmentRecordList();
    }

    @Override
    public void onLoadMore() {
        // The footer indicator is cleared at once, and pageNo is advanced before the request,
        // which reads it.
        mRecordRv.loadMoreComplete();
        pageNo++;
        getRewardAndPunishmentRecordList();
    }

    /**
     * Turns the record at position into extras for the upload screen in edit mode, including its
     * student selection parsed from the user_ids JSON string.
     */
    @Override
    public void onEdit(int position) {
        ArrayList<ResourceGridItemInfo> list = new ArrayList<>(mClassList);
        for (int i = 0; i < list.size(); i++) {
            // Removes the first "-1" entry wherever it sits, unlike the add path, which checks
            // only index 0.
            if ("-1".equals(list.get(i).resource_grid_item_id)) {
                list.remove(i);
                break;
            }
        }
        try {
            ArrayList<RewardAndPunishmentRecordUserIdsEntity> userIdsList = new ArrayList<>();
            // user_ids is an array of objects, each with a class_id and a student_list of objects
            // that carry a user_id.
            JSONArray userIdsArray = new JSONArray(mRecordList.get(position).getUser_ids());
            if (userIdsArray.length() > 0) {
                for (int i = 0; i < userIdsArray.length(); i++) {
                    RewardAndPunishmentRecordUserIdsEntity idsEntity = new RewardAndPunishmentRecordUserIdsEntity();
                    JSONObject jsonObject = userIdsArray.optJSONObject(i);
                    idsEntity.setClass_id(jsonObject.optString("class_id"));
                    ArrayList<RewardAndPunishmentRecordUserIdsEntity.StudentListBean> studentIds = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("student_list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            RewardAndPunishmentRecordUserIdsEntity.StudentListBean studentListBean =
                                    new RewardAndPunishmentRecordUserIdsEntity.StudentListBean();
                            // optInt gives 0 when user_id is missing or not a number.
                            studentListBean.setUser_id(jsonArray.optJSONObject(j).optInt("user_id"));
                            studentIds.add(studentListBean);
                        }
                    }
                    // A class with no student_list still gets an entry with an empty student list.
                    idsEntity.setStudent_list(studentIds);
                    userIdsList.add(idsEntity);
                }
            }
            Intent intent = postcardToIntent(ARouter.getInstance().build("/qualitygrowth/activity/upload_reward_and_punishment_record")
                    .withString("school_id", mSchoolId)
                    .withParcelableArrayList("user_ids", userIdsList)
                    .withString("year", String.valueOf(mRecordList.get(position).getYear()))
                    .withString("term_id", String.valueOf(mRecordList.get(position).getTerm_id()))
                    .withString("enroll_year", mRecordList.get(position).getEnroll_year())
                    .withParcelableArrayList("class_list", list)
                    .withBoolean("edit", true)
                    .withString("title", mRecordList.get(position).getTitle())
                    .withString("content", mRecordList.get(position).getContents())
                    .withString("division", mRecordList.get(position).getDivision())
                    .withInt("daily_examine_status", mRecordList.get(position).getDaily_examine_status())
                    .withString("shield_title", mRecordList.get(position).getShield_title())
                    .withInt("examine_contents_status", mRecordList.get(position).getExamine_contents_status())
                    .withString("shield_contents", mRecordList.get(position).getShield_contents())
                    .withParcelableArrayList("annex_list", (ArrayList) mRecordList.get(position).getAttachmentList())
                    .withString("types", mRecordList.get(position).getTypes())
                    .withString("large_type", String.valueOf(mRecordList.get(position).getType()))
                    .withString("small_type", String.valueOf(mRecordList.get(position).getSynth_key_indicator_id()))
                    .withString("large_type_name", mRecordList.get(position).getType_name())
                    .withString("small_type_name", mRecordList.get(position).getKey_sort_identification() + mRecordList.get(position).getKey_name())
                    .withString("synth_type_id", String.valueOf(mRecordList.get(position).getSynth_type_id()))
                    .withInt("rating_type", mRecordList.get(position).getRating_type())
                    .withString("evaluation_standard",
                            mRecordList.get(position).getConstant_value() + "-" + mRecordList.get(position).getEvaluation_standard())
                    .withString("remarks",
                            mRecordList.get(position).getConstant_value() + "-" + mRecordList.get(position).getRemarks())
                    .withInt("synth_type_score_id", mRecordList.get(position).getSynth_type_score_id()));
            startActivityForResult(intent, REFRESH);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDelete(int position) {
        // the dialog is reused, so the record to delete is read from a field
        mDeletePosition = position;
        // The dialog is created on first use and reused later; its "sure" button deletes the
        // record at mDeletePosition, while "done" only closes it.
        if (mDeleteConfirmDialog == null) {
            mDeleteConfirmDialog = new MyRemindDialog(this, v -> {
                if (v.getId() == R.id.sure) {
                    removeRewardAndPunishmentRecord(mRecordList.get(mDeletePosition).getStudentfile_extinfo_ids(), mRecordList.get(mDeletePosition).getDaily_record_ids());
                    mDeleteConfirmDialog.dismiss();
                } else if (v.getId() == R.id.done) {
                    mDeleteConfirmDialog.dismiss();
                }
            }, getString(R.string.after_deletion_the_data_cannot_be_recovered),
                    getString(R.string.delete), getString(R.string.cancel), false);
        }
        mDeleteConfirmDialog.show();
        // The right button color is set after each show.
        mDeleteConfirmDialog.setRightButtonColor(ContextCompat.getColor(this, R.color.red));
    }
}
