/*
 * Wraps one CurveChart.WaveConfigData, which is set at construction and read back through
 * getmWaveBean, with no setter to replace it.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.velrono.module.basic.old.CurveChart;

public class PhysicalEvent {

    private CurveChart.WaveConfigData mWaveBean;

    public PhysicalEvent(CurveChart.WaveConfigData waveBean) {
        mWaveBean = waveBean;
    }

    public CurveChart.WaveConfigData getmWaveBean() {
        return mWaveBean;
    }
}
