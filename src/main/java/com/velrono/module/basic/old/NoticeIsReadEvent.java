/*
 * Carries a single list position, fixed at construction and read through its getter.
 */
package com.velrono.module.basic.old;

public class NoticeIsReadEvent {
    int position;

    public int getPosition() {
        return position;
    }

    public NoticeIsReadEvent(int position){
        this.position=position;
    }
}
