/*
 * Shows one page of evaluation results for a class, year and semester, in one of three modes
 * picked by the scorer type held in the arguments. Mode 0 loads a paged overall list through one
 * of two adapter families, chosen by MyApplication.isEErDuoSi(). Modes 1 and 2 load a paged list
 * of results for a single selected user. Mode 2 first loads the users the current user may view,
 * puts them in a drop-down menu and reloads the list when one is picked. Paging state (pageNo,
 * pageSize) is shared by every list request, and the XRecyclerView refresh and load-more callbacks
 * reset or advance it before calling the same loaders. An RxBus event updates the publish and
 * ranking flags and reloads the active mode; the fragment registers on the bus in onCreate and
 * unregisters in onDestroy.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.interfaze;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.common.QualityGrowthNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.EvaluationAndResultOverAllDetailEErDuoSiAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.EvaluationAndResultOverAllDetailShaoYangAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.EvaluationAndResultSingleDetailEErDuoSiAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.EvaluationAndResultSingleDetailShaoYangAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.ObservationPointScoringTaskDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationAndResultEErDuoSiEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationAndResultShaoYangEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationAndResultUserEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.event.EvaluationAndResultsDetailEvent;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.ActionTopTabMenu;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * Acts as the XRecyclerView loading listener itself, so the list calls onRefresh and onLoadMore
 * below for pull-to-refresh and paging after the first load.
 */
public class EvaluationAndResultsDetailFragment extends OldBaseFragment implements XRecyclerView.LoadingListener {

    private int mScorerType;//评分者类型  0：综合、1：自评、2：他人评价
    private String mClassId;
    private String mYear;
    private String mSemesterId;
    /**
     * Starts as the current user's id in modes 1 and 2 (see onCreate) and is replaced by the id of
     * the scorer picked in mode 2; every single-user request sends it.
     */
    private String mSelectedUserId;
    private String mSelectedUserName;
    /**
     * Only status 2 turns on the adapters' after-scoring-time mode; in mode 2, statuses 1 and 2
     * also choose the empty-view text.
     */
    private int mScoringTimeStatus;  //评分时间状态信息   1：评分未开始、2：评分已结束
    /**
     * Both flags come from the arguments and can be overwritten by reloadData, which then pushes
     * them into the active adapter.
     */
    private boolean mIsPublishTheEvaluationResult;
    private boolean mIsRankingHasBeenCalculated;

    private ConstraintLayout mScorerLayout;
    private TextView mSelectedScorer;
    private ActionTopTabMenu mScorerChooseMenu;

    /**
     * The adapters below are built around these same list objects, so requests clear and append to
     * them in place and then call notifyDataSetChanged.
     */
    private final ArrayList<EvaluationAndResultEErDuoSiEntity.EvaluationResultListBean> mEErDuoSiEvaluationResultOverAllList = new ArrayList<>();   //评分结果详情-综合
    private EvaluationAndResultOverAllDetailEErDuoSiAdapter mEErDuoSiOverAllAdapter;
    private final ArrayList<EvaluationAndResultShaoYangEntity.EvaluationResultListBean> mShaoYangEvaluationResultOverAllList = new ArrayList<>();   //评分结果详情-综合
    private EvaluationAndResultOverAllDetailShaoYangAdapter mShaoYangOverAllAdapter;
    /**
     * Shared by both single-user adapters; only the one matching isEErDuoSi() is created.
     */
    private final ArrayList<EvaluationAndResultUserEntity.EvaluationResultListBean> mEvaluationResultSingleList = new ArrayList<>();   //评分结果详情-单个
    private EvaluationAndResultSingleDetailEErDuoSiAdapter mEErDuoSiSingleAdapter;
    private EvaluationAndResultSingleDetailShaoYangAdapter mShaoYangSingleAdapter;
    private XRecyclerView mScoringDetailsRv;
    /**
     * pageNo is zero-based. Page 0 is treated as a refresh that clears the list, each load-more
     * adds one, and a failed load-more takes it back.
     */
    private final int pageSize = 20;
    private int pageNo = 0;

    /**
     * Entries for the mode 2 drop-down, rebuilt from each user-list response without the current
     * user; mSelectedScorerPosition indexes into it.
     */
    private final ArrayList<ResourceGridItemInfo> mScorerList = new ArrayList<>();
    private int mSelectedScorerPosition = 0;
    /**
     * Set the first time the user list falls back to a default scorer and fetches that scorer's
     * results, so later user-list replies do not fetch them again from that path.
     */
    private boolean initOtherScorer = false;

    /**
     * Created once and reused; each observation-point response replaces its arguments before it is
     * shown.
     */
    private ObservationPointScoringTaskDialog mObservationPointScoringTaskDialog;

    /**
     * The system re-creates the fragment through this constructor after a rotation or a process
     * restore; onCreate reads the values back from the arguments.
     */
    public EvaluationAndResultsDetailFragment() {
    }

    /**
     * Only scorerType, classId, year, semesterId, the scoring time status and the two result flags
     * are kept, in the arguments; every request and adapter below reads these values.
     */
    public EvaluationAndResultsDetailFragment(int scorerType, String schoolId, String classId, String year, String semesterId, int scoringTimeStatus, boolean isPublishTheEvaluationResult, boolean isRankingHasBeenCalculated, boolean isTheEvaluationFinished) {
        Bundle bundle = new Bundle();
        bundle.putInt("scorer_type", scorerType);
        bundle.putString("class_id", classId);
        bundle.putString("year", year);
        bundle.putString("semester_id", semesterId);
        bundle.putInt("scoring_time_status", scoringTimeStatus);
        bundle.putBoolean("is_publish_the_evaluation_result", isPublishTheEvaluationResult);
        bundle.putBoolean("is_ranking_has_been_calculated", isRankingHasBeenCalculated);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment has no arguments, so the no-argument constructor
        // works only when the system restores the saved bundle.
        Bundle args = requireArguments();
        mScorerType = args.getInt("scorer_type");
        mClassId = args.getString("class_id");
        mYear = args.getString("year");
        mSemesterId = args.getString("semester_id");
        mScoringTimeStatus = args.getInt("scoring_time_status");
        mIsPublishTheEvaluationResult = args.getBoolean("is_publish_the_evaluation_result");
        mIsRankingHasBeenCalculated = args.getBoolean("is_ranking_has_been_calculated");
        // Paired with the unregister call in onDestroy; while registered, reloadData receives
        // EvaluationAndResultsDetailEvent posts on the main thread.
        RxBus.get().register(this);
        // Mode 0 lists the whole class and sends no user id; modes 1 and 2 start from the current
        // user's own id.
        if (0 != mScorerType) {
            mSelectedUserId = MyApplication.getUserId_2();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation_and_results_detail, container, false);

        mScorerLayout = view.findViewById(R.id.scorer_layout);
        mSelectedScorer = view.findViewById(R.id.selected_scorer);
        mScoringDetailsRv = view.findViewById(R.id.scoring_details_rv);

        // Only mode 2 shows the scorer selector. getEvaluationUserList hides it again when no
        // other scorer is returned, and so does a single-user response whose results have no
        // rating type "1" entry.
        mScorerLayout.setVisibility(2 == mScorerType ? View.VISIBLE : View.GONE);
        if (null != getActivity()) {
            mScorerChooseMenu = new ActionTopTabMenu(getActivity());
        }
        // Tapping the selector toggles the menu; the data is set again on every open so a rebuilt
        // mScorerList is shown.
        mScorerLayout.setOnClickListener(v -> {
            if (mScorerChooseMenu.isShown()) {
                mScorerChooseMenu.dimiss();
            } else {
                mScorerChooseMenu.setData(mScorerList);
                mScorerChooseMenu.showAsDown(mScorerLayout);
            }
        });
        if (null != mContext) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.switch_arrow_down_disable);
            if (null != drawable) {
                // The arrow icon is drawn 16dp square at the end of the selected-name text, 10dp
                // from it; setCompoundDrawables needs explicit bounds, unlike the intrinsic-size
                // variant.
                drawable.setBounds(0, 0, DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 16));
                mSelectedScorer.setCompoundDrawables(null, null, drawable, null);
                mSelectedScorer.setCompoundDrawablePadding(DensityUtil.dip2px(mContext, 10));
            }
        }
        // Picking a scorer records the position, id and name, passes the id and name to the
        // single-user adapter of the active family, moves the check mark and reloads that scorer's
        // results from the first page.
        mScorerChooseMenu.setOnItemClickListener((parent, view12, position, id) -> {
            mSelectedScorerPosition = position;
            mSelectedUserId = mScorerList.get(position).resource_grid_item_id;
            mSelectedUserName = mScorerList.get(position).resource_grid_item_name;
            mSelectedScorer.setText(mScorerList.get(position).resource_grid_item_name);
            if (MyApplication.isEErDuoSi()) {
                mEErDuoSiSingleAdapter.setSelectedUserId(mSelectedUserId);
                mEErDuoSiSingleAdapter.setSelectedUserName(mSelectedUserName);
            } else {
                mShaoYangSingleAdapter.setSelectedUserId(mSelectedUserId);
                mShaoYangSingleAdapter.setSelectedUserName(mSelectedUserName);
            }
            mSelectedScorer.setText(mScorerList.get(position).resource_grid_item_name);
            // Exactly one entry ends up checked: the picked one.
            for (int i = 0; i < mScorerList.size(); i++) {
                mScorerList.get(i).isChecked = i == position;
            }
            // Reset so getUserEvaluationResultList clears the previous scorer's rows instead of
            // appending to them.
            pageNo = 0;
            getUserEvaluationResultList();
            mScorerChooseMenu.dimiss();
        });
        if (null != mContext) {
            // A vertical list with a 25-pixel white divider after every row, the last one
            // included.
            mScoringDetailsRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mScoringDetailsRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(25).color(ContextCompat.getColor(mContext, android.R.color.white)).showLastDivider().build());
            // Mode 0 gets an overall adapter and loads straight away; the other modes get a
            // single-user adapter whose callback opens the observation-point dialog.
            if (0 == mScorerType) {//综合
                if (MyApplication.isEErDuoSi()) {
                    mEErDuoSiOverAllAdapter = new EvaluationAndResultOverAllDetailEErDuoSiAdapter(mContext, mEErDuoSiEvaluationResultOverAllList);
                    mEErDuoSiOverAllAdapter.setYearAndSemesterName(mYear);
                    mEErDuoSiOverAllAdapter.setIsPublishTheEvaluationResult(mIsPublishTheEvaluationResult);
                    mEErDuoSiOverAllAdapter.setIsRankingHasBeenCalculated(mIsRankingHasBeenCalculated);
                    mEErDuoSiOverAllAdapter.setIsAfterScoringTime(2 == mScoringTimeStatus);
                    mScoringDetailsRv.setAdapter(mEErDuoSiOverAllAdapter);
                    mScoringDetailsRv.setLoadingListener(this);
                    mScoringDetailsRv.setLoadingMoreEnabled(true);
                    mScoringDetailsRv.setPullRefreshEnabled(true);

                    // The first load runs with pageNo 0, so it clears and fills the list and ends
                    // any refresh state.
                    getEErDuoSiEvaluationResultList();
                } else {
                    mShaoYangOverAllAdapter = new EvaluationAndResultOverAllDetailShaoYangAdapter(mContext, mShaoYangEvaluationResultOverAllList);
                    mShaoYangOverAllAdapter.setYearAndSemesterName(mYear);
                    mShaoYangOverAllAdapter.setIsPublishTheEvaluationResult(mIsPublishTheEvaluationResult);
                    mShaoYangOverAllAdapter.setIsRankingHasBeenCalculated(mIsRankingHasBeenCalculated);
                    mShaoYangOverAllAdapter.setIsAfterScoringTime(2 == mScoringTimeStatus);
                    mScoringDetailsRv.setAdapter(mShaoYangOverAllAdapter);
                    mScoringDetailsRv.setLoadingListener(this);
                    mScoringDetailsRv.setLoadingMoreEnabled(true);
                    mScoringDetailsRv.setPullRefreshEnabled(true);

                    getShaoYangEvaluationResultList();
                }
            } else {
                if (MyApplication.isEErDuoSi()) {
                    // The adapter reports a chosen name back. The name is stored for the dialog
                    // arguments, but the request sends mSelectedUserId, the current selection.
                    mEErDuoSiSingleAdapter = new EvaluationAndResultSingleDetailEErDuoSiAdapter(mContext, mEvaluationResultSingleList, selectedUserName -> {
                        mSelectedUserName = selectedUserName;
                        getMyObservationPointList(mSelectedUserId);
                    });
                    mEErDuoSiSingleAdapter.setIsPublishTheEvaluationResult(mIsPublishTheEvaluationResult);
                    mEErDuoSiSingleAdapter.setIsRankingHasBeenCalculated(mIsRankingHasBeenCalculated);
                    mEErDuoSiSingleAdapter.setIsAfterScoringTime(2 == mScoringTimeStatus);
                    // The adapter receives the mode number itself (1 or 2) along with the user
                    // currently selected.
                    mEErDuoSiSingleAdapter.setSelectedRaterType(mScorerType);
                    mEErDuoSiSingleAdapter.setSelectedUserId(mSelectedUserId);
                    mEErDuoSiSingleAdapter.setSelectedUserName(mSelectedUserName);
                    mScoringDetailsRv.setAdapter(mEErDuoSiSingleAdapter);
                } else {
                    mShaoYangSingleAdapter = new EvaluationAndResultSingleDetailShaoYangAdapter(mContext, mEvaluationResultSingleList, selectedUserName -> {
                        mSelectedUserName = selectedUserName;
                        getMyObservationPointList(mSelectedUserId);
                    });
                    mShaoYangSingleAdapter.setIsPublishTheEvaluationResult(mIsPublishTheEvaluationResult);
                    mShaoYangSingleAdapter.setIsRankingHasBeenCalculated(mIsRankingHasBeenCalculated);
                    mShaoYangSingleAdapter.setIsAfterScoringTime(2 == mScoringTimeStatus);
                    mShaoYangSingleAdapter.setSelectedRaterType(mScorerType);
                    mShaoYangSingleAdapter.setSelectedUserId(mSelectedUserId);
                    mShaoYangSingleAdapter.setSelectedUserName(mSelectedUserName);
                    mScoringDetailsRv.setAdapter(mShaoYangSingleAdapter);
                }
                // Paging is set up the same way for both single-user adapters.
                mScoringDetailsRv.setLoadingListener(this);
                mScoringDetailsRv.setLoadingMoreEnabled(true);
                mScoringDetailsRv.setPullRefreshEnabled(true);
                // Mode 1 can load the user's own results at once. Mode 2 must first learn which
                // scorers exist and select one, and getEvaluationUserList triggers the results
                // load from there.
                if (1 == mScorerType) {
                    getUserEvaluationResultList();
                } else if (2 == mScorerType) {
                    getEvaluationUserList();
                }
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from the first page in every mode; in mode 2 it reloads the
        // selected scorer's results but not the scorer list.
        pageNo = 0;
        if (0 == mScorerType) {
            if (MyApplication.isEErDuoSi()) {
                getEErDuoSiEvaluationResultList();
            } else {
                getShaoYangEvaluationResultList();
            }
        } else {
            getUserEvaluationResultList();
        }
    }

    @Override
    public void onLoadMore() {
        // Advances before the request so the loader fetches the next page; finishFailedPage undoes
        // this if the request fails.
        pageNo++;
        if (0 == mScorerType) {
            if (MyApplication.isEErDuoSi()) {
                getEErDuoSiEvaluationResultList();
            } else {
                getShaoYangEvaluationResultList();
            }
        } else {
            getUserEvaluationResultList();
        }
    }

    //获取评分结果列表-综合
    public void getEErDuoSiEvaluationResultList() {
        if (null != mContext) {
            MUtils.startnet(mContext);
        }
        // Nothing changes unless the response carries result code 0; any other code only shows the
        // server message.
        addSub(QualityGrowthNet.getEErDuoSiEvaluationResultList(pageNo, pageSize, mClassId, mYear, mSemesterId)
                .subscribe(response -> {
                    if (response.getResponseStatus().getResultcode() == 0) {
                        // Page 0 replaces the list and ends the pull-to-refresh animation; later
                        // pages append and end the load-more footer.
                        if (pageNo == 0) {
                            mEErDuoSiEvaluationResultOverAllList.clear();
                            mScoringDetailsRv.refreshComplete();
                        } else {
                            mScoringDetailsRv.loadMoreComplete();
                        }
                        // A null or empty page adds nothing, so after a refresh the list is left
                        // empty.
                        if (null != response.getEvaluation_result_list() && response.getEvaluation_result_list().size() > 0) {
                            mEErDuoSiEvaluationResultOverAllList.addAll(response.getEvaluation_result_list());
                        }

                        // The adapter takes the class, year and term from the response, converted
                        // to strings, rather than from the arguments.
                        mEErDuoSiOverAllAdapter.setClassIdAndYearAndSemesterId(response.getClass_id(), String.valueOf(response.getYear()), String.valueOf(response.getTerm_id()));
                        mEErDuoSiOverAllAdapter.notifyDataSetChanged();
                        // With pageSize 20 and a total of 45, pages 0, 1 and 2 bring the list to
                        // 20, 40 and 45 rows, and load-more is switched off once 45 is no longer
                        // greater than the list size.
                        mScoringDetailsRv.setLoadingMoreEnabled(response.getTotal() > mEErDuoSiEvaluationResultOverAllList.size());
                    } else {
                        ToastUtils.showShortSafe(response.getResponseStatus().getMsg());
                    }
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    finishFailedPage();
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    //获取评分结果列表-综合
    public void getShaoYangEvaluationResultList() {
        // Same flow as getEErDuoSiEvaluationResultList, using the ShaoYang request, list and
        // adapter; load-more is switched off once the total no longer exceeds the rows held.
        if (null != mContext) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.getShaoYangEvaluationResultList(pageNo, pageSize, mClassId, mYear, mSemesterId)
                .subscribe(response -> {
                    if (response.getResponseStatus().getResultcode() == 0) {
                        if (pageNo == 0) {
                            mShaoYangEvaluationResultOverAllList.clear();
                            mScoringDetailsRv.refreshComplete();
                        } else {
                            mScoringDetailsRv.loadMoreComplete();
                        }
                        if (null != response.getEvaluation_result_list() && response.getEvaluation_result_list().size() > 0) {
                            mShaoYangEvaluationResultOverAllList.addAll(response.getEvaluation_result_list());
                        }

                        mShaoYangOverAllAdapter.setClassIdAndYearAndSemesterId(response.getClass_id(), String.valueOf(response.getYear()), String.valueOf(response.getTerm_id()));
                        mShaoYangOverAllAdapter.notifyDataSetChanged();
                        mScoringDetailsRv.setLoadingMoreEnabled(response.getTotal() > mShaoYangEvaluationResultOverAllList.size());
                    } else {
                        ToastUtils.showShortSafe(response.getResponseStatus().getMsg());
                    }
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    finishFailedPage();
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    //获取需要我评价的人员列表
    public void getEvaluationUserList() {
        if (null != mContext) {
            MUtils.startnet(mContext);
        }
        // Calls the same request as getUserEvaluationResultList with the current page and
        // mSelectedUserId, but reads only the user recommend list from the reply to build the
        // scorer menu.
        addSub(QualityGrowthNet.getUserEvaluationResultList(pageNo, pageSize, mClassId, mYear, mSemesterId, mSelectedUserId)
                .subscribe(response -> {
                    if (response.getResponseStatus().getResultcode() == 0) {
                        // The menu list is rebuilt from scratch on each successful reply.
                        mScorerList.clear();
                        if (null != response.getUser_recommend_list() && response.getUser_recommend_list().size() > 0) {
                            for (int i = 0; i < response.getUser_recommend_list().size(); i++) {
                                // The current user is left out by comparing ids as strings, so the
                                // menu lists only other people.
                                if (!MyApplication.getUserId_2().equals(String.valueOf(response.getUser_recommend_list().get(i).getUser_id()))) {
                                    ResourceGridItemInfo info = new ResourceGridItemInfo();
                                    info.resource_grid_item_id = String.valueOf(response.getUser_recommend_list().get(i).getUser_id());
                                    info.resource_grid_item_name = response.getUser_recommend_list().get(i).getFull_name();
                                    mScorerList.add(info);
                                }
                            }
                            // With at least one other scorer, the selector is shown and the empty
                            // view is chosen from the scoring time status; other status values
                            // leave the empty view unchanged.
                            if (mScorerList.size() > 0) {
                                mScorerLayout.setVisibility(View.VISIBLE);
                                if (1 == mScoringTimeStatus) {
                                    mScoringDetailsRv.setEmptyView(BakHelper.getEmptyView(mScoringDetailsRv, getString(R.string.not_yet_grading_time), -1));
                                } else if (2 == mScoringTimeStatus) {
                                    mScoringDetailsRv.setEmptyView(BakHelper.getEmptyView(mScoringDetailsRv, getString(R.string.grading_has_ended), -1));
                                }

                                // The entry matching the selected user is checked again; when none
                                // matches, mSelectedScorerPosition is kept within the rebuilt list.
                                boolean hasSelectedScorer = false;
                                for (int i = 0; i < mScorerList.size(); i++) {
                                    if (mScorerList.get(i).resource_grid_item_id.equals(mSelectedUserId)) {
                                        mScorerList.get(i).isChecked = true;
                                        mSelectedScorerPosition = i;
                                        hasSelectedScorer = true;
                                    }
                                }
                                if (!hasSelectedScorer) {
                                    // On the first load, mSelectedUserId is still the current
                                    // user's id, which was filtered out, so no entry matches and
                                    // position 0 is chosen. A later reply without the selected
                                    // user falls back to the old position, or to 0 if the list has
                                    // shrunk below it.
                                    if (mSelectedScorerPosition >= mScorerList.size()) {
                                        mSelectedScorerPosition = 0;
                                    }
                                    mScorerList.get(mSelectedScorerPosition).isChecked = true;
                                    mSelectedUserId = mScorerList.get(mSelectedScorerPosition).resource_grid_item_id;
                                    mSelectedUserName = mScorerList.get(mSelectedScorerPosition).resource_grid_item_name;
                                    if (MyApplication.isEErDuoSi()) {
                                        if (null != mEErDuoSiSingleAdapter) {
                                            mEErDuoSiSingleAdapter.setSelectedUserId(mSelectedUserId);
                                            mEErDuoSiSingleAdapter.setSelectedUserName(mSelectedUserName);
                                        }
                                    } else {
                                        if (null != mShaoYangSingleAdapter) {
                                            mShaoYangSingleAdapter.setSelectedUserId(mSelectedUserId);
                                            mShaoYangSingleAdapter.setSelectedUserName(mSelectedUserName);
                                        }
                                    }
                                    mSelectedScorer.setText(mScorerList.get(mSelectedScorerPosition).resource_grid_item_name);
                                    // Only this first fallback fetches results here; afterwards
                                    // the selected id matches an entry unless it has left the
                                    // list, and reloads come from reloadData or the menu.
                                    if (!initOtherScorer) {
                                        initOtherScorer = true;
                                        getUserEvaluationResultList();
                                    }
                                }
                            } else {
                                // Users were returned, but all of them were the current user: hide
                                // the selector and show the not-assigned-to-others message.
                                mScorerLayout.setVisibility(View.GONE);
                                mScoringDetailsRv.setEmptyView(
                                        BakHelper.getEmptyView(
                                                mScoringDetailsRv, getString(R.string.the_evaluation_task_is_not_assigned_to_others_for_scoring), -1));
                            }
                        } else {
                            // No users at all: hide the selector and show the generic no-data
                            // view.
                            mScorerLayout.setVisibility(View.GONE);
                            mScoringDetailsRv.setEmptyView(BakHelper.getEmptyView(mScoringDetailsRv, getString(R.string.no_data), -1));
                        }
                    } else {
                        ToastUtils.showShortSafe(response.getResponseStatus().getMsg());
                    }
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    //获取人员对个人的评分结果
    public void getUserEvaluationResultList() {
        if (null != mContext) {
            MUtils.startnet(mContext);
        }
        // mSelectedUserId is read when this is called, so a pick made while a request is running
        // affects only the next request.
        addSub(QualityGrowthNet.getUserEvaluationResultList(pageNo, pageSize, mClassId, mYear, mSemesterId, mSelectedUserId)
                .subscribe(response -> {
                    if (response.getResponseStatus().getResultcode() == 0) {
                        if (pageNo == 0) {
                            mEvaluationResultSingleList.clear();
                            mScoringDetailsRv.refreshComplete();
                        } else {
                            mScoringDetailsRv.loadMoreComplete();
                        }
                        if (null != response.getEvaluation_result_list() && response.getEvaluation_result_list().size() > 0) {
                            // The flag stays true unless some xtype entry in any result has rating
                            // type "1"; the break leaves only the inner loop, which does not
                            // change the outcome.
                            boolean evaluation_result_IsZiLiao = true;
                            for (int i = 0; i < response.getEvaluation_result_list().size(); i++) {
                                    if(null != response.getEvaluation_result_list().get(i).getXtype_list() && response.getEvaluation_result_list().get(i).getXtype_list().size() > 0) {
                                        for (int k = 0; k < response.getEvaluation_result_list().get(i).getXtype_list().size(); k++) {
                                            if (response.getEvaluation_result_list().get(i).getXtype_list().get(k).getRating_type().equals("1")) {
                                                evaluation_result_IsZiLiao = false;
                                                break;
                                            }
                                        }
                                    }
                            }
                            // When no entry has rating type "1", the page's results are not added,
                            // the selector is hidden and a message says the task needs no
                            // evaluation; otherwise the whole page is appended.
                            if (evaluation_result_IsZiLiao) {
                                mScorerLayout.setVisibility(View.GONE);
                                mScoringDetailsRv.setEmptyView(BakHelper.getEmptyView(mScoringDetailsRv, getString(R.string.this_evaluation_task_does_not_require_evaluation), -1));
                            } else {
                                mEvaluationResultSingleList.addAll(response.getEvaluation_result_list());
                            }
                        }
                        // The adapter of the active family gets class, year and term from the
                        // response and is redrawn even when nothing was added.
                        if (MyApplication.isEErDuoSi()) {
                            mEErDuoSiSingleAdapter.setClassIdAndYearAndSemesterId(response.getClass_id(), response.getYear(), response.getTerm_id());
                            mEErDuoSiSingleAdapter.notifyDataSetChanged();
                        } else {
                            mShaoYangSingleAdapter.setClassIdAndYearAndSemesterId(response.getClass_id(), response.getYear(), response.getTerm_id());
                            mShaoYangSingleAdapter.notifyDataSetChanged();
                        }
                        // Load-more stays on while the server total exceeds the rows held.
                        mScoringDetailsRv.setLoadingMoreEnabled(response.getTotal() > mEvaluationResultSingleList.size());
                    } else {
                        ToastUtils.showShortSafe(response.getResponseStatus().getMsg());
                    }
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    finishFailedPage();
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    // A failed request ends its refresh or load-more state and takes back the page onLoadMore added.
    private void finishFailedPage() {
        // On page 0 only the refresh state ends. Later pages end the load-more footer and step
        // pageNo back, so failing on page 2 leaves pageNo at 1 and the next onLoadMore requests
        // page 2 again.
        if (pageNo == 0) {
            mScoringDetailsRv.refreshComplete();
        } else {
            mScoringDetailsRv.loadMoreComplete();
            pageNo--;
        }
    }

    //获取我所需观察人数据
    private void getMyObservationPointList(String userId) {
        if (null != mContext) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.getMyObservationPointList(userId, mClassId, mYear, mSemesterId)
                .subscribe(response -> {
                    if (response.getResponseStatus().getResultcode() == 0) {
                        if (null != response.getSynth_type_list() && response.getSynth_type_list().size() > 0) {
                            // The dialog is shown only when the response has at least one synth
                            // type entry; otherwise nothing appears.
                            if (null == mObservationPointScoringTaskDialog) {
                                mObservationPointScoringTaskDialog = new ObservationPointScoringTaskDialog();
                            }
                            Bundle bundle = new Bundle();
                            // A blank selected name is replaced by a fixed label.
                            bundle.putString("selected_user_name", StringUtils.isTrimEmpty(mSelectedUserName) ? "我" : mSelectedUserName);
                            if (null != response.getSynth_type_list() && response.getSynth_type_list().size() > 0) {
                                // The cast checks at run time only that the response list is an
                                // ArrayList; its elements must be Parcelable for the bundle to be
                                // written.
                                bundle.putParcelableArrayList("key_indicator_list", (ArrayList<? extends Parcelable>) response.getSynth_type_list());
                            }
                            mObservationPointScoringTaskDialog.setArguments(bundle);
                            // Shown through the child fragment manager, with the class's simple
                            // name as its tag.
                            mObservationPointScoringTaskDialog.show(getChildFragmentManager(), getClass().getSimpleName());
                        }
                    } else {
                        ToastUtils.showShortSafe(response.getResponseStatus().getMsg());
                        MUtils.endnet();
                    }
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    //事件刷新
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void reloadData(EvaluationAndResultsDetailEvent data) {
        // A null event keeps the current flags but still reloads.
        if (null != data) {
            mIsPublishTheEvaluationResult = data.mIsPublishTheEvaluationResult;
            mIsRankingHasBeenCalculated = data.mIsRankingHasBeenCalculated;
        }
        // Every reload starts from the first page and pushes the flags into the active adapter
        // before the request.
        pageNo = 0;
        if (0 == mScorerType) {
            if (MyApplication.isEErDuoSi()) {
                mEErDuoSiOverAllAdapter.setIsPublishTheEvaluationResult(mIsPublishTheEvaluationResult);
                mEErDuoSiOverAllAdapter.setIsRankingHasBeenCalculated(mIsRankingHasBeenCalculated);
                getEErDuoSiEvaluationResultList();
            } else {
                mShaoYangOverAllAdapter.setIsPublishTheEvaluationResult(mIsPublishTheEvaluationResult);
                mShaoYangOverAllAdapter.setIsRankingHasBeenCalculated(mIsRankingHasBeenCalculated);
                getShaoYangEvaluationResultList();
            }
        } else {
            if (MyApplication.isEErDuoSi()) {
                mEErDuoSiSingleAdapter.setIsPublishTheEvaluationResult(mIsPublishTheEvaluationResult);
                mEErDuoSiSingleAdapter.setIsRankingHasBeenCalculated(mIsRankingHasBeenCalculated);
            } else {
                mShaoYangSingleAdapter.setIsPublishTheEvaluationResult(mIsPublishTheEvaluationResult);
                mShaoYangSingleAdapter.setIsRankingHasBeenCalculated(mIsRankingHasBeenCalculated);
            }
            // Type 2 reloads the scorer list, and its results once they have been loaded before.
            if (1 == mScorerType) {
                getUserEvaluationResultList();
            } else if (2 == mScorerType) {
                getEvaluationUserList();
                // getEvaluationUserList fetches results only on its first fallback, so once that
                // has happened the results are fetched here directly; both requests run at once
                // with the selection as it stands now.
                if (initOtherScorer) {
                    getUserEvaluationResultList();
                }
            }
        }
    }
}
