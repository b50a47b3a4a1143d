/*
 * Shows one section of a student's comprehensive quality-evaluation archive, chosen by the host
 * activity's recordType. The section can be the self statement, the parent evaluation, the teacher
 * comment, the evaluation result table, academic scores, physical health or the per-item material
 * list. onCreateView binds the views and sets the isEErDuoSi flag, then calls initView, which
 * builds the adapters from that flag, so this order must hold. getDocumentDetails fetches the
 * archive, rewrites and filters the records into list_documents, which the list adapter shares,
 * and turns on exactly one panel for the current recordType. Adapter callbacks open detail
 * activities or dialogs, and screens started with request code 1001 trigger a reload when they
 * return RESULT_OK.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.AcademicAchievementListBean;
import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.PhysicalHealthListBean;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.old.RejectionItemsEntity;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.quality.QualityAchievement;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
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
import com.velrono.module.qualitygrowth.old_qualitygrowth.event.ShowStudentPersonalFileFragmentEvent;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.ExamineDocumentActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.NewStudentPersonalFileActivity;
import com.velrono.module.qualitygrowth.view.FeedBackDialog;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 简介: 综合素质评价档案分项目绩点成绩
 */
public class NewStudentPersonalFileDocumentFragment extends OldBaseFragment implements View.OnClickListener, QualityDocumentNewAdapter.onQualityDocumentNewAdapterListener {
     /**
      * view is the inflated root and is kept so later code can look up views by id; lv_cs is shown
      * only for the self-statement and parent-evaluation types.
      */
     View view, lv_cs;
     /**
      * The host activity, cast once in onCreateView. Nearly every request parameter and label is
      * read from its public fields (recordType, typeName, user_id, term_id, year, isGraduation and
      * others).
      */
     NewStudentPersonalFileActivity mActivity;
     private ListView listView;
     private QualityDocumentNewAdapter adapter;
     private TextView tv_document;

     /**
      * The same list instance is handed to the list adapter in initView. getDocumentDetails clears
      * and refills it in place, so the adapter sees the new rows after notifyDataSetChanged, and
      * onClickListener indexes into it by adapter position.
      */
     private List<QualityDocument> list_documents;

     private View layout_listview, layout_evaluation, layout_no_evaluation, rl_term_evaluation;

     private TextView tv_evaluation_statement, text_evaluation, tv_time, list_remind_text, tv_term, tv_teacher_name, tv_comment;

    private ScrollView mEvaluationResultsLayout;
     private TextView mEvaluationResultTitle;
     private RecyclerView mEvaluationResults;
     private EvaluationResultShaoYangAdapter mEvaluationResultShaoYangAdapter;
     private ArrayList<EvaluationStandardTableShaoYangEntity> mEvaluationResultShaoYangList;
     private EvaluationResultEErDuoSiAdapter mEvaluationResultEErDuoSiAdapter;
     private ArrayList<EvaluationStandardTableEErDuoSiEntity> mEvaluationResultEErDuoSiList;
     private LinearLayout mDescriptionRecordLayout;
     private TextView mDescribeResult;
    /**
     * Status of the archive from the last successful load. It is pushed to the list adapter and
     * forwarded as "document_status" when a material list is opened.
     */
    private int mDocumentStatus;//档案状态
     /**
      * Rebuilt only in the isEErDuoSi load path, with one entry for every rejected material in the
      * kept documents. The field is final, so callers of getRejectionRecordList always hold the
      * same live list.
      */
     private final List<RejectionItemsEntity> mRejectionRecordList = new ArrayList<>();
     /**
      * Holds at most two inner lists, midterm first and then terminal. It is cleared on each
      * academic-score load.
      */
     private List<List<AcademicAchievementListBean>> mAcademicAchievementList = new ArrayList<>();
     private LinearLayout mAcademicAchievementLayout;
     private TextView mAcademicAchievementTv;
     private RecyclerView mAcademicAchievementRv;
     private ScrollView mLateralPerformanceLayout;
     private TextView mLateralPerformanceTv;
     private LinearLayout mLateralPerformanceTitleLayout;
     private TextView mLateralPerformanceErrorFeedback;
     private RecyclerView mLateralPerformanceRv;
     /**
      * Filled from physical_health_list on each physical-health load and given to a freshly built
      * LateralPerformanceAdapter.
      */
     private List<PhysicalHealthListBean> mLateralPerformanceList = new ArrayList<>();
     /**
      * Records whether the spacing divider has been added to mLateralPerformanceRv. Without it,
      * every reload would stack another decoration and widen the gaps.
      */
     private boolean mLateralPerformanceRvAddItem = false;
     /**
      * Each of the four dialogs is created lazily on first use and then reused, with new arguments
      * set before every show.
      */
     private RejectionMaterialDialog mRejectionMaterialDialog;
     private MaterialItemsDialog mMaterialItemsDialog;
     private HonorItemsDialog mHonorItemsDialog;
     private ObservationItemsDialog mObservationItemsDialog;

    /**
     * Returns the live internal list rather than a copy, so its contents change whenever
     * getDocumentDetails reloads.
     */
    public List<RejectionItemsEntity> getRejectionRecordList() {
        return mRejectionRecordList;
    }

    /**
     * Defaults to 1 when the argument is absent. It is only forwarded to QualityDocumentActivity
     * as "is_report".
     */
    private int is_report = 1;
    /**
     * Starts as an empty string, but Bundle.getString returns null when the key is missing, so
     * after onCreateView this can be null whenever arguments exist.
     */
    private String class_teacher_id = "";

    /**
     * When set, the load keeps every document type, applies the upload-type filter and builds the
     * rejection list. It also switches the result table adapter and some labels and visibility
     * choices.
     */
    private boolean isEErDuoSi = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are optional; without them the field defaults above stay in place.
        if (getArguments() != null) {
            is_report = getArguments().getInt("is_report", 1);
            class_teacher_id = getArguments().getString("class_teacher_id");
        }
        // Registration is paired with the unregister in onDestroyView, so onViewPagerSelected
        // receives events only while the view exists.
        RxBus.get().register(this);
        // isEErDuoSi is set only when the stored string is non-blank and equals the fixed code. It
        // must be decided before initView, which picks the table adapter from it.
        if (!StringUtils.isTrimEmpty(SharedPreManager.getString("",""))) {
            if (SharedPreManager.getString("","").equals("0477")) {
                isEErDuoSi = true;
            }
        }
        // Assumes the host is a NewStudentPersonalFileActivity; any other host fails here with a
        // ClassCastException.
        mActivity = ((NewStudentPersonalFileActivity) getActivity());
        view = inflater.inflate(R.layout.fragment_student_personal_file_document, container, false);

        listView = view.findViewById(R.id.listView);

        layout_listview = view.findViewById(R.id.layout_listview);
        layout_evaluation = view.findViewById(R.id.layout_evaluation);
        rl_term_evaluation = view.findViewById(R.id.rl_term_evaluation);
        layout_no_evaluation = view.findViewById(R.id.layout_no_evaluation);
        tv_evaluation_statement = view.findViewById(R.id.tv_evaluation_statement);
        text_evaluation = view.findViewById(R.id.text_evaluation);
        tv_time = view.findViewById(R.id.tv_time);
        tv_term = view.findViewById(R.id.tv_term);
        tv_teacher_name = view.findViewById(R.id.tv_teacher_name);
        list_remind_text = view.findViewById(R.id.list_remind_text);
        lv_cs = view.findViewById(R.id.lv_cs);
        mAcademicAchievementLayout = view.findViewById(R.id.academic_achievement_layout);
        mAcademicAchievementRv = view.findViewById(R.id.academic_achievement_rv);
        mAcademicAchievementTv = view.findViewById(R.id.academic_achievement_hint);
        mLateralPerformanceLayout = view.findViewById(R.id.lateral_performance_layout);
        mLateralPerformanceTv = view.findViewById(R.id.lateral_performance_hint);
        mLateralPerformanceTitleLayout = view.findViewById(R.id.lateral_performance_title_layout);
        mLateralPerformanceErrorFeedback = view.findViewById(R.id.lateral_performance_error_feedback);
        mLateralPerformanceRv = view.findViewById(R.id.lateral_performance_rv);
        tv_document = view.findViewById(R.id.tv_document);
        // The flag passed along is the one getDocumentDetails sets in the comment branch, so its
        // value reflects the most recent load of the comment type.
        tv_document.setOnClickListener(documentView -> {
            //跳转到查看材料列表
            Intent intent = new Intent(getActivity(), ExamineDocumentActivity.class);
            intent.putExtra("is_write_comment", ((NewStudentPersonalFileActivity) getActivity()).is_write_comment);
            startActivity(intent);
        });
        // Runs after the views above are bound, because initView attaches the adapter to listView
        // and looks up more views through the same root.
        initView();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters first so no bus event reaches views that are being torn down.
        RxBus.get().unregister(this);
        // A new view brings a new RecyclerView without decorations, so the flag is reset to let
        // the next physical-health load add the divider again.
        mLateralPerformanceRvAddItem = false;
        super.onDestroyView();
    }

    @Override
    public void initView() {
        //加载分项目和绩点成绩的列表
        list_documents = new ArrayList<>();
        // The adapter gets the shared list_documents and this fragment as its callback listener,
        // which is how the on* methods below are reached.
        adapter = new QualityDocumentNewAdapter(getActivity(), mActivity, list_documents, this);
        // Passes the same flag used for filtering, so rows render in the matching style.
        adapter.setEErDuoSi(isEErDuoSi);

        listView.setAdapter(adapter);

        mEvaluationResultsLayout = view.findViewById(R.id.evaluation_results_layout);
        mEvaluationResultTitle = view.findViewById(R.id.evaluation_result_title);
        // Nested scrolling is turned off because this RecyclerView sits inside the
        // mEvaluationResultsLayout ScrollView, and the outer view should handle scrolling.
        mEvaluationResults = view.findViewById(R.id.table);
        mEvaluationResults.setNestedScrollingEnabled(false);
        mEvaluationResults.setHasFixedSize(true);
        mEvaluationResults.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Draws a 2-pixel divider in the main color between table rows.
        mEvaluationResults.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(ContextCompat.getColor(mContext, R.color.main_color))
                .size(2)
                .build());
        // Only one of the two adapter/list pairs is created. The other stays null, and the
        // result-table branch of getDocumentDetails uses the pair that matches isEErDuoSi.
        if (isEErDuoSi) {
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

        // Opens the feedback dialog with type 0 and term 0. The academic-score adapter callback
        // uses the same dialog with type 1 and the term it reports.
        mLateralPerformanceErrorFeedback.setOnClickListener(lateralPerformanceErrorFeedbackView -> {FeedBackDialog feedBackDialog = new FeedBackDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type",0);
            bundle.putInt("term",0);
            feedBackDialog.setArguments(bundle);
            feedBackDialog.show(getChildFragmentManager(), getClass().getSimpleName());});
    }

    /**
     * Loads the archive for the host's current recordType, user, term and year, then rebuilds
     * every panel from the response. It is also the reload path after a delete or a returning
     * activity.
     */
    public void getDocumentDetails() {
        //获取档案列表
        if (mContext != null) {
            // The progress indicator starts only when a context is available, but endnet runs on
            // error and on completion either way.
            MUtils.startnet(mContext);
        }
        // The last request argument is "1" only when the host's is_no_file flag is set, otherwise
        // null. The subscription is handed to addSub.
        addSub(ArchivesNet.getTermDocumentDetailShaoYang(mActivity.recordType, MyApplication.getUserId_2(),
                mActivity.user_id, mActivity.term_id, mActivity.year, 0, mActivity.is_no_file ? "1" : null)
                .subscribe(qualityDocumentResponse -> {
                    // A non-zero resultcode skips all view updates and only shows the server
                    // message.
                    if (qualityDocumentResponse.getResponseStatus().resultcode == 0) {
                        // The list is cleared only on success, so a failed load leaves the
                        // previous rows in place.
                        list_documents.clear();
                        if (qualityDocumentResponse.getDailyTypeRecordList() != null) {
                            // Without the isEErDuoSi flag, only documents whose parent_type_name
                            // matches the host's typeName are kept, and no rejection list is
                            // built.
                            if (!isEErDuoSi) {
                                //按照档案类型名称，导入对应档案的数据
                                for (QualityDocument document : qualityDocumentResponse.getDailyTypeRecordList()) {
                                    // Exact string match on the type name; documents of other
                                    // types in the response are dropped.
                                    if (document.parent_type_name.equals(mActivity.typeName)) {

                                        if (document.recordList != null) {
                                            // Every record is rewritten before display. The name
                                            // and avatar are replaced with the cached evaluator
                                            // values, semester titles gain their phase suffix, and
                                            // academic-level scores are masked.
                                            for (QualityRecord record : document.recordList) {
                                                //重设记录中教师的姓名和头像
                                                record.name = CacheConfig.getMemberName("quality_evaluation_full_name");
                                                record.img_head_url = CacheConfig.getMemberName("quality_evaluation_head_url");

                                                //术语名称 如：高一上学期期末 成绩，在活动名称后加 - 期末，表示是哪次考试
                                                if (record.semesterList != null) {
                                                    for (QualityAchievement qualityAchievement : record.semesterList) {
                                                        if (!MyTools.isNullOrAirForString(qualityAchievement.publication_phase_name)) {
                                                            // Adds the phase after a dash, so a title "T" with
                                                            // phase "P" becomes "T-P". Titles with a blank phase
                                                            // stay as they are.
                                                            qualityAchievement.title += "-" + qualityAchievement.publication_phase_name;
                                                        }
                                                    }
                                                }
                                                if (record.academicLevelList != null) {
                                                    for (QualityAchievement qualityAchievement : record.academicLevelList) {
                                                        // Every academic-level score is overwritten with
                                                        // "--", so no numeric level reaches the adapter.
                                                        qualityAchievement.score = "--";
                                                    }
                                                }
                                            }
                                        }
                                        list_documents.add(document);
                                    }
                                }
                            } else {
                                // With the flag set, documents of every type are processed. The
                                // records are rewritten the same way as in the branch above.
                                for (QualityDocument document : qualityDocumentResponse.getDailyTypeRecordList()) {
                                    if (document.recordList != null) {
                                        for (QualityRecord record : document.recordList) {
                                            //重设记录中教师的姓名和头像
                                            record.name = CacheConfig.getMemberName("quality_evaluation_full_name");
                                            record.img_head_url = CacheConfig.getMemberName("quality_evaluation_head_url");

                                            //术语名称 如：高一上学期期末 成绩，在活动名称后加 - 期末，表示是哪次考试
                                            if (record.semesterList != null) {
                                                for (QualityAchievement qualityAchievement : record.semesterList) {
                                                    if (!MyTools.isNullOrAirForString(qualityAchievement.publication_phase_name)) {
                                                        qualityAchievement.title += "-" + qualityAchievement.publication_phase_name;
                                                    }
                                                }
                                            }
                                            if (record.academicLevelList != null) {
                                                for (QualityAchievement qualityAchievement : record.academicLevelList) {
                                                    qualityAchievement.score = "--";
                                                }
                                            }
                                        }
                                    }
                                    //该状态下只保留符合上传者类型和用户类型的档案
                                    if (1 == NewStudentPersonalFileActivity.mDocumentDetailStatus) {
                                        // When the host's static detail status is 1, a document is
                                        // kept only if at least one child meets the condition
                                        // below; any other status keeps every document.
                                        boolean isIntercept = false;
                                        if (document.childDailyRecordList != null && document.childDailyRecordList.size() > 0) {
                                            for (int i = 0; i < document.childDailyRecordList.size(); i++) {
                                                // The child's uploader_type must be 1, 3, 5 or 7.
                                                // Because && binds tighter than ||, the user-type
                                                // part reads as 600003, or 600005, or (600004 and
                                                // the child has a non-empty recordList), so only the
                                                // third user type needs child records.
                                                if ((document.childDailyRecordList.get(i).uploader_type == 1 ||
                                                        document.childDailyRecordList.get(i).uploader_type == 3 ||
                                                        document.childDailyRecordList.get(i).uploader_type == 5 ||
                                                        document.childDailyRecordList.get(i).uploader_type == 7) &&
                                                        ( "600003".equals(MyApplication.getUserInfo().getUser_type_id()) ||
                                                                "600005".equals(MyApplication.getUserInfo().getUser_type_id())||
                                                                "600004".equals(MyApplication.getUserInfo().getUser_type_id()) && (document.childDailyRecordList.get(i).recordList != null && document.childDailyRecordList.get(i).recordList.size() > 0)
                                                        )
                                                        ) {
                                                    isIntercept = true;
                                                }
                                            }
                                        }
                                        if (isIntercept) {
                                            list_documents.add(document);
                                        }
                                    } else {
                                        list_documents.add(document);
                                    }
                                }
                                // Rebuilt from scratch on each load, and only from the documents
                                // kept by the filter above.
                                mRejectionRecordList.clear();
                                for (int i = 0; i < list_documents.size(); i++) {
                                    if (list_documents.get(i).childDailyRecordList != null && list_documents.get(i).childDailyRecordList.size() > 0) {
                                        for (int j = 0; j < list_documents.get(i).childDailyRecordList.size(); j++) {
                                            if (list_documents.get(i).childDailyRecordList.get(j).recordList != null && list_documents.get(i).childDailyRecordList.get(j).recordList.size() > 0) {
                                                for (int k = 0; k < list_documents.get(i).childDailyRecordList.get(j).recordList.size(); k++) {
                                                    // Only records flagged reject_status become entries.
                                                    // They carry the student's full name when basic user
                                                    // info is present.
                                                    if (list_documents.get(i).childDailyRecordList.get(j).recordList.get(k).reject_status) {
                                                        RejectionItemsEntity rejectionItemsEntity = new RejectionItemsEntity();
                                                        if (qualityDocumentResponse.getBasicUserInfo() != null) {
                                                            rejectionItemsEntity.user_name = qualityDocumentResponse.getBasicUserInfo().getFull_name();
                                                        }
                                                        rejectionItemsEntity.daily_record_id = list_documents.get(i).childDailyRecordList.get(j).recordList.get(k).daily_record_id;
                                                        // The display id joins the document's and the
                                                        // record's sort identifiers, for example document
                                                        // "3" and record "2" give "3-2". The rejection
                                                        // dialog builds material_name the same way.
                                                        rejectionItemsEntity.daily_record_sort_identification = list_documents.get(i).sort_identification + "-" + list_documents.get(i).childDailyRecordList.get(j).recordList.get(k).sort_identification;
                                                        rejectionItemsEntity.daily_record_rejection_reason = list_documents.get(i).childDailyRecordList.get(j).recordList.get(k).reject_reason;
                                                        // Graduation archives use the graduation extinfo id
                                                        // and others use the terminal one;
                                                        // onRejectionMaterialListener follows the same rule.
                                                        if (mActivity.isGraduation) {
                                                            rejectionItemsEntity.studentfile_extinfo_id = list_documents.get(i).childDailyRecordList.get(j).recordList.get(k).graduation_studentfile_extinfo_id;
                                                        } else {
                                                            rejectionItemsEntity.studentfile_extinfo_id = list_documents.get(i).childDailyRecordList.get(j).recordList.get(k).terminal_studentfile_extinfo_id;
                                                        }
                                                        mRejectionRecordList.add(rejectionItemsEntity);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        // The time string is expected as "YYYY-MM-DD hh:mm:ss". The first
                        // space-separated token is split on "-" and shown as "YYYY年MM月DD日". A
                        // blank value leaves the previous text untouched.
                        String date = qualityDocumentResponse.getComment_time();
                        //若时间为空，则不显示时间
                        if (!MyTools.isNullOrAirForString(date)) {
                            String[] strings = date.split(" ");
                            String[] strings2 = strings[0].split("-");
                            tv_time.setText(strings2[0] + "年" + strings2[1] + "月" + strings2[2] + "日");
                        }
                        //显示评语
                        String term = "";
                        if (mActivity.term_id.equals("101000")) {

                            term = "上学期";
                        } else if (mActivity.term_id.equals("101001")) {
                            term = "下学期";
                        }
                        if (mActivity.isGraduation)
                            tv_term.setText("毕业评语");
                        else
                            tv_term.setText(mActivity.year + "-" + (Integer.parseInt(String.valueOf(mActivity.year).substring(2)) + 1) + "学年" + term + ":");
                        // Term label: only the two known term ids produce a suffix, and any other
                        // id leaves it empty. For a non-graduation archive whose year ends in 21,
                        // the label reads "<year>-22学年" followed by the suffix and a colon.
                        tv_teacher_name.setText(qualityDocumentResponse.getComment_teacher_name());

                        // These four views are hidden first, and each recordType branch below
                        // shows only the ones it needs. A branch that sets nothing leaves them
                        // hidden.
                        lv_cs.setVisibility(View.GONE);
                        tv_teacher_name.setVisibility(View.GONE);
                        tv_time.setVisibility(View.GONE);
                        tv_term.setVisibility(View.GONE);

                        // Self-statement view: the material list, result table and score panels
                        // are hidden, and the statement text is shown with the student's name as
                        // the author.
                        if (mActivity.recordType.equals("209008")) {//自评

                            layout_listview.setVisibility(View.GONE);
                            layout_evaluation.setVisibility(View.VISIBLE);
                            mEvaluationResultsLayout.setVisibility(View.GONE);

                            text_evaluation.setVisibility(View.VISIBLE);
                            lv_cs.setVisibility(View.VISIBLE);
                            mAcademicAchievementLayout.setVisibility(View.GONE);
                            mLateralPerformanceLayout.setVisibility(View.GONE);

                            if (isEErDuoSi) {
                                tv_evaluation_statement.setText("学生自评");
                            }else {
                                tv_evaluation_statement.setText("自我陈述报告");
                            }

                            if (!MyTools.isNullOrAirForString(qualityDocumentResponse.getSelf_statement())) {

                                // The replace calls remove the literal two-character sequences
                                // backslash-n and backslash-t, not real newline or tab characters.
                                text_evaluation.setText(qualityDocumentResponse.getSelf_statement().replace("\\n", "").replace("\\t", ""));
                                String date2 = qualityDocumentResponse.getStatement_time();//自我陈述时间
                                //若时间为空，则不显示时间
                                if (!MyTools.isNullOrAirForString(date2)) {
                                    String[] strings = date2.split(" ");
                                    String[] strings2 = strings[0].split("-");
                                    tv_time.setText(strings2[0] + "年" + strings2[1] + "月" + strings2[2] + "日");
                                }
                                // In isEErDuoSi mode the author name and time stay hidden even
                                // when a statement exists.
                                if (isEErDuoSi) {
                                    tv_teacher_name.setVisibility(View.GONE);
                                }else {
                                    tv_teacher_name.setVisibility(View.VISIBLE);
                                }
                                tv_teacher_name.setText(mActivity.name_student.getText().toString());

                                layout_no_evaluation.setVisibility(View.GONE);
                                rl_term_evaluation.setVisibility(View.VISIBLE);
                                if (isEErDuoSi) {
                                    tv_time.setVisibility(View.GONE);
                                }else {
                                    tv_time.setVisibility(View.VISIBLE);
                                }
                            } else {

                                // With no statement, the dated block is hidden and a fill-in hint
                                // is shown in the empty-state layout.
                                rl_term_evaluation.setVisibility(View.GONE);
                                text_evaluation.setText("");
                                layout_no_evaluation.setVisibility(View.VISIBLE);
                                list_remind_text.setText("暂未填写，请学生通过学籍号/家长通过手机号登录综合素质评价系统完成填写。");
                            }
                        } else if (mActivity.recordType.equals("209014")) {//家长评价
                            // Parent-evaluation view. Unlike the self statement, an empty value
                            // puts the hint inside text_evaluation itself and keeps the
                            // empty-state layout hidden.
                            layout_listview.setVisibility(View.GONE);
                            layout_evaluation.setVisibility(View.VISIBLE);
                            mEvaluationResultsLayout.setVisibility(View.GONE);

                            text_evaluation.setVisibility(View.VISIBLE);
                            lv_cs.setVisibility(View.VISIBLE);
                            mAcademicAchievementLayout.setVisibility(View.GONE);
                            mLateralPerformanceLayout.setVisibility(View.GONE);

                            tv_evaluation_statement.setText("家长评价");

                            if (!MyTools.isNullOrAirForString(qualityDocumentResponse.getParent_comments_app())) {
                                text_evaluation.setText(qualityDocumentResponse.getParent_comments_app().replace("\\n", "").replace("\\t", ""));
                                // The parent evaluation reuses the statement time field for its
                                // date.
                                String date2 = qualityDocumentResponse.getStatement_time();
                                if (!MyTools.isNullOrAirForString(date2)) {
                                    String[] strings = date2.split(" ");
                                    String[] strings2 = strings[0].split("-");
                                    tv_time.setText(strings2[0] + "年" + strings2[1] + "月" + strings2[2] + "日");
                                }
                                layout_no_evaluation.setVisibility(View.GONE);
                            } else {
                                text_evaluation.setText("暂未填写，请学生通过学籍号/家长通过手机号登录综合素质评价系统完成填写。");
                                layout_no_evaluation.setVisibility(View.GONE);
                                list_remind_text.setText("请家长通过手机号登录家长端综合素质评价系统完成填写");

                            }
                        } else if (mActivity.recordType.equals("209007")) {//评语
                            // Teacher-comment view: the teacher name, time and term label are all
                            // shown, whether or not a comment exists.
                            layout_listview.setVisibility(View.GONE);
                            layout_evaluation.setVisibility(View.VISIBLE);
                            mEvaluationResultsLayout.setVisibility(View.GONE);

                            NewStudentPersonalFileActivity activity = (NewStudentPersonalFileActivity) getActivity();
                            tv_teacher_name.setVisibility(View.VISIBLE);
                            tv_time.setVisibility(View.VISIBLE);
                            tv_term.setVisibility(View.VISIBLE);

                            mAcademicAchievementLayout.setVisibility(View.GONE);
                            mLateralPerformanceLayout.setVisibility(View.GONE);

                            // Whether a comment exists is written back to the host's
                            // is_write_comment, which the tv_document click later passes to the
                            // material list screen.
                            if (!MyTools.isNullOrAirForString(qualityDocumentResponse.getCommentsApp())) {
                                ((NewStudentPersonalFileActivity) getActivity()).is_write_comment = true;
                                layout_no_evaluation.setVisibility(View.GONE);
                                text_evaluation.setText(qualityDocumentResponse.getCommentsApp().replace("\\n", "").replace("\\t", ""));
                                activity.tv_comment.setVisibility(View.GONE);
                                rl_term_evaluation.setVisibility(View.VISIBLE);
                            } else {
                                ((NewStudentPersonalFileActivity) getActivity()).is_write_comment = false;
                                text_evaluation.setText("");
                                rl_term_evaluation.setVisibility(View.GONE);
                                layout_no_evaluation.setVisibility(View.VISIBLE);
                                if ("1".equals(mActivity.studentfile_type)) {
                                    ((TextView) view.findViewById(R.id.list_remind_text)).setText("暂无期末评语");
                                } else if ("2".equals(mActivity.studentfile_type)) {
                                    ((TextView) view.findViewById(R.id.list_remind_text)).setText("暂无毕业评语");
                                }
                                if (qualityDocumentResponse.getStatus() == 1 || qualityDocumentResponse.getStatus() == 3) {
                                    if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                                        activity.tv_comment.setVisibility(View.GONE);
                                    } else {
                                        activity.tv_comment.setVisibility(View.GONE);
                                    }
                                } else {
                                    activity.tv_comment.setVisibility(View.GONE);
                                }
                            }
                            if (qualityDocumentResponse.getStatus() == 2 || qualityDocumentResponse.getStatus() == 4) {
                                activity.tv_comment.setVisibility(View.GONE);
                            }
                            if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                                if (qualityDocumentResponse.getStatus() == 1 || qualityDocumentResponse.getStatus() == 2 || qualityDocumentResponse.getStatus() == 3) {
                                    view.findViewById(R.id.img_addcomment).setVisibility(View.GONE);
                                } else {
                                    view.findViewById(R.id.img_addcomment).setVisibility(View.GONE);
                                }
                            }

                        } else if (mActivity.recordType.equals("209009")) {//评价标准与结果
                            // Evaluation result table: only the results panel is shown, and its
                            // rows are rebuilt from evaluation_result_list on every load.
                            layout_listview.setVisibility(View.GONE);
                            layout_evaluation.setVisibility(View.GONE);
                            mEvaluationResultsLayout.setVisibility(View.VISIBLE);
                            mAcademicAchievementLayout.setVisibility(View.GONE);
                            mLateralPerformanceLayout.setVisibility(View.GONE);
                            if (isEErDuoSi) {
                                mEvaluationResultEErDuoSiList.clear();
                                // isEErDuoSi table: always two rows. With results, row one holds
                                // the names of the first and last entries, and row two holds the
                                // first entry's total and the last entry's evaluation.
                                if (qualityDocumentResponse.getEvaluation_result_list().size() > 0) {
                                    EvaluationStandardTableEErDuoSiEntity evaluationStandardTableEErDuoSiEntity = new EvaluationStandardTableEErDuoSiEntity(qualityDocumentResponse.getEvaluation_result_list().get(0).getName(), qualityDocumentResponse.getEvaluation_result_list().get(qualityDocumentResponse.getEvaluation_result_list().size()-1).getName());
                                    // A total of exactly 0.0 is shown as "-"; otherwise
                                    // String.valueOf is used, so 85.0 prints as "85.0".
                                    EvaluationStandardTableEErDuoSiEntity evaluationStandardTableEErDuoSiEntity1 = new EvaluationStandardTableEErDuoSiEntity((0.0 == qualityDocumentResponse.getEvaluation_result_list().get(0).getTotal()) ? "-" : String.valueOf(qualityDocumentResponse.getEvaluation_result_list().get(0).getTotal())
                                            , !StringUtils.isTrimEmpty(qualityDocumentResponse.getEvaluation_result_list().get(qualityDocumentResponse.getEvaluation_result_list().size()-1).getEvaluation()) ? qualityDocumentResponse.getEvaluation_result_list().get(qualityDocumentResponse.getEvaluation_result_list().size()-1).getEvaluation() : "-"
                                    );
                                    mEvaluationResultEErDuoSiList.add(evaluationStandardTableEErDuoSiEntity);
                                    mEvaluationResultEErDuoSiList.add(evaluationStandardTableEErDuoSiEntity1);
                                }else {
                                    // An empty result list still yields a two-row table with fixed
                                    // headers and dashes.
                                    EvaluationStandardTableEErDuoSiEntity evaluationStandardTableEErDuoSiEntity = new EvaluationStandardTableEErDuoSiEntity("评分结果", "等第结果");
                                    EvaluationStandardTableEErDuoSiEntity evaluationStandardTableEErDuoSiEntity1 = new EvaluationStandardTableEErDuoSiEntity("-", "-");
                                    mEvaluationResultEErDuoSiList.add(evaluationStandardTableEErDuoSiEntity);
                                    mEvaluationResultEErDuoSiList.add(evaluationStandardTableEErDuoSiEntity1);
                                }
                                mEvaluationResultEErDuoSiAdapter.notifyDataSetChanged();
                            } else {
                                mEvaluationResultShaoYangList.clear();
                                // The first row is always the column header, with an empty corner
                                // cell and the five dimension labels.
                                EvaluationStandardTableShaoYangEntity evaluationStandardTableShaoYangEntity = new EvaluationStandardTableShaoYangEntity("", "思想\n品德", "学业\n发展", "身心\n发展", "审美\n素养", "劳动与\n社会实践");
                                mEvaluationResultShaoYangList.add(evaluationStandardTableShaoYangEntity);
                                // Rows are built only for studentfile_type 1 or 2, and both build
                                // them the same way. Any other type leaves only the header row.
                                if (1 == qualityDocumentResponse.getStudentfile_type()) {
                                    for (int i = 0; i < qualityDocumentResponse.getEvaluation_result_list().size(); i++) {
                                        // Every entry except the last shows numeric scores through
                                        // String.valueOf. The last entry shows the per-dimension
                                        // evaluation text instead.
                                        if (i != qualityDocumentResponse.getEvaluation_result_list().size() - 1) {
                                            // The row label puts a line break after the first two
                                            // characters of the name, so "ABCD" becomes "AB\nCD".
                                            // Names shorter than two characters make substring
                                            // throw.
                                            EvaluationStandardTableShaoYangEntity evaluationStandardTableShaoYangEntity1 = new EvaluationStandardTableShaoYangEntity(
                                                    qualityDocumentResponse.getEvaluation_result_list().get(i).getName().substring(0, 2) + "\n" + qualityDocumentResponse.getEvaluation_result_list().get(i).getName().substring(2),
                                                    String.valueOf(qualityDocumentResponse.getEvaluation_result_list().get(i).getSxpd()),
                                                    String.valueOf(qualityDocumentResponse.getEvaluation_result_list().get(i).getXysp()),
                                                    String.valueOf(qualityDocumentResponse.getEvaluation_result_list().get(i).getSxjk()),
                                                    String.valueOf(qualityDocumentResponse.getEvaluation_result_list().get(i).getYssy()),
                                                    String.valueOf(qualityDocumentResponse.getEvaluation_result_list().get(i).getShsj())
                                            );
                                            mEvaluationResultShaoYangList.add(evaluationStandardTableShaoYangEntity1);
                                        } else {
                                            EvaluationStandardTableShaoYangEntity evaluationStandardTableShaoYangEntity1 = new EvaluationStandardTableShaoYangEntity(
                                                    qualityDocumentResponse.getEvaluation_result_list().get(i).getName().substring(0, 2) + "\n" + qualityDocumentResponse.getEvaluation_result_list().get(i).getName().substring(2),
                                                    qualityDocumentResponse.getEvaluation_result_list().get(i).getSxpd_evaluation(),
                                                    qualityDocumentResponse.getEvaluation_result_list().get(i).getXysp_evaluation(),
                                                    qualityDocumentResponse.getEvaluation_result_list().get(i).getSxjk_evaluation(),
                                                    qualityDocumentResponse.getEvaluation_result_list().get(i).getYssy_evaluation(),
                                                    qualityDocumentResponse.getEvaluation_result_list().get(i).getShsj_evaluation()
                                            );
                                            mEvaluationResultShaoYangList.add(evaluationStandardTableShaoYangEntity1);
                                        }
                                    }
                                } else if (2 == qualityDocumentResponse.getStudentfile_type()) {
                                    for (int i = 0; i < qualityDocumentResponse.getEvaluation_result_list().size(); i++) {
                                        if (i != qualityDocumentResponse.getEvaluation_result_list().size() - 1) {
                                            EvaluationStandardTableShaoYangEntity evaluationStandardTableShaoYangEntity1 = new EvaluationStandardTableShaoYangEntity(
                                                    qualityDocumentResponse.getEvaluation_result_list().get(i).getName().substring(0, 2) + "\n" + qualityDocumentResponse.getEvaluation_result_list().get(i).getName().substring(2),
                                                    String.valueOf(qualityDocumentResponse.getEvaluation_result_list().get(i).getSxpd()),
                                                    String.valueOf(qualityDocumentResponse.getEvaluation_result_list().get(i).getXysp()),
                                                    String.valueOf(qualityDocumentResponse.getEvaluation_result_list().get(i).getSxjk()),
                                                    String.valueOf(qualityDocumentResponse.getEvaluation_result_list().get(i).getYssy()),
                                                    String.valueOf(qualityDocumentResponse.getEvaluation_result_list().get(i).getShsj())
                                            );
                                            mEvaluationResultShaoYangList.add(evaluationStandardTableShaoYangEntity1);
                                        } else {
                                            EvaluationStandardTableShaoYangEntity evaluationStandardTableShaoYangEntity1 = new EvaluationStandardTableShaoYangEntity(
                                                    qualityDocumentResponse.getEvaluation_result_list().get(i).getName().substring(0, 2) + "\n" + qualityDocumentResponse.getEvaluation_result_list().get(i).getName().substring(2),
                                                    qualityDocumentResponse.getEvaluation_result_list().get(i).getSxpd_evaluation(),
                                                    qualityDocumentResponse.getEvaluation_result_list().get(i).getXysp_evaluation(),
                                                    qualityDocumentResponse.getEvaluation_result_list().get(i).getSxjk_evaluation(),
                                                    qualityDocumentResponse.getEvaluation_result_list().get(i).getYssy_evaluation(),
                                                    qualityDocumentResponse.getEvaluation_result_list().get(i).getShsj_evaluation()
                                            );
                                            mEvaluationResultShaoYangList.add(evaluationStandardTableShaoYangEntity1);
                                        }
                                    }
                                }
                                mEvaluationResultShaoYangAdapter.notifyDataSetChanged();
                            }
                            if (qualityDocumentResponse.getBasicUserInfo() != null) {
                                if (MyApplication.getUserId_2().equals(qualityDocumentResponse.getBasicUserInfo().getUser_id()) || MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                                        mDescriptionRecordLayout.setVisibility(View.GONE);
                                        mDescribeResult.setVisibility(View.GONE);
                                } else {
                                    //其他用户直接隐藏
                                    mDescriptionRecordLayout.setVisibility(View.GONE);
                                    mDescribeResult.setVisibility(View.GONE);
                                }
                            }
                        } else if (mActivity.recordType.equals("209013")) {//学业成绩
                            // Academic scores view: only the academic panel is shown, built from
                            // the response's midterm and terminal lists.
                            layout_listview.setVisibility(View.GONE);
                            layout_evaluation.setVisibility(View.GONE);
                            mEvaluationResultsLayout.setVisibility(View.GONE);

                            mAcademicAchievementLayout.setVisibility(View.VISIBLE);
                            mLateralPerformanceLayout.setVisibility(View.GONE);
                            mAcademicAchievementList.clear();
                            // type encodes which lists exist: 0 none, 1 midterm only, 2 terminal
                            // only, 3 both. For example, both present gives a two-element list and
                            // type 3.
                            int type = 0;
                            if (qualityDocumentResponse.midterm_list != null && qualityDocumentResponse.midterm_list.size() > 0) {
                                mAcademicAchievementList.add(qualityDocumentResponse.midterm_list);
                                type = 1;
                            }
                            if (qualityDocumentResponse.terminal_list != null && qualityDocumentResponse.terminal_list.size() > 0) {
                                mAcademicAchievementList.add(qualityDocumentResponse.terminal_list);
                                if (type != 0) {
                                    type = 3;
                                } else {
                                    type = 2;
                                }
                            }
                            // With no scores, the hint text is shown. When a context exists, its
                            // height is set to half the screen height in pixels so it sits
                            // mid-screen.
                            if (type == 0) {
                                mAcademicAchievementRv.setVisibility(View.GONE);
                                mAcademicAchievementTv.setVisibility(View.VISIBLE);
                                if (mContext != null) {
                                    mAcademicAchievementTv.setHeight((int) DensityUtil.getHeightInPx(mContext) / 2);
                                }
                            } else if (mContext != null) {
                                mAcademicAchievementTv.setVisibility(View.GONE);
                                mAcademicAchievementRv.setVisibility(View.VISIBLE);
                                mAcademicAchievementRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                                // A new adapter is built on every load with the lists, the type
                                // code and the archive status. Its feedback callback opens the
                                // feedback dialog with type 1 and the reported term.
                                AcademicAchievementAdapter academicAchievementAdapter = new AcademicAchievementAdapter(mAcademicAchievementList, type, qualityDocumentResponse.getStatus(), new AcademicAchievementAdapter.AcademicAchievementListener() {
                                    @Override
                                    public void academicAchievementFeedBack(int term) {
                                        FeedBackDialog feedBackDialog = new FeedBackDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type",1);
                                        bundle.putInt("term",term);
                                        feedBackDialog.setArguments(bundle);
                                        feedBackDialog.show(getChildFragmentManager(), getClass().getSimpleName());
                                    }
                                });
                                mAcademicAchievementRv.setAdapter(academicAchievementAdapter);
                            }
                        } else if (mActivity.recordType.equals("209012")) {//体质健康
                            // Physical health view: only that panel is shown.
                            layout_listview.setVisibility(View.GONE);
                            layout_evaluation.setVisibility(View.GONE);
                            mEvaluationResultsLayout.setVisibility(View.GONE);

                            mAcademicAchievementLayout.setVisibility(View.GONE);
                            mLateralPerformanceLayout.setVisibility(View.VISIBLE);
                            mLateralPerformanceList.clear();
                            if (qualityDocumentResponse.physical_health_list != null && qualityDocumentResponse.physical_health_list.size() > 0) {
                                mLateralPerformanceList.addAll(qualityDocumentResponse.physical_health_list);
                                if (mContext != null) {
                                    mLateralPerformanceTv.setVisibility(View.GONE);
                                    mLateralPerformanceRv.setVisibility(View.VISIBLE);
                                    mLateralPerformanceTitleLayout.setVisibility(View.VISIBLE);
                                    // setCompoundDrawables draws only within explicit bounds, so
                                    // the icon gets a 24×28 pixel box, from y 2 to 30, shifted 2
                                    // pixels down.
                                    Drawable feedBackDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_error_feedback);
                                    if (feedBackDrawable != null) {
                                        feedBackDrawable.setBounds(0, 2, 24, 30);
                                        mLateralPerformanceErrorFeedback.setCompoundDrawables(feedBackDrawable, null, null, null);
                                        mLateralPerformanceErrorFeedback.setCompoundDrawablePadding(6);
                                    }
                                    mLateralPerformanceRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                                    // The transparent 25-pixel divider is added only once per
                                    // view, guarded by the flag that onDestroyView resets.
                                    if (!mLateralPerformanceRvAddItem && getContext() != null) {
                                        mLateralPerformanceRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(25).color(ContextCompat.getColor(getContext(), android.R.color.transparent)).build());
                                        mLateralPerformanceRvAddItem = true;
                                    }
                                    // A new adapter is created on each load over the refreshed
                                    // mLateralPerformanceList.
                                    mLateralPerformanceRv.setAdapter(new LateralPerformanceAdapter(mLateralPerformanceList));
                                }
                            } else {
                                // Empty data: the title row and list are hidden and the hint fills
                                // half the screen height.
                                if (mContext != null) {
                                    mLateralPerformanceTv.setHeight((int) DensityUtil.getHeightInPx(mContext) / 2);
                                }
                                mLateralPerformanceTitleLayout.setVisibility(View.GONE);
                                mLateralPerformanceTv.setVisibility(View.VISIBLE);
                                mLateralPerformanceRv.setVisibility(View.GONE);
                            }
                        } else {
                            // All other record types use the material ListView. The "remind_text"
                            // view replaces it when no document survived the filtering.
                            layout_listview.setVisibility(View.VISIBLE);
                            layout_evaluation.setVisibility(View.GONE);
                            mEvaluationResultsLayout.setVisibility(View.GONE);
                            mAcademicAchievementLayout.setVisibility(View.GONE);
                            mLateralPerformanceLayout.setVisibility(View.GONE);
                            if (list_documents.size() == 0) {
                                listView.setVisibility(View.GONE);
                                view.findViewById(R.id.remind_text).setVisibility(View.VISIBLE);
                            } else {
                                listView.setVisibility(View.VISIBLE);
                                view.findViewById(R.id.remind_text).setVisibility(View.GONE);
                            }
                        }
                        // Status 2 or 4 hides the material entry. Nothing in this class makes it
                        // visible again, so it stays hidden until the view is recreated.
                        if (qualityDocumentResponse.getStatus() == 2 || qualityDocumentResponse.getStatus() == 4) {
                            tv_document.setVisibility(View.GONE);
                        }
                        // The status is stored and pushed to the adapter together with the host's
                        // static detail status before refreshing, so list rows render with both.
                        mDocumentStatus = qualityDocumentResponse.getStatus();
                        adapter.setDocumentStatus(mDocumentStatus);
                        adapter.setDocumentDetailStatus(NewStudentPersonalFileActivity.mDocumentDetailStatus);
                        adapter.notifyDataSetChanged();
                    } else {
                        // The server-supplied message is shown as is; the views keep their
                        // previous state.
                        ToastUtils.showShortSafe(qualityDocumentResponse.getResponseStatus().msg);
                    }
                }, throwable -> {
                    // On a network or parsing error, the throwable's message is shown and the
                    // progress indicator is closed here, because the completion callback does not
                    // run after an error.
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }
                        , () -> MUtils.endnet()));
    }

    /**
     * 删除材料
     *
     * @param id
     */
    public void deleteDocumentRecord(String id) {
        // Deletes one material by id. On return code 0 the whole archive is reloaded so the list
        // and rejection entries reflect the removal.
        MUtils.startnet(mContext);
        subscribeNet(ArchivesNet.removeDocumentRecord(id), s -> {
            // A null response is ignored silently; a non-zero code shows the server message.
            if (s != null) {
                int resultCode = JsonUtil.getReturnCode(s);
                if (resultCode == 0) {
                    getDocumentDetails();
                } else {
                    ToastUtils.showShortSafe(JsonUtil.getReturnMsg(s));
                }
            }
        });
    }

    /**
     * Delivered on the main thread while the fragment is registered, for the pager event that
     * reports this page as shown.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onViewPagerSelected(ShowStudentPersonalFileFragmentEvent event) {
        if (event != null && event.isShow()) {
            showGuide();
        }
    }

    /**
     * Only refreshes the list adapter; it does nothing before initView has created the adapter.
     */
    private void showGuide() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelled screens cause no reload.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 200 switches the host to the comment type "209007" before reloading, so
            // the comment panel is shown afterwards.
            if (requestCode == 200) {
                mActivity.recordType = "209007";
                getDocumentDetails();
            } else if (requestCode == 1001) {
                // 1001 is the request code used by both activities started from this fragment, so
                // returning from either of them reloads the archive.
                getDocumentDetails();
            }
        }

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Opens the detail screen for the tapped row. position indexes list_documents, so it must come
     * from the adapter built on that same list.
     */
    @Override
    public void onClickListener(int position, int synth_type_id, int uploader_type) {
        Intent intent = new Intent();
        QualityDocument qualityDocument = list_documents.get(position);
        // The title is typeName, a dash, then "sort." when a sort identifier exists, then the item
        // title. For example "A", "2" and "B" give "A-2.B", and an empty sort gives "A-B".
        intent.putExtra("title", mActivity.typeName + "-" + (TextUtils.isEmpty(qualityDocument.sort_identification) ? "" : qualityDocument.sort_identification + ".") + qualityDocument.title);
        intent.putExtra("userId", mActivity.user_id);
        intent.putExtra("section_id", mActivity.section_id);
        // year, term_id and studentfile_id are parsed as integers here, so non-numeric values
        // throw NumberFormatException before anything launches.
        intent.putExtra("myear", Integer.parseInt(mActivity.year));
        intent.putExtra("mterm_id", Integer.parseInt(mActivity.term_id));
        intent.putExtra("isGraduation",mActivity.isGraduation);
        intent.putExtra("studentfile_id", Integer.parseInt(mActivity.studentfile_id));

        // data_type "1" opens the academic screen and "2" the physical screen; any other value
        // opens the generic material list.
        if (qualityDocument.data_type.equals("1")) {//学业成绩
            intent.setClass(mActivity, QualityDocumentAchievementActivity.class);
            Bundle bundle = new Bundle();
            if (qualityDocument.recordList != null && qualityDocument.recordList.size() > 0) {
                // Only the first record's lists are passed on. The Serializable casts rely on the
                // runtime list types implementing Serializable.
                bundle.putSerializable("termlist", (Serializable) qualityDocument.recordList.get(0).semesterList);
                bundle.putSerializable("list", (Serializable) qualityDocument.recordList.get(0).academicLevelList);
                bundle.putSerializable("midterm_list", (Serializable) qualityDocument.recordList.get(0).midterm_list);
                bundle.putSerializable("terminal_list", (Serializable) qualityDocument.recordList.get(0).terminal_list);
            }
            intent.putExtras(bundle);
        } else if (qualityDocument.data_type.equals("2")) {//体质
            intent.setClass(mActivity, QualityDocumentPhysicalStrengthActivity.class);
            Bundle bundle = new Bundle();
            if (qualityDocument.recordList != null && qualityDocument.recordList.size() > 0) {
                bundle.putSerializable("list", (Serializable) qualityDocument.recordList.get(0).physicalStrengthList);
            }
            intent.putExtras(bundle);
        } else {
            // The generic screen gets the indicator id, rating type, edit permission, report flag,
            // teacher id and archive status, plus the whole record list when it is non-null.
            intent.setClass(mActivity, QualityDocumentActivity.class);
            intent.putExtra("recordType", mActivity.recordType);
            intent.putExtra("xtype", String.valueOf(qualityDocument.synth_key_indicator_id));
            intent.putExtra("xtype_name", qualityDocument.title);
            intent.putExtra("rating_type", qualityDocument.rating_type);
            intent.putExtra("typeName", mActivity.typeName);
            // The editable value comes from the adapter, which setAdapterEditEnable updates.
            intent.putExtra("editable", adapter.getEditable());
            intent.putExtra("isFromArchivesPublicity", NewStudentPersonalFileActivity.isFromArchivesPublicity);
            intent.putExtra("is_report", is_report);
            intent.putExtra("synth_type_id", synth_type_id);
            intent.putExtra("synth_type_score_id", qualityDocument.synth_type_score_id);
            intent.putExtra("uploader_type", uploader_type);
            intent.putExtra("class_teacher_id", class_teacher_id);//教师id
            intent.putExtra("document_status", mDocumentStatus);//档案的审核状态
            if (qualityDocument.recordList != null) {
                Bundle bundle = new Bundle();
                Log.e("qualityDocument", qualityDocument.recordList.toString());
                bundle.putSerializable("list", (Serializable) qualityDocument.recordList);
                intent.putExtras(bundle);
            }
        }
        // Started with request code 1001, so an OK result reloads the archive through
        // onActivityResult.
        startActivityForResult(intent, 1001);
    }

    /**
     * Opens the add-material screen for one indicator of this archive, with the owner's id and the
     * name currently shown on the host.
     */
    @Override
    public void onClickAddListener(QualityDocument document) {
        //跳转到添加材料页
        Intent intent = new Intent();
        intent.setClass(mActivity, EmpiricalMaterialActivity.class);
        intent.putExtra("isAddRecordToDocument", true);
        // Unlike onClickListener, studentfile_id is passed here as the raw string, not as a parsed
        // int.
        intent.putExtra("studentfile_id", mActivity.studentfile_id);
        intent.putExtra("typeName", mActivity.typeName);
        intent.putExtra("type", mActivity.recordType);
        intent.putExtra("xtype", String.valueOf(document.synth_key_indicator_id));
        intent.putExtra("xtype_name", document.title);
        intent.putExtra("year", Integer.parseInt(mActivity.year));
        intent.putExtra("term", Integer.parseInt(mActivity.term_id));
        intent.putExtra("isGraduation", mActivity.isGraduation);
        intent.putExtra("sort_identification", document.sort_identification);
        intent.putExtra("isShowAddToMyDocument", false);//不显示加入档案夹的按钮
        intent.putExtra("synth_type_id", document.synth_type_id);
        intent.putExtra("synth_type_score_id", document.synth_type_score_id);
        intent.putExtra("scoring_items_name", StringUtils.isTrimEmpty(document.title) ? "" : document.title);
        intent.putExtra("user_id", mActivity.user_id);// 档案所属人
        intent.putExtra("full_name", mActivity.name_student.getText().toString());// 档案所属人
        // The same request code 1001 makes a successful add reload the archive.
        startActivityForResult(intent, 1001);
    }

    /**
     * Shows the rejection dialog for one material. Already rejected materials get status 3 or 4
     * depending on the user type, plus the stored reason; others get status 2 and an empty reason.
     */
    @Override
    public void onRejectionMaterialListener(QualityDocument qualityDocument, QualityRecord qualityRecord) {
        //驳回原因
        if (mRejectionMaterialDialog == null) {
            mRejectionMaterialDialog = new RejectionMaterialDialog();
        }

        Bundle bundle = new Bundle();
        if (qualityRecord.reject_status) {
            if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {

                bundle.putInt("rejection_status", 3);
            } else {
                bundle.putInt("rejection_status", 4);
            }
            bundle.putString("material_id", String.valueOf(qualityRecord.daily_record_id));

            // material_name uses the same "document-record" sort format as the rejection list
            // entries.
            bundle.putString("material_name", qualityDocument.sort_identification + "-" + qualityRecord.sort_identification);
            bundle.putString("rejection_reason", qualityRecord.reject_reason);
        } else {
            bundle.putInt("rejection_status", 2);
            bundle.putString("material_id", String.valueOf(qualityRecord.daily_record_id));

            bundle.putString("material_name", qualityDocument.sort_identification + "-" + qualityRecord.sort_identification);
            bundle.putString("rejection_reason", "");
        }

        // The extinfo id follows the same graduation or terminal rule as the rejection list
        // builder.
        if (mActivity.isGraduation) {
            bundle.putString("studentfile_extinfo_id", qualityRecord.graduation_studentfile_extinfo_id);
        } else {
            bundle.putString("studentfile_extinfo_id", qualityRecord.terminal_studentfile_extinfo_id);
        }
        // Arguments are replaced on the reused dialog instance before each show.
        mRejectionMaterialDialog.setArguments(bundle);
        mRejectionMaterialDialog.show(getChildFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Shows the reused observation dialog with the item name and synopsis from the adapter.
     */
    @Override
    public void onClickObservationListener(String observationItems, String itemsSynopsis) {
        //观察项
        if (mObservationItemsDialog == null) {
            mObservationItemsDialog = new ObservationItemsDialog();
        }

        Bundle bundle = new Bundle();
        bundle.putString("observation_items_name", observationItems);
        bundle.putString("observation_items_synopsis", itemsSynopsis);

        mObservationItemsDialog.setArguments(bundle);
        mObservationItemsDialog.show(getChildFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Shows the reused material-description dialog with the name, description and score strings
     * exactly as the adapter passes them.
     */
    @Override
    public void onClickMaterialItemsDescribeListener(String name, String describe, String score) {
        //材料项描述
        if (mMaterialItemsDialog == null) {
            mMaterialItemsDialog = new MaterialItemsDialog();
        }

        Bundle bundle = new Bundle();
        bundle.putString("material_items_name", name);
        bundle.putString("material_items_describe", describe);
        bundle.putString("material_items_score", score);

        mMaterialItemsDialog.setArguments(bundle);
        mMaterialItemsDialog.show(getChildFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Passes the whole QualityDocument to the reused honor dialog as a Serializable argument.
     */
    @Override
    public void onClickHonorItemsDescribeListener(QualityDocument qualityDocument) {
        //荣誉项描述
        if (mHonorItemsDialog == null) {
            mHonorItemsDialog = new HonorItemsDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("honor_items", qualityDocument);
        mHonorItemsDialog.setArguments(bundle);
        mHonorItemsDialog.show(getChildFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Does nothing before initView has created the adapter. Otherwise it updates the flag that
     * onClickListener later reads through getEditable and redraws the rows.
     */
    public void setAdapterEditEnable(boolean editEnable) {
        if (adapter != null) {
            adapter.setEditable(editEnable);
            adapter.notifyDataSetChanged();
        }
    }

}
