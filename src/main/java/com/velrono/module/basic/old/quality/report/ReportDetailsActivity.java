/*
 * Shows one daily record together with the reports, appeals and judgments filed against it, plus
 * one action button whose label, color and click behavior come from a status code returned by the
 * server. onCreate reads the record and archive ids and the role flags from the launching Intent,
 * then initView wires the views and calls getData. getData fetches the detail, fills the record
 * header and the adapter's list, and stores mBean, mButtonStatus and mSemesterEndTime for the
 * click handler to use. The appeal and judge screens are started for result; a RESULT_OK reply
 * triggers another fetch and may set refreshData, which onBackPressed hands back to the caller
 * with the record id.
 */
package com.velrono.module.basic.old.quality.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.RecordItemView;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.quality.QualityRecordMedia;
import com.velrono.module.basic.utils.ToastUtils;

import java.util.ArrayList;

public class ReportDetailsActivity extends OldBaseActivity {

    private TextView mTitle;
    private ImageView mReturn;
    private RecordItemView mDailyRecordDetails;
    private RecyclerView mReportDetailsList;
    private TextView mAppeal;
    private ReportDetailsAdapter mAdapter;

    /**
     * Defaults to 0 when the extra is missing; sent with archives_id to the detail request and
     * returned to the caller in onBackPressed.
     */
    private int daily_record_id;
    private int archives_id;
    private boolean show_button;//显示申诉/申诉详情/评判按钮
    private boolean isHeadTeacher;// 是否是班主任
    private boolean isTeacher;// 是否是普通老师
    private int type;
    /**
     * Set only from a RESULT_OK reply of the appeal or judge screen and false until then;
     * onBackPressed passes it back so the caller knows whether to reload.
     */
    private boolean refreshData;//是否刷新数据
    /**
     * Stays 0 until a successful fetch with show_button set; 0 falls to the default branch of the
     * click switch, so a click before that does nothing.
     */
    private int mButtonStatus; // 返回按钮状态类型
    /**
     * Filled from end_time on every successful fetch and inserted into the archived-semester
     * toasts for statuses 6, 12 and 17.
     */
    private String mSemesterEndTime;
    private String mPublicityEndtime;

    /**
     * One request code for both the appeal and the judge screen, so onActivityResult reloads after
     * either of them.
     */
    private final int REQUEST_REFRESH = 100;

    /**
     * Null until the first successful fetch; the click branches that read it (1, 15, 8, 11) can
     * only be reached once that same fetch has set mButtonStatus.
     */
    private ReportDetailsBean.SynthDailyrecordBean mBean;

    /**
     * Owned here but handed by reference to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private final ArrayList<ReportDetailsBean.SynthDailyrecordBean.ReportAccusationListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_details);
        // Missing extras give 0 for the ids, false for the flags and -1 for type.
        daily_record_id = getIntent().getIntExtra("daily_record_id", 0);
        archives_id = getIntent().getIntExtra("archives_id", 0);
        show_button = getIntent().getBooleanExtra("show_button", false);
        type = getIntent().getIntExtra("type", -1);
        isTeacher = getIntent().getBooleanExtra("is_teacher", false);
        isHeadTeacher = getIntent().getBooleanExtra("is_head_teacher", false);
        mPassedPublicityTime = getIntent().getBooleanExtra("passed_publicity_time", false);
        initView();
    }

    private boolean mPassedPublicityTime; // 是否超过公示时间

    @Override
    public void initView() {
        // Title and back icon sit inside the included top bar, so they are looked up from that
        // view rather than from the activity.
        View mTitle_bar = findViewById(R.id.top_bar_layout);
        mTitle = mTitle_bar.findViewById(R.id.top_bar_title);
        mReturn = mTitle_bar.findViewById(R.id.top_bar_left_icon);
        mDailyRecordDetails = findViewById(R.id.daily_record_details);
        mReportDetailsList = findViewById(R.id.report_details_list);
        mAppeal = findViewById(R.id.appeal);

        mTitle.setText(getString(R.string.report_details));

        // The back icon goes through onBackPressed so the result Intent is set exactly as for the
        // system back action.
        mReturn.setOnClickListener(v -> onBackPressed());

        // The record header is read-only here: its option image and its comment/supplement part
        // are hidden.
        mDailyRecordDetails.setShowOptionImg(false);
        mDailyRecordDetails.setIsShowCommentAndSupply(false);

        mReportDetailsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ReportDetailsAdapter(this, mList);
        mReportDetailsList.setAdapter(mAdapter);
        mReportDetailsList.setNestedScrollingEnabled(false);
        mReportDetailsList.setHasFixedSize(true);

        // Visibility before any data arrives: shown only with show_button, and hidden for a
        // teacher who is not head teacher; a later fetch with show_button set can make it visible
        // again for statuses that show the button.
        mAppeal.setVisibility(show_button ? View.VISIBLE : View.GONE);
        if (isTeacher && !isHeadTeacher) {
            mAppeal.setVisibility(View.GONE);
        }
        // Acts on the status from the last fetch: 1 and 15 open the appeal screen, 8 and 11 the
        // judge screen, 4, 6, 7, 12 and 17 only show a toast saying why the action is blocked, and
        // any other value, including the initial 0, does nothing.
        mAppeal.setOnClickListener(v -> {
            switch (mButtonStatus) {
                case 1:
                case 15:
                    Intent intent = new Intent(this, AppealActivity.class);
                    intent.putExtra("archives_id", mBean.getStudentfile_id());
                    // The dimension text joins archive name and type name with a hyphen, e.g.
                    // names A and B give "A-B".
                    intent.putExtra("dimension", mBean.getStufile_name() + "-" + mBean.getType_name());//维度
                    intent.putExtra("daily_record_id", mBean.getDaily_record_id());
                    intent.putExtra("daily_record_title", mBean.getTitle());
                    intent.putExtra("report_type", mBean.getAccusation_type());
                    startActivityForResult(intent, REQUEST_REFRESH);
                    break;
                case 4:
                    ToastUtils.showShortSafe(getString(R.string.the_report_has_been_handled_by_the_class_teacher));
                    break;
                case 6:
                case 17:
                    ToastUtils.showShortSafe(String.format(getString(R.string.the_semester_has_ended_the_files_are_archived_and_no_appeals_can_be_made),
                            mSemesterEndTime));
                    break;
                case 7:
                    ToastUtils.showShortSafe(getString(R.string.reports_that_have_not_been_appealed_can_be_judged_after_the_end_of_the_publicity_period));
                    break;
                case 8:
                case 11:
                    // The judge screen also gets the previous score, evaluation, year, term and
                    // type ids so it can show and adjust the earlier rating.
                    Intent intent1 = new Intent(this, JudgeActivity.class);
                    intent1.putExtra("accusation_user_id", mBean.getAccusation_user_id());
                    intent1.putExtra("archives_id", mBean.getStudentfile_id());
                    intent1.putExtra("dimension", mBean.getStufile_name() + "-" + mBean.getType_name());//维度
                    intent1.putExtra("daily_record_id", mBean.getDaily_record_id());
                    intent1.putExtra("daily_record_title", mBean.getTitle());
                    intent1.putExtra("report_type", mBean.getAccusation_type());
                    intent1.putExtra("score", mBean.getScore());//之前的综合评分
                    intent1.putExtra("evaluation", mBean.getEvaluation());//之前的评分描述
                    intent1.putExtra("year", mBean.getYear());
                    intent1.putExtra("term_id", mBean.getTerm_id());
                    intent1.putExtra("type", mBean.getType());
                    intent1.putExtra("synth_type_id", mBean.getSynth_type_id());
                    startActivityForResult(intent1, REQUEST_REFRESH);
                    break;
                case 12:
                    ToastUtils.showShortSafe(String.format(getString(R.string.the_semester_has_ended_the_files_are_archived_and_no_judge_can_be_made),
                            mSemesterEndTime));
                    break;
                default:
                    break;
            }
        });
        getData();
    }

    /**
     * Shows the loading indicator, subscribes to the detail request and registers the subscription
     * through addSub; it runs once from initView and again after each successful appeal or
     * judgment.
     */
    private void getData() {
        MUtils.endnet();
        MUtils.startnet(this);
        addSub(ReportNet.getReportAccusationDetail(daily_record_id, archives_id)
                .subscribe(bean -> {
                    // Only resultcode 0 updates the screen; any other code shows the server's
                    // message and leaves the previously shown data in place.
                    if (bean.getResponseStatus().resultcode == 0) {
                        // A success without synth_dailyrecord changes nothing, so mBean and
                        // mButtonStatus keep their earlier values.
                        if (bean.getSynth_dailyrecord() != null) {
                            mBean = bean.getSynth_dailyrecord();
                            mPublicityEndtime = mBean.getPublicity_endtime();
                            //子日常记录主体显示
                            QualityRecord qualityRecord = new QualityRecord();
                            qualityRecord.name = bean.getSynth_dailyrecord().getReal_name();
                            qualityRecord.img_head_url = bean.getSynth_dailyrecord().getId_photo();
                            qualityRecord.image_id = bean.getSynth_dailyrecord().getId_photo();
                            qualityRecord.daily_record_id = bean.getSynth_dailyrecord().getDaily_record_id();
                            qualityRecord.content = bean.getSynth_dailyrecord().getContents();
                            qualityRecord.year = bean.getSynth_dailyrecord().getYear();
                            qualityRecord.term_id = bean.getSynth_dailyrecord().getTerm_id();
                            qualityRecord.creator_id = String.valueOf(bean.getSynth_dailyrecord().getCreator_id());
                            qualityRecord.time = bean.getSynth_dailyrecord().getCreate_time();
                            qualityRecord.privilege_type = bean.getSynth_dailyrecord().getPrivilege_type();
                            qualityRecord.type = String.valueOf(bean.getSynth_dailyrecord().getType());
                            qualityRecord.xtype = String.valueOf(bean.getSynth_dailyrecord().getXtype());

                            qualityRecord.type_name = bean.getSynth_dailyrecord().getType_name();
                            qualityRecord.xtype_name = bean.getSynth_dailyrecord().getXtype_name();
                            qualityRecord.title = bean.getSynth_dailyrecord().getTitle();

                            qualityRecord.parent_user_id = String.valueOf(bean.getSynth_dailyrecord().getParent_user_id());
                            qualityRecord.user_type_id = String.valueOf(bean.getSynth_dailyrecord().getUser_type_id());
                            //综合活动分类id
                            qualityRecord.synth_activity_field_id = bean.getSynth_dailyrecord().getSynth_activity_field_id();
                            //综合活动专题id
                            qualityRecord.synth_activity_special_id = bean.getSynth_dailyrecord().getSynth_activity_special_id();
                            qualityRecord.type_explain_id = bean.getSynth_dailyrecord().getType_explain_id();
                            qualityRecord.topic_manager_id = bean.getSynth_dailyrecord().getTopic_manager_id();
                            // 日常记录中的媒体文件
                            if (bean.getSynth_dailyrecord().getAttachmentList() != null && bean.getSynth_dailyrecord().getAttachmentList().size() > 0) {
                                qualityRecord.midiaList = new ArrayList<>();
                                for (ReportDetailsBean.SynthDailyrecordBean.AttachmentListBean attachment : bean.getSynth_dailyrecord().getAttachmentList()) {
                                    QualityRecordMedia qualityRecordMedia = new QualityRecordMedia();
                                    qualityRecordMedia.daily_record_file_id = String.valueOf(attachment.getDaily_record_file_id());
                                    qualityRecordMedia.file_name = attachment.getFilename();
                                    qualityRecordMedia.filetype = attachment.getFiletype();
                                    qualityRecordMedia.local_url = attachment.getLocal_url();
                                    qualityRecordMedia.qcloud_url = attachment.getQcloud_url();
                                    qualityRecord.midiaList.add(qualityRecordMedia);
                                }
                            }
                            mDailyRecordDetails.setData(qualityRecord, 0);


                            // The list is only replaced when the response has entries; an empty or
                            // missing list keeps the rows already shown, and score and evaluation
                            // are then not updated either.
                            if (bean.getSynth_dailyrecord().getReport_accusation_list() != null && bean.getSynth_dailyrecord().getReport_accusation_list().size() > 0) {
                                mList.clear();
                                mList.addAll(bean.getSynth_dailyrecord().getReport_accusation_list());
                                mAdapter.notifyDataSetChanged();

                                // The adapter formats the score to two decimals; together with the
                                // evaluation it builds the adjustment text of status 3 rows whose
                                // score changed.
                                mAdapter.setScore(bean.getSynth_dailyrecord().getScore());//之前的综合评分
                                mAdapter.setEvaluation(bean.getSynth_dailyrecord().getEvaluation());//之前的评分描述

                            }
                            mSemesterEndTime = bean.getSynth_dailyrecord().getEnd_time();
                            // The status is only read when show_button is set; otherwise
                            // mButtonStatus stays at its earlier value and the button stays
                            // hidden.
                            if (show_button) {
                                mButtonStatus = bean.getSynth_dailyrecord().getButton_status();
                                // Maps status to label and background: blue for a usable action
                                // (1, 15 appeal; 8, 11 judge), gray for a shown but blocked one
                                // (4, 6, 17 appeal; 7, 12 judge), the listed others hide the
                                // button, and an unlisted status leaves the button as it was.
                                switch (mButtonStatus) {
                                    case 1:
                                    case 15:
                                        mAppeal.setVisibility(View.VISIBLE);
                                        mAppeal.setText(getString(R.string.appeal));
                                        mAppeal.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_40_blue_rectangle));
                                        break;
                                    case 2:
                                    case 3:
                                    case 5:
                                    case 9:
                                    case 10:
                                    case 13:
                                    case 14:
                                    case 16:
                                    case 18:
                                        mAppeal.setVisibility(View.GONE);
                                        break;
                                    case 7:
                                    case 12:
                                        mAppeal.setVisibility(View.VISIBLE);
                                        mAppeal.setText(getString(R.string.judge));
                                        mAppeal.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_40_gray_rectangle));
                                        break;
                                    case 8:
                                    case 11:
                                        mAppeal.setVisibility(View.VISIBLE);
                                        mAppeal.setText(getString(R.string.judge));
                                        mAppeal.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_40_blue_rectangle));
                                        break;
                                    case 4:
                                    case 6:
                                    case 17:
                                        mAppeal.setVisibility(View.VISIBLE);
                                        mAppeal.setText(getString(R.string.appeal));
                                        mAppeal.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_40_gray_rectangle));
                                        break;
                                    default:
                                        break;
                                }

                            }
                        }
                    } else {
                        ToastUtils.showShortSafe(bean.getResponseStatus().msg);
                    }
                }, throwable -> {
                    // The indicator is closed here because RxJava never calls onComplete after
                    // onError; the third callback closes it on normal completion.
                    MUtils.endnet();
                    ToastUtils.showShortSafe(throwable.getMessage());
                }, MUtils::endnet));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with REQUEST_REFRESH reloads; a cancelled appeal or judgment leaves the
        // screen as it is, while a reply without data still reloads and keeps refreshData
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_REFRESH) {
                if (data != null) {
                    // A later reply without the extra overwrites an earlier true with false, e.g.
                    // an appeal returning true followed by a judgment returning no extra leaves
                    // false.
                    refreshData = data.getBooleanExtra("refreshData", false);
                }
                getData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK with refreshData and daily_record_id; setResult must run before
        // super, which finishes the activity, so the result is attached in time.
        Intent intent = new Intent();
        intent.putExtra("refreshData", refreshData);
        intent.putExtra("daily_record_id", daily_record_id);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
