package com.velrono.module.basic.old.quality;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of a trend chart (ChartView): the x labels, the y scale and the values.
 */
public class TrendBean {

    public List<String> mXLineDataList = new ArrayList<>();
    public List<Double> mYLineDataList = new ArrayList<>();
    public List<Double> mDataList = new ArrayList<>();
}
