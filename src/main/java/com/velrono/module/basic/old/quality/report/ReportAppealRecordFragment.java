/*
 * Shows a list of report and appeal records for one year and term, fetched through ReportNet and
 * filtered by type: 1 filters by creator, 2 by accused user and 3 by class. The user id in the
 * filter comes from the logged-in user or, for a parent account, from the current child. When the
 * matching novice-guide preference is unset and the type fits the viewer's role, fixed sample rows
 * are shown instead of the list, and a guide overlay highlights the first sample's action view.
 * The guide's next step hides the samples, loads real data and opens the judging or appeal screen.
 * Tapping a row opens ReportDetailsActivity, whose result either reloads the whole list or
 * replaces one record in place, keyed by daily_record_id.
 */
package com.velrono.module.basic.old.quality.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.Pagination;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.resource.noviceguide.NoviceGuide;
import com.velrono.module.resource.noviceguide.NoviceGuideEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own loading listener for pull-to-refresh and load-more, and as the adapter's
 * row-click listener, so both the list and the adapter call back into this fragment.
 */
public class ReportAppealRecordFragment extends OldBaseFragment implements XRecyclerView.LoadingListener, ReportAppealRecordAdapter.OnItemClickListener {

    private XRecyclerView mReportAppealRecordList;


    /**
     * Request code passed to startActivityForResult in onItemClick and matched again in
     * onActivityResult to trigger a reload.
     */
    private final int REQUEST_REFRESH = 100;

    /**
     * Read from the arguments with a default of 0. Values 1, 2 and 3 pick the filter in getData;
     * any other value makes getData return before a request is sent, so the list stays empty.
     */
    private int type;
    private String year;
    private String term_id;
    private String classId;
    private boolean isTeacher;
    private boolean isHeadTeacher;
    /**
     * True while the static sample rows are on screen. onRefresh ignores pulls while it is set,
     * and the guide's next-step handler clears it.
     */
    private boolean loadSampleData;

    private TextView mDefaultCopy;


    /**
     * Page size sent with every request; it is the largest int value.
     */
    private final int numPerPage = Integer.MAX_VALUE;

    /**
     * Reused for each request and cleared at the start of getData, so conditions never pile up
     * across calls.
     */
    private final ArrayList<ConditionBean> searchConditionList = new ArrayList<>();
    private ReportAppealRecordAdapter mAdapter;

    /**
     * The list given to the adapter in onCreateView; getData changes it and then calls
     * notifyDataSetChanged.
     */
    private final ArrayList<MyReportBean.ReportAccusationListBean> mReportAccusationList = new ArrayList<>();

    private boolean refreshData;
    /**
     * 0 means a first-page response replaces the whole list; a nonzero id means only rows with
     * that id are replaced in place. It is set from the detail screen's result and reset to 0 by
     * onRefresh and reLoadData.
     */
    private int daily_record_id;

    private View mSampleDataOne;
    private View mSampleDataTwo;
    private View mSampleDataThree;
    private View mSampleDataFour;
    private View mSampleDataFive;

    /**
     * Set only when the user type id equals the constant checked in onCreate; getData then filters
     * by the current child's id instead of the user's own.
     */
    private boolean isParent = false;


    public ReportAppealRecordFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays 0 and the other filters stay null, so getData returns
        // without a request.
        if (getArguments() != null) {
            type = getArguments().getInt("type",0);
            year = getArguments().getString("year");
            term_id = getArguments().getString("term_id");
            isTeacher = getArguments().getBoolean("is_teacher",false);
            isHeadTeacher = getArguments().getBoolean("head_teacher",false);
            classId = getArguments().getString("class_id");
        }
        // getUser_type_id is the receiver of equals here, so the user info must carry a non-null
        // type id.
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")){
            isParent = true;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_report_appeal_record, container, false);

        mReportAppealRecordList = view.findViewById(R.id.report_appeal_record_list);

        mDefaultCopy = view.findViewById(R.id.default_copy);

        mSampleDataOne = view.findViewById(R.id.report_appeal_record_sample_one);
        mSampleDataTwo = view.findViewById(R.id.report_appeal_record_sample_two);
        mSampleDataThree = view.findViewById(R.id.report_appeal_record_sample_three);
        mSampleDataFour = view.findViewById(R.id.report_appeal_record_sample_four);
        mSampleDataFive = view.findViewById(R.id.report_appeal_record_sample_five);

        mReportAppealRecordList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter receives the type and role flags, plus this fragment as its row-click
        // listener.
        mAdapter = new ReportAppealRecordAdapter(getContext(), mReportAccusationList,type,isTeacher,isHeadTeacher,this);
        mReportAppealRecordList.setAdapter(mAdapter);



        mReportAppealRecordList.setLoadingListener(this);
        mReportAppealRecordList.setLoadingMoreEnabled(true);
        mReportAppealRecordList.setPullRefreshEnabled(true);

        // Head teachers see samples only for type 3 and others only for type 2, and only while
        // their guide flag is false. For example, a head teacher whose flag is unset gets the
        // teacher samples on type 3 but real data on type 1.
        if (isHeadTeacher){
            if (!SharedPreManager.getBoolean("show_teacher_judge_novice_guide_" + MyApplication.getUserInfo().getUser_id(), false)) {
                if (type != 3)
                    getData();
                else
                    loadTeacherSampleData();
            }else
                getData();
        }else {
            if (!SharedPreManager.getBoolean("show_student_appeal_novice_guide_" + MyApplication.getUserInfo().getUser_id(), false)) {
                if (type != 2)
                    getData();
                else
                    loadStudentSampleData();
            } else
                getData();
        }

        return view;
    }

    /**
     * Page index sent with each request. At 0 a response ends the refresh and may clear the list.
     * onLoadMore increments it, and a failed request decrements it again.
     */
    private int pageNo = 0;

    private void getData() {
        // Makes the list visible again after the sample methods hid it.
        mReportAppealRecordList.setVisibility(View.VISIBLE);
        Pagination pagination = new Pagination();
        pagination.numPerPage = numPerPage;
        pagination.pageNo = pageNo;
        searchConditionList.clear();
        ConditionBean conditionBean = new ConditionBean("type", String.valueOf(type));
        searchConditionList.add(conditionBean);

        conditionBean = new ConditionBean("year", year);
        searchConditionList.add(conditionBean);

        conditionBean = new ConditionBean("term_id", term_id);
        searchConditionList.add(conditionBean);


        // Exactly one extra filter is added per type. Example: type 2 for a parent adds
        // accusation_user_id set to the current child's id.
        if (1 == type) {
            String creatorId;
            if(isParent){
                creatorId = MyApplication.getCurrentChild().getUser_id();
            }else {
                creatorId = MyApplication.getUserInfo().getUser_id();
            }
            conditionBean = new ConditionBean("creator_id", creatorId);
            searchConditionList.add(conditionBean);
        } else if (2 == type) {
            String acuUserId;
            if (isParent){
                acuUserId = MyApplication.getCurrentChild().getUser_id();
            }else {
                acuUserId = MyApplication.getUserInfo().getUser_id();
            }
            conditionBean = new ConditionBean("accusation_user_id", acuUserId);
            searchConditionList.add(conditionBean);

        } else if (3 ==type){
            // A blank or null class id is sent as an empty string rather than null.
            conditionBean = new ConditionBean("class_id", StringUtils.isTrimEmpty(classId) ? "" : classId);
            searchConditionList.add(conditionBean);
        } else {
            // Returning here, before MUtils.startnet, means no matching endnet is needed for an
            // unknown type.
            return;
        }

        // This is paired with MUtils::endnet, which runs as the completion or error callback of the
        // subscription below.
        MUtils.startnet(getContext());

        addSub(ReportNet.getReportAccusationList(pagination, searchConditionList)
                .subscribe(getReportAccusationListBean -> {
                    // A resultcode of 0 is success. Otherwise only a toast with the server message
                    // is shown, and the list and its spinners are left as they are.
                    if (getReportAccusationListBean.getResponseStatus().resultcode == 0){
                        // On the first page the list is cleared and the refresh ends; on later
                        // pages new rows are appended after the load-more ends.
                        if (pageNo == 0){
                            // keep the current rows when only one record is updated in place
                            if (daily_record_id == 0)
                                mReportAccusationList.clear();
                            mReportAppealRecordList.refreshComplete();
                        }else
                            mReportAppealRecordList.loadMoreComplete();
                        int size = getReportAccusationListBean.getReport_accusation_list().size();


                        if (size > 0){
                            if (daily_record_id == 0){
                                mReportAccusationList.addAll(getReportAccusationListBean.getReport_accusation_list());
                                mAdapter.notifyDataSetChanged();
                            }else {
                                // Rows are matched by position, not by searching. Example:
                                // daily_record_id 57 found at response index 2 replaces local row
                                // 2, provided the local list has at least three rows; matches past
                                // the local size are dropped.
                                for (int i = 0; i < getReportAccusationListBean.getReport_accusation_list().size(); i++) {
                                    if (daily_record_id == getReportAccusationListBean.getReport_accusation_list().get(i).getDaily_record_id()
                                            && i < mReportAccusationList.size()){
                                        mReportAccusationList.set(i,getReportAccusationListBean.getReport_accusation_list().get(i));
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                        // With no rows held, the list is hidden and a type-specific empty message
                        // is shown. Type 0 or an unknown type gets no text change, but getData
                        // already returned for those.
                        if (mReportAccusationList.size() == 0) {
                            mReportAppealRecordList.setVisibility(View.GONE);
                            mDefaultCopy.setVisibility(View.VISIBLE);
                            if (1 == type){
                                mDefaultCopy.setText(getString(R.string.no_report_record));
                            }else if (2 == type){
                                mDefaultCopy.setText(getString(R.string.no_reported_record));
                            }else if (3 == type){
                                mDefaultCopy.setText(getString(R.string.no_pending_report_record));
                            }
                        } else {
                            mReportAppealRecordList.setVisibility(View.VISIBLE);
                            mDefaultCopy.setVisibility(View.GONE);
                        }
                        // Load-more stays on only while the server total exceeds the rows held.
                        // For example, a total of 12 with 12 rows held turns it off.
                        mReportAppealRecordList.setLoadingMoreEnabled(getReportAccusationListBean.getTotal() > mReportAccusationList.size());

                    }else {
                        ToastUtils.showShortSafe(getReportAccusationListBean.getResponseStatus().msg);
                    }

                }, throwable -> {
                    // Undoes the increment from onLoadMore so a retry asks for the same page; page
                    // 0 is never decremented.
                    if (pageNo > 0) pageNo--;
                    // The error callback shows the throwable's message as a toast.
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, MUtils::endnet));
    }

    @Override
    public void onRefresh() {
        // Pulls are ignored while samples are shown, so the samples are not replaced by real data
        // before the guide finishes.
        if (!loadSampleData){
            mReportAppealRecordList.refreshComplete();
            pageNo = 0;
            // Resetting to 0 makes the response clear and refill the list instead of patching a
            // single row.
            daily_record_id = 0;
            getData();
        }
    }

    @Override
    public void onLoadMore() {
        // The load-more spinner is ended before the request. Unlike onRefresh, this does not check
        // loadSampleData.
        mReportAppealRecordList.loadMoreComplete();
        pageNo++;
        getData();
    }



    /**
     * Replaces the year and term filters and fetches again. Clearing daily_record_id makes a
     * first-page response replace the whole list; pageNo is left unchanged.
     */
    public void reLoadData(String year, String term_id) {
        this.year = year;
        this.term_id = term_id;
        daily_record_id = 0;
        getData();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getContext(), ReportDetailsActivity.class);
        // Extras are added only when the position is inside the list; the activity is started
        // either way.
        if (mReportAccusationList.size() > position){
            intent.putExtra("daily_record_id", mReportAccusationList.get(position).getDaily_record_id());
            intent.putExtra("archives_id",mReportAccusationList.get(position).getStudentfile_id());
            // The detail screen is asked to show its button for every type except 1.
            // passed_publicity_time is true only when the record's expired flag equals 1.
            intent.putExtra("show_button",1 != type);
            intent.putExtra("type",type);
            intent.putExtra("is_teacher",isTeacher);
            intent.putExtra("is_head_teacher",isHeadTeacher);
            intent.putExtra("passed_publicity_time",1 == mReportAccusationList.get(position).getExpired());
        }
        startActivityForResult(intent,REQUEST_REFRESH);
    }

    /**
     * Fills three fixed sample rows for the student guide and hides rows four and five. Only row
     * one shows its appeal view, which becomes the guide's focus target.
     */
    private void loadStudentSampleData(){
        loadSampleData = true;
        mReportAppealRecordList.setVisibility(View.GONE);

        mSampleDataOne.setVisibility(View.VISIBLE);
        mSampleDataTwo.setVisibility(View.VISIBLE);
        mSampleDataThree.setVisibility(View.VISIBLE);
        mSampleDataFour.setVisibility(View.GONE);
        mSampleDataFive.setVisibility(View.GONE);

        ((TextView)mSampleDataOne.findViewById(R.id.reported_person_or_count)).setText("被举报次数");
        ((TextView)mSampleDataOne.findViewById(R.id.reported_person)).setText("1");

        ((TextView)mSampleDataOne.findViewById(R.id.question_type_tag)).setText("问题类型");
        ((TextView)mSampleDataOne.findViewById(R.id.question_type)).setText("材料内容失真");

        ((TextView)mSampleDataOne.findViewById(R.id.report_status_tv)).setText("处理状态");
        ((TextView)mSampleDataOne.findViewById(R.id.report_status)).setText("举报待申诉");
        ((TextView)mSampleDataOne.findViewById(R.id.report_status)).setTextColor(ContextCompat.getColor(getContext(),R.color.vip_tv_orange));

        // This view must be visible because showNoviceGuide highlights it.
        mSampleDataOne.findViewById(R.id.appeal).setVisibility(View.VISIBLE);
        ((TextView)mSampleDataOne.findViewById(R.id.appeal)).setText("申述");

        ((TextView)mSampleDataTwo.findViewById(R.id.reported_person_or_count)).setText("被举报次数");
        ((TextView)mSampleDataTwo.findViewById(R.id.reported_person)).setText("2");

        ((TextView)mSampleDataTwo.findViewById(R.id.question_type_tag)).setText("问题类型");
        ((TextView)mSampleDataTwo.findViewById(R.id.question_type)).setText("材料内容失真");

        ((TextView)mSampleDataTwo.findViewById(R.id.report_status_tv)).setText("举报状态");
        ((TextView)mSampleDataTwo.findViewById(R.id.report_status)).setText("已申述，待评判");
        ((TextView)mSampleDataTwo.findViewById(R.id.report_status)).setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));

        // Rows two and three hide their appeal view, so the guide focuses only on row one.
        mSampleDataTwo.findViewById(R.id.appeal).setVisibility(View.GONE);


        ((TextView)mSampleDataThree.findViewById(R.id.reported_person_or_count)).setText("被举报次数");
        ((TextView)mSampleDataThree.findViewById(R.id.reported_person)).setText("4");

        ((TextView)mSampleDataThree.findViewById(R.id.question_type_tag)).setText("问题类型");
        ((TextView)mSampleDataThree.findViewById(R.id.question_type)).setText("涉嫌违法内容");

        ((TextView)mSampleDataThree.findViewById(R.id.report_status_tv)).setText("举报状态");
        ((TextView)mSampleDataThree.findViewById(R.id.report_status)).setText("不申述，待评判");
        ((TextView)mSampleDataThree.findViewById(R.id.report_status)).setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));

        mSampleDataThree.findViewById(R.id.appeal).setVisibility(View.GONE);

        showNoviceGuide();
    }

    /**
     * Fills all five sample rows for the head-teacher guide. As with the student samples, only row
     * one shows its appeal view, here with a different label.
     */
    private void loadTeacherSampleData(){
        loadSampleData = true;
        mReportAppealRecordList.setVisibility(View.GONE);

        mSampleDataOne.setVisibility(View.VISIBLE);
        mSampleDataTwo.setVisibility(View.VISIBLE);
        mSampleDataThree.setVisibility(View.VISIBLE);
        mSampleDataFour.setVisibility(View.VISIBLE);
        mSampleDataFive.setVisibility(View.VISIBLE);


        ((TextView)mSampleDataOne.findViewById(R.id.reported_person_or_count)).setText("被举报次数");
        ((TextView)mSampleDataOne.findViewById(R.id.reported_person)).setText("2");

        ((TextView)mSampleDataOne.findViewById(R.id.question_type_tag)).setText("问题类型");
        ((TextView)mSampleDataOne.findViewById(R.id.question_type)).setText("材料内容失真");

        ((TextView)mSampleDataOne.findViewById(R.id.report_status_tv)).setText("举报状态");
        ((TextView)mSampleDataOne.findViewById(R.id.report_status)).setText("不申述，待评判");
        ((TextView)mSampleDataOne.findViewById(R.id.report_status)).setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));

        mSampleDataOne.findViewById(R.id.appeal).setVisibility(View.VISIBLE);
        ((TextView)mSampleDataOne.findViewById(R.id.appeal)).setText("评判");


        ((TextView)mSampleDataTwo.findViewById(R.id.reported_person_or_count)).setText("被举报次数");
        ((TextView)mSampleDataTwo.findViewById(R.id.reported_person)).setText("1");

        ((TextView)mSampleDataTwo.findViewById(R.id.question_type_tag)).setText("问题类型");
        ((TextView)mSampleDataTwo.findViewById(R.id.question_type)).setText("政治敏感言论");

        ((TextView)mSampleDataTwo.findViewById(R.id.report_status_tv)).setText("举报状态");
        ((TextView)mSampleDataTwo.findViewById(R.id.report_status)).setText("举报待申诉");
        ((TextView)mSampleDataTwo.findViewById(R.id.report_status)).setTextColor(ContextCompat.getColor(getContext(),R.color.vip_tv_orange));

        mSampleDataTwo.findViewById(R.id.appeal).setVisibility(View.GONE);

        ((TextView)mSampleDataThree.findViewById(R.id.reported_person_or_count)).setText("被举报次数");
        ((TextView)mSampleDataThree.findViewById(R.id.reported_person)).setText("3");

        ((TextView)mSampleDataThree.findViewById(R.id.question_type_tag)).setText("问题类型");
        ((TextView)mSampleDataThree.findViewById(R.id.question_type)).setText("涉嫌违法内容");

        ((TextView)mSampleDataThree.findViewById(R.id.report_status_tv)).setText("举报状态");
        ((TextView)mSampleDataThree.findViewById(R.id.report_status)).setText("已申述，待评判");
        ((TextView)mSampleDataThree.findViewById(R.id.report_status)).setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));

        mSampleDataThree.findViewById(R.id.appeal).setVisibility(View.GONE);

        ((TextView)mSampleDataFour.findViewById(R.id.reported_person_or_count)).setText("被举报次数");
        ((TextView)mSampleDataFour.findViewById(R.id.reported_person)).setText("1");

        ((TextView)mSampleDataFour.findViewById(R.id.question_type_tag)).setText("问题类型");
        ((TextView)mSampleDataFour.findViewById(R.id.question_type)).setText("其他");

        ((TextView)mSampleDataFour.findViewById(R.id.report_status_tv)).setText("举报状态");
        ((TextView)mSampleDataFour.findViewById(R.id.report_status)).setText("过期无申述，待评判");
        ((TextView)mSampleDataFour.findViewById(R.id.report_status)).setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));

        mSampleDataFour.findViewById(R.id.appeal).setVisibility(View.GONE);

        ((TextView)mSampleDataFive.findViewById(R.id.reported_person_or_count)).setText("被举报次数");
        ((TextView)mSampleDataFive.findViewById(R.id.reported_person)).setText("1");

        ((TextView)mSampleDataFive.findViewById(R.id.question_type_tag)).setText("问题类型");
        ((TextView)mSampleDataFive.findViewById(R.id.question_type)).setText("材料内容夸大");

        ((TextView)mSampleDataFive.findViewById(R.id.report_status_tv)).setText("举报状态");
        ((TextView)mSampleDataFive.findViewById(R.id.report_status)).setText("举报有效，材料已清理");
        ((TextView)mSampleDataFive.findViewById(R.id.report_status)).setTextColor(ContextCompat.getColor(getContext(),R.color.auxiliary_title));

        mSampleDataFive.findViewById(R.id.appeal).setVisibility(View.GONE);

        // Called last, so the focused view already has its final text and visibility.
        showNoviceGuide();
    }

    /**
     * Builds a guide overlay that focuses on row one's appeal view and uses a layout chosen by
     * role.
     */
    private void showNoviceGuide() {
        DisplayMetrics metric = new DisplayMetrics();
        if (getActivity() != null) {
            // The display metrics are filled only while attached to an activity; otherwise the new
            // DisplayMetrics keeps its unset fields.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        }

        List<NoviceGuideEntity> focusViews = new ArrayList<>();

        View appealView = mSampleDataOne.findViewById(R.id.appeal);

        // The focus padding is 30 density-independent pixels converted to pixels. For example,
        // density 2.0 gives 60.
        NoviceGuideEntity moreEntity = new NoviceGuideEntity(appealView, metric.density * 30, false);

        focusViews.add(moreEntity);

        new NoviceGuide.Builder(getContext())
                .focusView(focusViews)
                .setRadius(Integer.MAX_VALUE).setPadding(0, 0, 0, 0)
                .setRelyActivity(getActivity())
                .setLayout(isHeadTeacher?R.layout.layout_teacher_novice_guide:R.layout.layout_student_novice_guide, (guid, view) -> {
                    View next = view.findViewById(R.id.next_step);
                    next.setOnClickListener(v -> {
                        guid.dismiss();
                        // The flag is cleared before getData so later pull-to-refresh works again.
                        loadSampleData = false;
                        getData();
                        if (isHeadTeacher){
                            mReportAppealRecordList.setVisibility(View.VISIBLE);
                            // All five samples are hidden because the teacher path showed five.
                            mSampleDataOne.setVisibility(View.GONE);
                            mSampleDataTwo.setVisibility(View.GONE);
                            mSampleDataThree.setVisibility(View.GONE);
                            mSampleDataFour.setVisibility(View.GONE);
                            mSampleDataFive.setVisibility(View.GONE);


                            // Opens JudgeActivity with show_novice_guide set, so the guide
                            // continues on that screen.
                            Intent intent = new Intent(getActivity(), JudgeActivity.class);
                            intent.putExtra("show_novice_guide",true);
                            startActivity(intent);
                        }else {
                            // Only three samples are hidden because the student path already hid
                            // rows four and five.
                            mReportAppealRecordList.setVisibility(View.VISIBLE);
                            mSampleDataOne.setVisibility(View.GONE);
                            mSampleDataTwo.setVisibility(View.GONE);
                            mSampleDataThree.setVisibility(View.GONE);


                            // Opens AppealActivity with show_novice_guide set, so the guide
                            // continues there.
                            Intent intent = new Intent(getActivity(), AppealActivity.class);
                            intent.putExtra("show_novice_guide",true);
                            startActivity(intent);
                        }
                    });
                }).build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result triggers a reload; a cancelled detail screen leaves the list as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_REFRESH:
                    // When data is null, the previous daily_record_id is kept, so the same
                    // full-or-in-place choice as the last result applies.
                    if (data != null){
                        refreshData = data.getBooleanExtra("refreshData",false);
                        daily_record_id = data.getIntExtra("daily_record_id",0);
                    }
                    // Fetches with the current pageNo. A nonzero daily_record_id patches the
                    // matching row, and 0 rebuilds the list if the page is 0.
                    getData();
                    break;
                default:
                    break;
            }
        }
    }
}
