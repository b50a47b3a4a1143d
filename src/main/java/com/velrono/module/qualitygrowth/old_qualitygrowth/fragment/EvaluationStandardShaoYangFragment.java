/*
 * Shows the evaluation standard as a vertical list of four sections: evaluation method, grade
 * levels, initial scores and per-term weights. onCreate reads the criterion parcel from the
 * arguments. initView runs from onCreateView after ButterKnife has bound the list, turns the
 * criterion into two table row lists and hands four section entities to
 * EvaluationStandardShaoYangAdapter. The row lists are fields that live as long as the fragment,
 * so each rebuild clears them first.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrono.module.basic.old.NewEvaluationCriterion;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.EvaluationStandardShaoYangAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardShaoYangEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardTableShaoYangEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 评价标准Fragment
 */
public class EvaluationStandardShaoYangFragment extends OldBaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView through the matching _ViewBinding class and reset to
     * null by unbind in onDestroyView, so it can only be used while the view exists.
     */
    @BindView(R2.id.evaluation_standard_list)
    RecyclerView mEvaluationStandardList;// 数据显示列表

    private Context mContext;
    /**
     * Sections in display order; the adapter receives this same list instance.
     */
    private final List<EvaluationStandardShaoYangEntity> mList = new ArrayList<>();
    /**
     * Rows of the initial-score table: a header row, then one value row when the criterion is
     * present.
     */
    private final List<EvaluationStandardTableShaoYangEntity> mTableOneList = new ArrayList<>();
    /**
     * Rows of the term weight table: a header, one row per graduation term entry, then a total
     * row. The list stays empty when the criterion or its inner criterion object is missing.
     */
    private final List<EvaluationStandardTableShaoYangEntity> mTableTwoList = new ArrayList<>();
    private NewEvaluationCriterion mCriterion;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be absent. mCriterion then stays null, and initView builds only the header
        // row of the first table.
        if (getArguments() != null) {
            mCriterion = getArguments().getParcelable("EvaluationCriterion");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for initView, which needs it for the layout manager and the divider builder.
        mContext = getActivity();
        View upperView = inflater.inflate(R.layout.fragment_evaluation_standard, container, false);
        // Binding must happen before initView, because initView uses mEvaluationStandardList. The
        // returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, upperView);
        initView();
        return upperView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list view reference; the binding class throws if this runs a second
        // time.
        unbinder.unbind();
    }

    @Override
    public void initView() {
        // 为recyclerView设置布局管理器
        mEvaluationStandardList.setLayoutManager(new LinearLayoutManager(mContext));
        // 分割线
        mEvaluationStandardList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(android.R.color.transparent)
                .size(32)
                .build());

        // 评分初始分
        mEvaluationStandardList.setNestedScrollingEnabled(false);
        mEvaluationStandardList.setHasFixedSize(true);
        // Clearing is needed because these fields outlive the view. When the view is recreated,
        // initView runs again and would otherwise append a second header row.
        mTableOneList.clear();
        mTableOneList.add(new EvaluationStandardTableShaoYangEntity("维度", "思想品德", "学业发展", "身心发展", "审美素养", "劳动与\n社会实践"));

        if (mCriterion != null && mCriterion.getEvaluation_criterion() != null) {
            // The five values follow the header's column order, and String.valueOf turns each
            // getter result into cell text.
            mTableOneList.add(new EvaluationStandardTableShaoYangEntity("初始分",
                    String.valueOf(mCriterion.getEvaluation_criterion().getSxpd()),
                    String.valueOf(mCriterion.getEvaluation_criterion().getXysp()),
                    String.valueOf(mCriterion.getEvaluation_criterion().getSxjk()),
                    String.valueOf(mCriterion.getEvaluation_criterion().getYssy()),
                    String.valueOf(mCriterion.getEvaluation_criterion().getShsj())));

            // 学期权重占比
            mTableTwoList.clear();
            mTableTwoList.add(new EvaluationStandardTableShaoYangEntity("学期", "思想\n品德", "学业\n发展", "身心\n发展", "审美\n素养", "劳动与\n社会实践"));

            for (NewEvaluationCriterion.EvaluationCriterionBean.EvaluationGraduationListBean item : mCriterion.getEvaluation_criterion().getEvaluation_graduation_list()) {
                // Splits the term name after its second character so it fits a two-line cell. For
                // example, "ABCDEF" becomes "AB" and "CDEF" on two lines. Names need at least two
                // characters for substring to succeed.
                String term_str = item.getTerm_name().substring(0, 2) + "\n" + item.getTerm_name().substring(2);
                // Each weight gets a percent sign appended, so 30 becomes "30%".
                mTableTwoList.add(new EvaluationStandardTableShaoYangEntity(term_str, item.getSxpd() + "%", item.getXysp() + "%", item.getSxjk() + "%", item.getYssy() + "%", item.getShsj() + "%"));
            }
            // The total row is fixed text and is not summed from the term rows above it.
            mTableTwoList.add(new EvaluationStandardTableShaoYangEntity("合计", "100%", "100%", "100%", "100%", "100%"));
        }

        // The first two sections pass null as the list and put their text in the last argument.
        // The third and fourth pass a table list and an empty last argument.
        EvaluationStandardShaoYangEntity oneItem = new EvaluationStandardShaoYangEntity("评价方式", "", null, "线上评价");
        EvaluationStandardShaoYangEntity twoItem = new EvaluationStandardShaoYangEntity("等第结果", "", null, "共五个维度，每个维度分开评级共四个等第，从高到低依次为ABCD");
        EvaluationStandardShaoYangEntity threeItem = new EvaluationStandardShaoYangEntity("评价初始分", "五个维度分别设置初始分（为每个学生在开始评价前的预设最低分数），针对每个维度计算等第结果", mTableOneList, "");
        EvaluationStandardShaoYangEntity fourItem = new EvaluationStandardShaoYangEntity("学期权重占比", "", mTableTwoList, "");

        // 适配器绑定数据
        mList.clear();
        // Adding order sets display order. All four sections are passed to the adapter.
        mList.add(oneItem);
        mList.add(twoItem);
        mList.add(threeItem);
        mList.add(fourItem);

        // The adapter gets mList itself, so the section order set above is the order it shows.
        EvaluationStandardShaoYangAdapter mAdapter = new EvaluationStandardShaoYangAdapter(mList);

        mEvaluationStandardList.setAdapter(mAdapter);
    }
}
