/*
 * Shows the standards of one evaluation type as a list, with one row per sub-item of that type.
 * onCreateView reads the criterion parcel and a type index from the arguments and binds the list
 * view. initView then picks the type_list entry at that index and turns each of its xtype entries
 * into an EvaluationStandardOtherShaoYangEntity for EvaluationStandardShaoYangOtherAdapter.
 * initView needs a criterion and an index inside type_list to build its rows.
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
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.EvaluationStandardShaoYangOtherAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardOtherShaoYangEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 按评价类型展示评价标准的Fragment
 */
public class EvaluationStandardShaoYangOtherFragment extends OldBaseFragment {
    @BindView(R2.id.evaluation_standard_list)
    RecyclerView mEvaluationStandardList;// 数据显示列表

    private Context mContext;
    /**
     * Rows handed to the adapter. The list is a field and is cleared before each rebuild, so a
     * recreated view does not repeat rows.
     */
    private final List<EvaluationStandardOtherShaoYangEntity> mTableList = new ArrayList<>();
    private NewEvaluationCriterion criterion;
    /**
     * Index into the criterion's type_list; it defaults to 0 when the key is missing.
     */
    private int position;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View upperView = inflater.inflate(R.layout.fragment_evaluation_standard_shaoyang_other, container, false);
        // The arguments are read here rather than in onCreate, so they are read again on every
        // view creation, just before initView uses them.
        if (getArguments() != null) {
            criterion = getArguments().getParcelable("EvaluationCriterion");
            position = getArguments().getInt("position", 0);
        }
        unbinder = ButterKnife.bind(this, upperView);
        initView();
        return upperView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        mEvaluationStandardList.setNestedScrollingEnabled(false);
        mEvaluationStandardList.setHasFixedSize(true);
        // The type is chosen by position alone, so the caller must pass an index that exists in
        // type_list.
        List<NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean> xtypeListBeans = criterion
                .getEvaluation_criterion().getType_list().get(position).getXtype_list();
        mTableList.clear();

        for (NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean xtypeListBean : xtypeListBeans) {
            // The row title joins the sort identification, the constant value, a dash and the
            // synopsis. For example, "1", "A" and "text" give "1A-text". The literal "\\n" is a
            // backslash followed by n, so only that two-character sequence is removed and real
            // line breaks stay. The entry's nested xtype list goes to the row unchanged.
            mTableList.add(new EvaluationStandardOtherShaoYangEntity(xtypeListBean.getSort_identification() + xtypeListBean.getConstant_value() + "-" + xtypeListBean.getSynopsis().replace("\\n", ""),
                    xtypeListBean.getXtype_list()));
        }
        EvaluationStandardShaoYangOtherAdapter mAdapter = new EvaluationStandardShaoYangOtherAdapter(mTableList);
        // 适配器绑定数据
        mEvaluationStandardList.setAdapter(mAdapter);
    }
}
