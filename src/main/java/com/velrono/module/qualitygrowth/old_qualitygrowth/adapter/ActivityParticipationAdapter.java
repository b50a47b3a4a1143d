/*
 * Draws a list of horizontal bars, one per participation entry, with each bar's length scaled
 * against a shared maximum set through setMax. A placeholder entry keeps its row height and width
 * but hides part of its title.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.velrono.module.basic.old.quality.HorizontalChartView;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ParticipationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActivityParticipationAdapter extends BaseQuickAdapter<ParticipationBean, BaseViewHolder> {
    /**
     * Divisor for every bar's ratio. It must be set through setMax before rows are bound, because
     * it starts at 0.
     */
    private float maxValue;

    public ActivityParticipationAdapter(List<ParticipationBean> mList) {
        super(R.layout.item_quality_chart_participation, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParticipationBean item) {
        // A title containing the placeholder marker has everything from its first '占' to the end
        // drawn with color int 0, which is fully transparent. The text still takes up layout
        // space, so the rows stay aligned.
        if (item.getTitle().contains("占位")) {
            SpannableString ss = new SpannableString(item.getTitle());
            ss.setSpan(new ForegroundColorSpan(0), item.getTitle().indexOf("占"), item.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.xTitle, ss);
        } else {
            helper.setText(R.id.xTitle, item.getTitle());
        }

        ((HorizontalChartView) helper.getView(R.id.xNumberOfPeople)).setmRatio(item.getNumber() == 0 ? 0 : ((float) (item.getNumber())) / maxValue);
        ((HorizontalChartView) helper.getView(R.id.xNumberOfPeople)).setmText(String.valueOf(item.getNumber()));
    }

    /**
     * Example: with max 60, an entry of 15 gets ratio 0.25. An entry of 0 always gets ratio 0
     * without dividing.
     */
    public void setMax(float max) {
        this.maxValue = max;
    }
}
