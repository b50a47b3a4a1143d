/*
 * Screen where a user reviews and submits a report against another user's daily record. onCreate
 * reads the intent extras into fields, then initView binds views and fills them either with real
 * values or, on a guided visit, with fixed sample values under a NoviceGuide overlay. The chosen
 * report type and typed reason are kept in report_type and report_reason, and tapping the top bar
 * subtitle sends them through ReportNet.addReportAccusation; on success it opens
 * ReportAppealRecordActivity and finishes, otherwise it shows the server message.
 */
package com.velrono.module.basic.old.quality.report;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.resource.noviceguide.NoviceGuide;
import com.velrono.module.resource.noviceguide.NoviceGuideEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:举报详情页面
 */
public class ReportActivity extends OldBaseActivity {

    private View mLayout;
    private TextView mTitle;
    private ImageView mReturn;
    private TextView mSubtitle;
    private TextView mReportPerson;
    private TextView mArchivesAndDimensions;
    private TextView mDailyRecord;
    private TextView mReportType;
    private LinearLayout mReportTypeLayout;
    private TextView mReasonForReporting;
    private LinearLayout mReasonForReportingLayout;
    /**
     * Order matters: entry i is shown for type code i + 1, which is the code submitted, so
     * inserting or reordering names changes the codes sent.
     */
    private final String[] mReportTypeNameList = {"材料内容失真", "政治敏感言论", "材料内容夸大", "涉嫌违法内容", "其它"};

    private boolean is_graduation;
    private int term_id;
    private int year;
    private String reported_user_name;
    private int archives_id;
    private String dimension;
    private int daily_record_id;
    private String daily_record_title;
    private String report_reason;
    private int report_type;
    private int index;

    private boolean showNoviceGuide;
    private boolean mRemindNextTime;
    private String mArchivesAndDimensionsStr;

    private ReportTypeDialog mReportTypeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        reported_user_name = getIntent().getStringExtra("reported_user_name");
        archives_id = getIntent().getIntExtra("archives_id",0);
        is_graduation = getIntent().getBooleanExtra("is_graduation",false);
        dimension = getIntent().getStringExtra("dimension");
        daily_record_id = getIntent().getIntExtra("daily_record_id",0);
        daily_record_title = getIntent().getStringExtra("daily_record_title");
        // The extra is a zero-based index into mReportTypeNameList, so it must be 0 to 4, while
        // the server code starts at 1: an index of 2 shows the third name and sends report_type 3.
        index = getIntent().getIntExtra("report_type", 0);
        report_type = index + 1;
        // Absent year or term extras become -1; loadRealData builds display text from them, so
        // callers are expected to pass both.
        year = getIntent().getIntExtra("year", -1);
        term_id = getIntent().getIntExtra("term_id", -1);
        showNoviceGuide = getIntent().getBooleanExtra("show_novice_guide", false);
        initView();
    }

    @Override
    public void initView() {
        mLayout = findViewById(R.id.main_layout);
        View topBarLayout = findViewById(R.id.top_bar_layout);
        mTitle = topBarLayout.findViewById(R.id.top_bar_title);
        mReturn = topBarLayout.findViewById(R.id.top_bar_left_icon);
        mSubtitle = topBarLayout.findViewById(R.id.top_bar_subtitle);
        mReportPerson = findViewById(R.id.reported_person);
        mArchivesAndDimensions = findViewById(R.id.archives_and_dimensions);
        mDailyRecord = findViewById(R.id.daily_record);
        mReportType = findViewById(R.id.report_type);
        mReportTypeLayout = findViewById(R.id.report_type_layout);
        mReasonForReporting = findViewById(R.id.reason_for_reporting);
        mReasonForReportingLayout = findViewById(R.id.reason_for_reporting_layout);

        mTitle.setText(getString(R.string.report));
        mSubtitle.setText(getString(R.string.hint_system_determine));

        // Sample data and the guide appear only when the caller asks for the guide and the
        // per-user preference has not yet been set to true; in every other case real data is
        // loaded.
        if (showNoviceGuide) {
            boolean guideTurnedOff = SharedPreManager.getBoolean("show_student_report_novice_guide_" + MyApplication.getUserInfo().getUser_id(), false);
            if (guideTurnedOff) {
                loadRealData();
            } else {
                loadSampleData();
            }
        } else {
            loadRealData();
        }

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.list_icon_arrow);
        if (drawable != null) {
            // setCompoundDrawables uses the bounds already on the drawable, so these 48 by 48
            // pixel bounds must be set first or the arrow has no size.
            drawable.setBounds(0, 0, 48, 48);
            mReportType.setCompoundDrawables(null, null, drawable, null);
            mReportType.setCompoundDrawablePadding(12);
        }

        mReasonForReporting.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        mReturn.setOnClickListener(v -> onBackPressed());

        // The subtitle acts as the submit button and closes an open type popup before sending.
        mSubtitle.setOnClickListener(v -> {
            if (mReportTypeDialog != null && mReportTypeDialog.isShowing()) {
                mReportTypeDialog.dismiss();
            }
            // startnet here is matched by MUtils.endnet in the error handler and on completion, so
            // either way the request ends reaches endnet.
            MUtils.startnet(this);
            // The user id must be numeric text because Integer.parseInt throws otherwise; a null
            // or whitespace-only reason is sent as an empty string.
            addSub(ReportNet.addReportAccusation(Integer.parseInt(MyApplication.getUserId_2()), archives_id, daily_record_id, report_type,
                    StringUtils.isTrimEmpty(report_reason) ? "" : report_reason)
                .subscribe(
                        baseBean -> {
                    // A resultcode of 0 is the only success case; any other code leaves the user
                    // on this screen with the server's msg shown.
                    if (baseBean.getResponseStatus().resultcode == 0) {
                        ToastUtils.showShortSafe(getString(R.string.report_successful));
                        Intent intent = new Intent(ReportActivity.this, ReportAppealRecordActivity.class);
                        // For user type "600004" the extras depend on the class saved as
                        // select_class_id; if the teacher has no class list, no extras are added
                        // and only the clear-top flag is set.
                        if ("600004".equals(MyApplication.getUserInfo().getUser_type_id())) {
                            String select_class_id = SharedPreManager.getString("select_class_id");
                            if (MyApplication.getUserInfo().getTeacher() != null
                                    && MyApplication.getUserInfo().getTeacher().getClass_info_list() != null
                                    && MyApplication.getUserInfo().getTeacher().getClass_info_list().size() > 0) {
                                // This local index is separate from the field of the same name and
                                // stays -1 when no class in the list matches select_class_id.
                                int index = -1;
                                for (int i = 0; i < MyApplication.getUserInfo().getTeacher().getClass_info_list().size(); i++) {
                                    if (select_class_id.equals(MyApplication.getUserInfo().getTeacher().getClass_info_list().get(i).getClass_id())) {
                                        index = i;
                                        break;
                                    }
                                }
                                // head_teacher is true only when a matching class is found and its
                                // class_teacher_id equals the current user id; with no match it is
                                // false without reading the list again.
                                intent.putExtra("head_teacher", index != -1 && MyApplication.getUserInfo()
                                        .getTeacher().getClass_info_list().get(index)
                                        .getClass_teacher_id().equals(MyApplication.getUserInfo().getUser_id()));
                                intent.putExtra("class_id", select_class_id);
                                intent.putExtra("return_after_reporting", true);
                                intent.putExtra("year", String.valueOf(year));
                                intent.putExtra("term_id", String.valueOf(term_id));
                            }
                        } else {
                            intent.putExtra("year", String.valueOf(year));
                            intent.putExtra("term_id", String.valueOf(term_id));
                        }
                        // CLEAR_TOP removes any activities above an existing
                        // ReportAppealRecordActivity in the task, and finish() then drops this
                        // screen so back does not return to the sent report.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showShortSafe(baseBean.getResponseStatus().msg);
                    }
                },
                        throwable -> {
                            MUtils.endnet();
                            ToastUtils.showShortSafe(throwable.getMessage());
                        },
                        MUtils::endnet
                ));
        });

        mReportType.setOnClickListener(v -> {
            if (mReportTypeDialog == null) {
                // The callback stores the name for display and position + 1 as the code, so
                // choosing the first entry sets report_type to 1, then closes the popup.
                mReportTypeDialog = new ReportTypeDialog(mContext, position -> {
                    mReportType.setText(mReportTypeNameList[position]);
                    report_type = position + 1;
                    mReportTypeDialog.dismiss();
                });
            }
            mReportTypeDialog.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
        });

        mReasonForReporting.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // report_reason tracks every edit and stays null until the first one, which is why
                // submission checks it with isTrimEmpty.
                report_reason = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 加载举报详情样例数据
     */
    private void loadSampleData() {
        // Fixed sample values only fill the views; report_type and report_reason keep their own
        // values, and the guide hides the subtitle so these values cannot be sent.
        mReportPerson.setText("王小明");
        mArchivesAndDimensions.setText("毕业档案-思想品德");
        mDailyRecord.setText("观看爱国主义电影《建党大业》");
        mReportType.setText("材料内容失真");

        showStudentAppealNoviceGuide();
    }

    /**
     * 加载举报详情真实数据
     */
    private void loadRealData() {
        mReportPerson.setText(reported_user_name);

        // The school year reads as the year, a dash and the next year without its first two
        // characters; substring(2) needs year + 1 to have at least two characters, so a real year
        // must be passed.
        String year_text = year + "-" + String.valueOf(year + 1).substring(2);
        // Only term ids "101000" and "101001" map to "上" and "下"; any other value, including the
        // -1 default, adds no term text.
        String term_text = String.valueOf(term_id).equals("101000") ? "上" : String.valueOf(term_id).equals("101001") ? "下" : "";
        // A graduation archive uses the graduation_file text in place of year and term; either way
        // the result is joined with dimension through one_and_two.
        mArchivesAndDimensionsStr = String.format(getString(R.string.one_and_two), is_graduation ? getString(R.string.graduation_file) : year_text + term_text + getString(R.string.semester_file), dimension);
        mArchivesAndDimensions.setText(mArchivesAndDimensionsStr);

        mDailyRecord.setText(daily_record_title);
        mReportType.setText(mReportTypeNameList[index]);
    }

    private void showStudentAppealNoviceGuide() {
        mSubtitle.setVisibility(View.GONE);

        List<NoviceGuideEntity> entities = new ArrayList<>();
        entities.add(new NoviceGuideEntity(mReportTypeLayout, 0, false));
        entities.add(new NoviceGuideEntity(mReasonForReportingLayout, 0, false));

        NoviceGuide.Builder builder = new NoviceGuide.Builder(this);
        builder.focusView(entities)
                .setRadius((float) Integer.MAX_VALUE)
                .setPadding(0, 0, 0, 0)
                .setRelyActivity(this)
                .setLayout(R.layout.layout_student_report_detail_novice_guide, (noviceGuide, view) -> {
                    view.findViewById(R.id.know_it).setOnClickListener(v -> {
                        // 知道了
                        if (mRemindNextTime) {
                            // Writing true here is what makes later visits with the guide
                            // requested load real data instead of the sample.
                            SharedPreManager.putBoolean("show_student_report_novice_guide_" + MyApplication.getUserInfo().getUser_id(), true);
                        }
                        noviceGuide.dismiss();
                        mSubtitle.setVisibility(View.VISIBLE);
                        // After the guide closes, the screen is left through onBackPressed, so the
                        // sample report is never kept on screen.
                        onBackPressed();
                    });
                    view.findViewById(R.id.remind_next_time).setOnClickListener(v -> {
                        mRemindNextTime = !mRemindNextTime;
                        if (mRemindNextTime) {
                            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_selected);
                            if (drawable != null) {
                                drawable.setBounds(0, 0, DensityUtil.mm2px(this, 33), DensityUtil.mm2px(this, 33));
                                TextView remindNextTime = view.findViewById(R.id.remind_next_time);
                                remindNextTime.setCompoundDrawables(drawable, null, null, null);
                            }
                        } else {
                            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_to_be_selected);
                            if (drawable != null) {
                                drawable.setBounds(0, 0, DensityUtil.mm2px(this, 33), DensityUtil.mm2px(this, 33));
                                TextView remindNextTime = view.findViewById(R.id.remind_next_time);
                                remindNextTime.setCompoundDrawables(drawable, null, null, null);
                            }
                        }
                    });
                })
                .build()
                .show();
    }

}
