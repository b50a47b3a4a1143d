/*
 * Shows one tab of a student's quality-growth document inside
 * NewStudentAndParentQualityDocumentActivity and lets the viewer open, add, check rejected entries
 * for, and edit its records. onCreateView binds the views, picks the EErDuoSi or ShaoYang table
 * adapter and wires the clicks. getDocumentDetails then shows the one section that fits the tab's
 * class_hour_id, fetches the term document and fills the sections from that single response. Much
 * state lives on the host activity (userId, choosedYearTerm, status, record_position, tabData),
 * and the fetched status decides which edit rows show and whether the record adapter is editable.
 * Child screens are started for a result, and a RESULT_OK return leads to another
 * getDocumentDetails call, so the page reloads after each add, edit or save.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.AcademicAchievementListBean;
import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.PhysicalHealthListBean;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.old.RejectionItemsEntity;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.QualityAchievement;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.EditSelfEvaluateActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.EmpiricalMaterialActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentAchievementActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentPhysicalStrengthActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.AcademicAchievementAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.EvaluationResultEErDuoSiAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.EvaluationResultShaoYangAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.LateralPerformanceAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.QualityDocumentNewAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.HonorItemsDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.MaterialItemsDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.ObservationItemsDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.RejectionMaterialDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardTableEErDuoSiEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardTableShaoYangEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.event.ShowStudentPersonalFileActivityEvent;
import com.velrono.module.qualitygrowth.old_qualitygrowth.event.ShowStudentPersonalFileFragmentEvent;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.NewStudentAndParentQualityDocumentActivity;
import com.velrono.module.qualitygrowth.view.FeedBackDialog;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NewQualityRecordListDocumentFragment extends OldBaseFragment implements View.OnClickListener, QualityDocumentNewAdapter.onQualityDocumentNewAdapterListener {
    /**
     * Request code shared by the record detail screen and the add-material screen.
     * onActivityResult reloads tab 0 for it, while the self and parent evaluation editors use the
     * literal codes 1002 and 1003.
     */
    private final int REQUEST_CODE_DOCUMENT_ADD_RECORD = 1001;
    /**
     * Host activity, cast in onCreateView. The fragment reads many public fields of it and
     * overwrites its status on every successful load, so hosting this fragment in any other
     * activity makes that cast throw ClassCastException.
     */
    NewStudentAndParentQualityDocumentActivity mActivity;
    private ListView recordList;
    /**
     * Rebuilt only in the EErDuoSi branch of a load, from the rejected records of the kept
     * documents. getRejectionRecordList hands out this same instance, so callers see each later
     * rebuild.
     */
    private final List<RejectionItemsEntity> mRejectionRecordList = new ArrayList<>();
    /**
     * Backing list of recordAdapter. It is cleared and refilled in place so the adapter keeps the
     * same reference, and the positions passed to item clicks and onClickListener index into it.
     */
    private final ArrayList<QualityDocument> recordData = new ArrayList<>();
    private QualityDocumentNewAdapter recordAdapter;
    private TextView remind_text;
    private TextView tv_self_evaluate;
    private TextView tv_self_evaluate_time;
    private TextView tv_self_evaluate_name;
    private TextView tv_parent_evaluate;
    private TextView tv_parent_evaluate_time;
    private TextView tv_parent_evaluate_name;
    private TextView tv_term_info;
    private TextView tv_self_statement;
    private TextView tv_evaluate;
    private TextView tv_comment_time;
    private TextView tv_comment_teacher;
    private ImageView img_no_teacher_statement;
    /**
     * Status from the last successful response. It is pushed into recordAdapter, drives
     * documentAdapterIsEditableByStatus and is forwarded as document_status to the record detail
     * screen.
     */
    private int mDocumentStatus;
    private LinearLayout ll_self_ebaluate;
    private RelativeLayout ll_edit_self_evaluate;
    private RelativeLayout ll_edit_parent_evaluate;
    private LinearLayout ll_parent_ebaluate;
    private LinearLayout ll_evaluate;
    private LinearLayout ll_teacher_statement;
    private ImageView img_parent_evaluation;
    private RejectionMaterialDialog mRejectionMaterialDialog;
    private ObservationItemsDialog mObservationItemsDialog;
    private MaterialItemsDialog mMaterialItemsDialog;
    private HonorItemsDialog mHonorItemsDialog;
    /**
     * Read from the "fragment_position" argument, defaulting to 0. Only position 0 may post the
     * personal-file guide event, and deletes and parent-comment saves reload this position.
     */
    private int mFragmentPosition;
    private RecyclerView mAcademicAchievementRv;
    /**
     * Holds at most two lists, midterm first and then terminal, and is paired with the itemType
     * value computed in getDocumentDetails.
     */
    private List<List<AcademicAchievementListBean>> mAcademicAchievementList = new ArrayList<>();
    private TextView mAcademicAchievementTv;
    private ScrollView mLateralPerformanceLayout;
    private TextView mLateralPerformanceTv;
    private LinearLayout mLateralPerformanceTitleLayout;
    private TextView mLateralPerformanceErrorFeedback;
    private RecyclerView mLateralPerformanceRv;
    private List<PhysicalHealthListBean> mLateralPerformanceList = new ArrayList<>();
    private LinearLayout mAcademicAchievementLayout;
    private ScrollView mEvaluationResultsLayout;
    /**
     * Only one of the two table lists and adapters is created, chosen by isEErDuoSi. The other
     * pair stays null, and every use below is guarded by the same flag.
     */
    private ArrayList<EvaluationStandardTableShaoYangEntity> mEvaluationResultShaoYangList;
    private ArrayList<EvaluationStandardTableEErDuoSiEntity> mEvaluationResultEErDuoSiList;
    private EvaluationResultShaoYangAdapter mEvaluationResultShaoYangAdapter;
    private TextView mEvaluationResultTitle;
    private EvaluationResultEErDuoSiAdapter mEvaluationResultEErDuoSiAdapter;
    private LinearLayout mDescriptionRecordLayout;
    private TextView mDescribeResult;
    private RecyclerView mEvaluationResults;
    /**
     * Set once the transparent divider is added to mLateralPerformanceRv. Each load with physical
     * health data runs that block again, and RecyclerView item decorations stack, so without this
     * flag the gaps would grow on every reload.
     */
    private boolean mLateralPerformanceRvAddItem = false;
    private TextView tv_name;
    private ImageView sysm_user_image;
    private LinearLayout ll_look_userinfo;
    /**
     * Fixed once in onCreateView; it selects the table adapter, the list filtering rules and
     * several labels for the whole life of the view.
     */
    private boolean isEErDuoSi = false;


    /**
     * Inflates the layout, binds the views and wires the click handlers. No data is loaded here;
     * rows appear only after getDocumentDetails runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quality_recordlist_document, container, false);
        mActivity = (NewStudentAndParentQualityDocumentActivity) getActivity();
        // Registration lets onViewPagerSelected receive events. It is paired with the unregister
        // call in onDestroyView, so a recreated view registers again only after the old
        // registration is gone.
        RxBus.get().register(this);

        // The flag turns true only when the stored preference read here is non-blank and equal to
        // "0477"; any other value keeps the ShaoYang layout.
        if (!StringUtils.isTrimEmpty(SharedPreManager.getString("", "")) &&
                SharedPreManager.getString("", "").equals("0477")) {
            isEErDuoSi = true;
        }

        if (getArguments() != null) {
            mFragmentPosition = getArguments().getInt("fragment_position", 0);
        }

        recordList = (ListView) view.findViewById(R.id.list_quality_document);
        // The fragment passes itself as the adapter listener, so row callbacks such as
        // onClickListener, onClickAddListener and the dialog openers come back to the methods
        // below.
        recordAdapter = new QualityDocumentNewAdapter(getActivity(), mActivity, recordData, this);
        recordAdapter.setEErDuoSi(isEErDuoSi);
        recordList.setAdapter(recordAdapter);
        remind_text = view.findViewById(R.id.remind_text);
        tv_self_evaluate = view.findViewById(R.id.tv_self_evaluate);
        tv_self_evaluate_time = view.findViewById(R.id.tv_self_evaluate_time);
        tv_self_evaluate_name = view.findViewById(R.id.tv_self_evaluate_name);
        tv_parent_evaluate = view.findViewById(R.id.tv_parent_evaluate);
        tv_parent_evaluate_time = view.findViewById(R.id.tv_parent_evaluate_time);
        tv_parent_evaluate_name = view.findViewById(R.id.tv_parent_evaluate_name);
        tv_term_info = view.findViewById(R.id.tv_term_info);
        tv_self_statement = view.findViewById(R.id.tv_self_statement);
        tv_evaluate = view.findViewById(R.id.tv_evaluate);
        tv_comment_time = view.findViewById(R.id.tv_comment_time);
        tv_comment_teacher = view.findViewById(R.id.tv_comment_teacher);
        img_no_teacher_statement = view.findViewById(R.id.img_no_teacher_statement);
        ll_self_ebaluate = view.findViewById(R.id.ll_self_ebaluate);
        ll_parent_ebaluate = view.findViewById(R.id.ll_parent_ebaluate);
        ll_evaluate = view.findViewById(R.id.ll_evaluate);
        ll_teacher_statement = view.findViewById(R.id.ll_teacher_statement);
        ll_edit_self_evaluate = view.findViewById(R.id.ll_edit_self_evaluate);
        ll_edit_parent_evaluate = view.findViewById(R.id.ll_edit_parent_evaluate);
        img_parent_evaluation = view.findViewById(R.id.img_parent_evaluation);
        mAcademicAchievementLayout = view.findViewById(R.id.academic_achievement_layout);
        mAcademicAchievementRv = view.findViewById(R.id.academic_achievement_rv);
        mAcademicAchievementTv = view.findViewById(R.id.academic_achievement_hint);
        mLateralPerformanceLayout = view.findViewById(R.id.lateral_performance_layout);
        mLateralPerformanceTv = view.findViewById(R.id.lateral_performance_hint);
        mLateralPerformanceTitleLayout = view.findViewById(R.id.lateral_performance_title_layout);
        mLateralPerformanceErrorFeedback = view.findViewById(R.id.lateral_performance_error_feedback);
        mLateralPerformanceRv = view.findViewById(R.id.lateral_performance_rv);
        mEvaluationResultsLayout = view.findViewById(R.id.evaluation_results_layout);
        mEvaluationResultTitle = view.findViewById(R.id.evaluation_result_title);
        mEvaluationResults = view.findViewById(R.id.table);
        // Nested scrolling is switched off for the table, and its size is declared fixed. Rows
        // come only from the adapter lists that each load refills.
        mEvaluationResults.setNestedScrollingEnabled(false);
        mEvaluationResults.setHasFixedSize(true);
        // The layout manager and divider are added only when mContext is set. Without a layout
        // manager the RecyclerView lays out no rows, so the table stays empty in that case.
        if (mContext != null) {
            mEvaluationResults.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mEvaluationResults.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .color(ContextCompat.getColor(mContext, R.color.main_color))
                    .size(2)
                    .build());
        }
        // Only the adapter for the active flag is attached. The matching list is created empty
        // here and filled later in the response handler.
        if(isEErDuoSi){
            mEvaluationResultEErDuoSiList = new ArrayList<>();
            mEvaluationResultEErDuoSiAdapter = new EvaluationResultEErDuoSiAdapter(R.layout.item_evaluation_standard_table_eerduosi, mEvaluationResultEErDuoSiList);
            mEvaluationResults.setAdapter(mEvaluationResultEErDuoSiAdapter);
        }else {
            mEvaluationResultShaoYangList = new ArrayList<>();
            mEvaluationResultShaoYangAdapter = new EvaluationResultShaoYangAdapter(R.layout.item_evaluation_standard_table_shaoyang, mEvaluationResultShaoYangList);
            mEvaluationResults.setAdapter(mEvaluationResultShaoYangAdapter);
        }
        mDescriptionRecordLayout = view.findViewById(R.id.description_record_layout);
        mDescribeResult = view.findViewById(R.id.describe_result);
        // 点击某一项跳转到归档材料
        recordList.setOnItemClickListener((parent, arg1, position, id) -> {
            // Builds the title from the current tab name, the optional sort mark and the document
            // title. For example, tab "A", sort "3" and title "B" give "A-3.B", while an empty
            // sort gives "A-B". A record_position of -1 falls back to tab 0.
            QualityDocument qualityDocument = recordData.get(position);
            Intent intent = new Intent();
            intent.putExtra("title", mActivity.tabData.get((mActivity.record_position == -1 ? 0 : mActivity.record_position)).class_hour_name
                    + "-" + (TextUtils.isEmpty(qualityDocument.sort_identification) ? "" : qualityDocument.sort_identification + ".") + qualityDocument.title);
            intent.putExtra("section_id", mActivity.section_id);
            intent.putExtra("userId", mActivity.userId);
            intent.putExtra("myear", mActivity.choosedYearTerm.year);
            intent.putExtra("mterm_id", mActivity.choosedYearTerm.term_id);
            intent.putExtra("isGraduation", mActivity.isGraduation);
            intent.putExtra("studentfile_id", mActivity.studentfile_id);
            intent.putParcelableArrayListExtra("qualityYearTerms", mActivity.qualityYearTerms);
            // data_type "1" opens the achievement screen and "2" opens the physical strength
            // screen, both without a result. Every other type opens QualityDocumentActivity for a
            // result, so saving there reloads tab 0.
            if (qualityDocument.data_type.equals("1")) {
                intent.setClass(mActivity, QualityDocumentAchievementActivity.class);
                Bundle bundle = new Bundle();
                // The four lists all come from the first record only. With no records the bundle
                // is empty, and the target screen receives none of those keys.
                if (qualityDocument.recordList != null && qualityDocument.recordList.size() > 0) {
                    bundle.putSerializable("termlist", (Serializable) qualityDocument.recordList.get(0).semesterList);
                    bundle.putSerializable("list", (Serializable) qualityDocument.recordList.get(0).academicLevelList);
                    bundle.putSerializable("midterm_list", (Serializable) qualityDocument.recordList.get(0).midterm_list);
                    bundle.putSerializable("terminal_list", (Serializable) qualityDocument.recordList.get(0).terminal_list);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (qualityDocument.data_type.equals("2")) {
                intent.setClass(mActivity, QualityDocumentPhysicalStrengthActivity.class);
                Bundle bundle = new Bundle();
                if (qualityDocument.recordList != null && qualityDocument.recordList.size() > 0) {
                    // Only the physicalStrengthList of the first record is passed on, under the
                    // key "list".
                    bundle.putSerializable("list", (Serializable) qualityDocument.recordList.get(0).physicalStrengthList);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // The current editable flag of recordAdapter is forwarded, so the detail screen
                // follows the status last applied by documentAdapterIsEditableByStatus.
                intent.setClass(mActivity, QualityDocumentActivity.class);
                intent.putExtra("recordType", mActivity.recordType);
                intent.putExtra("xtype", String.valueOf(qualityDocument.synth_key_indicator_id));
                intent.putExtra("xtype_name", qualityDocument.title);
                intent.putExtra("typeName", mActivity.typeName);
                intent.putExtra("editable", recordAdapter.getEditable());
                intent.putExtra("systemTime", mActivity.systemTime);
                intent.putExtra("sort_identification", qualityDocument.sort_identification);
                intent.putExtra("synth_type_id", qualityDocument.synth_type_id);
                intent.putExtra("rating_type", qualityDocument.rating_type);

                // The whole record list goes under "list". Unlike onClickListener, this path takes
                // synth_type_id from the document itself and sends no synth_type_score_id,
                // uploader_type or document_status.
                if (qualityDocument.recordList != null) {
                    Bundle bundle = new Bundle();
                    Log.e("qualityDocument", qualityDocument.recordList.toString());

                    bundle.putSerializable("list", (Serializable) qualityDocument.recordList);
                    intent.putExtras(bundle);
                }
                startActivityForResult(intent, REQUEST_CODE_DOCUMENT_ADD_RECORD);
            }
        });
        // Physical health feedback opens the dialog with type 0 and term 0, whereas the academic
        // feedback callback uses type 1 with the term given by the adapter.
        mLateralPerformanceErrorFeedback.setOnClickListener(v -> {
            //横列举校内体质健康登录标准平台入口
            FeedBackDialog feedBackDialog = new FeedBackDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            bundle.putInt("term", 0);
            feedBackDialog.setArguments(bundle);
            feedBackDialog.show(getChildFragmentManager(), getClass().getSimpleName());
        });
        // Both edit rows route to onClick, which tells them apart by view id.
        ll_edit_self_evaluate.setOnClickListener(this);
        ll_edit_parent_evaluate.setOnClickListener(this);

        return view;
    }

    /**
     * Returns the live list, not a copy; its contents change on the next EErDuoSi load.
     */
    public List<RejectionItemsEntity> getRejectionRecordList() {
        return mRejectionRecordList;
    }

    /**
     * Sets section visibility first, synchronously and by the class_hour_id of mActivity.tabData
     * at position, then fetches the term document. The response handler updates all sections
     * whether or not they are visible. The position must be a valid index into tabData or the
     * lookup throws.
     */
    public void getDocumentDetails(int position) {
        // Each branch shows exactly one of the seven sections and hides the rest; an id outside
        // the six listed ones falls to the final branch, which shows the record list.
        if (mActivity.tabData.get(position).class_hour_id == 209013) { //学业成绩
            ll_self_ebaluate.setVisibility(View.GONE);
            ll_parent_ebaluate.setVisibility(View.GONE);
            ll_evaluate.setVisibility(View.GONE);

            recordList.setVisibility(View.GONE);
            mAcademicAchievementLayout.setVisibility(View.VISIBLE);
            mLateralPerformanceLayout.setVisibility(View.GONE);
            mEvaluationResultsLayout.setVisibility(View.GONE);
        } else if (mActivity.tabData.get(position).class_hour_id == 209012) { //身体素质
            ll_self_ebaluate.setVisibility(View.GONE);
            ll_parent_ebaluate.setVisibility(View.GONE);
            ll_evaluate.setVisibility(View.GONE);

            recordList.setVisibility(View.GONE);
            mAcademicAchievementLayout.setVisibility(View.GONE);
            mLateralPerformanceLayout.setVisibility(View.VISIBLE);
            mEvaluationResultsLayout.setVisibility(View.GONE);
        } else if (mActivity.tabData.get(position).class_hour_id == 209008) { //自我评述
            ll_self_ebaluate.setVisibility(View.VISIBLE);
            ll_parent_ebaluate.setVisibility(View.GONE);
            ll_evaluate.setVisibility(View.GONE);

            recordList.setVisibility(View.GONE);
            mAcademicAchievementLayout.setVisibility(View.GONE);
            mLateralPerformanceLayout.setVisibility(View.GONE);
            mEvaluationResultsLayout.setVisibility(View.GONE);
        } else if (mActivity.tabData.get(position).class_hour_id == 209014) { //家长/监护人评述
            ll_self_ebaluate.setVisibility(View.GONE);
            ll_parent_ebaluate.setVisibility(View.VISIBLE);
            ll_evaluate.setVisibility(View.GONE);

            recordList.setVisibility(View.GONE);
            mAcademicAchievementLayout.setVisibility(View.GONE);
            mLateralPerformanceLayout.setVisibility(View.GONE);
            mEvaluationResultsLayout.setVisibility(View.GONE);
        } else if (mActivity.tabData.get(position).class_hour_id == 209007) { //班主任评语
            ll_evaluate.setVisibility(View.VISIBLE);
            ll_self_ebaluate.setVisibility(View.GONE);
            ll_parent_ebaluate.setVisibility(View.GONE);

            recordList.setVisibility(View.GONE);
            mAcademicAchievementLayout.setVisibility(View.GONE);
            mLateralPerformanceLayout.setVisibility(View.GONE);
            mEvaluationResultsLayout.setVisibility(View.GONE);
        } else if (mActivity.tabData.get(position).class_hour_id == 209009) { //评价结果
            ll_evaluate.setVisibility(View.GONE);
            ll_self_ebaluate.setVisibility(View.GONE);
            ll_parent_ebaluate.setVisibility(View.GONE);

            recordList.setVisibility(View.GONE);
            mAcademicAchievementLayout.setVisibility(View.GONE);
            mLateralPerformanceLayout.setVisibility(View.GONE);
            mEvaluationResultsLayout.setVisibility(View.VISIBLE);
        } else {
            ll_self_ebaluate.setVisibility(View.GONE);
            ll_parent_ebaluate.setVisibility(View.GONE);
            ll_evaluate.setVisibility(View.GONE);

            recordList.setVisibility(View.VISIBLE);
            mAcademicAchievementLayout.setVisibility(View.GONE);
            mLateralPerformanceLayout.setVisibility(View.GONE);
            mEvaluationResultsLayout.setVisibility(View.GONE);
        }
        // MUtils.startnet is called before the request, matching the MUtils.endnet calls used in
        // saveParentComment.
        MUtils.startnet(mContext);
        // A term_id or year of 0 is sent as an empty string, and any other value as its decimal
        // text. The viewer's id from MyApplication and the student id from the activity are both
        // sent, together with the activity's upload cycle.
        subscribeNet(ArchivesNet.getTermDocumentDetailShaoYang(mActivity.recordType, MyApplication.getUserId_2(), mActivity.userId,
                mActivity.choosedYearTerm.term_id == 0 ? "" : mActivity.choosedYearTerm.term_id + "",
                mActivity.choosedYearTerm.year == 0 ? "" : mActivity.choosedYearTerm.year + "",
                NewStudentAndParentQualityDocumentActivity.mUploadCycle, null), response -> {
                    // Only result code 0 updates the page; any other code just shows the server
                    // message, and all views keep their earlier content.
                    if (response.getResponseStatus().resultcode == 0) {
                        // Stored on the activity before anything else, because the achievement
                        // adapter, onClick guards and the status switch below all read
                        // mActivity.status.
                        mActivity.status = response.getStatus();
                        // 表格评价结果
                        if(response.getEvaluation_result_list() != null && response.getEvaluation_result_list().size() > 0) {
                            if(isEErDuoSi){
                                mEvaluationResultEErDuoSiList.clear();
                                if (response.getEvaluation_result_list().size() > 0) {
                                    // The EErDuoSi table has two rows. The header row takes the
                                    // names of the first and last entries, and the value row takes
                                    // the first entry's total and the last entry's evaluation.
                                    EvaluationStandardTableEErDuoSiEntity evaluationStandardTableEErDuoSiEntity = new EvaluationStandardTableEErDuoSiEntity(response.getEvaluation_result_list().get(0).getName(), response.getEvaluation_result_list().get(response.getEvaluation_result_list().size() - 1).getName());

                                    // A total of exactly 0.0 shows "-", so 87.5 shows "87.5" but
                                    // 0.0 shows "-". A blank evaluation also shows "-".
                                    String totalScore = 0.0 == response.getEvaluation_result_list().get(0).getTotal() ? "-" : String.valueOf(response.getEvaluation_result_list().get(0).getTotal());
                                    String totalEvaluationResult = !StringUtils.isTrimEmpty(response.getEvaluation_result_list().get(response.getEvaluation_result_list().size() - 1).getEvaluation()) ? response.getEvaluation_result_list().get(response.getEvaluation_result_list().size() - 1).getEvaluation() : "-";

                                    EvaluationStandardTableEErDuoSiEntity evaluationStandardTableEErDuoSiEntity1 = new EvaluationStandardTableEErDuoSiEntity(totalScore, totalEvaluationResult);
                                    mEvaluationResultEErDuoSiList.add(evaluationStandardTableEErDuoSiEntity);
                                    mEvaluationResultEErDuoSiList.add(evaluationStandardTableEErDuoSiEntity1);
                                }else {
                                    mEvaluationResultEErDuoSiList.add(new EvaluationStandardTableEErDuoSiEntity("评分结果", "等第结果"));
                                    mEvaluationResultEErDuoSiList.add(new EvaluationStandardTableEErDuoSiEntity("-", "-"));
                                }

                                mEvaluationResultEErDuoSiAdapter.notifyDataSetChanged();
                            }else {
                                // The ShaoYang table always starts with a fixed header row of five
                                // column titles, each with embedded line breaks to fit narrow
                                // cells.
                                mEvaluationResultShaoYangList.clear();
                                EvaluationStandardTableShaoYangEntity evaluationStandardTableShaoYangEntity = new EvaluationStandardTableShaoYangEntity("", "思想\n品德", "学业\n发展", "身心\n发展", "审美\n素养", "劳动与\n社会实践");
                                mEvaluationResultShaoYangList.add(evaluationStandardTableShaoYangEntity);
                                // Types 1 and 2 build their rows the same way, and any other
                                // studentfile_type leaves only the header row.
                                if (1 == response.getStudentfile_type()) {
                                    for (int i = 0; i < response.getEvaluation_result_list().size(); i++) {
                                        if (i != response.getEvaluation_result_list().size() - 1) {
                                            // Each row label inserts a line break after the first
                                            // two characters, so "ABCD" becomes "AB\nCD". Every
                                            // row but the last shows the five numeric scores
                                            // through String.valueOf.
                                            EvaluationStandardTableShaoYangEntity evaluationStandardTableShaoYangEntity1 = new EvaluationStandardTableShaoYangEntity(response.getEvaluation_result_list().get(i).getName().substring(0, 2) + "\n" + response.getEvaluation_result_list().get(i).getName().substring(2),
                                                    String.valueOf(response.getEvaluation_result_list().get(i).getSxpd()),
                                                    String.valueOf(response.getEvaluation_result_list().get(i).getXysp()),
                                                    String.valueOf(response.getEvaluation_result_list().get(i).getSxjk()),
                                                    String.valueOf(response.getEvaluation_result_list().get(i).getYssy()),
                                                    String.valueOf(response.getEvaluation_result_list().get(i).getShsj()));
                                            mEvaluationResultShaoYangList.add(evaluationStandardTableShaoYangEntity1);
                                        } else {
                                            // The last entry supplies the five evaluation strings
                                            // instead of numbers, so it becomes the grade row at
                                            // the bottom of the table.
                                            EvaluationStandardTableShaoYangEntity evaluationStandardTableShaoYangEntity1 = new EvaluationStandardTableShaoYangEntity(response.getEvaluation_result_list().get(i).getName().substring(0, 2) + "\n" + response.getEvaluation_result_list().get(i).getName().substring(2),
                                                    response.getEvaluation_result_list().get(i).getSxpd_evaluation(),
                                                    response.getEvaluation_result_list().get(i).getXysp_evaluation(),
                                                    response.getEvaluation_result_list().get(i).getSxjk_evaluation(),
                                                    response.getEvaluation_result_list().get(i).getYssy_evaluation(),
                                                    response.getEvaluation_result_list().get(i).getShsj_evaluation());
                                            mEvaluationResultShaoYangList.add(evaluationStandardTableShaoYangEntity1);
                                        }
                                    }
                                } else if (2 == response.getStudentfile_type()) {
                                    for (int i = 0; i < response.getEvaluation_result_list().size(); i++) {
                                        if (i != response.getEvaluation_result_list().size() - 1) {
                                            EvaluationStandardTableShaoYangEntity evaluationStandardTableShaoYangEntity1 = new EvaluationStandardTableShaoYangEntity(response.getEvaluation_result_list().get(i).getName().substring(0, 2) + "\n" + response.getEvaluation_result_list().get(i).getName().substring(2),
                                                    String.valueOf(response.getEvaluation_result_list().get(i).getSxpd()),
                                                    String.valueOf(response.getEvaluation_result_list().get(i).getXysp()),
                                                    String.valueOf(response.getEvaluation_result_list().get(i).getSxjk()),
                                                    String.valueOf(response.getEvaluation_result_list().get(i).getYssy()),
                                                    String.valueOf(response.getEvaluation_result_list().get(i).getShsj()));
                                            mEvaluationResultShaoYangList.add(evaluationStandardTableShaoYangEntity1);
                                        } else {
                                            EvaluationStandardTableShaoYangEntity evaluationStandardTableShaoYangEntity1 = new EvaluationStandardTableShaoYangEntity(response.getEvaluation_result_list().get(i).getName().substring(0, 2) + "\n" + response.getEvaluation_result_list().get(i).getName().substring(2),
                                                    response.getEvaluation_result_list().get(i).getSxpd_evaluation(),
                                                    response.getEvaluation_result_list().get(i).getXysp_evaluation(),
                                                    response.getEvaluation_result_list().get(i).getSxjk_evaluation(),
                                                    response.getEvaluation_result_list().get(i).getYssy_evaluation(),
                                                    response.getEvaluation_result_list().get(i).getShsj_evaluation());
                                            mEvaluationResultShaoYangList.add(evaluationStandardTableShaoYangEntity1);
                                        }
                                    }
                                }
                                mEvaluationResultShaoYangAdapter.notifyDataSetChanged();
                            }

                            // Modify remarks are shown only when basic user info is present and
                            // the viewer either has the same user id as the student record or the
                            // user type id "600004". Every other viewer has the section hidden.
                            if (response.getBasicUserInfo() != null) {
                                if(Integer.parseInt(MyApplication.getUserId_2()) == response.getBasicUserInfo().getUser_id()
                                        || MyApplication.getUserInfo().getUser_type_id().equals("600004")){
                                    String record = "";
                                    // The first entry with a non-blank modify_remarks wins; later
                                    // remarks are ignored. Literal backslash-n pairs in it become
                                    // real line breaks.
                                    for (int x = 0; x < response.getEvaluation_result_list().size(); x++) {
                                        if (!StringUtils.isTrimEmpty(response.getEvaluation_result_list().get(x).getModify_remarks())) {
                                            record = response.getEvaluation_result_list().get(x).getModify_remarks();
                                            break;
                                        }
                                    }
                                    if (StringUtils.isTrimEmpty(record)) {
                                        mDescriptionRecordLayout.setVisibility(View.GONE);
                                        mDescribeResult.setVisibility(View.GONE);
                                    }else {
                                        mDescriptionRecordLayout.setVisibility(View.VISIBLE);
                                        mDescribeResult.setVisibility(View.VISIBLE);
                                        mDescribeResult.setText(record.replace("\\n", "\n"));
                                    }
                                } else {
                                    mDescriptionRecordLayout.setVisibility(View.GONE);
                                    mDescribeResult.setVisibility(View.GONE);
                                }
                            }
                        }

                        // recordData is cleared on every successful load, but it is refilled only
                        // when the daily record list is non-null, so a null list leaves the record
                        // list empty.
                        recordData.clear();
                        if(!isEErDuoSi) {
                            mAcademicAchievementList.clear();
                            // itemType encodes which term lists exist: 0 none, 1 midterm only, 2
                            // terminal only, 3 both. For example, a non-empty midterm list sets 1,
                            // and a non-empty terminal list then turns it into 3.
                            int itemType = 0;
                            if (response.midterm_list != null && response.midterm_list.size() > 0) {
                                mAcademicAchievementList.add(response.midterm_list);
                                itemType = 1;
                            }

                            if (response.terminal_list != null && response.terminal_list.size() > 0) {
                                mAcademicAchievementList.add(response.terminal_list);
                                if (itemType != 0) {
                                    itemType = 3;
                                } else {
                                    itemType = 2;
                                }
                            }
                            // With no achievement data, the hint is shown instead, stretched to
                            // half the screen height in pixels.
                            if (itemType == 0) {
                                mAcademicAchievementRv.setVisibility(View.GONE);
                                mAcademicAchievementTv.setVisibility(View.VISIBLE);

                                if (mContext != null) {
                                    mAcademicAchievementTv.setHeight((int) DensityUtil.getHeightInPx(mContext) / 2);
                                }
                            } else {
                                // A new adapter is created on each load, so the list, itemType and
                                // the status just stored are captured fresh. Nothing changes when
                                // mContext is null.
                                if (mContext != null) {
                                    mAcademicAchievementTv.setVisibility(View.GONE);
                                    mAcademicAchievementRv.setVisibility(View.VISIBLE);
                                    mAcademicAchievementRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                                    AcademicAchievementAdapter academicAchievementAdapter = new AcademicAchievementAdapter(mAcademicAchievementList, itemType, mActivity.status, new AcademicAchievementAdapter.AcademicAchievementListener() {
                                        @Override
                                        public void academicAchievementFeedBack(int term) {
                                            //学科成绩登录标准平台入口
                                            FeedBackDialog feedBackDialog = new FeedBackDialog();
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("type", 1);
                                            bundle.putInt("term", term);
                                            feedBackDialog.setArguments(bundle);
                                            feedBackDialog.show(getChildFragmentManager(), getClass().getSimpleName());
                                        }
                                    });
                                    mAcademicAchievementRv.setAdapter(academicAchievementAdapter);
                                }
                            }
                        }

                        if(!isEErDuoSi) {
                            // The fragment list is cleared and refilled, and a new adapter wraps
                            // it each time, so old rows never mix with new ones.
                            mLateralPerformanceList.clear();
                            //横列举查无数据
                            if (response.physical_health_list != null && response.physical_health_list.size() > 0) {
                                mLateralPerformanceList.addAll(response.physical_health_list);

                                if (mContext != null) {
                                    mLateralPerformanceTv.setVisibility(View.GONE);
                                    mLateralPerformanceTitleLayout.setVisibility(View.VISIBLE);
                                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_error_feedback);
                                    if (drawable != null) {
                                        // setCompoundDrawables draws a drawable at the bounds
                                        // already set on it, so these bounds (36 px wide, 42 px
                                        // tall from top 3 to bottom 45) are required for the icon
                                        // to show at all.
                                        drawable.setBounds(0, 3, 36, 45);
                                        mLateralPerformanceErrorFeedback.setCompoundDrawables(drawable, null, null, null);
                                        mLateralPerformanceErrorFeedback.setCompoundDrawablePadding(6);
                                    }
                                    mLateralPerformanceRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                                    // 设置分割线
                                    if (!mLateralPerformanceRvAddItem && getContext() != null) {
                                        mLateralPerformanceRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                                                .size(25)
                                                .color(ContextCompat.getColor(getContext(), android.R.color.transparent))
                                                .build());
                                        mLateralPerformanceRvAddItem = true;
                                    }
                                    mLateralPerformanceRv.setAdapter(new LateralPerformanceAdapter(mLateralPerformanceList));
                                    mLateralPerformanceRv.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // With no physical health data, the title row and list are hidden
                                // and the hint is shown at half the screen height.
                                if (mContext != null) {
                                    mLateralPerformanceTv.setHeight((int) DensityUtil.getHeightInPx(mContext) / 2);
                                }
                                mLateralPerformanceTitleLayout.setVisibility(View.GONE);
                                mLateralPerformanceRv.setVisibility(View.GONE);
                                mLateralPerformanceTv.setVisibility(View.VISIBLE);
                            }
                        }

                        // EErDuoSi shows a different section label and hides the self-evaluation
                        // name and time.
                        tv_self_statement.setText(isEErDuoSi ? "学生自评" : "自我陈述报告");
                        tv_self_evaluate_name.setVisibility(isEErDuoSi ? View.GONE : View.VISIBLE);
                        tv_self_evaluate_time.setVisibility(isEErDuoSi ? View.GONE : View.VISIBLE);
                        // A blank statement only sets the hint. A non-blank one becomes the text,
                        // with literal backslash-n pairs turned into line breaks.
                        if (MyTools.isNullOrAirForString(response.getSelf_statement())) {
                            tv_self_evaluate.setHint(isEErDuoSi ? "暂未填写，请学生通过学籍号/家长通过手机号登录综合素质评价系统完成填写。" : "您还没有写下自我评述");
                        } else {
                            tv_self_evaluate.setText(response.getSelf_statement().replace("\\n", "\n"));
                            String statement_time = response.getStatement_time();
                            if (MyTools.isNullOrAirForString(statement_time)) {

                            } else {
                                // Keeps the part before the first space and splits it on "-", so
                                // "AAAA-BB-CC hh:mm:ss" shows as "AAAA年BB月CC日". The value needs at
                                // least three dash-separated parts.
                                statement_time = statement_time.split(" ")[0];
                                String[] time = statement_time.split("-");
                                tv_self_evaluate_time.setText(time[0] + "年" + time[1] + "月" + time[2] + "日");
                            }
                            //名字的显示
                            tv_self_evaluate_name.setText(mActivity.tv_name.getText().toString());
                        }

                        // A blank parent comment leaves only the hint prompting the parent to fill
                        // it in.
                        if (StringUtils.isTrimEmpty(response.getParent_comments_app())) {
                            tv_parent_evaluate.setHint("请家长通过手机号登录家长端综合素质评价系统完成填写");
                        } else {
                            tv_parent_evaluate.setText(response.getParent_comments_app().replace("\\n", "\n"));
                        }

                        // comment_time is formatted the same way and written into tv_comment_time.
                        // That view's visibility is then set by the teacher-comment check below.
                        String parent_statement_time = response.getComment_time();
                        if (MyTools.isNullOrAirForString(parent_statement_time)) {

                        } else {
                            parent_statement_time = parent_statement_time.split(" ")[0];
                            String[] time = parent_statement_time.split("-");
                            tv_comment_time.setText(time[0] + "年" + time[1] + "月" + time[2] + "日");
                        }
                        // For graduation files the term label and table title are fixed texts.
                        // Otherwise year 1234 gives "1234-1235学年" plus the term name, and a title
                        // of "1234-35" plus the term name and "档案", because substring(2) keeps the
                        // last two digits of the next year.
                        if (mActivity.isGraduation) {
                            tv_term_info.setText("毕业评语");
                            mEvaluationResultTitle.setText("小学/初中毕业档案");
                        } else {
                            tv_term_info.setText(mActivity.choosedYearTerm.year + "-" + (mActivity.choosedYearTerm.year + 1) + "学年" + mActivity.choosedYearTerm.term_name + ":");
                            mEvaluationResultTitle.setText(mActivity.choosedYearTerm.year + "-" + ((mActivity.choosedYearTerm.year + 1) + "").substring(2) + mActivity.choosedYearTerm.term_name + "档案");
                        }

                        // A missing comment (not yet written) is left to the check below, which
                        // swaps in the placeholder text. Literal "\n" sequences become real line
                        // breaks, and literal "\t" sequences are removed.
                        if (response.getCommentsApp() != null) {
                            tv_evaluate.setText(response.getCommentsApp().replace("\\n", "\n").replace("\\t", ""));
                        }
                        // The teacher name is set even when there is no comment; only the comment
                        // time is hidden in that case.
                        tv_comment_teacher.setText(response.getComment_teacher_name());

                        // Runs after the text above, so a null or blank comment ends up as the
                        // placeholder and the comment time is hidden.
                        if (MyTools.isNullOrAirForString(response.getCommentsApp())) {
                            tv_evaluate.setText("暂无评语");
                            tv_comment_time.setVisibility(View.GONE);
                        } else {
                            tv_comment_time.setVisibility(View.VISIBLE);
                        }
                        // The teacher block is always shown after a successful load, replacing the
                        // no-statement image.
                        ll_teacher_statement.setVisibility(View.VISIBLE);
                        img_no_teacher_statement.setVisibility(View.GONE);

                        // Status 1 and 3 let only the student's own account edit the self
                        // evaluation, show the parent row to everyone and show the parent icon
                        // only for the own account. Status 2 and 4 hide both edit rows.
                        if (mActivity.status == 1) {
//                            编辑中
                            if (MyApplication.getUserId_2().equals(mActivity.userId)){
                                ll_edit_self_evaluate.setVisibility(View.VISIBLE);
                            }else{
                                ll_edit_self_evaluate.setVisibility(View.GONE);
                            }
                            ll_edit_parent_evaluate.setVisibility(View.VISIBLE);
                            if (MyApplication.getUserId_2().equals(mActivity.userId)){
                                img_parent_evaluation.setVisibility(View.VISIBLE);
                            }
                        } else if (mActivity.status == 2) {
//                            审核中
                            ll_edit_self_evaluate.setVisibility(View.GONE);
                            ll_edit_parent_evaluate.setVisibility(View.GONE);
                        } else if (mActivity.status == 3) {
//                            打回
                            if (MyApplication.getUserId_2().equals(mActivity.userId)){
                                ll_edit_self_evaluate.setVisibility(View.VISIBLE);
                            }else{
                                ll_edit_self_evaluate.setVisibility(View.GONE);
                            }
                            ll_edit_parent_evaluate.setVisibility(View.VISIBLE);
                            if (MyApplication.getUserId_2().equals(mActivity.userId)){
                                img_parent_evaluation.setVisibility(View.VISIBLE);
                            }
                        } else if (mActivity.status == 4) {
//                            封存
                            ll_edit_self_evaluate.setVisibility(View.GONE);
                            ll_edit_parent_evaluate.setVisibility(View.GONE);
                        } else {
                            ll_edit_parent_evaluate.setVisibility(View.VISIBLE);
                            if (MyApplication.getUserId_2().equals(mActivity.userId)){
                                img_parent_evaluation.setVisibility(View.VISIBLE);
                            }
                        }

                        // EErDuoSi keeps documents of every parent type, while the other branch
                        // keeps only those whose parent_type_name equals the activity's typeName.
                        if (response.getDailyTypeRecordList() != null) {
                            if(isEErDuoSi){
                                for (QualityDocument bean : response.getDailyTypeRecordList()) {
                                    if (bean.recordList != null) {
                                        for (QualityRecord qualityRecord : bean.recordList) {
                                            // Each record's display name and head image are
                                            // overwritten from CacheConfig. A semester title gains
                                            // a "-phase" suffix when the phase name is present, so
                                            // "T" with phase "P" becomes "T-P". Every academic
                                            // level score is masked as "--".
                                            qualityRecord.name =  CacheConfig.getMemberName("quality_evaluation_full_name");
                                            qualityRecord.img_head_url = CacheConfig.getMemberName("quality_evaluation_head_url");

                                            if (qualityRecord.semesterList != null) {
                                                for (QualityAchievement qualityAchievement : qualityRecord.semesterList) {
                                                    if (!MyTools.isNullOrAirForString(qualityAchievement.publication_phase_name)) {
                                                        qualityAchievement.title = qualityAchievement.title + "-" + qualityAchievement.publication_phase_name;
                                                    }
                                                }
                                            }

                                            if (qualityRecord.academicLevelList != null) {
                                                for (QualityAchievement qualityAchievement : qualityRecord.academicLevelList) {
                                                    qualityAchievement.score = "--";
                                                }
                                            }
                                        }
                                    }

                                    // When the activity's mDocumentDetailStatus is 1, a document
                                    // is kept only if at least one child counts, and documents
                                    // with no children are dropped. Any other value keeps every
                                    // document.
                                    if (1 == NewStudentAndParentQualityDocumentActivity.mDocumentDetailStatus) {
                                        if (bean.childDailyRecordList != null && bean.childDailyRecordList.size() > 0) {
                                            // 只保留上传者类型与当前用户类型相符的条目
                                            boolean hasMatchingChild = false;
                                            for (int i = 0; i < bean.childDailyRecordList.size(); i++) {
                                                // A child counts when its uploader_type is 1, 3, 5
                                                // or 7 and either the user type id is "600003" or
                                                // "600005", or it is "600004" and the child has at
                                                // least one record. For example, uploader_type 3
                                                // with "600004" and an empty record list does not
                                                // count.
                                                if ((1 == bean.childDailyRecordList.get(i).uploader_type
                                                        || 3 == bean.childDailyRecordList.get(i).uploader_type
                                                        || 5 == bean.childDailyRecordList.get(i).uploader_type
                                                        || 7 == bean.childDailyRecordList.get(i).uploader_type)
                                                        && (
                                                        ("600003".equals(MyApplication.getUserInfo().getUser_type_id()) || "600005".equals(MyApplication.getUserInfo().getUser_type_id()))
                                                                || ("600004".equals(MyApplication.getUserInfo().getUser_type_id())
                                                                && bean.childDailyRecordList.get(i).recordList != null && bean.childDailyRecordList.get(i).recordList.size() > 0)
                                                )
                                                ) {
                                                    hasMatchingChild = true;
                                                }
                                            }
                                            if (hasMatchingChild) {
                                                recordData.add(bean);
                                            }
                                        }
                                    } else {
                                        recordData.add(bean);
                                    }
                                }
                                // The reminder text replaces the list only when no document
                                // survives the filter.
                                if (recordData.size() == 0) {
                                    recordList.setVisibility(View.GONE);
                                    remind_text.setVisibility(View.VISIBLE);
                                } else {
                                    recordList.setVisibility(View.VISIBLE);
                                    remind_text.setVisibility(View.GONE);
                                }
                                // Walks every kept document, child and record, adding one entry
                                // per record whose reject_status is true. The name joins the
                                // document and record sort marks, so "2" and "5" give "2-5".
                                mRejectionRecordList.clear();
                                for (int i = 0; i < recordData.size(); i++) {
                                    if (recordData.get(i).childDailyRecordList != null && recordData.get(i).childDailyRecordList.size() > 0) {
                                        for (int j = 0; j < recordData.get(i).childDailyRecordList.size(); j++) {
                                            if (recordData.get(i).childDailyRecordList.get(j).recordList != null && recordData.get(i).childDailyRecordList.get(j).recordList.size() > 0) {
                                                for (int k = 0; k < recordData.get(i).childDailyRecordList.get(j).recordList.size(); k++) {
                                                    if (recordData.get(i).childDailyRecordList.get(j).recordList.get(k).reject_status) {
                                                        RejectionItemsEntity rejectionItemsEntity = new RejectionItemsEntity();
                                                        // user_name stays unset when the response has no
                                                        // basic user info.
                                                        if (response.getBasicUserInfo() != null) {
                                                            rejectionItemsEntity.user_name = response.getBasicUserInfo().getFull_name();
                                                        }
                                                        rejectionItemsEntity.daily_record_id = recordData.get(i).childDailyRecordList.get(j).recordList.get(k).daily_record_id;
                                                        rejectionItemsEntity.daily_record_sort_identification = recordData.get(i).sort_identification + "-" + recordData.get(i).childDailyRecordList.get(j).recordList.get(k).sort_identification;
                                                        rejectionItemsEntity.daily_record_rejection_reason = recordData.get(i).childDailyRecordList.get(j).recordList.get(k).reject_reason;
                                                        // Graduation files use the graduation extinfo id,
                                                        // and term files use the terminal one, matching
                                                        // onRejectionMaterialListener.
                                                        if (mActivity.isGraduation) {
                                                            rejectionItemsEntity.studentfile_extinfo_id = recordData.get(i).childDailyRecordList.get(j).recordList.get(k).graduation_studentfile_extinfo_id;
                                                        } else {
                                                            rejectionItemsEntity.studentfile_extinfo_id = recordData.get(i).childDailyRecordList.get(j).recordList.get(k).terminal_studentfile_extinfo_id;
                                                        }
                                                        mRejectionRecordList.add(rejectionItemsEntity);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }else{
                                // This branch applies the same record edits but does not touch
                                // mRejectionRecordList or the list and reminder visibility, which
                                // keep what earlier code set.
                                for (QualityDocument bean : response.getDailyTypeRecordList()) {
                                    if (bean.parent_type_name.equals(mActivity.typeName)) {
                                        if (bean.recordList != null) {
                                            for (QualityRecord qualityRecord : bean.recordList) {
                                                qualityRecord.name =  CacheConfig.getMemberName("quality_evaluation_full_name");
                                                qualityRecord.img_head_url = CacheConfig.getMemberName("quality_evaluation_head_url");

                                                if (qualityRecord.semesterList != null) {
                                                    for (QualityAchievement qualityAchievement : qualityRecord.semesterList) {
                                                        if (!MyTools.isNullOrAirForString(qualityAchievement.publication_phase_name)) {
                                                            qualityAchievement.title = qualityAchievement.title + "-" + qualityAchievement.publication_phase_name;
                                                        }
                                                    }
                                                }

                                                if (qualityRecord.academicLevelList != null) {
                                                    for (QualityAchievement qualityAchievement : qualityRecord.academicLevelList) {
                                                        qualityAchievement.score = "--";
                                                    }
                                                }
                                            }
                                        }
                                        recordData.add(bean);
                                    }
                                }
                            }
                        }
                        // The status is applied to the adapter before notifyDataSetChanged, so
                        // rows redraw with the new editable and status flags.
                        mDocumentStatus = response.getStatus();
                        recordAdapter.setDocumentStatus(mDocumentStatus);
                        recordAdapter.setDocumentDetailStatus(NewStudentAndParentQualityDocumentActivity.mDocumentDetailStatus);
                        documentAdapterIsEditableByStatus(mDocumentStatus);
                        // The guide check runs only for the fragment at position 0 and when the
                        // status is not 4.
                        if (mFragmentPosition == 0 && 4 != mDocumentStatus) { //判断是否是当前出示fragment
                            boolean isShowStudentPersonalFileGuide = false;
                            // The stored value is a comma-separated list of user ids. The event is
                            // posted only when the current user id is not among them.
                            List<String> mGuideUserList = Arrays.asList(SharedPreManager.getString("show_student_personal_file_guide").split(","));
                            if (mGuideUserList.size() > 0) {
                                for (int i = 0; i < mGuideUserList.size(); i++) {
                                    if (MyApplication.getUserId_2().equals(mGuideUserList.get(i))) {
                                        isShowStudentPersonalFileGuide = true;
                                        break;
                                    }
                                }
                                if (!isShowStudentPersonalFileGuide) {
                                    // Posts to the activity through RxBus; onViewPagerSelected
                                    // below handles the separate fragment event.
                                    RxBus.get().post(new ShowStudentPersonalFileActivityEvent(true));
                                }
                            }
                        }
                        // One refresh after all data and flags are set, so the list redraws once
                        // per load.
                        recordAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortSafe(response.getResponseStatus().getMsg());

                    }
                }
        );
    }

    /**
     * Delivered on the main thread, so showGuide can touch the adapter directly. Events with
     * isShow false are ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onViewPagerSelected(ShowStudentPersonalFileFragmentEvent event) {
        if (event != null) {
            if (event.isShow()) {
                showGuide();
            }
        }
    }

    /**
     * Passes this fragment's position before turning the guide on, then redraws. It does nothing
     * if the adapter is not yet created.
     */
    private void showGuide() {
        if (recordAdapter != null) {
            recordAdapter.setmFragmentPosition(mFragmentPosition);
            recordAdapter.setShowGuide(true);
            recordAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Status 1 and 3 make the adapter editable, and 2 and 4 do not. Any other value leaves the
     * adapter's previous editable flag unchanged.
     */
    private void documentAdapterIsEditableByStatus(int status) {
        if (status == 1) {
//            编辑中
            recordAdapter.setEditable(true);
        } else if (status == 2) {
//            审核中
            recordAdapter.setEditable(false);
        } else if (status == 3) {
//            打回
            recordAdapter.setEditable(true);
        } else if (status == 4) {
//            封存
            recordAdapter.setEditable(false);
        }
    }

    /**
     * Both onAttach overloads only delegate to the superclass.
     */
    @Deprecated
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Deprecated
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so no RxBus event reaches this fragment after its views are
        // torn down.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Self-evaluation editing is refused while the status is 2 or 4. It opens the editor with
        // comments_type 2 for EErDuoSi and 0 otherwise, passes the current text, and the result
        // returns under code 1002.
        if (v.getId() == R.id.ll_edit_self_evaluate) {
            // 自我评述的编辑
            if (mActivity.status == 2 || mActivity.status == 4) {
                return;
            }
            Intent intent = new Intent(mActivity, EditSelfEvaluateActivity.class);
            if (isEErDuoSi) {
                intent.putExtra("comments_type", 2);
            } else {
                intent.putExtra("comments_type", 0);
            }
            intent.putExtra("content", tv_self_evaluate.getText().toString());
            mActivity.getClass();
            startActivityForResult(intent, 1002);
        }
        // Parent-evaluation editing is refused unless the viewer's id equals the activity's
        // userId, and also while the status is 2 or 4. It uses comments_type 1 and result code
        // 1003.
        if (v.getId() == R.id.ll_edit_parent_evaluate) {
            // 家长评述的编辑
            if (!MyApplication.getUserId_2().equals(mActivity.userId)) {
                return;
            }
            if (mActivity.status == 2 || mActivity.status == 4) {
                return;
            }
            Intent intent = new Intent(mActivity, EditSelfEvaluateActivity.class);
            intent.putExtra("comments_type", 1);
            intent.putExtra("content", tv_parent_evaluate.getText().toString());
            mActivity.getClass();
            startActivityForResult(intent, 1003);
        }

    }

    /**
     * Only RESULT_OK is handled. A record result reloads tab 0 rather than mFragmentPosition, and
     * 1002 and 1003 show the returned text at once and then save it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_DOCUMENT_ADD_RECORD) {
                getDocumentDetails(0);
            } else if (requestCode == 1002) {
                // A blank returned text becomes an empty string both on screen and in the request.
                tv_self_evaluate.setText(!StringUtils.isTrimEmpty(data.getStringExtra("content")) ? data.getStringExtra("content") : "");
                SaveSelfEvaluate saveSelfEvaluate = new SaveSelfEvaluate();
                try {
                    // The self statement is URL-encoded as UTF-8 before SaveSelfEvaluate puts it
                    // into the JSON body. Java requires UTF-8 support, so the catch is not
                    // expected to run.
                    saveSelfEvaluate.execute(URLEncoder.encode(!StringUtils.isTrimEmpty(data.getStringExtra("content")) ? data.getStringExtra("content") : "", "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 1003) {
                // The parent comment is passed without URL encoding, unlike the self statement.
                tv_parent_evaluate.setText(!StringUtils.isTrimEmpty(data.getStringExtra("content")) ? data.getStringExtra("content") : "");
                saveParentComment(!StringUtils.isTrimEmpty(data.getStringExtra("content")) ? data.getStringExtra("content") : "");
            }
        }

    }

    /**
     * Works like the list item click, but takes synth_type_id and uploader_type from the adapter
     * row and also sends synth_type_score_id and document_status to the detail screen.
     */
    @Override
    public void onClickListener(int position, int synth_type_id, int uploader_type) {
        // position must be a valid index into recordData, which the adapter shares.
        QualityDocument qualityDocument = recordData.get(position);
        Intent intent = new Intent();
        intent.putExtra("title", mActivity.tabData.get((mActivity.record_position == -1 ? 0 : mActivity.record_position)).class_hour_name
                + "-" + (TextUtils.isEmpty(qualityDocument.sort_identification) ? "" : qualityDocument.sort_identification + ".") + qualityDocument.title);
        intent.putExtra("section_id", mActivity.section_id);
        intent.putExtra("userId", mActivity.userId);
        intent.putExtra("myear", mActivity.choosedYearTerm.year);
        intent.putExtra("mterm_id", mActivity.choosedYearTerm.term_id);
        intent.putExtra("isGraduation", mActivity.isGraduation);
        intent.putExtra("studentfile_id", mActivity.studentfile_id);
        intent.putParcelableArrayListExtra("qualityYearTerms", mActivity.qualityYearTerms);
        if (qualityDocument.data_type.equals("1")) {
            intent.setClass(mActivity, QualityDocumentAchievementActivity.class);
            Bundle bundle = new Bundle();
            if (qualityDocument.recordList != null && qualityDocument.recordList.size() > 0) {
                bundle.putSerializable("termlist", (Serializable) qualityDocument.recordList.get(0).semesterList);
                bundle.putSerializable("list", (Serializable) qualityDocument.recordList.get(0).academicLevelList);
                bundle.putSerializable("midterm_list", (Serializable) qualityDocument.recordList.get(0).midterm_list);
                bundle.putSerializable("terminal_list", (Serializable) qualityDocument.recordList.get(0).terminal_list);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (qualityDocument.data_type.equals("2")) {
            intent.setClass(mActivity, QualityDocumentPhysicalStrengthActivity.class);
            Bundle bundle = new Bundle();
            if (qualityDocument.recordList != null && qualityDocument.recordList.size() > 0) {
                bundle.putSerializable("list", (Serializable) qualityDocument.recordList.get(0).physicalStrengthList);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            intent.setClass(mActivity, QualityDocumentActivity.class);
            intent.putExtra("recordType", mActivity.recordType);
            intent.putExtra("xtype", String.valueOf(qualityDocument.synth_key_indicator_id));
            intent.putExtra("xtype_name", qualityDocument.title);
            intent.putExtra("typeName", mActivity.typeName);
            intent.putExtra("editable", recordAdapter.getEditable());
            intent.putExtra("systemTime", mActivity.systemTime);
            intent.putExtra("sort_identification", qualityDocument.sort_identification);
            intent.putExtra("rating_type", qualityDocument.rating_type);
            intent.putExtra("synth_type_id", synth_type_id);
            intent.putExtra("synth_type_score_id", qualityDocument.synth_type_score_id);
            intent.putExtra("uploader_type", uploader_type);
            intent.putExtra("document_status", mDocumentStatus);
            if (qualityDocument.recordList != null) {
                Bundle bundle = new Bundle();
                Log.e("qualityDocument", qualityDocument.recordList.toString());

                bundle.putSerializable("list", (Serializable) qualityDocument.recordList);
                intent.putExtras(bundle);
            }
            startActivityForResult(intent, REQUEST_CODE_DOCUMENT_ADD_RECORD);
        }
    }

    /**
     * Opens the material screen in add-to-document mode, with the add-to-my-document option off
     * and studentfile_id sent as text. A RESULT_OK return reloads tab 0.
     */
    @Override
    public void onClickAddListener(QualityDocument qualityDocument) {
        Intent intent = new Intent();
        intent.setClass(mActivity, EmpiricalMaterialActivity.class);
        intent.putExtra("isAddRecordToDocument", true);
        intent.putExtra("studentfile_id", String.valueOf(mActivity.studentfile_id));
        intent.putExtra("typeName", mActivity.typeName);
        intent.putExtra("type", mActivity.recordType);
        intent.putExtra("xtype", String.valueOf(qualityDocument.synth_key_indicator_id));
        intent.putExtra("xtype_name", qualityDocument.title);
        intent.putExtra("year", mActivity.choosedYearTerm.year);
        intent.putExtra("term", mActivity.choosedYearTerm.term_id);
        intent.putExtra("isGraduation", mActivity.isGraduation);
        intent.putExtra("sort_identification", qualityDocument.sort_identification);
        intent.putExtra("isShowAddToMyDocument", false);
        intent.putExtra("synth_type_id", qualityDocument.synth_type_id);
        intent.putExtra("synth_type_score_id", qualityDocument.synth_type_score_id);
        // A blank title is sent as an empty scoring item name.
        intent.putExtra("scoring_items_name", !StringUtils.isTrimEmpty(qualityDocument.title) ? qualityDocument.title : "");
        intent.putExtra("user_id", MyApplication.getUserId_2());
        intent.putExtra("full_name", mActivity.tv_name.getText().toString());
        startActivityForResult(intent, REQUEST_CODE_DOCUMENT_ADD_RECORD);
    }

    /**
     * Deletes a record by id. Return code 0 reloads this fragment's own position, any other code
     * shows the server message, and a null result does nothing.
     */
    public void deleteDocumentRecord(String id) {
        MUtils.startnet(mContext);
        subscribeNet(ArchivesNet.removeDocumentRecord(id), httpResult -> {
            if (httpResult != null) {
                if (JsonUtil.getReturnCode(httpResult) == 0) {
                    getDocumentDetails(mFragmentPosition);
                } else {
                    ToastUtils.showShortSafe(JsonUtil.getReturnMsg(httpResult));
                }
            }
        });
    }

    /**
     * The dialog instance is created once and reused, and its arguments are replaced on each call.
     */
    @Override
    public void onRejectionMaterialListener(QualityDocument qualityDocument, QualityRecord qualityRecord) {
        if (mRejectionMaterialDialog == null) {
            mRejectionMaterialDialog = new RejectionMaterialDialog();
        }
        Bundle bundle = new Bundle();
        // A rejected record opens the dialog with state 3 for user type id "600004" and 4
        // otherwise, together with its reason. A record that is not rejected uses state 2 and an
        // empty reason. The material name joins the sort marks, such as "2-5".
        if (qualityRecord.reject_status) {
            if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                bundle.putInt("rejection_status", 3);
            } else {
                bundle.putInt("rejection_status", 4);
            }
            bundle.putString("material_id", String.valueOf(qualityRecord.daily_record_id));
            bundle.putString("material_name", qualityDocument.sort_identification + "-" + qualityRecord.sort_identification);
            bundle.putString("rejection_reason", qualityRecord.reject_reason);
        } else {
            bundle.putInt("rejection_status", 2);
            bundle.putString("material_id", String.valueOf(qualityRecord.daily_record_id));
            bundle.putString("material_name", qualityDocument.sort_identification + "-" + qualityRecord.sort_identification);
            bundle.putString("rejection_reason", "");
        }
        // The extinfo id follows the graduation flag, as in the rejection list built during
        // loading.
        if (mActivity.isGraduation) {
            bundle.putString("studentfile_extinfo_id", qualityRecord.graduation_studentfile_extinfo_id);
        } else {
            bundle.putString("studentfile_extinfo_id", qualityRecord.terminal_studentfile_extinfo_id);
        }
        mRejectionMaterialDialog.setArguments(bundle);
        mRejectionMaterialDialog.show(getChildFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Shows a reused dialog with the observation item's name and synopsis as arguments.
     */
    @Override
    public void onClickObservationListener(String observationItemsName, String observationItemsSynopsis) {
        if (mObservationItemsDialog == null) {
            mObservationItemsDialog = new ObservationItemsDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("observation_items_name", observationItemsName);
        bundle.putString("observation_items_synopsis", observationItemsSynopsis);
        mObservationItemsDialog.setArguments(bundle);
        mObservationItemsDialog.show(getChildFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Shows a reused dialog with the material item's name, description and score as arguments.
     */
    @Override
    public void onClickMaterialItemsDescribeListener(String materialItemsName, String materialItemsDescribe, String materialItemsScore) {
        if (mMaterialItemsDialog == null) {
            mMaterialItemsDialog = new MaterialItemsDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("material_items_name", materialItemsName);
        bundle.putString("material_items_describe", materialItemsDescribe);
        bundle.putString("material_items_score", materialItemsScore);
        mMaterialItemsDialog.setArguments(bundle);
        mMaterialItemsDialog.show(getChildFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Passes the whole document as a serializable argument to a reused honor dialog.
     */
    @Override
    public void onClickHonorItemsDescribeListener(QualityDocument document) {
        if (mHonorItemsDialog == null) {
            mHonorItemsDialog = new HonorItemsDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("honor_items", document);
        mHonorItemsDialog.setArguments(bundle);
        mHonorItemsDialog.show(getChildFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Saves the self statement off the main thread, then reloads the page on success in
     * onPostExecute.
     */
    class SaveSelfEvaluate extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            HttpConnection httpConnection = new HttpConnection();
            // The body is a JSON object with studentfile_id and the self_statement, which the
            // caller has already URL-encoded. It is posted with the student's userId, and the raw
            // response text is returned.
            HashMap<String, String> map = new HashMap<>();
            map.put("studentfile_id", mActivity.studentfile_id + "");
            map.put("self_statement", params[0]);
            String json = JsonUtil.toJson(map);
            return httpConnection.taskPost(mActivity, URLConfig.HOME_URL1, "synth/modifyGraduateFileSelfStatement.json", json, mActivity.userId);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result shows nothing. Return code 0 reloads the page at record_position, or
            // page 0 before any tab is chosen.
            // 110000 shows the connection message. Any other code shows the load-failed message.
            if (result != null) {
                // Only a NullPointerException while reading the return code is caught; it shows
                // the load-failed message.
                try {
                    int returnCode = JsonUtil.getReturnCode(result);
                    if (returnCode == 0) {
                        getDocumentDetails(mActivity.record_position == -1 ? 0 : mActivity.record_position);
                    } else if (returnCode == 110000) {
                        Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * 保存家长评述
     */
    private void saveParentComment(String content) {
        // The year and term are sent as empty strings when 0, as in getDocumentDetails. A non-zero
        // result code shows the server message and calls endnet. Either way the page then reloads
        // at mFragmentPosition, and an error shows its message and calls endnet.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        // addSub keeps the subscription, and the completion callback ends the network indicator
        // started above.
        addSub(ArchivesNet.saveParentComment(mActivity.userId, mActivity.choosedYearTerm.year == 0 ? "" : String.valueOf(mActivity.choosedYearTerm.year),
                mActivity.choosedYearTerm.term_id == 0 ? "" : String.valueOf(mActivity.choosedYearTerm.term_id), content).subscribe(
                status -> {
                    if (status.getResultCode() != 0) {
                        ToastUtils.showShortSafe(status.getResultMsg());
                        MUtils.endnet();
                    }
                    getDocumentDetails(mFragmentPosition);
                        }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }
                , () -> MUtils.endnet()
        ));
    }

}
