/*
 * Lists the scoring items of one evaluation dimension and lets the user choose who scores each
 * item, from teacher and student lists loaded from the network. Class, year, term and the
 * dimension bean come either from the arguments bundle in onCreate or from setArguments. Both
 * paths keep only the sub-items that have a non-empty nested list of their own. The adapter
 * callbacks either open a popup that leads to the rating rules dialog, or open
 * AssignEvaluationTasksDialog with both appraiser lists pre-checked from the item's current
 * appraisers. addOrModifyAppraiser saves a choice, then asks the host
 * AssignEvaluationTasksActivity to assign grading tasks.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.AppraiserEntity;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.AssignEvaluationTasksActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.AssignEvaluationTasksTypeAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.AssignEvaluationTasksDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.RatingRulesDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.QualityNet;

import java.util.ArrayList;
import java.util.List;

public class AssignEvaluationTasksFragment extends OldBaseFragment {

    private AssignEvaluationTasksTypeAdapter mAdapter;
    private RecyclerView mEvaluationTasksRv;

    /**
     * mClassId selects whose appraisers are loaded; this field, year and term are all sent when
     * saving.
     */
    private String mClassId;
    private int mYear;
    private int mTermId;

    /**
     * Filled by getAppraiserList(2); the checked flags of its entities are overwritten each time
     * the picker opens.
     */
    private final ArrayList<AppraiserEntity> mStudentAppraiserList = new ArrayList<>();
    /**
     * Filled by getAppraiserList(1) and reset the same way as the student list.
     */
    private final ArrayList<AppraiserEntity> mTeacherAppraiserList = new ArrayList<>();

    private TypeListBean mBean;
    /**
     * The adapter shows this list, so it is refilled in place and never replaced.
     */
    private final List<TypeListBean.XtypeListBean> mScoringItemsList = new ArrayList<>();
    /**
     * Passed to the adapter; only the arguments bundle sets it, setArguments leaves it unchanged.
     */
    private boolean mWithinTheSpecifiedTime;

    /**
     * Reused across taps, with its content view replaced on each one.
     */
    private PopupWindow mGradingRulesDialog;
    private RatingRulesDialog mRatingRulesDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mClassId = getArguments().getString("class_id");
            mYear = getArguments().getInt("year");
            mTermId = getArguments().getInt("term_id");
            mBean = getArguments().getParcelable("dimension_info");
            mWithinTheSpecifiedTime = getArguments().getBoolean("with_in_the_specified_time");
        }

        // Example: if the bean has three sub-items whose nested lists are of size 2, of size 0,
        // and null, only the first is kept.
        if (mBean != null) {
            mScoringItemsList.clear();
            for (int i = 0; i < mBean.getXtype_list().size(); i++) {
                if (mBean.getXtype_list().get(i).getXtype_list() != null && mBean.getXtype_list().get(i).getXtype_list().size() > 0) {
                    mScoringItemsList.add(mBean.getXtype_list().get(i));
                }
            }
        }
    }

    /**
     * Lets a host reload an existing fragment: the filtered list is rebuilt in place and the
     * adapter notified if one exists, then both appraiser lists are fetched again for the new
     * class. The adapter exists only if onCreateView ran while the filtered list was non-empty.
     */
    public void setArguments(String classId, int year, int termId, TypeListBean bean) {
        mClassId = classId;
        mYear = year;
        mTermId = termId;
        mBean = bean;

        if (mBean != null) {
            mScoringItemsList.clear();
            for (int i = 0; i < mBean.getXtype_list().size(); i++) {
                if (mBean.getXtype_list().get(i).getXtype_list() != null && mBean.getXtype_list().get(i).getXtype_list().size() > 0) {
                    mScoringItemsList.add(mBean.getXtype_list().get(i));
                }
            }

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        // 1 loads teachers and 2 loads students, as the method's own comment states.
        getAppraiserList(1);
        getAppraiserList(2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assign_evaluation_tasks, container, false);

        if (getContext() != null) {
            mEvaluationTasksRv = view.findViewById(R.id.evaluation_tasks_rv);

            // With no scoring items no adapter is set, so the callbacks below can never run.
            if (mScoringItemsList.size() > 0) {
                mAdapter = new AssignEvaluationTasksTypeAdapter(mScoringItemsList, mWithinTheSpecifiedTime, new AssignEvaluationTasksTypeAdapter.AssignEvaluationTasksTypeListener() {
                    @Override
                    public void clickMore(int parent, int position) {
                        if (mGradingRulesDialog == null) {
                            mGradingRulesDialog = new PopupWindow(getContext());
                        }

                        // A fresh layout is inflated each time so that its click listener captures
                        // the current parent and position.
                        @SuppressLint("InflateParams") View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_grading_rules, null);
                        mGradingRulesDialog.setContentView(layout);
                        mGradingRulesDialog.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                        mGradingRulesDialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                        layout.findViewById(R.id.grading_rules_layout).setOnClickListener(new OnMultiClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                if (mRatingRulesDialog == null) {
                                    mRatingRulesDialog = new RatingRulesDialog();
                                }

                                Bundle args = new Bundle();
                                // Rating type 1 uses the evaluation standard as it is; type 2
                                // joins every score level's remarks without separators; any other
                                // type gives an empty string. A null nested item leaves
                                // rating_rules out of the bundle.
                                if (mScoringItemsList.get(parent).getXtype_list().get(position) != null) {
                                    StringBuilder sb = new StringBuilder();
                                    if (1 == mScoringItemsList.get(parent).getXtype_list().get(position).getRating_type()) {
                                        sb.append(mScoringItemsList.get(parent).getXtype_list().get(position).getEvaluation_standard());
                                    } else if (2 == mScoringItemsList.get(parent).getXtype_list().get(position).getRating_type()) {
                                        for (int i = 0; i < mScoringItemsList.get(parent).getXtype_list().get(position).getType_score_list().size(); i++) {
                                            sb.append(mScoringItemsList.get(parent).getXtype_list().get(position).getType_score_list().get(i).getRemarks());
                                        }
                                    }
                                    args.putString("rating_rules", sb.toString());
                                }

                                // A new Bundle replaces the previous one on the reused dialog
                                // instance.
                                mRatingRulesDialog.setArguments(args);
                                mRatingRulesDialog.show(getChildFragmentManager(), getClass().getSimpleName());
                            }
                        });

                        mGradingRulesDialog.setTouchable(true);
                        if (getContext() != null) {
                            mGradingRulesDialog.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_circle_radius_6_white_solid));
                        }
                        mGradingRulesDialog.setFocusable(true);
                        mGradingRulesDialog.setOutsideTouchable(true);
                        // Anchors the popup on the tapped "more" view by going through the outer
                        // row's nested RecyclerView, so both the outer and inner rows must
                        // currently be laid out.
                        RecyclerView rv = mEvaluationTasksRv.findViewHolderForAdapterPosition(parent).itemView.findViewById(R.id.scoring_items_rv);
                        View view = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.more);
                        // Shifts the popup left and up from the anchor by fixed pixel offsets.
                        mGradingRulesDialog.showAsDropDown(view, -230, -20);
                    }

                    @Override
                    public void clickSelectScorePerson(int type, List<AppraiserEntity> appraiserList) {
                        AssignEvaluationTasksDialog dialog = new AssignEvaluationTasksDialog();

                        // All flags are cleared first so that choices from a previously opened
                        // item do not carry over.
                        for (int i = 0; i < mTeacherAppraiserList.size(); i++) {
                            mTeacherAppraiserList.get(i).checked = false;
                        }

                        for (int i = 0; i < mStudentAppraiserList.size(); i++) {
                            mStudentAppraiserList.get(i).checked = false;
                        }

                        // Matching is by user_id; someone present in both lists is checked in
                        // both.
                        if (appraiserList != null && appraiserList.size() > 0) {
                            for (int i = 0; i < appraiserList.size(); i++) {
                                for (int j = 0; j < mTeacherAppraiserList.size(); j++) {
                                    if (appraiserList.get(i).user_id == mTeacherAppraiserList.get(j).user_id) {
                                        mTeacherAppraiserList.get(j).checked = true;
                                    }
                                }
                            }

                            for (int i = 0; i < appraiserList.size(); i++) {
                                for (int j = 0; j < mStudentAppraiserList.size(); j++) {
                                    if (appraiserList.get(i).user_id == mStudentAppraiserList.get(j).user_id) {
                                        mStudentAppraiserList.get(j).checked = true;
                                    }
                                }
                            }
                        }

                        Bundle args = new Bundle();
                        args.putParcelableArrayList("appraiser_list_teacher", mTeacherAppraiserList);
                        args.putParcelableArrayList("appraiser_list_student", mStudentAppraiserList);
                        args.putInt("synth_type_id", type);
                        dialog.setArguments(args);
                        dialog.show(getChildFragmentManager(), getClass().getSimpleName());
                    }
                });
                mEvaluationTasksRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                mEvaluationTasksRv.setAdapter(mAdapter);
            }
        }
        // Both lists are requested each time the view is created, on top of any loads that
        // setArguments started.
        getAppraiserList(1);
        getAppraiserList(2);
        return view;
    }

    /**
     * 获取师生列表
     * @param type 1老师 2学生
     */
    private void getAppraiserList(int type) {
        // The progress indicator shown here is hidden in the completion or error callback.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        // On resultcode 0 the matching list is cleared and refilled, so a null or empty response
        // leaves it empty; a type other than 1 or 2 changes nothing.
        addSub(QualityNet.selectScorePerson(mClassId, type).subscribe(result -> {
            if (result.responseStatus.resultcode == 0) {
                if (1 == type) {
                    mTeacherAppraiserList.clear();
                    if (result.appraiser_list != null && result.appraiser_list.size() > 0) {
                        mTeacherAppraiserList.addAll(result.appraiser_list);
                    }
                } else if (2 == type) {
                    mStudentAppraiserList.clear();
                    if (result.appraiser_list != null && result.appraiser_list.size() > 0) {
                        mStudentAppraiserList.addAll(result.appraiser_list);
                    }
                }
            } else {
                // A non-zero resultcode keeps the earlier list and shows the server message.
                ToastUtils.showShortSafe(result.responseStatus.getMsg());
            }

        }, throwable -> {
            // The progress indicator is ended only in the error or completion callback, never per
            // result.
            MUtils.endnet();
            ToastUtils.showShortSafe(throwable.getMessage());
        }, () -> {
            MUtils.endnet();
        }));
    }

    /**
     * 指定本班评分人
     */
    public void addOrModifyAppraiser(int type, String evaluatorListStr) {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        // The evaluator string is sent as the caller built it, together with this fragment's year,
        // term and class.
        addSub(QualityNet.addOrModifyAppraiser(type, mYear, mTermId, mClassId, evaluatorListStr).subscribe(result -> {
            // On success the host is cast to AssignEvaluationTasksActivity, so this fragment must
            // be attached to that activity.
            if (result.resultcode == 0) {
                if (getActivity() != null) {
                    ((AssignEvaluationTasksActivity)getActivity()).assignGradingTasks();
                }
            } else {
                // A failure only shows the message; no retry is made.
                ToastUtils.showShortSafe(result.msg);
            }

        }, throwable -> {
            MUtils.endnet();
            ToastUtils.showShortSafe(throwable.getMessage());
        }, () -> {
            // Ends the progress indicator that was started before the request.
            MUtils.endnet();
        }));
    }
}
