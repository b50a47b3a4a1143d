/*
 * Shows each evaluation type as a circular label holding its sort identification. The type whose
 * synth type id equals the id given at construction is drawn blue with white text, and all others
 * are gray, and each click on a label goes to the adapter's child click listener.
 */
package com.velrono.module.qualitygrowth.evaluation.adapter;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.evaluation.entity.ObservationPointEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class SwitchObservationPointDialogAdapter extends BaseQuickAdapter<ObservationPointEntity.EvaluationTypeListBean, BaseViewHolder> {
    /**
     * Set only by the constructor, so moving the highlight needs a new adapter.
     */
    private long mSynthTypeId;

    public SwitchObservationPointDialogAdapter(ArrayList<ObservationPointEntity.EvaluationTypeListBean> data, long synth_type_id) {
        super(R.layout.item_switch_observation_point, data);
        this.mSynthTypeId = synth_type_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, ObservationPointEntity.EvaluationTypeListBean item) {
        helper.setText(R.id.sort_identification, item.getSort_identification());
        // Both branches set both the background and the text color, so a recycled view never keeps
        // an earlier item's highlight.
        if (mSynthTypeId == item.getSynth_type_id()) {
            helper.setBackgroundRes(R.id.sort_identification, R.drawable.bg_circle_blue_solid);
            helper.setTextColor(R.id.sort_identification, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.sort_identification, R.drawable.bg_circle_gray_solid);
            helper.setTextColor(R.id.sort_identification, mContext.getResources().getColor(R.color.content_color));
        }
        // Registers the label for child clicks; the listener gets the position and looks up the
        // item itself.
        helper.addOnClickListener(R.id.sort_identification);
    }
}
