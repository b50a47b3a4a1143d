/*
 * Binds one card per exam group, each holding a list of subject score records. The top-level type
 * picks the heading text, and each card hosts a nested vertical list that
 * AcademicAchievementSubjectAdapter fills. A tap on the feedback label goes to the listener passed
 * to the constructor, along with the card's position.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.AcademicAchievementListBean;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AcademicAchievementAdapter extends BaseQuickAdapter<List<AcademicAchievementListBean>, BaseViewHolder> {

    /**
     * Selects the heading for every card: 1 and 2 give a fixed heading, and 3 gives the first card
     * one heading and every later card the other. Any other value leaves the heading empty.
     */
    private final int mType;
    private int mStatus;
    private final AcademicAchievementListener mListener;

    public AcademicAchievementAdapter(List<List<AcademicAchievementListBean>> data, int type, int status, AcademicAchievementListener listener) {
        super(R.layout.item_document_academic_achievement, data);
        this.mType = type;
        this.mStatus = status;
        this.mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, List<AcademicAchievementListBean> item) {

        // When no context is available the whole bind is skipped, so the heading, icon, click
        // handler and nested list all keep whatever the recycled holder last showed.
        if (mContext != null) {
            String s = "";
            switch (mType) {
                case 1:
                    s = "期中成绩";
                    break;
                case 2:
                    s = "期末成绩";
                    break;
                case 3:
                    // With type 3 and two groups, position 0 gets the first heading and position 1
                    // gets the second.
                    s = helper.getAdapterPosition() == 0 ? "期中成绩" : "期末成绩";
                    break;
                default:
                    break;
            }
            helper.setText(R.id.achievement_name, s);

            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_error_feedback);
            if (drawable != null) {
                // setCompoundDrawables draws nothing unless bounds are set, so the icon is given a
                // 36×42 box shifted down 3 px to line up with the text.
                drawable.setBounds(0, 3, 36, 45);
                ((TextView) helper.getView(R.id.achievement_error_feedback)).setCompoundDrawables(drawable, null, null, null);
                ((TextView) helper.getView(R.id.achievement_error_feedback)).setCompoundDrawablePadding(6);
            }
            // The position is read at click time rather than captured at bind time, so it follows
            // any later moves of the card. It can be RecyclerView's NO_POSITION (-1) if the card
            // is detached.
            helper.getView(R.id.achievement_error_feedback).setOnClickListener(v -> {
                if (null != mListener) {
                    mListener.academicAchievementFeedBack(helper.getAdapterPosition());
                }
            });

            ((RecyclerView) helper.getView(R.id.achievement_list)).setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            ((RecyclerView) helper.getView(R.id.achievement_list)).setAdapter(new AcademicAchievementSubjectAdapter(item));
        }
    }


    /**
     * Receives the adapter position of the card whose feedback label was tapped.
     */
    public interface AcademicAchievementListener {
        void academicAchievementFeedBack(int position);
    }
}
