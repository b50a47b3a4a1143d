/*
 * Shows one card per evaluation entry, with avatar, name, a masked student number, a nested
 * vertical list of dimensions and an action label. The label's text and colour come from the flags
 * and rater type that the setters store, together with the entry's is_undone and is_finish values.
 * Tapping a dimension reports the selected user's name through the listener. Tapping the label
 * opens the rating-details route with the stored ids as extras. The setters do not refresh the
 * list, so call them before binding or rebind afterwards.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationAndResultUserEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSize;

public class EvaluationAndResultSingleDetailEErDuoSiAdapter extends RecyclerView.Adapter<EvaluationAndResultSingleDetailEErDuoSiAdapter.EvaluationAndResultSingleDetailEErDuoSiViewHolder> {
    private final EvaluationAndResultSingleDetailsEErDuoSiListener mListener;
    private final Context mContext;
    /**
     * Kept as passed, not copied, so changes the caller makes show up after the next notify call;
     * a null list makes getItemCount return 0.
     */
    private final ArrayList<EvaluationAndResultUserEntity.EvaluationResultListBean> mEvaluationResultList;
    /**
     * One list shared by the whole adapter. Every bind clears and refills it, and a copy of it
     * is handed to each nested dimension adapter.
     */
    private final ArrayList<EvaluationAndResultUserEntity.EvaluationResultListBean.XtypeListBean> mXTypeList = new ArrayList<>();
    private String mClassId;
    private String mYear;
    private String mSemesterId;
    /**
     * Together with mSelectedRaterType, these three flags pick the label: mIsAfterScoringTime is
     * checked first, then mIsPublishTheEvaluationResult, then mIsRankingHasBeenCalculated.
     */
    private boolean mIsRankingHasBeenCalculated;
    private boolean mIsAfterScoringTime;
    private boolean mIsPublishTheEvaluationResult;
    /**
     * Only the values 1 and 2 are tested; for any other value the label text, colour and click do
     * nothing new in this bind.
     */
    private int mSelectedRaterType;
    /**
     * Sent as the "rater_user_id" extra when the label is tapped.
     */
    private String mSelectedUserId;
    /**
     * Passed to the listener whenever any dimension in any row is tapped, whichever row holds it.
     */
    private String mSelectedUserName;

    public EvaluationAndResultSingleDetailEErDuoSiAdapter(Context context, ArrayList<EvaluationAndResultUserEntity.EvaluationResultListBean> evaluationResultList, EvaluationAndResultSingleDetailsEErDuoSiListener listener) {
        mContext = context;
        mEvaluationResultList = evaluationResultList;
        mListener = listener;
    }

    @Override
    public EvaluationAndResultSingleDetailEErDuoSiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rater_single_detail, parent, false);
        return new EvaluationAndResultSingleDetailEErDuoSiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EvaluationAndResultSingleDetailEErDuoSiViewHolder holder, final int position) {
        // With a null context the whole bind is skipped, and a recycled holder keeps the content
        // of its previous row.
        if (mContext != null) {
            GlideUtils.loadCircleImageWithPlaceHolder(mContext, mEvaluationResultList.get(position).getImage_id(), R.drawable.head, holder.mRaterAvatar);
            holder.mRaterName.setText(mEvaluationResultList.get(position).getFull_name());
            // Numbers longer than 10 characters keep the first 6 and the last 3 around nine
            // asterisks, e.g. "123456789012" becomes "123456*********012"; shorter ones show
            // unmasked, and blank ones show as empty text.
            if (!StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getStudent_no())) {
                if (mEvaluationResultList.get(position).getStudent_no().length() > 10) {
                    holder.mRaterNumber.setText(
                            new StringBuilder().append(mEvaluationResultList.get(position).getStudent_no().substring(0, 6)).append("*********").append(mEvaluationResultList.get(position).getStudent_no().substring(mEvaluationResultList.get(position)
                                    .getStudent_no().length() - 3)));
                } else {
                    holder.mRaterNumber.setText(mEvaluationResultList.get(position).getStudent_no());
                }
            } else {
                holder.mRaterNumber.setText("");
            }

            // A new layout manager is set on every bind, even when the holder is recycled.
            holder.mDimensionRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // The decoration stays on a recycled RecyclerView, so it is added only once; adding it
            // on each bind would stack the 20-pixel transparent gaps.
            if (holder.mDimensionRv.getItemDecorationCount() == 0) {
                holder.mDimensionRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                        .color(ContextCompat.getColor(mContext, android.R.color.transparent))
                        .size(20)
                        .build());
            }

            // Keeps only the dimensions whose rating type equals "1"; the list is emptied first
            // because it is shared across all binds.
            mXTypeList.clear();
            for (int i = 0; i < mEvaluationResultList.get(position).getXtype_list().size(); i++) {
                if (mEvaluationResultList.get(position).getXtype_list().get(i).getRating_type().equals("1")) {
                    mXTypeList.add(mEvaluationResultList.get(position).getXtype_list().get(i));
                }
            }
            // The nested adapter gets its own copy, so clearing mXTypeList on the next bind does
            // not empty rows that are already shown.
            EvaluationAndResultSingleDimensionDetailEErDuoSiAdapter evaluationAndResultSingleDimensionDetailEErDuoSiAdapter = new EvaluationAndResultSingleDimensionDetailEErDuoSiAdapter(new ArrayList<>(mXTypeList));
            evaluationAndResultSingleDimensionDetailEErDuoSiAdapter.setOnItemClickListener((quickAdapter, view, itemPosition) -> {
                if (mListener != null) {
                    mListener.onClickDimension(mSelectedUserName);
                }
            });
            holder.mDimensionRv.setAdapter(evaluationAndResultSingleDimensionDetailEErDuoSiAdapter);

            // Once scoring time has passed, every entry shows "view details" whatever the other
            // flags, and its colour is left as it was.
            if (mIsAfterScoringTime) {
                holder.mViewRatingDetails.setText(mContext.getString(R.string.view_details));
            } else if (mIsPublishTheEvaluationResult) {
                if (1 == mSelectedRaterType) {
                    holder.mViewRatingDetails.setText(mContext.getString(R.string.view_rating_details));
                    // An entry with is_undone equal to 1 is greyed out; any other value uses the
                    // main colour.
                    if (1 == mEvaluationResultList.get(position).getIs_undone()) {
                        holder.mViewRatingDetails.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    } else {
                        holder.mViewRatingDetails.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                    }
                } else if (2 == mSelectedRaterType) {
                    holder.mViewRatingDetails.setText(mContext.getString(R.string.view_details));
                    if (1 == mEvaluationResultList.get(position).getIs_undone()) {
                        holder.mViewRatingDetails.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    } else {
                        holder.mViewRatingDetails.setTextColor(ContextCompat.getColor((mContext), R.color.main_color));
                    }
                }
            } else {
                if (mIsRankingHasBeenCalculated) {
                    if (1 == mSelectedRaterType) {
                        holder.mViewRatingDetails.setText(mContext.getString(R.string.view_or_modified_ratings));
                    } else if (2 == mSelectedRaterType) {
                        holder.mViewRatingDetails.setText(mContext.getString(R.string.view_details));
                        if (1 == mEvaluationResultList.get(position).getIs_undone()) {
                            holder.mViewRatingDetails.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                        } else {
                            holder.mViewRatingDetails.setTextColor(ContextCompat.getColor((mContext), R.color.main_color));
                        }
                    }
                } else {
                    // Before the ranking is calculated, a type-1 rater sees "score" only when the
                    // entry is undone and not finished; every other case shows "revise".
                    if (1 == mSelectedRaterType) {
                        if (1 == mEvaluationResultList.get(position).getIs_undone()) {
                            if (1 == mEvaluationResultList.get(position).getIs_finish()) {
                                holder.mViewRatingDetails.setText(mContext.getString(R.string.revise));
                            } else {
                                holder.mViewRatingDetails.setText(mContext.getString(R.string.score));
                            }
                        } else {
                            holder.mViewRatingDetails.setText(mContext.getString(R.string.revise));
                        }
                    } else if (2 == mSelectedRaterType) {
                        holder.mViewRatingDetails.setText(mContext.getString(R.string.view_details));
                        if (1 == mEvaluationResultList.get(position).getIs_undone()) {
                            holder.mViewRatingDetails.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                        } else {
                            holder.mViewRatingDetails.setTextColor(ContextCompat.getColor((mContext), R.color.main_color));
                        }
                    }
                }
            }

            // Fields are read when the tap happens, not at bind time. A type-1 rater always
            // navigates, with is_edit true. A type-2 rater navigates only when is_finish is 1. The
            // position is the one captured when the row was bound.
            holder.mViewRatingDetails.setOnClickListener(v -> {
                if (1 == mSelectedRaterType
                        || (2 == mSelectedRaterType
                        && 1 == mEvaluationResultList.get(position).getIs_finish())) {
                    ARouter.getInstance()
                            .build("/qualitygrowth/activity/rating_details")
                            .withString("user_id", String.valueOf(mEvaluationResultList.get(position).getUser_id()))
                            .withString("rater_user_id", mSelectedUserId)
                            .withString("class_id", mClassId)
                            .withString("year", mYear)
                            .withString("semester_id", mSemesterId)
                            .withBoolean("is_publish_the_evaluation_result", mIsPublishTheEvaluationResult)
                            .withBoolean("is_edit", 1 == mSelectedRaterType)
                            .withBoolean("overall_situation", false)
                            .navigation();
                }
            });

            // Only the last row shows the bottom padding view; a recycled holder is hidden again
            // when it binds any other row.
            holder.mBottomPadding.setVisibility(position == mEvaluationResultList.size() - 1 ? View.VISIBLE : View.GONE);

            // 屏幕适配
            AutoSize.autoConvertDensity((Activity) mContext, 750f, true);
        }
    }

    @Override
    public int getItemCount() {
        return mEvaluationResultList != null && mEvaluationResultList.size() > 0 ? mEvaluationResultList.size() : 0;
    }

    /**
     * Stored only; these values are read when the label is tapped, so set them before the user can
     * tap.
     */
    public void setClassIdAndYearAndSemesterId(String classId, String year, String semesterId) {
        mClassId = classId;
        mYear = year;
        mSemesterId = semesterId;
    }

    public void setIsRankingHasBeenCalculated(boolean isRankingHasBeenCalculated) {
        mIsRankingHasBeenCalculated = isRankingHasBeenCalculated;
    }

    public void setIsAfterScoringTime(boolean isAfterScoringTime) {
        mIsAfterScoringTime = isAfterScoringTime;
    }

    public void setIsPublishTheEvaluationResult(boolean isPublishTheEvaluationResult) {
        mIsPublishTheEvaluationResult = isPublishTheEvaluationResult;
    }

    public void setSelectedRaterType(int selectedRaterType) {
        mSelectedRaterType = selectedRaterType;
    }

    public void setSelectedUserId(String selectedUserId) {
        mSelectedUserId = selectedUserId;
    }

    public void setSelectedUserName(String selectedUserName) {
        mSelectedUserName = selectedUserName;
    }

    /**
     * ViewHolder
     */
    public static class EvaluationAndResultSingleDetailEErDuoSiViewHolder extends RecyclerView.ViewHolder {
        ImageView mRaterAvatar;
        TextView mRaterName;
        TextView mRaterNumber;
        RecyclerView mDimensionRv;
        TextView mViewRatingDetails;
        View mBottomPadding;

        /**
         * Looks up the child views of item_rater_single_detail once, so binds reuse them without
         * searching again.
         */
        public EvaluationAndResultSingleDetailEErDuoSiViewHolder(View itemView) {
            super(itemView);
            mRaterAvatar = itemView.findViewById(R.id.rater_avatar);
            mRaterName = itemView.findViewById(R.id.rater_name);
            mRaterNumber = itemView.findViewById(R.id.rater_number);
            mDimensionRv = itemView.findViewById(R.id.dimension_rv);
            mViewRatingDetails = itemView.findViewById(R.id.view_rating_details);
            mBottomPadding = itemView.findViewById(R.id.bottom_padding);
        }
    }

    /**
     * 维度点击事件监听器
     */
    public interface EvaluationAndResultSingleDetailsEErDuoSiListener {

        /**
         * Receives the adapter's selected user name, not the name of the row that was tapped.
         */
        void onClickDimension(String userName);

    }
}
