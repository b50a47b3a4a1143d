package com.velrono.module.basic.old;

/**
 * 描述：标记的类型
 */

public interface TickMarkType {
    //不需要任何标记
    public static final int NONE = 0x00;
    //带有椭圆形的标记
    public static final int OVAL = 0x01;
    //带有方形标记
    public static final int SQUARE = 0x02;
    //分割线
    public static final int DIVIDER = 0x03;
}
