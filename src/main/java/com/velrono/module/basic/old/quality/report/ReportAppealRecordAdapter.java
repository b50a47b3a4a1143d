/*
 * Binds report records to list rows for one record tab. The type code passed in decides whether a
 * row shows a person's name or a report count, and what the action button says. The accusation
 * type and status codes choose label text and status color. A tap anywhere on a row goes to the
 * listener with that row's position.
 */
package com.velrono.module.basic.old.quality.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.R;

import java.util.ArrayList;

public class ReportAppealRecordAdapter extends RecyclerView.Adapter<ReportAppealRecordAdapter.ReportAppealRecordViewHolder> {
    private final boolean isTeacher, isHeadTeacher;

    /**
     * Type code from the activity: 1 shows the reported person's name and a detail button, while 2
     * and 3 show a report count with a button whose text depends on button_status.
     */
    private final int mType;

    private final Context mContext;
    private final ArrayList<MyReportBean.ReportAccusationListBean> mReportAccusationList;

    private boolean mPassedPublicityTime;
    private final OnItemClickListener mListener;

    /**
     * Keeps the caller's list reference, so getItemCount and binding always read the list the
     * caller holds.
     */
    public ReportAppealRecordAdapter(Context context, ArrayList<MyReportBean.ReportAccusationListBean> reportAccusationList, int type, boolean isTeacher, boolean isHeadTeacher, OnItemClickListener listener) {
        this.mContext = context;
        this.mReportAccusationList = reportAccusationList;
        this.mType = type;
        this.isTeacher = isTeacher;
        this.isHeadTeacher = isHeadTeacher;
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public ReportAppealRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_appeal_record, parent, false);
        return new ReportAppealRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportAppealRecordViewHolder holder, final int position) {
        if (1 == mType) {
            holder.reported_person_or_count.setText(mContext.getString(R.string.reported_person));
            holder.reported_person.setText(mReportAccusationList.get(position).getAccusation_user_name());
            holder.appeal.setVisibility(View.VISIBLE);
            holder.appeal.setText(mContext.getString(R.string.detail));
        } else if (2 == mType) {
            holder.reported_person_or_count.setText(mContext.getString(R.string.reported_times));
            holder.reported_person.setText(String.valueOf(mReportAccusationList.get(position).getAccusation_total()));
            holder.appeal.setVisibility(View.VISIBLE);

            // Only a button_status of 1 or 15 offers an appeal; any other value shows the detail
            // label.
            if (mReportAccusationList.get(position).getButton_status() == 1 || mReportAccusationList.get(position).getButton_status() == 15)
                holder.appeal.setText(mContext.getString(R.string.appeal));
            else
                holder.appeal.setText(mContext.getString(R.string.detail));
        } else if (3 == mType) {
            holder.reported_person_or_count.setText(mContext.getString(R.string.reported_times));
            holder.reported_person.setText(String.valueOf(mReportAccusationList.get(position).getAccusation_total()));
            // The button shows only for a user who is both a teacher and a head teacher; a
            // button_status of 8 or 11 offers judging and other values show detail. Otherwise the
            // button is removed from layout.
            if (isTeacher && isHeadTeacher) {
                holder.appeal.setVisibility(View.VISIBLE);
                if (mReportAccusationList.get(position).getButton_status() == 8 || mReportAccusationList.get(position).getButton_status() == 11)
                    holder.appeal.setText(mContext.getString(R.string.judge));
                else
                    holder.appeal.setText(mContext.getString(R.string.detail));
            } else {
                holder.appeal.setVisibility(View.GONE);
            }
        }

        // An accusation_type from 1 to 6 maps to its own label; any other value leaves the text as
        // it was, which for a reused holder is the previous row's text.
        if (1 == mReportAccusationList.get(position).getAccusation_type()) {
            holder.question_type.setText(mContext.getString(R.string.accusation_type_one));
        } else if (2 == mReportAccusationList.get(position).getAccusation_type()) {
            holder.question_type.setText(mContext.getString(R.string.accusation_type_two));
        } else if (3 == mReportAccusationList.get(position).getAccusation_type()) {
            holder.question_type.setText(mContext.getString(R.string.accusation_type_three));
        } else if (4 == mReportAccusationList.get(position).getAccusation_type()) {
            holder.question_type.setText(mContext.getString(R.string.accusation_type_four));
        } else if (5 == mReportAccusationList.get(position).getAccusation_type()) {
            holder.question_type.setText(mContext.getString(R.string.accusation_type_five));
        } else if (6 == mReportAccusationList.get(position).getAccusation_type()) {
            holder.question_type.setText(mContext.getString(R.string.accusation_type_six));
        }

        // A status from 0 to 4 picks both label and color: 0 orange, 1 and 2 the main color, 3 and
        // 4 the auxiliary title color. Other values leave text and color unchanged.
        if (mReportAccusationList.get(position).getStatus() == 0) {
            holder.report_status.setText(mContext.getString(R.string.report_status_one));
            holder.report_status.setTextColor(ContextCompat.getColor(mContext, R.color.vip_tv_orange));
        } else if (1 == mReportAccusationList.get(position).getStatus()) {
            holder.report_status.setText(mContext.getString(R.string.report_status_two));
            holder.report_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else if (2 == mReportAccusationList.get(position).getStatus()) {
            holder.report_status.setText(mContext.getString(R.string.report_status_three));
            holder.report_status.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else if (3 == mReportAccusationList.get(position).getStatus()) {
            holder.report_status.setText(mContext.getString(R.string.report_status_four));
            holder.report_status.setTextColor(ContextCompat.getColor(mContext, R.color.auxiliary_title));
        } else if (4 == mReportAccusationList.get(position).getStatus()) {
            holder.report_status.setText(mContext.getString(R.string.report_status_five));
            holder.report_status.setTextColor(ContextCompat.getColor(mContext, R.color.auxiliary_title));
        }


        // The whole row is clickable and reports the position bound here; with a null listener,
        // taps do nothing.
        holder.report_appeal_record_layout.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return mReportAccusationList.size();
    }

    /**
     * Looks up the row's container and its five text views once per inflated row, so rebinding
     * does not search again.
     */
    public static class ReportAppealRecordViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout report_appeal_record_layout;
        private final TextView reported_person_or_count, reported_person, question_type, report_status, appeal;

        public ReportAppealRecordViewHolder(View itemView) {
            super(itemView);
            report_appeal_record_layout = itemView.findViewById(R.id.report_appeal_record_layout);
            reported_person_or_count = itemView.findViewById(R.id.reported_person_or_count);
            reported_person = itemView.findViewById(R.id.reported_person);
            question_type = itemView.findViewById(R.id.question_type);
            report_status = itemView.findViewById(R.id.report_status);
            appeal = itemView.findViewById(R.id.appeal);
        }
    }

    /**
     * Stores the flag in mPassedPublicityTime; the row binding here does not read it.
     */
    public void setPassedPublicityTime(boolean passedPublicityTime) {
        mPassedPublicityTime = passedPublicityTime;
    }
}
