/*
 * Shows the student peer-evaluation form, built on EvaluationDetailActivity. scoreType decides
 * which of the progress text, the review link and the point switch are visible. fillEvaluationInfo
 * works out the progress shown and whether the task is complete. Tapping txt_huiping switches the
 * right list between the score adapter and a paged review list, which getHuipingData loads through
 * EvaluationNet. The click handler, the load-more listener and the failure path all share one
 * Pagination. afterSubmitAll reads evaluateComplete to either finish with RESULT_OK or reload the
 * detail for scoreType 1.
 */
package com.velrono.module.qualitygrowth.evaluation;

import android.view.View;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.Pagination;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.evaluation.entity.HuipingItem;
import com.velrono.module.qualitygrowth.evaluation.network.EvaluationNet;
import com.velrono.module.qualitygrowth.home.constant.ConstValue;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.EvaluationScoreAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.HuipingAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class HupingEvaluationDetailActivity extends EvaluationDetailActivity {

    HuipingAdapter huipingAdapter;
    /**
     * The rows behind the review list. It is cleared only by a first-page load, and the item click
     * handler also reads it by position.
     */
    private final ArrayList<HuipingItem> huipingItems = new ArrayList<>();
    final Pagination pagination = new Pagination();
    /**
     * Rebuilt from scratch on every getHuipingData call.
     */
    private final ArrayList<EvaluationConditionBean> searchConditionList = new ArrayList<>();
    private MyRemindDialog completeDialog;
    /**
     * 当前评价指标需要评价的模块总数
     */
    private int schedule_total_dialog;
    /**
     * Holds the unclamped finished count from the last fillEvaluationInfo, while
     * schedule_total_dialog holds the required count.
     */
    private int schedule_total_before_submit;
    /**
     * Written only by fillEvaluationInfo, and only when the required count is nonzero; read by
     * afterSubmitAll.
     */
    private boolean evaluateComplete;//是否评价完成


    @Override
    public void initViews() {
        super.initViews();
        // Set before the branch but then overridden in each case. scoreType 2 and every other
        // value end with the same visibility.
        txt_progress.setVisibility(View.VISIBLE);
        if (1 == scoreType) {
            txt_progress.setVisibility(View.VISIBLE);
            txt_pingjiabiaozhun.setVisibility(View.GONE);
            txt_huiping.setVisibility(View.GONE);
            img_switch_point.setVisibility(View.GONE);
        } else if (2 == scoreType) {
            txt_progress.setVisibility(View.GONE);
            txt_pingjiabiaozhun.setVisibility(View.GONE);
            txt_huiping.setVisibility(View.VISIBLE);
            img_switch_point.setVisibility(View.VISIBLE);
        } else {
            txt_progress.setVisibility(View.GONE);
            txt_pingjiabiaozhun.setVisibility(View.GONE);
            txt_huiping.setVisibility(View.VISIBLE);
            img_switch_point.setVisibility(View.VISIBLE);
        }
        // Placeholder title; fillEvaluationInfo later replaces it with one that adds the name and
        // class.
        txt_title.setText("学生互评");

    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // txt_huiping is the only view given mClickListener here; any other listeners come from
        // the parent's initEvent.
        txt_huiping.setOnClickListener(mClickListener);
    }

    @Override
    protected void fillEvaluationInfo() {
        super.fillEvaluationInfo();
        // With scoreType 1, one is added to schedule_total: for example, 4 finished becomes 5,
        // which counts the record being worked on as done.
        int progress_finish;
        if (scoreType == 1)
            progress_finish = evaluationDetailInfo.schedule_total + 1;
        else
            progress_finish = evaluationDetailInfo.schedule_total;
        int progress_should_finish = evaluationDetailInfo.assessment_count;
        this.schedule_total_dialog = progress_should_finish;
        this.schedule_total_before_submit = progress_finish;
        // With a required count of zero, both the progress text and evaluateComplete stay as they
        // were.
        if (progress_should_finish != 0) {//区分无需评价的情况
            // Clamped so the progress never reads past the total: for example, 6/5 is shown as
            // 5/5.
            if (progress_finish > progress_should_finish) {
                progress_finish = progress_should_finish;
            }
            // scoreType 2 always counts as complete, whatever the counts are.
            if (2 == scoreType) {
                evaluateComplete = true;
            } else {
                evaluateComplete = progress_finish == progress_should_finish;
            }
            txt_progress.setText("互评进度: " + progress_finish + "/" + progress_should_finish);
        }
        // class_value is appended straight after the full name with no separator.
        String title = "学生互评" + " (" + evaluationDetailInfo.full_name + class_value + "档案)";
        txt_title.setText(title);
    }


    View.OnClickListener mClickListener = view -> {
        if (view.getId() == R.id.txt_huiping) {

                try {
                    // Does nothing until the right list has an adapter to compare against.
                    if (null == recycler_right || null == recycler_right.getAdapter()) return;
                    // When the score adapter is showing, this loads reviews from page 0. Otherwise
                    // it restores the score adapter and shows the next/previous bar.
                    if (recycler_right.getAdapter() instanceof EvaluationScoreAdapter) {
                        pagination.pageNo = 0;
                        pagination.numPerPage = ConstValue.HUIPING_PAGE_NUM;
                        getHuipingData(true);
                    } else {
                        recycler_right.setAdapter(evaluationScoreAdapter);
                        rela_next_previous.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }
    };


    final void getHuipingData(boolean addHeadItem) {
        // Starts the network indicator; every outcome of the request below calls MUtils.endnet.
        MUtils.startnet(mContext);
        searchConditionList.clear();
        EvaluationConditionBean evaluationConditionBean = new EvaluationConditionBean();
        evaluationConditionBean.key = "year";
        evaluationConditionBean.value = year + "";
        searchConditionList.add(evaluationConditionBean);

        EvaluationConditionBean evaluationConditionBean1 = new EvaluationConditionBean();
        evaluationConditionBean1.key = "term_id";
        evaluationConditionBean1.value = term_id + "";
        searchConditionList.add(evaluationConditionBean1);

        EvaluationConditionBean evaluationConditionBean2 = new EvaluationConditionBean();
        evaluationConditionBean2.key = "user_id";
        evaluationConditionBean2.value = self_user_id + "";
        searchConditionList.add(evaluationConditionBean2);

        EvaluationConditionBean evaluationConditionBean3 = new EvaluationConditionBean();
        evaluationConditionBean3.key = "type";
        evaluationConditionBean3.value = type + "";
        searchConditionList.add(evaluationConditionBean3);

        //互评列表
        addSub(EvaluationNet.getEvaluationReviewList(pagination, searchConditionList).subscribe(evaluationReviewInfo -> {
                    rela_loading.setVisibility(View.GONE);
                    MUtils.endnet();
                    if (evaluationReviewInfo.responseStatus.getResultcode() == 0) {
                        if (addHeadItem) {
                            huipingItems.clear();
                            // An empty first page returns before any adapter is built, so the
                            // right list keeps the adapter it had.
                            if (null == evaluationReviewInfo.review_list || evaluationReviewInfo.review_list.isEmpty()) {
                                showToast("暂无回评数据");
                                rela_next_previous.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        rela_next_previous.setVisibility(View.GONE);
                        // A first-page load builds a new adapter over the list; load-more pages
                        // are added to it.
                        final boolean newAdapter = addHeadItem || null == huipingAdapter;
                        if (newAdapter) {
                            huipingItems.addAll(evaluationReviewInfo.review_list);
                            huipingAdapter = new HuipingAdapter(huipingItems);
                            huipingAdapter.setOnItemClickListener((adapter, view, position) -> {
                                // Looks up the tapped row in huipingItems. Its ids are stored in
                                // fields before getEvaluationDetailModify is called.
                                HuipingItem huipingItem = huipingItems.get(position);
                                synth_type_id = huipingItem.synth_type_id;
                                rated_user_id = huipingItem.rated_user_id + "";
                                getEvaluationDetailModify(true);
                            });
                        } else {
                            huipingAdapter.addData(evaluationReviewInfo.review_list);
                        }
                        //是否上拉加载开始
                        int total = evaluationReviewInfo.total;
                        // This rounds up: with 25 reviews and 10 per page, 25/10 = 2 plus 1 gives
                        // 3 pages, indexed 0 to 2.
                        int extraPage = total % ConstValue.HUIPING_PAGE_NUM == 0 ? 0 : 1;
                        final int totalPage = total / ConstValue.HUIPING_PAGE_NUM + extraPage;//总页数
                        // pageNo is zero-based, so more pages remain only while it is below the
                        // last index.
                        if (totalPage - 1 > pagination.pageNo) {
                            huipingAdapter.setEnableLoadMore(true);
                            huipingAdapter.loadMoreComplete();
                        } else {
                            huipingAdapter.setEnableLoadMore(false);
                            huipingAdapter.loadMoreComplete();
                        }
                        if (newAdapter) {
                            // Attached only with a new adapter, so totalPage stays the value
                            // captured from the response that built that adapter.
                            huipingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    if (totalPage - 1 > pagination.pageNo) {
                                        pagination.pageNo++;
                                        getHuipingData(false);
                                    } else {
                                        huipingAdapter.loadMoreEnd();
                                    }
                                }
                            }, recycler_right);
                            // Only a new adapter is installed; load-more pages change the data of
                            // the one already showing.
                            recycler_right.setAdapter(huipingAdapter);
                        }
                    } else
                        showToast("获取回评数据失败");
                }, throwable -> {
                    rela_loading.setVisibility(View.GONE);
                    MUtils.endnet();
                    showToast("获取回评数据失败");
                    // Only a failed load-more undoes its page increment, so the next load-more
                    // asks for the same page again; a failed first page changes no page.
                    if (!addHeadItem && huipingAdapter != null) {
                        pagination.pageNo--;
                        huipingAdapter.loadMoreFail();
                    }
                }
                , () -> MUtils.endnet()
        ));

    }

    @Override
    protected void afterSubmitAll() {
        if (evaluateComplete) {
            if (2 == scoreType) {
                // scoreType 2 ends straight away, with no dialog.
                setResult(RESULT_OK);
                finish();
            } else {
                // The dialog cannot be cancelled or dismissed by touching outside, so its button,
                // which finishes with RESULT_OK, is the only way out.
                completeDialog = new MyRemindDialog(this, new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (completeDialog.isShowing()) {
                            completeDialog.dismiss();
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                }, "您已完成互评任务", getString(R.string.understood), "", true);
                completeDialog.setCancelable(false);
                completeDialog.setCanceledOnTouchOutside(false);
                if (completeDialog != null && !completeDialog.isShowing()) {
                    completeDialog.show();
                }

            }
        } else {
            // When the task is not complete, this resets to scoreType 1 with synth_type_id 0 and
            // reloads the detail, hiding the point switch.
            synth_type_id = 0;
            scoreType = 1;
            getEvaluationDetail(true);
            switchPointVisibility(false);
        }
    }
}
