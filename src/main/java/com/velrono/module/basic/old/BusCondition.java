/*
 * Carries event context: whether a window is open, and an integer tag starting at 0.
 */
package com.velrono.module.basic.old;

/**
 * 事件触发时的上下文
 */
public class BusCondition {
    /*是否窗口打开*/
    public boolean isWindowOpen;
    public int tag=0;

}
