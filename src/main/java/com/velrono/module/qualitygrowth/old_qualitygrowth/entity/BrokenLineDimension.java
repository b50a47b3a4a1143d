/*
 * Plain public-field holder for one chart series: a remark, its Double values, and four int color
 * settings for its line and points.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

public class BrokenLineDimension {
    public String remark;

    public List<Double> mDatasList;
    //连线的颜色；
    public int mBrokenLineColor;
    //连线上面绘制节点数据；节点的颜色；
    public int mBrokenPointColor;
    // 节点的内部颜色和外圆的颜色；
    public int mBrokenPointIntColor;
    public int mBrokenPointOutColor;

}
