/*
 * Loads one student's per-item evaluation results for a term and lists them. onCreate sets the
 * title from the user name. It then wires a vertical RecyclerView whose adapter shares
 * mResultList, and requests the detail with the year, semester and user id extras. The response
 * callback refills that shared list in place and toggles the no-data view.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.evaluation.network.EvaluationNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.OverAllEvaluationDetailEErDuoSiAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.OverAllEvaluationDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 总评详情 (/qualitygrowth/activity/overall_evaluation_detail): one student's score per scoring
 * item for a term. Extras: "user_name", "user_id", "year" and "semester_id".
 */
public class OverAllEvaluationDetailActivity extends OldBaseActivity {

    /**
     * The adapter holds this same list object, so it is cleared and refilled rather than replaced.
     * notifyDataSetChanged then redraws it.
     */
    private final List<OverAllEvaluationDetailEntity.ResultListBean> mResultList = new ArrayList<>();
    private OverAllEvaluationDetailEErDuoSiAdapter mAdapter;
    private View mNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overall_evaluation_detail);
        String userName = getIntent().getStringExtra("user_name");
        // A missing or blank user name puts an empty string into the title format.
        setTitle(String.format(getString(R.string.overall_evaluation_detail_title), StringUtils.isTrimEmpty(userName) ? "" : userName));
        RecyclerView resultRv = findViewById(R.id.recycler_view);
        mNoData = findViewById(R.id.no_data);
        resultRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new OverAllEvaluationDetailEErDuoSiAdapter(mResultList);
        resultRv.setAdapter(mAdapter);
        // Missing extras are passed on as null.
        getEvaluationDetail(getIntent().getStringExtra("year"), getIntent().getStringExtra("semester_id"), getIntent().getStringExtra("user_id"));
    }

    private void getEvaluationDetail(String year, String semesterId, String userId) {
        MUtils.startnet(this);
        subscribeNet(EvaluationNet.getStudentEvaluationDetail(year, semesterId, userId), entity -> {
            // Result code 0 is success. Any other code shows the server message in a toast and
            // leaves the current list and no-data state unchanged.
            if (entity.getResponseStatus().getResultcode() == 0) {
                mResultList.clear();
                // A null result list counts as empty, so the no-data view is shown.
                if (entity.getResult_list() != null) {
                    mResultList.addAll(entity.getResult_list());
                }
                mAdapter.notifyDataSetChanged();
                mNoData.setVisibility(mResultList.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
            }
        });
    }
}
