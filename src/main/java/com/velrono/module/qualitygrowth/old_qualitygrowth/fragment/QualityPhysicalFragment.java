/*
 * Draws a yearly total-score curve in a CurveChart and redraws it when a new wave config arrives.
 * onCreate reads the curve and X labels from the arguments. onCreateView binds the chart,
 * registers on RxBus and draws once. onPhysicalEvent swaps the wave config and draws again. Both
 * the RxBus registration and the view binding last only until onDestroyView, which undoes them.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.velrono.module.basic.old.CurveChart;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.PhysicalEvent;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;

/**
 * One page of the physical test curve on the growth record: the total score per year. Arguments:
 * "PhysicalTrendBean" (the curve) and "PhysicalYear" (the X labels, e.g. "2016年" … "2021年").
 * A PhysicalEvent on RxBus redraws it with new values.
 */
public class QualityPhysicalFragment extends OldBaseFragment {

    /**
     * Y grid lines 0, 50 and 100 unless a score is higher.
     */
    private static final int Y_POINTS = 3;
    /**
     * Floor for the top of the Y axis: the axis always reaches at least 100, and higher only when
     * a value exceeds it.
     */
    private static final float DEFAULT_MAX = 100f;

    @BindView(R.id.PhysicalFitness)
    CurveChart PhysicalFitness;

    private Unbinder mUnbinder;
    private CurveChart.WaveConfigData mWaveBean;
    private ArrayList<String> mPhysicalYear;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mWaveBean = getArguments().getParcelable("PhysicalTrendBean");
            mPhysicalYear = getArguments().getStringArrayList("PhysicalYear");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quality_physical, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        RxBus.get().register(this);
        drawCurve();
        return view;
    }

    private void drawCurve() {
        // Returns without drawing when the chart is not bound, when there is no wave or values, or
        // when there are fewer than two year labels.
        if (PhysicalFitness == null || mWaveBean == null || mWaveBean.getValues() == null || mPhysicalYear == null || mPhysicalYear.size() < 2) {
            return;
        }
        // Example: values 80, 95 and 120 give max 120. Values 60 and 70 keep max at 100.
        float max = DEFAULT_MAX;
        for (float value : mWaveBean.getValues()) {
            max = Math.max(max, value);
        }
        PhysicalFitness.setupCoordinator(Y_POINTS, max, mPhysicalYear.toArray(new String[0]));
        PhysicalFitness.addWave(mWaveBean.getColor(), mWaveBean.isCoverRegion(), true, mWaveBean.getValues());
        PhysicalFitness.showAnimator();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onPhysicalEvent(PhysicalEvent event) {
        // Events without a wave config are ignored, so the current curve stays.
        if (event != null && event.getmWaveBean() != null) {
            mWaveBean = event.getmWaveBean();
            drawCurve();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onCreateView, so each new view
        // registers once. ButterKnife's unbind clears the bound chart field, and drawCurve's null
        // check then skips drawing.
        RxBus.get().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}
