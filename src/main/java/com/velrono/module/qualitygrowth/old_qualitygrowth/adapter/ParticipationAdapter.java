package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.basic.old.quality.HorizontalChartView;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ParticipationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Draws one horizontal bar per ParticipationBean, with its title and the count shown as "N人". The
 * bar's length ratio is the item's number divided by the maximum set through setMax.
 */
public class ParticipationAdapter extends BaseQuickAdapter<ParticipationBean, BaseViewHolder> {
    private float Max;

    public ParticipationAdapter(int layoutResId, List<ParticipationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParticipationBean item) {
        helper.setText(R.id.xTitle,item.getTitle());
        ((HorizontalChartView)helper.getView(R.id.xNumberOfPeople)).setmRatio(
                item.getNumber() == 0 ? 0 : item.getNumber()/Max
        );
        ((HorizontalChartView)helper.getView(R.id.xNumberOfPeople)).setmText(item.getNumber()+"人");
    }

    /**
     * Call this before the list is bound or refreshed, because convert divides by this value. An
     * item count of 0 skips the division and gives a ratio of 0.
     */
    public void setMax(float max){
        this.Max = max;
    }
}
