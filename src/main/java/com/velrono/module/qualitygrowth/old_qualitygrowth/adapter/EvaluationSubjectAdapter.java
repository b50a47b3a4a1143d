/*
 * Binds evaluation results in one of two layouts chosen by item type: subject rows with middle and
 * final scores, and physical rows with a score, points, a level and an optional additional score.
 * A group heading given at construction is shown only on the row at adapter position 0, and only
 * when it is not blank. Empty values are shown as "--". Any exception thrown while binding is
 * caught and printed.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.constant.ConstValue;
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationSubject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluationSubjectAdapter extends BaseMultiItemQuickAdapter<EvaluationSubject, BaseViewHolder> {

    /**
     * The heading for the first row. It is set once in the constructor and read on every bind.
     */
    private String xTypeName = "";

    public EvaluationSubjectAdapter(List<EvaluationSubject> data,String xTypeName) {
        super(data);


        this.xTypeName = xTypeName;
        // Each item type is registered with its own layout, and the multi-item base adapter uses
        // this mapping to pick the layout for a row.
        addItemType(ConstValue.EVALUATION_SUBJECT, R.layout.layout_evaluation_subject);
        addItemType(ConstValue.EVALUATION_PHYSICAL, R.layout.layout_evaluation_physical);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationSubject item) {
        // A null item is skipped, so its row keeps whatever it showed before.
        if (item == null) return;
        // If binding throws, the stack trace is printed and the row keeps only the fields set up
        // to that point.
        try {
            // The subject name is set before the branch, so both layouts are expected to contain
            // this view.
            TextView subjectView = helper.getView(R.id.txt_subject_name);
            subjectView.setText(item.subjectName);
            if (item.subjectType == ConstValue.EVALUATION_SUBJECT) {

                // Rows other than the first hide the heading explicitly, because a recycled view
                // may still have it visible from an earlier first-row bind.
                if (helper.getAdapterPosition() == 0){
                    if (StringUtils.isTrimEmpty(xTypeName)){
                        helper.setVisible(R.id.layout_xtype,false);
                    }else{
                        helper.setVisible(R.id.layout_xtype,true);
                        helper.setText(R.id.txt_xtype_name,xTypeName);
                    }
                }else{
                    helper.setVisible(R.id.layout_xtype,false);
                }

                TextView txtMiddle = helper.getView(R.id.txt_middle_score);
                TextView txtFinal = helper.getView(R.id.txt_final_score);
                // Null or empty scores show "--" instead of a blank cell.
                txtMiddle.setText(TextUtils.isEmpty(item.scoreMiddle) ? "--" : item.scoreMiddle);
                txtFinal.setText(TextUtils.isEmpty(item.scoreFinal) ? "--" : item.scoreFinal);
            } else {


                if (helper.getAdapterPosition() == 0){
                    if (StringUtils.isTrimEmpty(xTypeName)){
                        helper.setVisible(R.id.layout_xtype,false);
                    }else{
                        helper.setVisible(R.id.layout_xtype,true);
                        helper.setText(R.id.txt_xtype_name,xTypeName);
                    }
                }else{
                    helper.setVisible(R.id.layout_xtype,false);
                }

                String txtName = item.subjectName;
                String txtFujiafen = item.additional_score;
                // The additional-score block is shown only when a value is present, and it is
                // hidden again on recycled rows that have none.
                if (TextUtils.isEmpty(txtFujiafen)) {
                    helper.setVisible(R.id.linear_fujiafen, false);
                } else {
                    helper.setVisible(R.id.linear_fujiafen, true);
                    helper.setText(R.id.txt_fujiafen, txtFujiafen);
                }

                // The row named "总分" uses the total fields and labels: total_score, standard_score
                // and total_score_level. Other rows use score, sub_score and level. The labels are
                // set on every bind, so a recycled row never keeps the wrong caption.
                if ("总分".equals(txtName)) {
                    helper.setText(R.id.txt_chenji, TextUtils.isEmpty(item.total_score) ? "--" : item.total_score);
                    helper.setText(R.id.txt_chenji_tips, "总分");
                    helper.setText(R.id.txt_defen, TextUtils.isEmpty(item.standard_score) ? "--" : item.standard_score);
                    helper.setText(R.id.txt_defen_tips, "标准分");
                    helper.setText(R.id.txt_dengji, TextUtils.isEmpty(item.total_score_level) ? "--" : item.total_score_level);
                } else {
                    helper.setText(R.id.txt_chenji, TextUtils.isEmpty(item.score) ? "--" : item.score);
                    helper.setText(R.id.txt_chenji_tips, "成绩");
                    helper.setText(R.id.txt_defen, TextUtils.isEmpty(item.sub_score) ? "--" : item.sub_score);
                    helper.setText(R.id.txt_defen_tips, "得分");
                    helper.setText(R.id.txt_dengji, TextUtils.isEmpty(item.level) ? "--" : item.level);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
