/*
 * Shows each activity time slot as a date with its weekday, a start-end hour range, and either the
 * remaining places or a reserved marker. Times are parsed through BakDateUtil from the bean's
 * start_time and end_time strings in yyyy-MM-dd HH:mm:ss form. The is_my_appointment flag picks
 * the branch. For open slots, isclick() picks the selected or unselected card styling.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.SelectorActivityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectorActivityAdapter extends BaseQuickAdapter<SelectorActivityBean.ActivityFieldListBean, BaseViewHolder> {

    public SelectorActivityAdapter(List<SelectorActivityBean.ActivityFieldListBean> data) {
        super(R.layout.item_reservation_activity_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectorActivityBean.ActivityFieldListBean item) {
        // The day text is start_time reformatted to yyyy-MM-dd, and the weekday is derived from
        // that same date. For example, a start at 09:00 and an end at 10:30 give an hour text of
        // 09:00-10:30.
        String day = BakDateUtil.modifyStrFormat(item.getStart_time(), "yyyy-MM-dd");
        String week = BakDateUtil.getWeek(BakDateUtil.dateToStr(BakDateUtil.strToDateTime(item.getStart_time(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));
        String hour = BakDateUtil.dateToStr(BakDateUtil.strToDateTime(item.getStart_time(), "yyyy-MM-dd HH:mm:ss"), "HH:mm") + "-" + BakDateUtil.dateToStr(BakDateUtil.strToDate(item.getEnd_time(), "yyyy-MM-dd HH:mm:ss"), "HH:mm");
        helper.setText(R.id.time_day, day + "(" + week + ")");
        helper.setText(R.id.time_hour, hour);
        // 可以预约
        if (item.getIs_my_appointment() == 0) {
            helper.setTextColor(R.id.time_day, Color.parseColor("#77808C"));
            helper.setTextColor(R.id.time_hour, Color.parseColor("#77808C"));
            // Every character except the trailing unit is enlarged 1.4 times. For 12 places the
            // text has length 3, so the span covers indices 0 to 2, the digits only.
            SpannableString spantext = new SpannableString(item.getResidue_num() + "人");
            spantext.setSpan(new RelativeSizeSpan(1.4f), 0, spantext.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            helper.setText(R.id.RemainingNumber, spantext);
            helper.setVisible(R.id.AlreadyReserved, false);
            helper.setVisible(R.id.RemainingNumberLayout, true);

            helper.setBackgroundColor(R.id.RightLayout, mContext.getResources().getColor(item.isclick() ? R.color.yellow_normal : R.color.blue));
            helper.setBackgroundRes(R.id.selector_card, item.isclick() ? R.drawable.bg_reservation_activity_time_selected :
                    R.drawable.bg_reservation_activity_time_unselected);
            // 已预约
        } else {
            // Any value other than 0 is treated as reserved. The count is hidden and the card
            // takes the reserved background, whatever isclick() says.
            helper.setTextColor(R.id.time_day, Color.parseColor("#333333"));
            helper.setTextColor(R.id.time_hour, Color.parseColor("#333333"));

            helper.setVisible(R.id.AlreadyReserved, true);

            helper.setBackgroundColor(R.id.RightLayout, mContext.getResources().getColor(R.color.divider));
            helper.setVisible(R.id.RemainingNumberLayout, false);

            helper.setBackgroundRes(R.id.selector_card, R.drawable.bg_reservation_activity_time_already);
        }
    }
}
