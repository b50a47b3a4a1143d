/*
 * Draws a row per schedule entry whose background and text color depend on its status. Statuses 0
 * and 2 use a white circle with the hint or future color, and status 1 uses an orange circle with
 * white text. Status 3 and unknown values restore the look the row had when first inflated, which
 * relies on tags saved before any styling is applied.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.SemesterScheduleEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SemesterScheduleAdapter extends BaseQuickAdapter<SemesterScheduleEntity, BaseViewHolder> {

    public SemesterScheduleAdapter(List<SemesterScheduleEntity> data) {
        super(R.layout.item_document_schedule, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SemesterScheduleEntity item) {
        helper.setText(R.id.document_schedule, item.getContent());
        View layout = helper.getView(R.id.document_schedule_layout);
        TextView text = helper.getView(R.id.document_schedule);
        // On a view's first bind, its inflated text colors and background are stored as tags keyed
        // by the view ids. Later binds skip this, so a recycled row styled for status 0 to 2 can
        // still be reset to its original look.
        if (text.getTag(R.id.document_schedule) == null) {
            text.setTag(R.id.document_schedule, text.getTextColors());
            layout.setTag(R.id.document_schedule_layout, layout.getBackground());
        }
        switch (item.getStatus()) {
            case 0:
                helper.setBackgroundRes(R.id.document_schedule_layout, R.drawable.bg_circle_white_document_schedule);
                // Colors are resolved through mContext, so binding needs the adapter's context.
                helper.setTextColor(R.id.document_schedule, ContextCompat.getColor(mContext, R.color.hint_color));
                break;
            case 1:
                helper.setBackgroundRes(R.id.document_schedule_layout, R.drawable.bg_circle_oragne_document_schedule);
                helper.setTextColor(R.id.document_schedule, ContextCompat.getColor(mContext, R.color.white));
                break;
            // 将来的
            case 2:
                helper.setBackgroundRes(R.id.document_schedule_layout, R.drawable.bg_circle_white_document_schedule);
                helper.setTextColor(R.id.document_schedule, ContextCompat.getColor(mContext, R.color.document_schedule_future));
                break;
            // Status 3 and any unknown status get back the styling the row's layout was inflated with.
            case 3:
            default:
                layout.setBackground((Drawable) layout.getTag(R.id.document_schedule_layout));
                text.setTextColor((ColorStateList) text.getTag(R.id.document_schedule));
                break;
        }
    }
}
