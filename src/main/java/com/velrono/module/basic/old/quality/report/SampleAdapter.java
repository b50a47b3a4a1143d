/*
 * Fills item_report_appeal_record rows from report records. mType picks the header and the action
 * button: type 1 shows the reported person and hides the action. Type 2 shows the report count and
 * offers appeal when status is 0. Type 3 shows the count and offers judgement only to users
 * flagged as both teacher and head teacher, depending on expiry and status. The accusation type (1
 * to 6) then picks the question label, and the status (0 to 4) picks the status text and colour.
 */
package com.velrono.module.basic.old.quality.report;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SampleAdapter extends BaseQuickAdapter<MyReportBean.ReportAccusationListBean, BaseViewHolder> {
    private final int mType;
    /**
     * Reassigned on every bind, so it only ever holds the value of the row bound last.
     */
    private boolean mPassedPublicityTime;
    private final boolean isTeacher,isHeadTeacher;

    public SampleAdapter(List<MyReportBean.ReportAccusationListBean> data, int type, boolean isTeacher, boolean isHeadTeacher) {
        super(R.layout.item_report_appeal_record, data);
        mType = type;
        this.isTeacher = isTeacher;
        this.isHeadTeacher = isHeadTeacher;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReportBean.ReportAccusationListBean item) {

        // For any mType other than 1, 2 or 3, this block sets nothing, and the header and action
        // keep what a recycled row last showed.
        if (1 == mType) {
            helper.setText(R.id.reported_person_or_count, mContext.getString(R.string.reported_person));
            helper.setText(R.id.reported_person, item.getAccusation_user_name());
            helper.setVisible(R.id.appeal, false);
        } else if (2 == mType) {
            helper.setText(R.id.reported_person_or_count, mContext.getString(R.string.reported_times));
            helper.setText(R.id.reported_person, String.valueOf(item.getAccusation_total()));
            // Only status 0 shows the appeal action, and the label is reset each time because the
            // view may be recycled from a judge row.
            if (item.getStatus() == 0) {
                helper.setText(R.id.appeal, mContext.getString(R.string.appeal));
                helper.setVisible(R.id.appeal, true);
            } else {
                helper.setVisible(R.id.appeal, false);
            }
        } else if (3 == mType) {
            helper.setText(R.id.reported_person_or_count, mContext.getString(R.string.reported_times));
            helper.setText(R.id.reported_person, String.valueOf(item.getAccusation_total()));
            // A record is past its publicity time when the server marks it expired (1).
            mPassedPublicityTime = 1 == item.getExpired();
            // Expired rows hide the action at status 3 or 4 and otherwise offer judge. Unexpired
            // rows offer judge only at status 1 or 2. For example, status 0 offers judge when
            // expired but hides the action when not, and both cases still require both role flags.
            if (mPassedPublicityTime) {
                if (3 == item.getStatus() || 4 == item.getStatus()) {
                    helper.setVisible(R.id.appeal, false);
                } else {
                    if (isTeacher && isHeadTeacher) {
                        helper.setText(R.id.appeal, mContext.getString(R.string.judge));
                        helper.setVisible(R.id.appeal, true);
                    } else {
                        helper.setVisible(R.id.appeal, false);
                    }
                }
            } else {
                if (1 == item.getStatus() || 2 == item.getStatus()) {
                    if (isTeacher && isHeadTeacher) {
                        helper.setText(R.id.appeal, mContext.getString(R.string.judge));
                        helper.setVisible(R.id.appeal, true);
                    } else {
                        helper.setVisible(R.id.appeal, false);
                    }
                } else {
                    helper.setVisible(R.id.appeal, false);
                }
            }
        }

        // Codes outside 1 to 6 set no text, so question_type keeps whatever it last showed.
        if (1 == item.getAccusation_type()) {
            helper.setText(R.id.question_type, mContext.getString(R.string.accusation_type_one));
        } else if (2 == item.getAccusation_type()) {
            helper.setText(R.id.question_type, mContext.getString(R.string.accusation_type_two));
        } else if (3 == item.getAccusation_type()) {
            helper.setText(R.id.question_type, mContext.getString(R.string.accusation_type_three));
        } else if (4 == item.getAccusation_type()) {
            helper.setText(R.id.question_type, mContext.getString(R.string.accusation_type_four));
        } else if (5 == item.getAccusation_type()) {
            helper.setText(R.id.question_type, mContext.getString(R.string.accusation_type_five));
        } else if (6 == item.getAccusation_type()) {
            helper.setText(R.id.question_type, mContext.getString(R.string.accusation_type_six));
        }

        // Status 0 is orange, 1 and 2 use main_color, and 3 and 4 use auxiliary_title. Any other
        // status leaves both the text and the colour untouched.
        if (item.getStatus() == 0) {
            helper.setText(R.id.report_status, mContext.getString(R.string.report_status_one));
            helper.setTextColor(R.id.report_status, ContextCompat.getColor(mContext, R.color.vip_tv_orange));
        } else if (1 == item.getStatus()) {
            helper.setText(R.id.report_status, mContext.getString(R.string.report_status_two));
            helper.setTextColor(R.id.report_status, ContextCompat.getColor(mContext, R.color.main_color));
        } else if (2 == item.getStatus()) {
            helper.setText(R.id.report_status, mContext.getString(R.string.report_status_three));
            helper.setTextColor(R.id.report_status, ContextCompat.getColor(mContext, R.color.main_color));
        } else if (3 == item.getStatus()) {
            helper.setText(R.id.report_status, mContext.getString(R.string.report_status_four));
            helper.setTextColor(R.id.report_status, ContextCompat.getColor(mContext, R.color.auxiliary_title));
        } else if (4 == item.getStatus()) {
            helper.setText(R.id.report_status, mContext.getString(R.string.report_status_five));
            helper.setTextColor(R.id.report_status, ContextCompat.getColor(mContext, R.color.auxiliary_title));
        }
    }
}
