/*
 * Binds teacher entries into items showing an avatar, badges and a name, in one of two modes fixed
 * at construction. With isRecommend equal to 1, positions 1 and 2 get a crown and a fire badge,
 * and the check badge follows each item's own recommend flag. With any other value, the item
 * layout reports clicks, and the check badge follows the ids given to setSelectedTeacherList.
 * Names longer than four characters are shortened to their first two and last two characters. The
 * setters only change state, so rows that are already bound keep their look until the adapter is
 * refreshed.
 */
package com.velrono.module.qualitygrowth.evaluation.adapter;

import android.widget.ImageView;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.evaluation.entity.RecommendTeacherEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐老师
 */
public class RecommendTeacherAdapter extends BaseQuickAdapter<RecommendTeacherEntity.TeacherListBean, BaseViewHolder> {
    /**
     * 1 selects the self-recommend mode; any other value selects the mode where the user picks
     * teachers.
     */
    private final int mIsRecommend;
    /**
     * When true, the image id is parsed with Integer.parseInt and passed to the int overload of
     * loadImage2Round; a non-numeric id makes parseInt throw NumberFormatException.
     */
    private final boolean mIsExample;
    /**
     * User ids of the selected teachers, compared with each item's getUser_id; it is an owned
     * copy, replaced only through setSelectedTeacherList.
     */
    private final List<Integer> mSelectedTeacherList = new ArrayList<>();
    private boolean mShowRecommendedNumber;

    public RecommendTeacherAdapter(List<RecommendTeacherEntity.TeacherListBean> data, int isRecommend, boolean isExample) {
        super(R.layout.item_recommend_evaluation_teachers, data);
        this.mIsRecommend = isRecommend;
        this.mIsExample = isExample;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendTeacherEntity.TeacherListBean item) {
        if (mIsExample) {
            MUtils.loadImage2Round(mContext, Integer.parseInt(item.getImage_id()), R.drawable.default_teacher_icon, R.drawable.default_teacher_icon, (ImageView) helper.getView(R.id.user_avatar));
        } else {
            MUtils.loadImage2Round(mContext, item.getImage_id(), R.drawable.default_teacher_icon, (ImageView) helper.getView(R.id.user_avatar));
        }
        //班主任标识
        helper.setVisible(R.id.head_teacher_badge, 1 == item.getIs_class_teacher());
        //自主推荐老师
        if (mIsRecommend == 1) {
            // Uses the adapter position, not a data field, so badges follow the place in the list;
            // every other position clears the image so that a recycled view drops an old badge.
            if (1 == helper.getAdapterPosition()) {
                helper.setImageResource(R.id.hot_badge, R.drawable.icon_crown);
            } else if (2 == helper.getAdapterPosition()) {
                helper.setImageResource(R.id.hot_badge, R.drawable.icon_fire);
            } else {
                helper.setImageDrawable(R.id.hot_badge, null);
            }
            helper.setVisible(R.id.selected_badge, 1 == item.getIs_recommend());
            // The checkbox image is set each time, and the visibility set above decides whether it
            // shows.
            helper.setImageResource(R.id.selected_badge, R.drawable.btn_checkbox_selected);
        } else {
            //推荐他人的老师
            helper.addOnClickListener(R.id.recommend_teacher_layout);
            // With an empty selection every badge is hidden; otherwise a badge shows only when the
            // item's user id is in the list.
            if (mSelectedTeacherList.size() > 0) {
                if (mSelectedTeacherList.contains(item.getUser_id())) {
                    helper.setVisible(R.id.selected_badge, true);
                    helper.setImageResource(R.id.selected_badge, R.drawable.btn_checkbox_selected);
                } else {
                    helper.setVisible(R.id.selected_badge, false);
                }
            } else {
                helper.setVisible(R.id.selected_badge, false);
            }
        }
        //老师姓名
        if (helper.getAdapterPosition() == 0) {
            String teacherName = "";
            if (!StringUtils.isTrimEmpty(item.getFull_name())) {
                // For example, a 7-character name such as "ABCDEFG" becomes "AB" + ".." + "FG" =
                // "AB..FG"; names of four characters or fewer are kept as they are, and a blank
                // name gives an empty string.
                if (item.getFull_name().length() > 4) {
                    teacherName = item.getFull_name().substring(0, 2) + ".." + item.getFull_name().substring(item.getFull_name().length() - 2);
                } else {
                    teacherName = item.getFull_name();
                }
            }
            helper.setText(R.id.user_name,teacherName);
        } else {
            if (mShowRecommendedNumber) {
                String teacherName = "";
                if (!StringUtils.isTrimEmpty(item.getFull_name())) {
                    if (item.getFull_name().length() > 4) {
                        teacherName = item.getFull_name().substring(0, 2) + ".." + item.getFull_name().substring(item.getFull_name().length() - 2);
                    } else {
                        teacherName = item.getFull_name();
                    }
                }
                // The string resource takes two arguments, the shortened name and then the item's
                // recommend total.
                helper.setText(R.id.user_name, String.format(mContext.getResources().getString(R.string.user_name_and_recommend_count), teacherName, item.getRecommend_total()));
            } else {
                String teacherName = "";
                if (!StringUtils.isTrimEmpty(item.getFull_name())) {
                    if (item.getFull_name().length() > 4) {
                        teacherName = item.getFull_name().substring(0, 2) + ".." + item.getFull_name().substring(item.getFull_name().length() - 2);
                    } else {
                        teacherName = item.getFull_name();
                    }
                }
                helper.setText(R.id.user_name, teacherName);
            }
        }
        // Long clicks are registered in both modes, after all other binding.
        helper.addOnLongClickListener(R.id.recommend_teacher_layout);
    }

    /**
     * A null argument leaves the current selection as it is; otherwise the contents are copied, so
     * later changes to the caller's list do not affect this adapter.
     */
    public void setSelectedTeacherList(List<Integer> mSelectedTeacherList) {
        if (mSelectedTeacherList != null) {
            this.mSelectedTeacherList.clear();
            this.mSelectedTeacherList.addAll(mSelectedTeacherList);
        }
    }

    /**
     * From the next bind on, items after position 0 also show their recommend count.
     */
    public void setShowRecommendedNumber(boolean showRecommendedNumber) {
        this.mShowRecommendedNumber = showRecommendedNumber;
    }
}
