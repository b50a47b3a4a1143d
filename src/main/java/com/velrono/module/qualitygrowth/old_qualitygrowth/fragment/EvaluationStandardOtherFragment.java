/*
 * Shows the observation points of one evaluation category together with their scoring tables.
 * onCreateView reads the EvaluationCriterion parcelable and a category index "position" (default
 * 0) from the arguments, binds the views and calls initView. initView picks that category's
 * observation-point list and, unless the type is 3, builds one remarks/score table per point. It
 * then pairs each point's numbered title with its table in rows for
 * EvaluationStandardOtherAdapter.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrono.module.basic.old.EvaluationCriterion;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.EvaluationStandardOtherAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardTableEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价标准（观测点）fragment
 */
public class EvaluationStandardOtherFragment extends OldBaseFragment {

    @BindView(R.id.title_hint)
    TextView mTitleHint;

    @BindView(R.id.evaluation_standard_list)
    RecyclerView mEvaluationStandardList;

    private Unbinder unbinder;

    private Context mContext;

    private EvaluationCriterion criterion;

    /**
     * Index into the criterion's type list; it must lie within that list's bounds or get(position)
     * fails.
     */
    private int position;

    private List<EvaluationStandardEntity> mList = new ArrayList<>();

    /**
     * Holds one table per observation point, in the same order as the point list, so index i of
     * both refers to the same point. It stays empty for type 3.
     */
    private List<List<EvaluationStandardTableEntity>> mTableList = new ArrayList<>();

    private EvaluationStandardOtherAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mContext = getActivity();
        View contentView = inflater.inflate(R.layout.fragment_evaluation_standard_other, container, false);
        criterion = getArguments().getParcelable("EvaluationCriterion");
        position = getArguments().getInt("position", 0);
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
        mTitleHint.setText("观测点及评价标准");
        mEvaluationStandardList.setLayoutManager(new LinearLayoutManager(mContext));
        mEvaluationStandardList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).colorResId(android.R.color.transparent).size(32).build());
        mEvaluationStandardList.setNestedScrollingEnabled(false);
        mEvaluationStandardList.setHasFixedSize(true);
        if (null == criterion || null == criterion.getEvaluation_criterion()) return;
        // The chosen category's observation points drive both the tables and the rows below.
        List<EvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean> listBeans = criterion.getEvaluation_criterion().getType_list().get(position).getXtype_list();
        mTableList.clear();
        //表格数量 和观测点数量一致，因此循环观测点数量

        if (criterion.getEvaluation_criterion().getType() != 3) {
            for (int i = 0; i < listBeans.size(); i++) {
                List<EvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean.TypeScoreListBean> typeScoreListBeanList = listBeans.get(i).getType_score_list();
                List<EvaluationStandardTableEntity> dataList = new ArrayList<>();
                for (int j = 0; j < typeScoreListBeanList.size(); j++) {
                    // Each score entry becomes a row with its remarks as label and its score as
                    // text, e.g. a score of 5 shows "5". Unlike the other fragment's tables, no
                    // header or total row is added.
                    dataList.add(new EvaluationStandardTableEntity(typeScoreListBeanList.get(j).getRemarks(), String.valueOf(typeScoreListBeanList.get(j).getScore())));
                }
                mTableList.add(dataList);
            }
        }

        mList.clear();
        // The title joins the sort identification and the synopsis with a dot, e.g. "1" and
        // "Attendance" give "1.Attendance". The table at the same index is attached when tables
        // exist; otherwise the row gets null.
        for (int i = 0; i < listBeans.size(); i++)
            mList.add(new EvaluationStandardEntity(listBeans.get(i).getSort_identification() + "." + listBeans.get(i).getSynopsis(),
                    "", mTableList == null || mTableList.size() == 0 ? null : mTableList.get(i), ""));
        mAdapter = new EvaluationStandardOtherAdapter(mList);
        mEvaluationStandardList.setAdapter(mAdapter);
    }
}
