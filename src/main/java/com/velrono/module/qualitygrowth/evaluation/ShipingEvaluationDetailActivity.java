/*
 * Specializes the evaluation detail screen for the teacher's own evaluation. It adds a progress
 * counter and a switch between the score list and a paged list of review items, both shown in the
 * same right-hand RecyclerView. fillEvaluationInfo derives the progress and the evaluateComplete
 * flag from the loaded detail. afterSubmitAll reads that flag to choose between finishing, showing
 * a one-time completion dialog, or reloading the detail. Review pages come from getHuipingData,
 * which shares pagination, huipingItems and huipingAdapter with the click and load-more handlers.
 */
package com.velrono.module.qualitygrowth.evaluation;

import android.app.Activity;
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

public class ShipingEvaluationDetailActivity extends EvaluationDetailActivity {
    private final ArrayList<HuipingItem> huipingItems = new ArrayList<>();
    HuipingAdapter huipingAdapter;
    /**
     * Page cursor shared by the click handler, the load-more listener and the error path; pageNo 0
     * is the first page.
     */
    final Pagination pagination = new Pagination();
    /**
     * Cleared and rebuilt on each request, so conditions never accumulate across pages.
     */
    private final ArrayList<EvaluationConditionBean> searchConditionList = new ArrayList<>();
    private MyRemindDialog completeDialog;
    /**
     * 是否完成了师评
     */
    private boolean evaluateComplete;
    /**
     * 师评的次数
     */
    private int schedule_max_total_act;

    @Override
    public void initViews() {
        super.initViews();
        txt_progress.setVisibility(View.VISIBLE);
        txt_huiping.setVisibility(View.VISIBLE);
        txt_pingjiabiaozhun.setVisibility(View.INVISIBLE);
        txt_title.setText("教师评价");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        txt_huiping.setOnClickListener(mClickListener);
    }

    @Override
    protected void fillEvaluationInfo() {
        super.fillEvaluationInfo();
        // When scoreType is 1, one is added to the server's count before capping. For example,
        // schedule_total 4 with schedule_max_total 5 gives 5, shown as 5/5 and marking the
        // evaluation complete. With scoreType 2 the flag is set regardless of the count.
        int schedule_total = (scoreType == 1) ? (evaluationDetailInfo.schedule_total + 1) : evaluationDetailInfo.schedule_total;
        schedule_max_total_act = evaluationDetailInfo.schedule_max_total;
        // A maximum of 0 skips the whole block, leaving the progress text and evaluateComplete as
        // they were.
        if (schedule_max_total_act != 0) {
            if (schedule_total > schedule_max_total_act) {
                schedule_total = schedule_max_total_act;
            }
            if (2 == scoreType) {
                evaluateComplete = true;
            } else {
                evaluateComplete = schedule_total == schedule_max_total_act;
            }
            txt_progress.setText("师评进度: " + schedule_total + "/" + schedule_max_total_act);
        }
        String title = "教师评价 (" + evaluationDetailInfo.full_name + class_value + "档案)";
        txt_title.setText(title);
    }

    /**
     * Toggles recycler_right. While the score adapter is shown, a click resets to the first page
     * and loads reviews; otherwise it restores evaluationScoreAdapter and shows the next/previous
     * bar again. Exceptions are only printed.
     */
    View.OnClickListener mClickListener = view -> {
        int id = view.getId();
        if (id == R.id.txt_huiping) {
            try {
                if (recycler_right == null) {
                    return;
                }
                if (recycler_right.getAdapter() == null) {
                    return;
                }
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

    /**
     * Builds the year, term, user and type conditions from inherited fields and requests the
     * current pagination page. refresh true means a first page that replaces the list; false means
     * a load-more page appended to the existing adapter.
     */
    final void getHuipingData(final boolean refresh) {
        MUtils.startnet(mContext);
        searchConditionList.clear();
        EvaluationConditionBean yearBean = new EvaluationConditionBean();
        yearBean.key = "year";
        yearBean.value = "" + year;
        searchConditionList.add(yearBean);

        EvaluationConditionBean termBean = new EvaluationConditionBean();
        termBean.key = "term_id";
        termBean.value = "" + term_id;
        searchConditionList.add(termBean);

        EvaluationConditionBean userBean = new EvaluationConditionBean();
        userBean.key = "user_id";
        userBean.value = "" + self_user_id;
        searchConditionList.add(userBean);

        EvaluationConditionBean typeBean = new EvaluationConditionBean();
        typeBean.key = "type";
        typeBean.value = "" + type;
        searchConditionList.add(typeBean);

        addSub(EvaluationNet.getEvaluationReviewList(pagination, searchConditionList).subscribe(info -> {
            rela_loading.setVisibility(View.GONE);
            MUtils.endnet();
            if (info.responseStatus.getResultcode() == 0) {
                if (refresh) {
                    huipingItems.clear();
                    // On an empty first page the method returns before setting any adapter, so the
                    // score list stays in place and the next/previous bar stays visible.
                    if (info.review_list == null || info.review_list.isEmpty()) {
                        showToast("暂无回评数据");
                        rela_next_previous.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                rela_next_previous.setVisibility(View.GONE);
                // A missing adapter also forces creation, so a non-refresh response that arrives
                // before any adapter exists still gets displayed.
                final boolean newAdapter = refresh || huipingAdapter == null;
                if (newAdapter) {
                    huipingItems.addAll(info.review_list);

                    // A refresh creates a new adapter; later pages are appended to the existing one.
                    huipingAdapter = new HuipingAdapter(huipingItems);
                    huipingAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // Positions index huipingItems; the clicked item's synth_type_id and
                        // rated_user_id are stored before its detail is requested.
                        HuipingItem item = huipingItems.get(position);
                        synth_type_id = item.synth_type_id;
                        rated_user_id = "" + item.rated_user_id;
                        getEvaluationDetailModify(true);
                    });
                } else {
                    huipingAdapter.addData(info.review_list);
                }

                int total = info.total;
                int remainder = total % ConstValue.HUIPING_PAGE_NUM;
                // Ceiling division. With a page size of 10, total 25 gives remainder 5 and 3
                // pages, so load-more stays enabled while pageNo is 0 or 1 and is disabled at
                // pageNo 2.
                final int totalPage = total / ConstValue.HUIPING_PAGE_NUM + (remainder == 0 ? 0 : 1);

                if (totalPage - 1 > pagination.pageNo) {
                    huipingAdapter.setEnableLoadMore(true);
                    huipingAdapter.loadMoreComplete();
                } else {
                    huipingAdapter.setEnableLoadMore(false);
                    huipingAdapter.loadMoreComplete();
                }
                if (newAdapter) {
                    // Attached only together with a new adapter, so the listener keeps the
                    // totalPage of the response that created it. It advances pageNo before
                    // requesting, and the error handler undoes that advance.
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

                    recycler_right.setAdapter(huipingAdapter);
                }
            } else {
                showToast("获取回评数据失败");
            }
        }, e -> {
            rela_loading.setVisibility(View.GONE);
            MUtils.endnet();
            showToast("获取回评数据失败");
            // Only a failed load-more page rolls back pageNo and marks the load as failed, so a
            // retry asks for the same page again.
            if (!refresh && huipingAdapter != null) {
                pagination.pageNo--;
                huipingAdapter.loadMoreFail();
            }
        }, () -> MUtils.endnet()));
    }

    @Override
    protected void afterSubmitAll() {
        // With scoreType 2 the screen finishes at once. Otherwise the completion dialog, which
        // back and outside touches cannot cancel, must be confirmed; its button both dismisses it
        // and finishes with RESULT_OK.
        if (evaluateComplete) {
            if (2 == scoreType) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                if (completeDialog == null) {
                    String message = "恭喜，您完成了" + schedule_max_total_act + "次师评，已对所有学生进行了师评";
                    String understood = getString(R.string.understood);
                    completeDialog = new MyRemindDialog(this, new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            if (completeDialog.isShowing()) {
                                completeDialog.dismiss();
                            }
                            setResult(Activity.RESULT_OK);
                            finish();

                        }
                    }, message, understood, "", true);
                    completeDialog.setCancelable(false);
                    completeDialog.setCanceledOnTouchOutside(false);
                }
                completeDialog.show();
            }
        } else {
            if (no_submit) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // Not complete and submitting allowed: synth_type_id is reset to 0 and scoreType
                // to 1 before reloading the detail, so the plus-one progress rule applies if
                // fillEvaluationInfo runs again.
                synth_type_id = 0;
                scoreType = 1;
                getEvaluationDetail(true);
                switchPointVisibility(false);
            }
        }
    }
}
