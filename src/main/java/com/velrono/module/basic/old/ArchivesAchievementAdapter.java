/*
 * Lists subject name and score pairs as rows of a rounded table through BaseQuickAdapter, choosing
 * each row's backgrounds from its position. The item count is captured once in the constructor as
 * mCount. The bottom-row check therefore follows the list size at construction time and not later
 * changes to the data. The two static helpers save each view's layout background on first bind and
 * put it back on middle rows.
 */
package com.velrono.module.basic.old;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.velrono.module.basic.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArchivesAchievementAdapter extends BaseQuickAdapter<ArchivesAchievementEntity, BaseViewHolder> {
    /**
     * Snapshot of data.size() at construction; stays 0 when the list is null.
     */
    private int mCount = 0;

    public ArchivesAchievementAdapter(List<ArchivesAchievementEntity> data) {
        super(R.layout.item_archives_achievement, data);
        if (null != data) {
            mCount = data.size();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ArchivesAchievementEntity item) {
        // The first row gets top-rounded backgrounds and the last row gets bottom-rounded ones.
        // With one item, only the top branch runs. Middle rows get the layout's own background back.
        keepDefaultBackground(helper.getView(R.id.subject_name));
        keepDefaultBackground(helper.getView(R.id.subject_score));
        if (helper.getAdapterPosition() == 0) {
            helper.setBackgroundRes(R.id.subject_name,R.drawable.bg_circle_radius_20_top_start_e9fbff_solid_blue_stroke);
            helper.setBackgroundRes(R.id.subject_score,R.drawable.bg_circle_radius_20_top_end_e9fbff_solid_blue_stroke);
        } else if (mCount - 1 == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.subject_name,R.drawable.bg_circle_radius_20_bottom_start_e9fbff_solid_blue_stroke);
            helper.setBackgroundRes(R.id.subject_score,R.drawable.bg_circle_radius_20_bottom_end_e9fbff_solid_blue_stroke);
        } else {
            restoreDefaultBackground(helper.getView(R.id.subject_name));
            restoreDefaultBackground(helper.getView(R.id.subject_score));
        }

        helper.setText(R.id.subject_name, item.subjectName);
        helper.setText(R.id.subject_score, item.subjectScore);
    }

    /**
     * Saves the original background once per view, using the subject_name id as the tag key.
     * Wrapping it in an array keeps the tag non-null even when the background itself is null, so a
     * null background is still remembered and not saved again.
     */
    private static void keepDefaultBackground(View view) {
        if (view.getTag(R.id.subject_name) == null) {
            view.setTag(R.id.subject_name, new Object[]{view.getBackground()});
        }
    }

    /**
     * Requires keepDefaultBackground to have run on the same view first; otherwise the tag is null
     * and the cast fails.
     */
    private static void restoreDefaultBackground(View view) {
        view.setBackground((Drawable) ((Object[]) view.getTag(R.id.subject_name))[0]);
    }
}
