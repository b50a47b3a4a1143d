/*
 * Carries the index of a selected page as a public int.
 */
package com.velrono.module.mine.bean;

public class ViewPagerSelectedEvent {
    public int position;

    public ViewPagerSelectedEvent(int position) {
        this.position = position;
    }
}
