/*
 * Renders the history of one record as rows whose labels, color and text depend on each item's
 * status: 0 is a report, 1 and 2 an appeal, 3 and 4 a judgment. The list is the activity's own
 * instance, refilled in place and followed by notifyDataSetChanged, so the adapter never copies
 * it. Score and evaluation are pushed in separately through setScore and setEvaluation and are
 * only read for status 3 rows whose score changed. Holders are recycled, so any view a branch
 * leaves untouched keeps the previous row's state, and a status outside 0 to 4 binds nothing at
 * all.
 */
package com.velrono.module.basic.old.quality.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ReportDetailsAdapter extends RecyclerView.Adapter<ReportDetailsAdapter.ReportDetailsViewHolder> {

    private final Context mContext;
    /**
     * Same instance as the activity's mList; changes to it must be followed by a notify call from
     * the activity.
     */
    private final ArrayList<ReportDetailsBean.SynthDailyrecordBean.ReportAccusationListBean> mList;

    /**
     * Null until setScore runs; holds formatted text such as 85.50 rather than a number.
     */
    private String mScore;
    private String mEvaluation;

    public ReportDetailsAdapter(Context context, ArrayList<ReportDetailsBean.SynthDailyrecordBean.ReportAccusationListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ReportDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_details, parent, false);
        return new ReportDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportDetailsViewHolder holder, int position) {
        // Status 0: report row in the report color, showing creation time, archive name, report
        // type and the reporting reason.
        if (mList.get(position).getStatus() == 0) {
            // 举报
            holder.split_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.report_item_color));
            holder.report_situation_tv.setText(mContext.getString(R.string.report_situation));
            holder.report_file_tv.setText(mContext.getString(R.string.report_file));
            holder.report_type_layout.setVisibility(View.VISIBLE);
            holder.report_type_tv.setText(mContext.getString(R.string.report_type));
            holder.reason_for_reporting_tv.setText(mContext.getString(R.string.reason_for_reporting));
            holder.report_time.setText(mList.get(position).getCreate_time());
            holder.report_file.setText(mList.get(position).getStufile_name());
            // Accusation types 1 to 5 map to their own strings; any other value leaves the text
            // from the row this holder showed before.
            if (1 == mList.get(position).getAccusation_type()) {
                holder.report_type.setText(mContext.getString(R.string.accusation_type_one));
            } else if (2 == mList.get(position).getAccusation_type()) {
                holder.report_type.setText(mContext.getString(R.string.accusation_type_two));
            } else if (3 == mList.get(position).getAccusation_type()) {
                holder.report_type.setText(mContext.getString(R.string.accusation_type_three));
            } else if (4 == mList.get(position).getAccusation_type()) {
                holder.report_type.setText(mContext.getString(R.string.accusation_type_four));
            } else if (5 == mList.get(position).getAccusation_type()) {
                holder.report_type.setText(mContext.getString(R.string.accusation_type_five));
            }
            // Turns literal backslash-n and backslash-t sequences in the content into real newline
            // and tab; a reason that is blank after trimming hides the whole reason block.
            String report_content = mList.get(position).getAccusation_content().replace("\\n", "\n").replace("\\t", "\t");
            if (StringUtils.isTrimEmpty(report_content)) {
                holder.report_reason_layout.setVisibility(View.GONE);
            } else {
                holder.report_reason_layout.setVisibility(View.VISIBLE);
                holder.reason_for_reporting.setText(report_content);
            }
        } else if (1 == mList.get(position).getStatus() || 2 == mList.get(position).getStatus()) {
            // 申诉
            holder.split_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.appeal_item_color));
            holder.report_situation_tv.setText(mContext.getString(R.string.appeal_situation));
            holder.report_file_tv.setText(mContext.getString(R.string.appeal_situation));
            holder.report_type_layout.setVisibility(View.GONE);
            holder.reason_for_reporting_tv.setText(mContext.getString(R.string.reason_for_appeal));
            holder.report_time.setText(mList.get(position).getCreate_time());
            // Status 1 shows its reason text like a report; status 2 gets a fixed status label and
            // no reason block.
            if (1 == mList.get(position).getStatus()) {
                holder.report_file.setText(mContext.getString(R.string.report_status_two));
                String report_content = mList.get(position).getAccusation_content().replace("\\n", "\n").replace("\\t", "\t");
                if (StringUtils.isTrimEmpty(report_content)) {
                    holder.report_reason_layout.setVisibility(View.GONE);
                } else {
                    holder.report_reason_layout.setVisibility(View.VISIBLE);
                    holder.reason_for_reporting.setText(report_content);
                }
            } else if (2 == mList.get(position).getStatus()) {
                holder.report_file.setText(mContext.getString(R.string.report_status_three));
                holder.report_reason_layout.setVisibility(View.GONE);
            }
        } else if (3 == mList.get(position).getStatus() || 4 == mList.get(position).getStatus()) {
            // 评判
            holder.split_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.judge_item_color));
            holder.report_situation_tv.setText(mContext.getString(R.string.judging_the_situation));
            holder.report_file_tv.setText(mContext.getString(R.string.judging_results));
            holder.report_type_layout.setVisibility(View.VISIBLE);
            holder.report_type_tv.setText(mContext.getString(R.string.judging_opinion));
            holder.reason_for_reporting_tv.setText(mContext.getString(R.string.process_result));
            // Judgment rows always show the reason block, which carries the result text instead of
            // a user reason.
            holder.report_reason_layout.setVisibility(View.VISIBLE);
            holder.report_time.setText(mList.get(position).getCreate_time());
            // Status 3 chooses its result text: equal new and old comprehensive scores append a
            // no-change note; different scores append the adjustment built from mScore and
            // mEvaluation, but only when both are non-blank, otherwise the plain status text set
            // just before stays.
            if (3 == mList.get(position).getStatus()) {
                holder.report_file.setText(mContext.getString(R.string.report_status_four));
                holder.reason_for_reporting.setText(mContext.getString(R.string.report_status_four));
                if (mList.get(position).getNew_comprehensive_score() == mList.get(position).getOld_comprehensive_score()) {
                    holder.reason_for_reporting.setText(mContext.getString(R.string.report_status_four) + "。" + "分数不变。");
                } else {
                    if (!StringUtils.isTrimEmpty(mScore) && !StringUtils.isTrimEmpty(mEvaluation)) {
                        holder.reason_for_reporting.setText(mContext.getString(R.string.report_status_four) + "。\n" + String.format(mContext.getString(R.string.judgment_result_adjustment), mScore, mEvaluation) + "。");
                    }
                }
            } else if (4 == mList.get(position).getStatus()) {
                holder.report_file.setText(mContext.getString(R.string.report_status_five));
                holder.reason_for_reporting.setText(mContext.getString(R.string.report_status_five));
            }
            // For judgments the content goes into the opinion row (report_type) rather than the
            // reason row, and that row hides when the content is blank after trimming.
            String report_content = mList.get(position).getAccusation_content().replace("\\n", "\n").replace("\\t", "\t");
            if (StringUtils.isTrimEmpty(report_content)) {
                holder.report_type_layout.setVisibility(View.GONE);
            } else {
                holder.report_type_layout.setVisibility(View.VISIBLE);
                holder.report_type.setText(report_content);
            }
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up every child view once per inflated row so binding does not search the view tree
     * again.
     */
    public class ReportDetailsViewHolder extends RecyclerView.ViewHolder {

        private final View split_line;
        private final TextView report_situation_tv;
        private final TextView report_file_tv;
        private final LinearLayout report_type_layout;
        private final TextView report_type_tv;
        private final LinearLayout report_reason_layout;
        private final TextView reason_for_reporting_tv;
        private final TextView report_time;
        private final TextView report_file;
        private final TextView report_type;
        private final TextView reason_for_reporting;

        public ReportDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            split_line = itemView.findViewById(R.id.split_line);
            report_situation_tv = itemView.findViewById(R.id.report_situation_tv);
            report_file_tv = itemView.findViewById(R.id.report_file_tv);
            report_type_layout = itemView.findViewById(R.id.report_type_layout);
            report_type_tv = itemView.findViewById(R.id.report_type_tv);
            report_reason_layout = itemView.findViewById(R.id.report_reason_layout);
            reason_for_reporting_tv = itemView.findViewById(R.id.reason_for_reporting_tv);
            report_time = itemView.findViewById(R.id.report_time);
            report_file = itemView.findViewById(R.id.report_file);
            report_type = itemView.findViewById(R.id.report_type);
            reason_for_reporting = itemView.findViewById(R.id.reason_for_reporting);
        }
    }

    public void setScore(double score) {
        // Pattern 0.00 gives exactly two decimals and at least one integer digit, e.g. 7 becomes
        // 7.00 and 85.456 becomes 85.46; the decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        this.mScore = df.format(score);
    }

    public void setEvaluation(String evaluation) {
        this.mEvaluation = evaluation;
    }
}
