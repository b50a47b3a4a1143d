/*
 * Binds a list of evaluation result entries into RecyclerView rows. Each row shows a rater's
 * avatar, name and masked number, plus five scored categories with optional evaluation text. The
 * caller passes the list to the constructor and uses the setters to supply period identifiers and
 * three status flags. onBindViewHolder reads those fields to decide which action links appear,
 * with what text and color, and the click handlers read them again when building ARouter routes,
 * so the setters should run before rows are bound or tapped. The view holder looks up its child
 * views once, at inflation, and keeps the details link's original text colors for later resets.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.annotation.SuppressLint;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationAndResultShaoYangEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class EvaluationAndResultOverAllDetailShaoYangAdapter
        extends RecyclerView.Adapter<EvaluationAndResultOverAllDetailShaoYangAdapter.
        EvaluationAndResultOverAllDetailViewHolder> {

    /**
     * Used for string, color and image loading during binding; if it is null, onBindViewHolder
     * writes nothing into the row.
     */
    private final Context mContext;
    /**
     * Kept as the caller's own list reference, so later changes by the caller are seen on the next
     * bind or notify call. The row position indexes straight into it.
     */
    private final ArrayList<EvaluationAndResultShaoYangEntity.EvaluationResultListBean>
            mEvaluationResultList;

    /**
     * Appended after the rater's full name to build the title passed to the rating details screen.
     */
    private String mYearAndSemesterName;
    /**
     * Forwarded unchanged as route extras; the click lambdas read these fields at tap time, so
     * values set after binding are still used.
     */
    private String mClassId, mYear, mSemesterId;
    /**
     * These three flags pick the action-link layout in onBindViewHolder; mIsAfterScoringTime is
     * checked first and overrides the other two.
     */
    private boolean mIsPublishTheEvaluationResult, mIsRankingHasBeenCalculated, mIsAfterScoringTime;

    /**
     * Does no null check here; getItemCount treats a null list as empty, but onBindViewHolder
     * assumes the list exists whenever it is called.
     */
    public EvaluationAndResultOverAllDetailShaoYangAdapter(Context context,
                                                           ArrayList<EvaluationAndResultShaoYangEntity.EvaluationResultListBean> evaluationResultList) {
        mContext = context;
        mEvaluationResultList = evaluationResultList;
    }

    /**
     * Inflates with attachToRoot false so that RecyclerView can attach the row itself.
     */
    @NonNull
    @Override
    public EvaluationAndResultOverAllDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_rater_overall_detail, parent, false);
        return new EvaluationAndResultOverAllDetailViewHolder(view);
    }

    /**
     * Fills every view on each call, because holders are recycled and any view left untouched
     * would keep another row's text, color or visibility.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull EvaluationAndResultOverAllDetailViewHolder holder,
                                 int position) {
        if (null != mContext) {
            // The score-and-result block is hidden for every row, whatever the data.
            holder.mScoreAndEvaluationResultLayout.setVisibility(View.GONE);
            GlideUtils.loadCircleImageWithPlaceHolder(mContext,
                    mEvaluationResultList.get(position).getImage_id(), R.drawable.head,
                    holder.mRaterAvatar);
            holder.mRaterName.setText(mEvaluationResultList.get(position).getFull_name());
            // Numbers longer than 10 characters keep the first 6 and last 3 characters with nine
            // asterisks in between, e.g. "123456789012" becomes "123456*********012". Blank or
            // whitespace-only numbers clear the field so a recycled row cannot show an old value.
            if (!StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getStudent_no())) {
                if (mEvaluationResultList.get(position).getStudent_no().length() > 10) {
                    StringBuilder number = new StringBuilder(mEvaluationResultList.
                            get(position).getStudent_no().substring(0, 6))
                            .append("*********")
                            .append(mEvaluationResultList.get(position).getStudent_no().
                                    substring(mEvaluationResultList.get(position).
                                            getStudent_no().length() - 3));
                    holder.mRaterNumber.setText(number);
                } else {
                    holder.mRaterNumber.setText(
                            mEvaluationResultList.get(position).getStudent_no());
                }
            } else {
                holder.mRaterNumber.setText("");
            }
            // Always two decimal places with at least one integer digit, e.g. 3.456 gives "3.46"
            // and 0.5 gives "0.50". A score string that does not parse as a number makes
            // Double.parseDouble throw NumberFormatException.
            DecimalFormat df = new DecimalFormat("#0.00");
            // Each of the five categories follows the same three cases: a score with evaluation
            // text, a score alone, or "-" in place of the score when the score is blank.
            if (!StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getSxpd())) {
                String score = df.format(Double.parseDouble(mEvaluationResultList.get(position).getSxpd()));
                if (!StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getSxpd_evaluation())) {
                    String str =
                            String.format(mContext.getString(R.string.moral_result), score)
                                    + " " + mEvaluationResultList.get(position).getSxpd_evaluation();
                    // Only the final character of the combined string is colored, which is the
                    // last character of the evaluation text, e.g. "... 8.50 A" colors just "A".
                    SpannableString spannableString = new SpannableString(str);
                    spannableString.setSpan(new ForegroundColorSpan
                                    (ContextCompat.getColor(mContext, R.color.main_color)),
                            str.length() - 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.mMoral.setText(spannableString);
                } else {
                    holder.mMoral.setText(String.format(
                            mContext.getString(R.string.moral_result), score));
                }
            } else {
                holder.mMoral.setText(String.format(
                        mContext.getString(R.string.moral_result), "-"));
            }
            // For this and the next three categories, the format string is picked by comparing the
            // SharedPreManager lookup with "0477": a match uses the _eeds resource, anything else
            // the _sy resource. The moral category always uses one resource.
            if (!StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getXysp())) {
                String score = df.format(Double.parseDouble(mEvaluationResultList.get(position).getXysp()));
                if (!StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getXysp_evaluation())) {
                    String str = String.format(
                            SharedPreManager.getString("", "").equals("0477")
                                    ? mContext.getString(R.string.academic_level_result_eeds)
                                    : mContext.getString(R.string.academic_level_result_sy), score) + " "
                                    + mEvaluationResultList.get(position).getXysp_evaluation();
                    SpannableString spannableString = new SpannableString(str);
                    spannableString.setSpan(new ForegroundColorSpan
                                    (ContextCompat.getColor(mContext, R.color.main_color)),
                            str.length() - 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.mAcademicLevel.setText(spannableString);
                } else {
                    holder.mAcademicLevel.setText(String.format(
                            SharedPreManager.getString("", "").equals("0477")
                                    ? mContext.getString(R.string.academic_level_result_eeds)
                                    : mContext.getString(R.string.academic_level_result_sy), score));
                }
            } else {
                holder.mAcademicLevel.setText(String.format(
                        SharedPreManager.getString("", "").equals("0477")
                                ? mContext.getString(R.string.academic_level_result_eeds)
                                : mContext.getString(R.string.academic_level_result_sy), "-"));
            }
            // Same score, evaluation and "-" handling as the categories above, here for the
            // physical and mental health resources.
            if (!StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getSxjk())) {
                String score = df.format(Double.parseDouble(mEvaluationResultList.get(position).getSxjk()));
                if (!StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getSxjk_evaluation())) {
                    String str = String.format(
                            SharedPreManager.getString("", "").equals("0477")
                                    ? mContext.getString(R.string.Physical_and_mental_health_result_eeds)
                                    : mContext.getString(R.string.physical_and_mental_health_result_sy), score)
                            + " " + mEvaluationResultList.get(position).getSxjk_evaluation();
                    SpannableString spannableString = new SpannableString(str);
                    spannableString.setSpan(new ForegroundColorSpan
                                    (ContextCompat.getColor(mContext, R.color.main_color)),
                            str.length() - 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.mPhysicalAndMentalHealth.setText(spannableString);
                } else {
                    holder.mPhysicalAndMentalHealth.setText(String.format(
                            SharedPreManager.getString("", "").equals("0477")
                                    ? mContext.getString(R.string.Physical_and_mental_health_result_eeds)
                                    : mContext.getString(R.string.physical_and_mental_health_result_sy), score));
                }
            } else {
                holder.mPhysicalAndMentalHealth.setText(String.format(
                        SharedPreManager.getString("", "").equals("0477")
                                ? mContext.getString(R.string.Physical_and_mental_health_result_eeds)
                                : mContext.getString(R.string.physical_and_mental_health_result_sy), "-"));
            }
            // Same score, evaluation and "-" handling, here for the artistic literacy resources.
            if (!StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getYssy())) {
                String score = df.format(Double.parseDouble(mEvaluationResultList.get(position).getYssy()));
                if (!StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getYssy_evaluation())) {
                    String str = String.format(
                            SharedPreManager.getString("", "").equals("0477")
                                    ? mContext.getString(R.string.artistic_literacy_result_eeds)
                                    : mContext.getString(R.string.artistic_literacy_result_sy), score) + " "
                            + mEvaluationResultList.get(position).getYssy_evaluation();
                    SpannableString spannableString = new SpannableString(str);
                    spannableString.setSpan(new ForegroundColorSpan
                                    (ContextCompat.getColor(mContext, R.color.main_color)),
                            str.length() - 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.mArtisticLiteracy.setText(spannableString);
                } else {
                    holder.mArtisticLiteracy.setText(String.format(
                            SharedPreManager.getString("", "").equals("0477")
                                    ? mContext.getString(R.string.artistic_literacy_result_eeds)
                                    : mContext.getString(R.string.artistic_literacy_result_sy), score));
                }
            } else {
                holder.mArtisticLiteracy.setText(String.format(
                        SharedPreManager.getString("", "").equals("0477")
                                ? mContext.getString(R.string.artistic_literacy_result_eeds)
                                : mContext.getString(R.string.artistic_literacy_result_sy), "-"));
            }
            // Same score, evaluation and "-" handling, here for the labor and social practice
            // resources.
            if (!StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getShsj())) {
                String score = df.format(Double.parseDouble(mEvaluationResultList.get(position).getShsj()));
                if (!StringUtils.isTrimEmpty(mEvaluationResultList.get(position).getShsj_evaluation())) {
                    String str = String.format(
                            SharedPreManager.getString("", "").equals("0477")
                                    ? mContext.getString(R.string.labor_and_social_practice_result_eeds)
                                    : mContext.getString(R.string.labor_and_social_practice_result_sy), score) + " "
                            + mEvaluationResultList.get(position).getShsj_evaluation();
                    SpannableString spannableString = new SpannableString(str);
                    spannableString.setSpan(new ForegroundColorSpan
                                    (ContextCompat.getColor(mContext, R.color.main_color)),
                            str.length() - 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.mLaborAndSocialPractice.setText(spannableString);
                } else {
                    holder.mLaborAndSocialPractice.setText(String.format(
                            SharedPreManager.getString("", "").equals("0477")
                                    ? mContext.getString(R.string.labor_and_social_practice_result_eeds)
                                    : mContext.getString(R.string.labor_and_social_practice_result_sy), score));
                }
            } else {
                holder.mLaborAndSocialPractice.setText(String.format(
                        SharedPreManager.getString("", "").equals("0477")
                                ? mContext.getString(R.string.labor_and_social_practice_result_eeds)
                                : mContext.getString(R.string.labor_and_social_practice_result_sy), "-"));
            }
            // Restores the colors captured at inflation first, since only the not-yet-ranked
            // branch recolors this link and a recycled holder could still carry gray, main or hint
            // color.
            holder.mViewRatingDetails.setTextColor(holder.mViewRatingDetailsDefaultColors);
            // After the scoring time, both links and the divider show and the comments link reads
            // as view-only, whatever the ranking and publish flags say.
            if (mIsAfterScoringTime) {
                holder.mViewRatingDetails.setVisibility(View.VISIBLE);
                holder.mViewRatingDetails.setText(mContext.getString(R.string.view_rating_details));
                holder.mBottomDividerLine.setVisibility(View.VISIBLE);
                holder.mViewOrEditComments.setVisibility(View.VISIBLE);
                holder.mViewOrEditComments.setText(mContext.getString(R.string.view_reviews));

            } else {
                // Before ranking is calculated, the comments link and divider are hidden and only
                // the details link stays; its color then shows whether this row's evaluation is
                // finished.
                if (!mIsRankingHasBeenCalculated) {
                    holder.mBottomDividerLine.setVisibility(View.GONE);
                    holder.mViewOrEditComments.setVisibility(View.GONE);
                    holder.mViewRatingDetails.setVisibility(View.VISIBLE);
                    holder.mViewRatingDetails.setText(mContext.getString(R.string.view_rating_details));
                    // This gray is always replaced by one of the two colors below, because
                    // is_finish either equals 1 or it does not.
                    holder.mViewRatingDetails.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    // Finished evaluations are highlighted, the rest shown in the hint color
                    if (1 == mEvaluationResultList.get(position).getIs_finish()) {
                        holder.mViewRatingDetails.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                    } else {
                        holder.mViewRatingDetails.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                    }
                } else {
                    // Once ranking is calculated, both links and the divider show, and the publish
                    // flag only changes the comments link text between view-only and view-or-edit.
                    holder.mViewRatingDetails.setVisibility(View.VISIBLE);
                    holder.mViewRatingDetails.setText(mContext.getString(R.string.view_rating_details));
                    if (mIsPublishTheEvaluationResult) {
                        holder.mBottomDividerLine.setVisibility(View.VISIBLE);
                        holder.mViewOrEditComments.setVisibility(View.VISIBLE);
                        holder.mViewOrEditComments.setText(mContext.getString(R.string.view_reviews));
                    } else {
                        holder.mBottomDividerLine.setVisibility(View.VISIBLE);
                        holder.mViewOrEditComments.setVisibility(View.VISIBLE);
                        holder.mViewOrEditComments.setText(mContext.getString(R.string.view_or_edit_comments));
                    }
                }
            }
            // The listener is set on every bind, replacing any listener from the holder's previous
            // row.
            holder.mViewRatingDetails.setOnClickListener(v -> {
                // Taps on rows whose is_finish is not 1 do nothing, which matches the hint color
                // given to them above when ranking is not yet calculated.
                if (1 == mEvaluationResultList.get(position).getIs_finish()) {
                    // Passes the logged-in user from MyApplication as rater_user_id and fixes
                    // is_edit false and overall_situation true. The title is the full name, the
                    // period name and a fixed suffix.
                    ARouter
                            .getInstance()
                            .build("/qualitygrowth/activity/rating_details")
                            .withString("title", mEvaluationResultList.get(position).getFull_name()
                                    + mYearAndSemesterName + "档案")
                            .withString("user_id", String.valueOf(
                                    mEvaluationResultList.get(position).getUser_id()))
                            .withString("rater_user_id", MyApplication.getUserId_2())
                            .withString("class_id", mClassId)
                            .withString("year", mYear)
                            .withString("semester_id", mSemesterId)
                            .withBoolean("is_publish_the_evaluation_result", mIsPublishTheEvaluationResult)
                            .withBoolean("is_edit", false)
                            .withBoolean("overall_situation", true)
                            .navigation();
                }
            });
            // Unlike the details link, this opens for every row; whether it actually shows is
            // decided by the visibility branches above.
            holder.mViewOrEditComments.setOnClickListener(v -> {
                ARouter
                        .getInstance()
                        .build("/qualitygrowth/activity/view_or_modify_reviews")
                        .withString("user_id", String.valueOf(
                                mEvaluationResultList.get(position).getUser_id()))
                        .withString("user_avatar", mEvaluationResultList.get(position).getImage_id())
                        .withString("year", mYear)
                        .withString("semester_id", mSemesterId)
                        .withBoolean("is_publish_the_evaluation_result", mIsPublishTheEvaluationResult)
                        .navigation();
            });
            // Shows the extra bottom spacer only on the final row, e.g. position 4 of a 5-item
            // list, and hides it elsewhere so recycled rows do not keep it.
            holder.mBottomPadding.setVisibility(position == mEvaluationResultList.size() - 1
                    ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null or empty list both report 0, so onBindViewHolder is never asked for a row of a
     * missing list.
     */
    @Override
    public int getItemCount() {
        if (null != mEvaluationResultList && mEvaluationResultList.size() > 0) {
            return mEvaluationResultList.size();
        } else {
            return 0;
        }
    }

    /**
     * Read only when the details link is tapped, so it can be set at any time before that.
     */
    public void setYearAndSemesterName(String yearAndSemesterName) {
        mYearAndSemesterName = yearAndSemesterName;
    }

    /**
     * All three values are forwarded as extras; the comments route uses only year and semester,
     * not the class id.
     */
    public void setClassIdAndYearAndSemesterId(String classId, String year, String semesterId) {
        mClassId = classId;
        mYear = year;
        mSemesterId = semesterId;
    }

    /**
     * Affects both the comments link text at bind time and an extra passed to both routes; a
     * change needs the rows rebound for the text to update.
     */
    public void setIsPublishTheEvaluationResult(boolean isPublishTheEvaluationResult) {
        mIsPublishTheEvaluationResult = isPublishTheEvaluationResult;
    }

    /**
     * Only read when mIsAfterScoringTime is false.
     */
    public void setIsRankingHasBeenCalculated(boolean isRankingHasBeenCalculated) {
        mIsRankingHasBeenCalculated = isRankingHasBeenCalculated;
    }

    /**
     * When true, this flag alone sets the action-link layout; rows must be rebound for a change to
     * show.
     */
    public void setIsAfterScoringTime(boolean isAfterScoringTime) {
        mIsAfterScoringTime = isAfterScoringTime;
    }

    /**
     * Holds view references found once per inflated row, so binding avoids repeated findViewById
     * calls.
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

        TextView mViewRatingDetails;

        /**
         * A snapshot of the layout's own text colors for the details link, used to undo colors set
         * while binding an earlier row.
         */
        ColorStateList mViewRatingDetailsDefaultColors;

        View mBottomDividerLine;

        ConstraintLayout mScoreAndEvaluationResultLayout;

        TextView mViewOrEditComments;

        View mBottomPadding;

        public EvaluationAndResultOverAllDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            mRaterAvatar = itemView.findViewById(R.id.rater_avatar);
            mRaterName = itemView.findViewById(R.id.rater_name);
            mRaterNumber = itemView.findViewById(R.id.rater_number);
            mMoral = itemView.findViewById(R.id.moral);
            mAcademicLevel = itemView.findViewById(R.id.academic_level);
            mPhysicalAndMentalHealth = itemView.findViewById(R.id.physical_and_mental_health);
            mArtisticLiteracy = itemView.findViewById(R.id.artistic_literacy);
            mLaborAndSocialPractice = itemView.findViewById(R.id.labor_and_social_practice);
            mViewRatingDetails = itemView.findViewById(R.id.view_rating_details);
            // Must run right after the details link lookup and before any binding changes its
            // color, so the snapshot holds the colors defined in the layout.
            mViewRatingDetailsDefaultColors = mViewRatingDetails.getTextColors();
            mBottomDividerLine = itemView.findViewById(R.id.bottom_divider_line);
            mScoreAndEvaluationResultLayout = itemView.findViewById(R.id.score_and_evaluation_result_layout);
            mViewOrEditComments = itemView.findViewById(R.id.view_or_edit_comments);
            mBottomPadding = itemView.findViewById(R.id.bottom_padding);
        }
    }
}
