/*
 * Shows one report on the student's daily record and lets the student either appeal it with a
 * reason or accept it. Intent extras fill the fields in onCreate, and initView then shows either
 * real data or, the first time, sample data under a novice guide. A per-user preference decides
 * whether the guide still appears. Submit checks the choice and the reason, then calls
 * ReportNet.addAppeal and holds the subscription through addSub. MUtils.startnet is paired with
 * endnet on error or completion.
 */
package com.velrono.module.basic.old.quality.report;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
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
 * A reported student's answer to a report on one of their daily records: either an appeal with
 * a reason (status 1) or accepting the report (status 2), sent with ReportNet.addAppeal. Extras:
 * archives_id, dimension, daily_record_id, daily_record_title, report_type (1-6, the accusation
 * type) and show_novice_guide. On success the screen closes with RESULT_OK so the report details
 * reload. With show_novice_guide, and unless the user turned it off, sample data and a guide over
 * the choice and the reason are shown instead, and nothing can be submitted.
 */
public class AppealActivity extends OldBaseActivity {

    /**
     * Status values sent to ReportNet.addAppeal.
     */
    private static final int STATUS_APPEAL = 1;
    private static final int STATUS_ACCEPT = 2;

    private int archives_id;
    private String dimension;
    private int daily_record_id;
    private String daily_record_title;
    private int report_type;
    private boolean showNoviceGuide;
    /**
     * Toggled by the guide's checkbox and saved only when the guide is closed.
     */
    private boolean mRemindNextTime;

    private TextView mSubmit;
    private TextView mArchivesAndDimensions;
    private TextView mDailyRecord;
    private TextView mReportType;
    private RadioGroup mChoice;
    private View mReasonLayout;
    private EditText mReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal);
        // Missing int extras become 0, which reportTypeName shows as an empty type.
        archives_id = getIntent().getIntExtra("archives_id", 0);
        dimension = getIntent().getStringExtra("dimension");
        daily_record_id = getIntent().getIntExtra("daily_record_id", 0);
        daily_record_title = getIntent().getStringExtra("daily_record_title");
        report_type = getIntent().getIntExtra("report_type", 0);
        showNoviceGuide = getIntent().getBooleanExtra("show_novice_guide", false);
        initView();
    }

    @Override
    public void initView() {
        mSubmit = findViewById(R.id.appeal_submit);
        mArchivesAndDimensions = findViewById(R.id.appeal_archives_and_dimensions);
        mDailyRecord = findViewById(R.id.appeal_daily_record);
        mReportType = findViewById(R.id.appeal_report_type);
        mChoice = findViewById(R.id.appeal_choice);
        mReasonLayout = findViewById(R.id.appeal_reason_layout);
        mReason = findViewById(R.id.appeal_reason);

        findViewById(R.id.appeal_back).setOnClickListener(v -> onBackPressed());
        // Limits the appeal reason to 200 characters.
        mReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        // Accepting the report needs no reason.
        mChoice.setOnCheckedChangeListener((group, checkedId) ->
                mReasonLayout.setVisibility(checkedId == R.id.appeal_choice_appeal ? View.VISIBLE : View.GONE));
        mSubmit.setOnClickListener(v -> submit());

        // The guide appears only when the caller asks for it and the user has not turned it off
        // for their account.
        if (showNoviceGuide && !SharedPreManager.getBoolean(guideKey(), false)) {
            loadSampleData();
        } else {
            loadRealData();
        }
    }

    private String guideKey() {
        // The key includes the user id, so each account turns the guide off separately.
        return "show_student_appeal_novice_guide_" + MyApplication.getUserInfo().getUser_id();
    }

    private String reportTypeName(int type) {
        // Maps types 1 to 6 to their string resources; any other value gives an empty name.
        switch (type) {
            case 1:
                return getString(R.string.accusation_type_one);
            case 2:
                return getString(R.string.accusation_type_two);
            case 3:
                return getString(R.string.accusation_type_three);
            case 4:
                return getString(R.string.accusation_type_four);
            case 5:
                return getString(R.string.accusation_type_five);
            case 6:
                return getString(R.string.accusation_type_six);
            default:
                return "";
        }
    }

    private void loadRealData() {
        // A null dimension or title shows as an empty value after the label.
        mArchivesAndDimensions.setText("档案及维度：" + (dimension == null ? "" : dimension));
        mDailyRecord.setText("日常记录：" + (daily_record_title == null ? "" : daily_record_title));
        mReportType.setText("举报类型：" + reportTypeName(report_type));
    }

    private void loadSampleData() {
        mArchivesAndDimensions.setText("档案及维度：毕业档案-思想品德");
        mDailyRecord.setText("日常记录：观看爱国主义电影《建党大业》");
        // The sample always shows type 1.
        mReportType.setText("举报类型：" + reportTypeName(1));
        showNoviceGuide();
    }

    private void submit() {
        // Anything other than the accept button, including no choice at all, counts as an appeal.
        int status = mChoice.getCheckedRadioButtonId() == R.id.appeal_choice_accept ? STATUS_ACCEPT : STATUS_APPEAL;
        String reason = mReason.getText().toString().trim();
        // A blank reason blocks an appeal, but accepting may be sent without one.
        if (status == STATUS_APPEAL && StringUtils.isTrimEmpty(reason)) {
            ToastUtils.showShortSafe("请填写申诉理由");
            return;
        }
        MUtils.startnet(this);
        // The user id is parsed as an int, and accepting sends an empty reason even when text was
        // typed.
        addSub(ReportNet.addAppeal(Integer.parseInt(MyApplication.getUserId_2()), archives_id, daily_record_id, report_type,
                status, status == STATUS_APPEAL ? reason : "")
                .subscribe(bean -> {
                    // Only result code 0 counts as success; otherwise the server's message is
                    // shown and the screen stays open.
                    if (bean.getResponseStatus().getResultcode() == 0) {
                        ToastUtils.showShortSafe("提交成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
                    }
                }, throwable -> {
                    MUtils.endnet();
                    ToastUtils.showShortSafe(throwable.getMessage());
                }, MUtils::endnet));
    }

    private void showNoviceGuide() {
        // Sample data cannot be submitted; the submit action returns when the guide closes.
        mSubmit.setVisibility(View.GONE);
        List<NoviceGuideEntity> entities = new ArrayList<>();
        entities.add(new NoviceGuideEntity(mChoice, 0, false));
        entities.add(new NoviceGuideEntity(mReasonLayout, 0, false));
        new NoviceGuide.Builder(this)
                .focusView(entities)
                .setRadius((float) Integer.MAX_VALUE)
                .setPadding(0, 0, 0, 0)
                .setRelyActivity(this)
                .setLayout(R.layout.layout_student_report_detail_novice_guide, (noviceGuide, view) -> {
                    view.findViewById(R.id.know_it).setOnClickListener(v -> {
                        // The opt-out is saved only if the checkbox was ticked before closing.
                        if (mRemindNextTime) {
                            SharedPreManager.putBoolean(guideKey(), true);
                        }
                        noviceGuide.dismiss();
                        mSubmit.setVisibility(View.VISIBLE);
                        // Closing the guide also leaves the screen, so sample data is never
                        // submitted.
                        onBackPressed();
                    });
                    view.findViewById(R.id.remind_next_time).setOnClickListener(v -> {
                        mRemindNextTime = !mRemindNextTime;
                        Drawable drawable = ContextCompat.getDrawable(this,
                                mRemindNextTime ? R.drawable.icon_selected : R.drawable.icon_to_be_selected);
                        if (drawable != null) {
                            // setCompoundDrawables uses the drawable's own bounds, so the icon is
                            // sized here to 33 in each direction through mm2px.
                            drawable.setBounds(0, 0, DensityUtil.mm2px(this, 33), DensityUtil.mm2px(this, 33));
                            ((TextView) view.findViewById(R.id.remind_next_time)).setCompoundDrawables(drawable, null, null, null);
                        }
                    });
                })
                .build()
                .show();
    }
}
