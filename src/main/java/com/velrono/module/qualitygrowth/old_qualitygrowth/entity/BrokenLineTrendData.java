/*
 * Public-field holder grouping x labels, y values, a list of BrokenLineDimension series and one
 * int named mSelectColor.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

public class BrokenLineTrendData {
    public List<String> mXLineDataList;
    public List<Double> mYLineDataList;
    public List<BrokenLineDimension> mDimensionList;
    public int mSelectColor;
}
