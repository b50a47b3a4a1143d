/*
 * Binds each entry of an evaluation result list into a card showing avatar, name, a masked student
 * number, five category scores, a colored total and a colored evaluation text. The caller passes
 * in the list and sets year, semester and three status flags through the setters. The flags decide
 * which action links each card shows and how they are colored, so they must be set before binding,
 * or followed by a refresh. Two links route through ARouter: one opens the score detail page for
 * finished entries only, the other opens the comment page and carries the publish flag along.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationAndResultEErDuoSiEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 总评详情列表适配器
 */
public class EvaluationAndResultOverAllDetailEErDuoSiAdapter extends RecyclerView.Adapter<EvaluationAndResultOverAllDetailEErDuoSiAdapter.EvaluationAndResultOverAllDetailViewHolder> {

    private final Context mContext;
    /**
     * Stored by reference rather than copied, so changes the caller makes to this list only show
     * after a notify call on the adapter.
     */
    private final ArrayList<EvaluationAndResultEErDuoSiEntity.EvaluationResultListBean> mEvaluationResultList;
    private String mYearAndSemesterName;
    private String mClassId;
    /**
     * Year and semester are read inside the click listeners when a link is tapped, not when the
     * card is bound, so setting them later still affects cards already on screen.
     */
    private String mYear;
    private String mSemesterId;
    /**
     * Together with the two flags below, this decides link visibility and color in
     * onBindViewHolder; mIsAfterScoringTime is checked first and overrides the other two.
     */
    private boolean mIsPublishTheEvaluationResult;
    private boolean mIsRankingHasBeenCalculated;
    private boolean mIsAfterScoringTime;

    public EvaluationAndResultOverAllDetailEErDuoSiAdapter(Context mContext, ArrayList<EvaluationAndResultEErDuoSiEntity.EvaluationResultListBean> mEvaluationResultList) {
        this.mContext = mContext;
        this.mEvaluationResultList = mEvaluationResultList;
    }

    @NonNull
    @Override
    public EvaluationAndResultOverAllDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // still passed so the item's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rater_overall_detail, parent, false);
        return new EvaluationAndResultOverAllDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluationAndResultOverAllDetailViewHolder holder, int position) {
        // With a null context nothing is bound, so a recycled holder keeps the content of the item
        // it showed before.
        if (null != mContext) {
            // 评分人头像
            GlideUtils.loadCircleImageWithPlaceHolder(mContext, mEvaluationResultList.get(position).getImage_id(), R.drawable.head, holder.mRaterAvatar);
            // 评分人姓名
            holder.mRaterName.setText(mEvaluationResultList.get(position).getFull_name());
            // 评分人学号
            if (!StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getStudent_no())) {
                // Numbers longer than 10 characters keep the first 6 and last 3 characters around
                // nine stars, e.g. "123456789012345678" becomes "123456*********678"; shorter
                // numbers show unchanged.
                if (mEvaluationResultList.get(position).getStudent_no().length() > 10) {
                    holder.mRaterNumber.setText(mEvaluationResultList.get(position).getStudent_no().substring(0, 6) + "*********" + mEvaluationResultList.get(position).getStudent_no().substring(mEvaluationResultList.get(position).getStudent_no().length() - 3));
                } else {
                    holder.mRaterNumber.setText(mEvaluationResultList.get(position).getStudent_no());
                }
            } else {
                // Cleared explicitly so a recycled holder does not keep the previous person's
                // number.
                holder.mRaterNumber.setText("");
            }
            // Formats every score to one decimal using DecimalFormat's default HALF_EVEN rounding,
            // e.g. 8.26 shows as "8.3" and 8.25 as "8.2".
            DecimalFormat mDecimalFormat = new DecimalFormat("0.0");
            // 德育评级
            if (!StringUtils.isTrimEmpty(String.valueOf(mEvaluationResultList.get(position).getSxpd()))) {
                String moralResult = mDecimalFormat.format(Double.parseDouble(String.valueOf(mEvaluationResultList.get(position).getSxpd())));
                if (!StringUtils.isTrimEmpty(String.valueOf(mEvaluationResultList.get(position).getSxpd_evaluation()))) {
                    holder.mMoral.setText(String.format(mContext.getString(R.string.moral_result), moralResult));
                } else {
                    holder.mMoral.setText(String.format(mContext.getString(R.string.moral_result), moralResult));
                }
            } else {
                // A dash fills the placeholder of the same resource, so the label still appears
                // when the score is blank.
                holder.mMoral.setText(String.format(mContext.getString(R.string.moral_result), "-"));
            }
            // 学业水平或学业质量评级
            if (!StringUtils.isTrimEmpty(String.valueOf(mEvaluationResultList.get(position).getXysp()))) {
                String academicLevelResult = mDecimalFormat.format(Double.parseDouble(String.valueOf(mEvaluationResultList.get(position).getXysp())));
                if (!StringUtils.isTrimEmpty(String.valueOf(mEvaluationResultList.get(position).getXysp_evaluation()))) {
                    // The resource is picked by whether the value SharedPreManager returns equals
                    // "0477": a match uses the _eeds string, anything else the _sy string. The
                    // same check recurs for the next three categories.
                    holder.mAcademicLevel.setText(String.format(mContext.getString(SharedPreManager.getString("", "").equals("0477") ? R.string.academic_level_result_eeds : R.string.academic_level_result_sy), academicLevelResult));
                } else {
                    holder.mAcademicLevel.setText(String.format(mContext.getString(SharedPreManager.getString("", "").equals("0477") ? R.string.academic_level_result_eeds : R.string.academic_level_result_sy), academicLevelResult));
                }
            } else {
                holder.mAcademicLevel.setText(String.format(mContext.getString(SharedPreManager.getString("", "").equals("0477") ? R.string.academic_level_result_eeds : R.string.academic_level_result_sy), "-"));
            }
            // 身心健康评级
            if (!StringUtils.isTrimEmpty(String.valueOf(mEvaluationResultList.get(position).getSxjk()))) {
                String physicalAndMentalHealthResult = mDecimalFormat.format(Double.parseDouble(String.valueOf(mEvaluationResultList.get(position).getSxjk())));
                if (!StringUtils.isTrimEmpty(String.valueOf(mEvaluationResultList.get(position).getSxjk_evaluation()))) {
                    holder.mPhysicalAndMentalHealth.setText(String.format(mContext.getString(SharedPreManager.getString("", "").equals("0477") ? R.string.Physical_and_mental_health_result_eeds : R.string.physical_and_mental_health_result_sy), physicalAndMentalHealthResult));
                } else {
                    holder.mPhysicalAndMentalHealth.setText(String.format(mContext.getString(SharedPreManager.getString("", "").equals("0477") ? R.string.Physical_and_mental_health_result_eeds : R.string.physical_and_mental_health_result_sy), physicalAndMentalHealthResult));
                }
            } else {
                holder.mPhysicalAndMentalHealth.setText(String.format(mContext.getString(SharedPreManager.getString("", "").equals("0477") ? R.string.Physical_and_mental_health_result_eeds : R.string.physical_and_mental_health_result_sy), "-"));
            }
            // 艺术素养评级
            if (!StringUtils.isTrimEmpty(String.valueOf(mEvaluationResultList.get(position).getYssy()))) {
                String artisticLiteracyResult = mDecimalFormat.format(Double.parseDouble(String.valueOf(mEvaluationResultList.get(position).getYssy())));
                if (!StringUtils.isTrimEmpty(String.valueOf(mEvaluationResultList.get(position).getYssy_evaluation()))) {
                    holder.mArtisticLiteracy.setText(String.format(mContext.getString(SharedPreManager.getString("", "").equals("0477") ? R.string.artistic_literacy_result_eeds : R.string.artistic_literacy_result_sy), artisticLiteracyResult));
                } else {
                    holder.mArtisticLiteracy.setText(String.format(mContext.getString(SharedPreManager.getString("", "").equals("0477") ? R.string.artistic_literacy_result_eeds : R.string.artistic_literacy_result_sy), artisticLiteracyResult));
                }
            } else {
                holder.mArtisticLiteracy.setText(String.format(mContext.getString(SharedPreManager.getString("", "").equals("0477") ? R.string.artistic_literacy_result_eeds : R.string.artistic_literacy_result_sy), "-"));
            }
            // 劳动和社会实践评级
            if (!StringUtils.isTrimEmpty(String.valueOf(mEvaluationResultList.get(position).getShsj()))) {
                String laborAndSocialPracticeResult = mDecimalFormat.format(Double.parseDouble(String.valueOf(mEvaluationResultList.get(position).getShsj())));
                if (!StringUtils.isTrimEmpty(String.valueOf(mEvaluationResultList.get(position).getShsj_evaluation()))) {
                    holder.mLaborAndSocialPractice.setText(String.format(mContext.getString(SharedPreManager.getString("", "").equals("0477") ? R.string.labor_and_social_practice_result_eeds : R.string.labor_and_social_practice_result_sy), laborAndSocialPracticeResult));
                } else {
                    holder.mLaborAndSocialPractice.setText(String.format(mContext.getString(SharedPreManager.getString("", "").equals("0477") ? R.string.labor_and_social_practice_result_eeds : R.string.labor_and_social_practice_result_sy), laborAndSocialPracticeResult));
                }
            } else {
                holder.mLaborAndSocialPractice.setText(String.format(mContext.getString(SharedPreManager.getString("", "").equals("0477") ? R.string.labor_and_social_practice_result_eeds : R.string.labor_and_social_practice_result_sy), "-"));
            }
            // 总分
            String formatTotalScore = String.format(mContext.getString(R.string.total_score_str), String.valueOf(mEvaluationResultList.get(position).getTotal()));
            // The total is inserted into the resource text as-is, without the one-decimal
            // formatting the category scores get.
            SpannableString mSpannableStringTotalScore = new SpannableString(formatTotalScore);
            // Colors everything after the first colon, e.g. "Total:87" colors "87". If the text
            // has no colon, indexOf returns -1, the start becomes 0 and the whole string is
            // colored.
            mSpannableStringTotalScore.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_color)), formatTotalScore.indexOf(":") + 1, formatTotalScore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTotalScore.setText(mSpannableStringTotalScore);
            // 评价结果
            String formatEvaluationResult = String.format(mContext.getString(R.string.evaluation_result_str), !StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getEvaluation()) ? mEvaluationResultList.get(position).getEvaluation() : "-");
            SpannableString mSpannableStringEvaluationResult = new SpannableString(formatEvaluationResult);
            mSpannableStringEvaluationResult.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_color)), formatEvaluationResult.indexOf(":") + 1, formatEvaluationResult.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mEvaluationResult.setText(mSpannableStringEvaluationResult);
            // Restores the layout's own text color first, because the not-ranked branch below
            // recolors this link and a recycled holder would otherwise keep that color.
            holder.mViewRatingDetails.setTextColor(holder.mViewRatingDetailsDefaultColors);
            // Once scoring has closed, both links show as view-only, whatever the ranking and
            // publish flags say.
            if (mIsAfterScoringTime) {
                // 评分已截止 显示 [查看评分详情] 和 [查看评语]
                holder.mViewRatingDetails.setVisibility(View.VISIBLE);
                holder.mViewRatingDetails.setText(mContext.getString(R.string.view_rating_details));
                holder.mBottomDividerLine.setVisibility(View.VISIBLE);
                holder.mViewOrEditComments.setVisibility(View.VISIBLE);
                holder.mViewOrEditComments.setText(mContext.getString(R.string.view_reviews));
            } else {
                // Once rankings exist, the comment link is always visible; only its label changes
                // with the publish flag.
                if (mIsRankingHasBeenCalculated) {
                    // 已出排名
                    holder.mViewRatingDetails.setVisibility(View.VISIBLE);
                    holder.mViewRatingDetails.setText(mContext.getString(R.string.view_rating_details));
                    // Published results show "view reviews"; unpublished ones show "view or edit",
                    // but both routes open the same page, and the page gets the flag to tell them
                    // apart.
                    if (mIsPublishTheEvaluationResult) {
                        // 已发布
                        holder.mBottomDividerLine.setVisibility(View.VISIBLE);
                        holder.mViewOrEditComments.setVisibility(View.VISIBLE);
                        holder.mViewOrEditComments.setText(mContext.getString(R.string.view_reviews));
                    } else {
                        // 未发布
                        holder.mBottomDividerLine.setVisibility(View.VISIBLE);
                        holder.mViewOrEditComments.setVisibility(View.VISIBLE);
                        holder.mViewOrEditComments.setText(mContext.getString(R.string.view_or_edit_comments));
                    }
                } else {
                    // 未出排名
                    holder.mBottomDividerLine.setVisibility(View.GONE);
                    holder.mViewOrEditComments.setVisibility(View.GONE);
                    holder.mViewRatingDetails.setVisibility(View.VISIBLE);
                    holder.mViewRatingDetails.setText(mContext.getString(R.string.view_rating_details));
                    holder.mViewRatingDetails.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    // is_finish equal to 1 colors the link with the main color to mark it as
                    // clickable; any other value uses the hint color, matching the click handler
                    // below, which ignores taps on unfinished entries.
                    if (1 == mEvaluationResultList.get(position).getIs_finish()) {
                        holder.mViewRatingDetails.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                    } else {
                        holder.mViewRatingDetails.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                    }
                }
            }

            // Reads the list at the bound position when tapped; a tap on an entry whose is_finish
            // is not 1 does nothing.
            holder.mViewRatingDetails.setOnClickListener(v -> {
                // 查看评价详情
                if (1 == mEvaluationResultList.get(position).getIs_finish()) {
                    // 已完成
                    ARouter.getInstance()
                            .build("/qualitygrowth/activity/overall_evaluation_detail")
                            .withString("user_name", mEvaluationResultList.get(position).getFull_name())
                            .withString("user_id", String.valueOf(mEvaluationResultList.get(position).getUser_id()))
                            .withString("year", mYear)
                            .withString("semester_id", mSemesterId)
                            .navigation();
                }
            });
            // 查看/编辑评语
            holder.mViewOrEditComments.setOnClickListener(view -> {
                // Unlike the details link, this route opens for any entry, carrying the user id,
                // the avatar id, the year, the semester and the publish flag as extras.
                ARouter.getInstance()
                        .build("/qualitygrowth/activity/view_or_modify_reviews")
                        .withString("user_id", String.valueOf(mEvaluationResultList.get(position).getUser_id()))
                        .withString("user_avatar", mEvaluationResultList.get(position).getImage_id())
                        .withString("year", mYear)
                        .withString("semester_id", mSemesterId)
                        .withBoolean("is_publish_the_evaluation_result", mIsPublishTheEvaluationResult)
                        .navigation();
            });
            // Only the last card shows the extra bottom padding; every other card hides it so the
            // padding does not stack between items.
            holder.mBottomPadding.setVisibility(position == mEvaluationResultList.size() - 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero items, so onBindViewHolder is never called for it.
        if (null != mEvaluationResultList && mEvaluationResultList.size() > 0) {
            return mEvaluationResultList.size();
        } else {
            return 0;
        }
    }

    public void setYearAndSemesterName(String yearAndSemesterName) {
        mYearAndSemesterName = yearAndSemesterName;
    }

    /**
     * 设置当前班级ID、当前年、当前学期ID
     */
    public void setClassIdAndYearAndSemesterId(String classId, String year, String semesterId) {
        // All three are replaced together; only year and semester are passed on by the click
        // routes.
        mClassId = classId;
        mYear = year;
        mSemesterId = semesterId;
    }

    /**
     * 设置是否已发布评价结果
     */
    public void setIsPublishTheEvaluationResult(boolean isPublishTheEvaluationResult) {
        // Read both when binding, to choose the comment link label, and when the comment link is
        // tapped, where it is passed to the next page. A change therefore needs a refresh for the
        // label to update.
        mIsPublishTheEvaluationResult = isPublishTheEvaluationResult;
    }

    /**
     * 设置是否已出排名了
     */
    public void setIsRankingHasBeenCalculated(boolean isRankingHasBeenCalculated) {
        // Only consulted when mIsAfterScoringTime is false.
        this.mIsRankingHasBeenCalculated = isRankingHasBeenCalculated;
    }

    /**
     * 设置是否晚于评分截止时间
     */
    public void setIsAfterScoringTime(boolean isAfterScoringTime) {
        // Takes precedence over the ranking and publish flags in onBindViewHolder.
        mIsAfterScoringTime = isAfterScoringTime;
    }

    /**
     * Caches the card's views once per inflation so binding does not look them up again for each
     * item.
     */
    public static class EvaluationAndResultOverAllDetailViewHolder extends RecyclerView.ViewHolder {

        ImageView mRaterAvatar;
        TextView mRaterName;
        TextView mRaterNumber;
        TextView mMoral;
        TextView mAcademicLevel;
        TextView mPhysicalAndMentalHealth;
        TextView mArtisticLiteracy;
        TextView mLaborAndSocialPractice;
        TextView mTotalScore;
        TextView mEvaluationResult;
        TextView mViewRatingDetails;
        ColorStateList mViewRatingDetailsDefaultColors;
        View mBottomDividerLine;
        TextView mViewOrEditComments;
        View mBottomPadding;

        public EvaluationAndResultOverAllDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            mRaterAvatar = (ImageView) itemView.findViewById(R.id.rater_avatar);
            mRaterName = itemView.findViewById(R.id.rater_name);
            mRaterNumber = itemView.findViewById(R.id.rater_number);
            mMoral = itemView.findViewById(R.id.moral);
            mAcademicLevel = itemView.findViewById(R.id.academic_level);
            mPhysicalAndMentalHealth = itemView.findViewById(R.id.physical_and_mental_health);
            mArtisticLiteracy = itemView.findViewById(R.id.artistic_literacy);
            mLaborAndSocialPractice = itemView.findViewById(R.id.labor_and_social_practice);
            mTotalScore = itemView.findViewById(R.id.total_score);
            mEvaluationResult = itemView.findViewById(R.id.evaluation_result);
            mViewRatingDetails = itemView.findViewById(R.id.view_rating_details);
            // Captured before any binding changes the color, so it always holds the layout's
            // original color list, which onBindViewHolder restores on every bind.
            mViewRatingDetailsDefaultColors = mViewRatingDetails.getTextColors();
            mBottomDividerLine = itemView.findViewById(R.id.bottom_divider_line);
            mViewOrEditComments = itemView.findViewById(R.id.view_or_edit_comments);
            // bottom_padding is the spacer that onBindViewHolder shows only on the last item of
            // the list.
            mBottomPadding = itemView.findViewById(R.id.bottom_padding);
        }
    }
}
