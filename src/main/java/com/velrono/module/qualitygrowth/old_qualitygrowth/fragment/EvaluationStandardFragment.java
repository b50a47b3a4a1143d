/*
 * Builds the read-only evaluation-standard page from the EvaluationCriterion parcelable in the
 * fragment arguments. onCreateView reads that argument, binds the RecyclerView through ButterKnife
 * and then calls initView. initView turns the criterion's percentages, graduation terms and type
 * into label/value tables and text rows in mList, and hands them to EvaluationStandardAdapter. The
 * evaluation type decides which rows appear: type 3 gets only the mode and a score row, while
 * other types get the grade scale, dimension weights, peer-review rules, term weights and
 * graduation weights. The section id also switches the grade-scale text and the graduation formula
 * text.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrono.module.basic.old.EvaluationCriterion;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.EvaluationStandardAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardTableEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 评价标准fragment
 */
public class EvaluationStandardFragment extends OldBaseFragment {

    /**
     * Filled by the ButterKnife binding in onCreateView and set back to null by unbind in
     * onDestroyView, so it can only be used between those two calls.
     */
    @BindView(R.id.evaluation_standard_list)
    RecyclerView mEvaluationStandardList;

    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, and a second unbind on the
     * same binding throws.
     */
    private Unbinder unbinder;

    private Context mContext;

    private EvaluationCriterion criterion;

    /**
     * These values are compared with the criterion's getType(). Any other value shows the online
     * text in the switch and is treated as a non-3 type everywhere else.
     */
    private final int EVALUATION_TYPE_ON_LINE = 1;

    private final int EVALUATION_TYPE_OFF_LINE = 2;

    private final int EVALUATION_TYPE_NO = 3;

    /**
     * Rows handed to the adapter, each with a title, a subtitle, an optional table and body text.
     * It is cleared before filling so that a repeated initView does not duplicate rows.
     */
    private List<EvaluationStandardEntity> mList = new ArrayList<>();

    /**
     * In each table the first entry is the header pair and the last is a "合计" row holding the
     * summed percentage.
     */
    private List<EvaluationStandardTableEntity> mTableOneList = new ArrayList<>();
    private List<EvaluationStandardTableEntity> mTableTwoList = new ArrayList<>();
    private List<EvaluationStandardTableEntity> mTableThreeList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mContext = getActivity();
        View contentView = inflater.inflate(R.layout.fragment_evaluation_standard, container, false);
        // initView shows nothing when the parcelable under "EvaluationCriterion" or its criterion
        // body is missing.
        if (getArguments() != null)
            criterion = getArguments().getParcelable("EvaluationCriterion");
        // Binding must happen before initView, which uses mEvaluationStandardList right away.
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 复写父类
     */
    @Override
    public void initView() {
        mEvaluationStandardList.setLayoutManager(new LinearLayoutManager(mContext));
        // A transparent 32-pixel divider only spaces the items apart; it draws no visible line.
        mEvaluationStandardList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).colorResId(android.R.color.transparent).size(32).build());
        mEvaluationStandardList.setNestedScrollingEnabled(false);
        mEvaluationStandardList.setHasFixedSize(true);
        // When no criterion body is present, the list is configured but gets no adapter, so the
        // page stays empty.
        if (null == criterion || null == criterion.getEvaluation_criterion()) return;
        //表格1
        int total;
        mTableOneList.clear();
        // For type 3 the dimension table stays empty.
        if (criterion.getEvaluation_criterion().getType() != EVALUATION_TYPE_NO) {
            mTableOneList.add(new EvaluationStandardTableEntity("维度", "占比"));
            mTableOneList.add(new EvaluationStandardTableEntity("思想品德", criterion.getEvaluation_criterion().getSxpd() + "%"));
            mTableOneList.add(new EvaluationStandardTableEntity("学业水平", criterion.getEvaluation_criterion().getXysp() + "%"));
            mTableOneList.add(new EvaluationStandardTableEntity("身心健康", criterion.getEvaluation_criterion().getSxjk() + "%"));
            mTableOneList.add(new EvaluationStandardTableEntity("艺术素养", criterion.getEvaluation_criterion().getYssy() + "%"));
            mTableOneList.add(new EvaluationStandardTableEntity("社会实践", criterion.getEvaluation_criterion().getShsj() + "%"));
            // For example, 20+30+20+15+15 = 100 gives a "100%" total row; the sum is shown as it
            // is and not checked against 100.
            total = criterion.getEvaluation_criterion().getSxpd() + criterion.getEvaluation_criterion().getXysp() + criterion.getEvaluation_criterion().getSxjk() + criterion.getEvaluation_criterion().getYssy() + criterion.getEvaluation_criterion().getShsj();
            mTableOneList.add(new EvaluationStandardTableEntity("合计", total + "%"));
        }

        //表格2 评价主体
        mTableTwoList.clear();
        mTableTwoList.add(new EvaluationStandardTableEntity("评价主体", "占比"));
        mTableTwoList.add(new EvaluationStandardTableEntity("自评&z", criterion.getEvaluation_criterion().getOwn() + "%"));
        mTableTwoList.add(new EvaluationStandardTableEntity("互评&\u043D", criterion.getEvaluation_criterion().getMutual() + "%"));
        mTableTwoList.add(new EvaluationStandardTableEntity("师评&s", criterion.getEvaluation_criterion().getTeacher() + "%"));
        // For example, own 20, teacher 50 and mutual 30 give a "100%" total row.
        total = criterion.getEvaluation_criterion().getOwn() + criterion.getEvaluation_criterion().getTeacher() + criterion.getEvaluation_criterion().getMutual();
        mTableTwoList.add(new EvaluationStandardTableEntity("合计", total + "%"));

        //表格3
        mTableThreeList.clear();
        mTableThreeList.add(new EvaluationStandardTableEntity("毕业评价", "学期占比"));
        // The reset is needed because total still holds table two's sum at this point.
        total = 0;
        // Adds one row per graduation term, using the term name as label and its proportion plus
        // "%" as value. Proportions 40 and 60 end with "合计 100%", and an empty term list leaves
        // only the header and "合计 0%".
        for (int i = 0; i < criterion.getEvaluation_criterion().getEvaluation_graduation_list().size(); i++) {
            mTableThreeList.add(new EvaluationStandardTableEntity(criterion.getEvaluation_criterion().getEvaluation_graduation_list().get(i).getTerm_name(), criterion.getEvaluation_criterion().getEvaluation_graduation_list().get(i).getProportion() + "%"));
            total += criterion.getEvaluation_criterion().getEvaluation_graduation_list().get(i).getProportion();
        }
        mTableThreeList.add(new EvaluationStandardTableEntity("合计", total + "%"));

        mList.clear();

        String value;
        // Maps the type to the displayed evaluation-mode text; unknown types fall back to the
        // online text.
        switch (criterion.getEvaluation_criterion().getType()) {
            case EVALUATION_TYPE_ON_LINE:
                value = "线上自评互评师评";
                break;
            case EVALUATION_TYPE_OFF_LINE:
                value = "线下评价，将评分结果上传";
                break;
            case EVALUATION_TYPE_NO:
                value = "只生成档案，不予评价";
                break;
            default:
                value = "线上自评互评师评";
                break;
        }
        mList.add(new EvaluationStandardEntity("评价方式", "", null, value));

        // Type 3 gets a score row listing the five dimensions. All other types get a grade-scale
        // row whose text depends on whether the section id equals "800000".
        if (criterion.getEvaluation_criterion().getType() == EVALUATION_TYPE_NO) {
            mList.add(new EvaluationStandardEntity("评分结果", "", mTableOneList, "思想品德 + 学业发展 + 身心发展 + 审美素养 + 劳动与社会实践"));
        } else
            mList.add(new EvaluationStandardEntity("等级结果", "", null, "800000".equals(criterion.getEvaluation_criterion().getSection_id())
                    ? "共四个等第,小学综合素质评价等第结果从高到低分别为A+AA-B"
                    : "共四个等级，初中综合素质评价等级结果从高到低分别为ABCD"
            ));

        // These four rows appear only for types other than 3. Tables two and three are built for
        // every type, but they reach the adapter only here.
        if (criterion.getEvaluation_criterion().getType() != EVALUATION_TYPE_NO) {
            mList.add(new EvaluationStandardEntity("评分结果", "综合素质评价满分100，各维度评价如下表",
                    mTableOneList,
                    "评价总分计算公式:\n评价总分等于各维度评分之和。\nP=P思+P学+P身+P艺+P社")
            );

            // %d needs an integral value. For example, a count of 3 yields "学生互评达标次数:3次" followed
            // by the fixed rules text.
            mList.add(new EvaluationStandardEntity("学生互评", "", null, String.format(Locale.SIMPLIFIED_CHINESE, "学生互评达标次数:%d次\n", criterion.getEvaluation_criterion().getAssessment_count()) +
                    "(如果班级人数充足，则互评次数必须达到次数;如果班级人数不足，则需全班互评)\n" +
                    "互评得分计算公式:\n" +
                    "当互评人数少于5人时，互评得分等于所有互评分的平均数:当互评人数超过5人(含5人),则互评得分等于截尾平均数;当无人互评时,则以师评分作为互评得分计算评价结果。\n" +
                    "P\u043D=[∑（H1+H2+…+Hn）-Max(H1, H2,…,Hn)- Min(H1, H2,…,Hn)]/(n-2)   (备注:n≥5）或P\u043D=∑（H1+H2+…+Hn）/n    (备注:n＜5）"));

            mList.add(new EvaluationStandardEntity("学期评价", "", mTableTwoList,
                    "学期评分结果计算公式:\n学期评分结果等于自评分、互评分和师评分与各自占比乘积之和。\nPn=Pz*＆z+P\u043D*＆\u043D+Ps*＆s")
            );

            // The formula text lists twelve terms when the section id is "800000" and six
            // otherwise, whatever the size of the actual term list.
            mList.add(new EvaluationStandardEntity("毕业评价", "", mTableThreeList,
                    "毕业评分结果计算公式:\n毕业评分结果等于各学期评分结果与各自占比乘积之和。\n" +
                            ("800000".equals(criterion.getEvaluation_criterion().getSection_id())
                                    ? "P毕业=P1*＆1+P2*＆2+P3*＆3+P4*＆4+P5*＆5+P6*＆6+P7*＆7+P8*＆8+P9*＆9+P10*＆10+P11*＆11+P12*＆12"
                                    : "P毕业=P1*＆1+P2*＆2+P3*＆3+P4*＆4+P5*＆5+P6*＆6")
                    ));
        }

        // The adapter receives the section id as well as the rows.
        EvaluationStandardAdapter mAdapter = new EvaluationStandardAdapter(criterion.getEvaluation_criterion().getSection_id(), mList);
        mEvaluationStandardList.setAdapter(mAdapter);
    }
}
