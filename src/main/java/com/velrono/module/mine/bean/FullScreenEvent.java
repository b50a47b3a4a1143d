/*
 * Wraps one boolean flag, given at construction, in a publicly writable field.
 */
package com.velrono.module.mine.bean;

/**
 * 全屏事件
 */
public class FullScreenEvent {

    public boolean full_screen;

    public FullScreenEvent(boolean full_screen){
        this.full_screen = full_screen;
    }

}
