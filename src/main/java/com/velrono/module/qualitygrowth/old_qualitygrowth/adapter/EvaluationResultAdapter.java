/*
 * Fills a results table in a RecyclerView. Position 0 holds fixed column headings, the middle
 * positions hold one record's six scores each, and the last position holds a grade summary. Every
 * row reads the single list given to the constructor: semester rows find their record by name, and
 * the summary row finds the record named 等第结果 (grade result). Binding a semester row first stores
 * that record's index in rankPosition, which setData then reads to decide whether a score is
 * shown, masked with "*" or replaced with "-". The section ID decides which grade reveals scores,
 * and the viewer's identity or user type can lift the masking.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.EvaluationResultList;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Table of evaluation results: a header row, then semester rows, then a closing summary row. Which
 * scores are visible depends on the section ID, the viewed user and the viewer's user type.
 * setSectionID, setUserID and isSemester must all be called before the first bind.
 */
public class EvaluationResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to resolve the highlight color resource in setData.
     */
    private final Context mContext;
    /**
     * Compared with "800000", "800001" and "800002"; any other value, null included, makes setData
     * blank every semester score.
     */
    private String mSectionID;
    /**
     * ID of the user whose results are shown; when it equals MyApplication.getUserId_2() the
     * viewer sees unmasked scores.
     */
    private String mUserID;
    private static final int TYPE_TOP = 1;
    private static final int TYPE_SEMESTER = 2;
    private static final int TYPE_SUM = 3;
    /**
     * Headings for the seven columns, in order: row label, moral character, academic development,
     * physical and mental development, aesthetic literacy, labor and social practice, and total
     * score.
     */
    private final String[] mTopData = {"", "思想品德", "学业发展", "身心发展", "审美素养", "劳动与社会实践", "总分"};
    /**
     * The header binding reads this list by index, and each read has a size guard that falls back
     * to an empty text.
     */
    private final List<String> mTopDataList = new ArrayList<>(Arrays.asList(mTopData));
    /**
     * Stored as passed in; the adapter never copies or changes it, so its size alone decides the
     * item count.
     */
    private final ArrayList<EvaluationResultList> mSemesterDataList;
    private Boolean mIsSemesterList;//是否是学期列表
    /**
     * Index of the 等第结果 record, written while binding semester rows and read by setData; it starts
     * at 0 and is never reset, so it keeps the last index found.
     */
    private int rankPosition = 0;

    public EvaluationResultAdapter(Context context, ArrayList<EvaluationResultList> semesterDataList) {
        mContext = context;
        mSemesterDataList = semesterDataList;
    }

    @Override
    public int getItemCount() {
        // One extra slot because the header takes position 0 and the summary takes the last
        // position, size. Records at indexes 0 to size - 2 can therefore appear as semester rows.
        // Example: 5 records give 6 items, namely the header, four semester rows and the summary.
        return mSemesterDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so with an empty list the single item is the header and no
        // summary row appears.
        if (position == 0) {
            return TYPE_TOP;
        } else if (position == mSemesterDataList.size()) {
            return TYPE_SUM;
        }
        return TYPE_SEMESTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (TYPE_TOP == viewType) {
            return new TopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation_results_table_top, parent, false));
        } else if (TYPE_SUM == viewType) {
            return new SumHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation_results_table_result, parent, false));
        } else {
            return new SemesterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation_results_table_entry, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's view type, which getItemViewType derived from the position.
        switch (holder.getItemViewType()) {
            case TYPE_TOP:
                ((TopHolder) holder).mSemester.setText(mTopDataList.size() > 0 ? mTopDataList.get(0) : "");
                ((TopHolder) holder).mMoral.setText(mTopDataList.size() > 1 ? mTopDataList.get(1) : "");
                ((TopHolder) holder).mAcademic.setText(mTopDataList.size() > 2 ? mTopDataList.get(2) : "");
                ((TopHolder) holder).mHealth.setText(mTopDataList.size() > 3 ? mTopDataList.get(3) : "");
                ((TopHolder) holder).mArtistic.setText(mTopDataList.size() > 4 ? mTopDataList.get(4) : "");
                ((TopHolder) holder).mPractice.setText(mTopDataList.size() > 5 ? mTopDataList.get(5) : "");
                ((TopHolder) holder).mScore.setText(mTopDataList.size() > 6 ? mTopDataList.get(6) : "");
                break;
            case TYPE_SEMESTER:
                // Finds the first record named 等第结果 so setData can read its evaluation through
                // rankPosition; if none matches, rankPosition keeps its earlier value.
                if (mSemesterDataList.size() > 0) {
                    for (int sh = 0; sh < mSemesterDataList.size(); sh++) {
                        if (mSemesterDataList.get(sh).getName().equals("等第结果")) {
                            rankPosition = sh;
                            break;
                        }
                    }
                }
                ((SemesterHolder) holder).mStartLine.setVisibility(View.GONE);
                ((SemesterHolder) holder).mEndLine.setVisibility(View.GONE);
                // In semester mode positions 1 to 4 map to fixed record names: self evaluation,
                // peer evaluation, teacher evaluation, then the scoring result; other positions
                // get no setData call. The flag is unboxed here, so isSemester must have set it
                // before binding.
                if (mIsSemesterList) {
                    switch (position) {
                        case 1:
                            setData((SemesterHolder) holder, "自评");
                            break;
                        case 2:
                            setData((SemesterHolder) holder, "互评");
                            break;
                        case 3:
                            setData((SemesterHolder) holder, "师评");
                            break;
                        case 4:
                            setData((SemesterHolder) holder, "评分结果");
                            break;
                    }
                } else {
                    // Otherwise position p shows the record at index p - 1, with that record's own
                    // name as the lookup key.
                    setData((SemesterHolder) holder, mSemesterDataList.get(position - 1).getName());
                }
                break;
            case TYPE_SUM:
                // Starts at 0, so when no record is named 等第结果 the summary row reads the first
                // record.
                int rank = 0;
                for (int sh = 0; sh < mSemesterDataList.size(); sh++) {
                    if (mSemesterDataList.get(sh).getName().equals("等第结果")) {
                        rank = sh;
                        break;
                    }
                }
                ((SumHolder) holder).mRank.setText(mSemesterDataList.size() > rank ? mSemesterDataList.get(rank).getName() : "");
                // Section 800000 uses A+ as the grade that reveals the summary to other viewers;
                // every other section, null included, falls to the branch that uses A.
                if ("800000".equals(mSectionID)) {
                    if (mSemesterDataList.size() > rank) {
                        // The viewer is the viewed user, or has user type 600004, so the real
                        // grade is shown.
                        if (MyApplication.getUserId_2().equals(mUserID) || MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                            // Here a blank evaluation is tested before the modify flag, so it
                            // shows "-" even when the flag is D.
                            if (StringUtils.isTrimEmpty(mSemesterDataList.get(rank).getEvaluation())) {
                                ((SumHolder) holder).mScore.setText("-");
                            } else {
                                // A modify flag of D is shown as D followed by the evaluation in
                                // parentheses. Example: evaluation B gives "D(B)".
                                if (mSemesterDataList.get(rank).getModify_evaluation().equals("D")) {//修改等第结果
                                    String ddjgTemp = mSemesterDataList.get(rank).getModify_evaluation() + "(" + mSemesterDataList.get(rank).getEvaluation() + ")";
                                    SpannableString ddjg = new SpannableString(ddjgTemp);
                                    ForegroundColorSpan ddjgColor = new ForegroundColorSpan(Color.parseColor("#1c9af2"));
                                    // The span runs from index 1 to the end. In "D(B)" only "(B)"
                                    // takes the parsed color, and the leading D keeps the view's
                                    // default.
                                    ddjg.setSpan(ddjgColor, 1, ddjgTemp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ((SumHolder) holder).mScore.setText(ddjg);
                                } else {
                                    ((SumHolder) holder).mScore.setText(mSemesterDataList.get(rank).getEvaluation());
                                }
                            }
                        } else {
                            // Other viewers see the grade only when it is A+ or a+; any other
                            // nonblank grade shows "*", and a blank one shows "-".
                            if (!StringUtils.isTrimEmpty(mSemesterDataList.get(rank).getEvaluation()) && (mSemesterDataList.get(rank).getEvaluation().equals("A+") || mSemesterDataList.get(rank).getEvaluation().equals("a+"))) {
                                ((SumHolder) holder).mScore.setText(mSemesterDataList.get(rank).getEvaluation());
                            } else if (!StringUtils.isTrimEmpty(mSemesterDataList.get(rank).getEvaluation())) {
                                ((SumHolder) holder).mScore.setText("*");
                            } else {
                                ((SumHolder) holder).mScore.setText("-");
                            }
                        }
                    }
                } else {
                    if (mSemesterDataList.size() > rank) {
                        if (MyApplication.getUserId_2().equals(mUserID) || MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                            // In this branch the modify flag is tested first, so flag D with an
                            // empty evaluation gives "D()" rather than "-".
                            if (mSemesterDataList.get(rank).getModify_evaluation().equals("D")) {//修改等第结果
                                String ddjgTemp = mSemesterDataList.get(rank).getModify_evaluation() + "(" + mSemesterDataList.get(rank).getEvaluation() + ")";
                                SpannableString ddjg = new SpannableString(ddjgTemp);
                                ForegroundColorSpan ddjgColor = new ForegroundColorSpan(Color.parseColor("#1c9af2"));
                                ddjg.setSpan(ddjgColor, 1, ddjgTemp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ((SumHolder) holder).mScore.setText(ddjg);
                            } else {
                                ((SumHolder) holder).mScore.setText(StringUtils.isTrimEmpty(mSemesterDataList.get(rank).getEvaluation()) ? "-" : mSemesterDataList.get(rank).getEvaluation());
                            }
                        } else {
                            // Other viewers see the grade only when it is A or a; other nonblank
                            // grades show "*", and blank shows "-".
                            if (!StringUtils.isTrimEmpty(mSemesterDataList.get(rank).getEvaluation()) && (mSemesterDataList.get(rank).getEvaluation().equals("A") || mSemesterDataList.get(rank).getEvaluation().equals("a"))) {
                                ((SumHolder) holder).mScore.setText(mSemesterDataList.get(rank).getEvaluation());
                            } else if (!StringUtils.isTrimEmpty(mSemesterDataList.get(rank).getEvaluation())) {
                                ((SumHolder) holder).mScore.setText("*");
                            } else {
                                ((SumHolder) holder).mScore.setText("-");
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Fills one semester row from the first record whose name equals theName. rank is that
     * record's index, or -1 when none matches, and -1 turns every score cell into "-". The
     * section, the viewer, and the evaluation of the record at rankPosition decide what appears,
     * so onBindViewHolder sets rankPosition before each call.
     */
    private void setData(final SemesterHolder theHolder, String theName) {
        int rank = -1;
        for (int dr = 0; dr < mSemesterDataList.size(); dr++) {
            if (mSemesterDataList.get(dr).getName().equals(theName)) {
                rank = dr;
                break;
            }
        }
        // With no match the row still shows the requested name, so the fixed semester-mode rows
        // keep their labels when a record is missing.
        theHolder.mSemester.setText(rank != -1 && mSemesterDataList.size() > rank ? mSemesterDataList.get(rank).getName() : theName);
        // Only the 评分结果 (scoring result) row gets the highlight background; other rows are reset
        // to transparent because holders are reused.
        if (theName.equals("评分结果")) {
            theHolder.mSemester.setBackgroundColor(ContextCompat.getColor(mContext,R.color.document_evaluation_result_bg));
        } else {
            theHolder.mSemester.setBackgroundColor(Color.TRANSPARENT);
        }
        if ("800000".equals(mSectionID)) {
            // If rankPosition lies past the end of the list, no cell is set in this branch.
            if (mSemesterDataList.size() > rankPosition) {
                if (MyApplication.getUserId_2().equals(mUserID) || MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                    // A privileged viewer sees each raw score, and a null score shows as "-".
                    theHolder.mMoral.setText(rank != -1 && mSemesterDataList.size() > rank ? String.valueOf(mSemesterDataList.get(rank).getSxpd() == null ? "-" : mSemesterDataList.get(rank).getSxpd()) : "-");
                    theHolder.mAcademic.setText(rank != -1 && mSemesterDataList.size() > rank ? String.valueOf(mSemesterDataList.get(rank).getXysp() == null ? "-" : mSemesterDataList.get(rank).getXysp()) : "-");
                    theHolder.mHealth.setText(rank != -1 && mSemesterDataList.size() > rank ? String.valueOf(mSemesterDataList.get(rank).getSxjk() == null ? "-" : mSemesterDataList.get(rank).getSxjk()) : "-");
                    theHolder.mArtistic.setText(rank != -1 && mSemesterDataList.size() > rank ? String.valueOf(mSemesterDataList.get(rank).getYssy() == null ? "-" : mSemesterDataList.get(rank).getYssy()) : "-");
                    theHolder.mPractice.setText(rank != -1 && mSemesterDataList.size() > rank ? String.valueOf(mSemesterDataList.get(rank).getShsj() == null ? "-" : mSemesterDataList.get(rank).getShsj()) : "-");
                    theHolder.mScore.setText(rank != -1 && mSemesterDataList.size() > rank ? String.valueOf(mSemesterDataList.get(rank).getTotal() == null ? "-" : mSemesterDataList.get(rank).getTotal()) : "-");
                } else {
                    // For other viewers the grade record's evaluation decides the masking, not
                    // this row's own; a blank grade turns every cell into "-".
                    if (StringUtils.isTrimEmpty(mSemesterDataList.get(rankPosition).getEvaluation())) {
                        theHolder.mMoral.setText("-");
                        theHolder.mAcademic.setText("-");
                        theHolder.mHealth.setText("-");
                        theHolder.mArtistic.setText("-");
                        theHolder.mPractice.setText("-");
                        theHolder.mScore.setText("-");
                    } else {
                        // A+ or a+ reveals this row's scores, and any other grade gives "*".
                        // Example: grade B in section 800000 turns all six cells into "*".
                        theHolder.mMoral.setText(rank != -1 && mSemesterDataList.size() > rank ? (mSemesterDataList.get(rankPosition).getEvaluation().equals("A+") || mSemesterDataList.get(rankPosition).getEvaluation().equals("a+") ? String.valueOf(mSemesterDataList.get(rank).getSxpd()) : "*") : "-");
                        theHolder.mAcademic.setText(rank != -1 && mSemesterDataList.size() > rank ? (mSemesterDataList.get(rankPosition).getEvaluation().equals("A+") || mSemesterDataList.get(rankPosition).getEvaluation().equals("a+") ? String.valueOf(mSemesterDataList.get(rank).getXysp()) : "*") : "-");
                        theHolder.mHealth.setText(rank != -1 && mSemesterDataList.size() > rank ? (mSemesterDataList.get(rankPosition).getEvaluation().equals("A+") || mSemesterDataList.get(rankPosition).getEvaluation().equals("a+") ? String.valueOf(mSemesterDataList.get(rank).getSxjk()) : "*") : "-");
                        theHolder.mArtistic.setText(rank != -1 && mSemesterDataList.size() > rank ? (mSemesterDataList.get(rankPosition).getEvaluation().equals("A+") || mSemesterDataList.get(rankPosition).getEvaluation().equals("a+") ? String.valueOf(mSemesterDataList.get(rank).getYssy()) : "*") : "-");
                        theHolder.mPractice.setText(rank != -1 && mSemesterDataList.size() > rank ? (mSemesterDataList.get(rankPosition).getEvaluation().equals("A+") || mSemesterDataList.get(rankPosition).getEvaluation().equals("a+") ? String.valueOf(mSemesterDataList.get(rank).getShsj()) : "*") : "-");
                        theHolder.mScore.setText(rank != -1 && mSemesterDataList.size() > rank ? (mSemesterDataList.get(rankPosition).getEvaluation().equals("A+") || mSemesterDataList.get(rankPosition).getEvaluation().equals("a+") ? String.valueOf(mSemesterDataList.get(rank).getTotal()) : "*") : "-");
                    }
                }
            }
        } else if ("800001".equals(mSectionID) || "800002".equals(mSectionID)) {
            if (mSemesterDataList.size() > rankPosition) {
                if (MyApplication.getUserId_2().equals(mUserID) || MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                    theHolder.mMoral.setText(rank != -1 && mSemesterDataList.size() > rank ? String.valueOf(mSemesterDataList.get(rank).getSxpd() == null ? "-" : mSemesterDataList.get(rank).getSxpd()) : "-");
                    theHolder.mAcademic.setText(rank != -1 && mSemesterDataList.size() > rank ? String.valueOf(mSemesterDataList.get(rank).getXysp() == null ? "-" : mSemesterDataList.get(rank).getXysp()) : "-");
                    theHolder.mHealth.setText(rank != -1 && mSemesterDataList.size() > rank ? String.valueOf(mSemesterDataList.get(rank).getSxjk() == null ? "-" : mSemesterDataList.get(rank).getSxjk()) : "-");
                    theHolder.mArtistic.setText(rank != -1 && mSemesterDataList.size() > rank ? String.valueOf(mSemesterDataList.get(rank).getYssy() == null ? "-" : mSemesterDataList.get(rank).getYssy()) : "-");
                    theHolder.mPractice.setText(rank != -1 && mSemesterDataList.size() > rank ? String.valueOf(mSemesterDataList.get(rank).getShsj() == null ? "-" : mSemesterDataList.get(rank).getShsj()) : "-");
                    theHolder.mScore.setText(rank != -1 && mSemesterDataList.size() > rank ? String.valueOf(mSemesterDataList.get(rank).getTotal() == null ? "-" : mSemesterDataList.get(rank).getTotal()) : "-");
                } else {
                    if (StringUtils.isTrimEmpty(mSemesterDataList.get(rankPosition).getEvaluation())) {
                        theHolder.mMoral.setText("-");
                        theHolder.mAcademic.setText("-");
                        theHolder.mHealth.setText("-");
                        theHolder.mArtistic.setText("-");
                        theHolder.mPractice.setText("-");
                        theHolder.mScore.setText("-");
                    } else {
                        // Only A or a reveals scores here; "A+" fails equals("A"), so an A+ grade
                        // shows "*" in these sections.
                        theHolder.mMoral.setText(rank != -1 && mSemesterDataList.size() > rank ? (mSemesterDataList.get(rankPosition).getEvaluation().equals("A") || mSemesterDataList.get(rankPosition).getEvaluation().equals("a") ? String.valueOf(mSemesterDataList.get(rank).getSxpd()) : "*") : "-");
                        theHolder.mAcademic.setText(rank != -1 && mSemesterDataList.size() > rank ? (mSemesterDataList.get(rankPosition).getEvaluation().equals("A") || mSemesterDataList.get(rankPosition).getEvaluation().equals("a") ? String.valueOf(mSemesterDataList.get(rank).getXysp()) : "*") : "-");
                        theHolder.mHealth.setText(rank != -1 && mSemesterDataList.size() > rank ? (mSemesterDataList.get(rankPosition).getEvaluation().equals("A") || mSemesterDataList.get(rankPosition).getEvaluation().equals("a") ? String.valueOf(mSemesterDataList.get(rank).getSxjk()) : "*") : "-");
                        theHolder.mArtistic.setText(rank != -1 && mSemesterDataList.size() > rank ? (mSemesterDataList.get(rankPosition).getEvaluation().equals("A") || mSemesterDataList.get(rankPosition).getEvaluation().equals("a") ? String.valueOf(mSemesterDataList.get(rank).getYssy()) : "*") : "-");
                        theHolder.mPractice.setText(rank != -1 && mSemesterDataList.size() > rank ? (mSemesterDataList.get(rankPosition).getEvaluation().equals("A") || mSemesterDataList.get(rankPosition).getEvaluation().equals("a") ? String.valueOf(mSemesterDataList.get(rank).getShsj()) : "*") : "-");
                        theHolder.mScore.setText(rank != -1 && mSemesterDataList.size() > rank ? (mSemesterDataList.get(rankPosition).getEvaluation().equals("A") || mSemesterDataList.get(rankPosition).getEvaluation().equals("a") ? String.valueOf(mSemesterDataList.get(rank).getTotal()) : "*") : "-");
                    }
                }
            }
        } else {
            // Any other section, null included, shows only dashes.
            theHolder.mMoral.setText("-");
            theHolder.mAcademic.setText("-");
            theHolder.mHealth.setText("-");
            theHolder.mArtistic.setText("-");
            theHolder.mPractice.setText("-");
            theHolder.mScore.setText("-");
        }
    }

    /**
     * Must be set before binding; onBindViewHolder and setData compare it by value with the
     * section constants.
     */
    public void setSectionID(String theID) {
        mSectionID = theID;
    }

    public void setUserID(String theID) {
        mUserID = theID;
    }

    /**
     * True selects the fixed four-row layout in onBindViewHolder.
     */
    public void isSemester(Boolean theFlag) {
        mIsSemesterList = theFlag;
    }

    /**
     * Summary row: the grade record's name and the grade text.
     */
    class SumHolder extends RecyclerView.ViewHolder {
        TextView mRank, mScore;

        public SumHolder(View itemView) {
            super(itemView);
            mRank = (TextView) itemView.findViewById(R.id.table_rank);
            mScore = (TextView) itemView.findViewById(R.id.table_score);
        }
    }

    /**
     * Semester row: two divider views plus seven cells, in the same column order as the headings.
     */
    class SemesterHolder extends RecyclerView.ViewHolder {
        View mStartLine, mEndLine;
        TextView mSemester, mMoral, mAcademic, mHealth, mArtistic, mPractice, mScore;

        public SemesterHolder(View itemView) {
            super(itemView);
            mStartLine = itemView.findViewById(R.id.start_line);
            mSemester = (TextView) itemView.findViewById(R.id.table_semester);
            mMoral = (TextView) itemView.findViewById(R.id.table_moral);
            mAcademic = (TextView) itemView.findViewById(R.id.table_academic);
            mHealth = (TextView) itemView.findViewById(R.id.table_health);
            mArtistic = (TextView) itemView.findViewById(R.id.table_artistic);
            mPractice = (TextView) itemView.findViewById(R.id.table_practice);
            mScore = (TextView) itemView.findViewById(R.id.table_score);
            mEndLine = itemView.findViewById(R.id.end_line);
        }
    }

    /**
     * Header row: seven heading cells, looked up by the same IDs the semester row layout uses.
     */
    class TopHolder extends RecyclerView.ViewHolder {
        TextView mSemester, mMoral, mAcademic, mHealth, mArtistic, mPractice, mScore;

        public TopHolder(View itemView) {
            super(itemView);
            mSemester = (TextView) itemView.findViewById(R.id.table_semester);
            mMoral = (TextView) itemView.findViewById(R.id.table_moral);
            mAcademic = (TextView) itemView.findViewById(R.id.table_academic);
            mHealth = (TextView) itemView.findViewById(R.id.table_health);
            mArtistic = (TextView) itemView.findViewById(R.id.table_artistic);
            mPractice = (TextView) itemView.findViewById(R.id.table_practice);
            mScore = (TextView) itemView.findViewById(R.id.table_score);
        }
    }
}
